/*
 * Builds a spinner from a right-aligned text field in the centre and two arrow buttons stacked in
 * a two-row grid on the east side. Value queries are delegated to a SpinnerModel, which starts as
 * a SpinnerNumberModel. Each appearance setter stores its value and forwards it to the text field,
 * to one or both buttons, or to both. setMeLook copies a whole look bundle through those same
 * setters. Each inner button tracks its rollover and pressed state from mouse events. When it
 * paints, it picks a matching tile and icon, or else draws a small filled triangle pointing up or
 * down.
 */
package com.dalvefen.java.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;

/**
 * This class is a simpler Spinner-Implementation with custom-made look.
 * Its interface is modelled on javax.swing.JSpinner.
 * 
 */
public class SimpleSpinner extends JComponent {

	private static final long serialVersionUID = 5716919252898686145L;

	private SpinnerModel model;

	/**
	 * Shared lower bound of 20 by 10 pixels for button sizes; getPreferredSize copies it before
	 * changing it, so the constant itself is never altered.
	 */
	private static final Dimension MINDIM = new Dimension(20, 10);

	private ImageIcon meTopTile;

	private ImageIcon meTopTileOver;

	private ImageIcon meTopTilePressed;

	private ImageIcon meBottomTile;

	private ImageIcon meBottomTileOver;

	private ImageIcon meBottomTilePressed;

	private ImageIcon meTopIcon;

	private ImageIcon meTopIconOver;

	private ImageIcon meTopIconPressed;

	private ImageIcon meBottomIcon;

	private ImageIcon meBottomIconOver;

	private ImageIcon meBottomIconPressed;

	private boolean meCustomBackground = false;

	private boolean meCustomContent = false;

	private Color meTextColor;

	private Color meSelectedTextColor;

	private Color meSelectionColor;

	private Color meBackgroundColor;

	private Color meArrowColor;

	private Font meFont;

	private javax.swing.border.Border meBorder;

	private SimpleSpinnerLook meLook;

	private JTextField textField;

	private JPanel buttonContainer;

	private SimpleSpinnerButton topButton;

	private SimpleSpinnerButton bottomButton;

	public SimpleSpinner() {
		initialize();

	}

	private void initialize() {
		// The spinner begins with a number model; setModel only swaps the reference that the value
		// getters read.
		model = new SpinnerNumberModel();
		this.setLayout(new BorderLayout());
		this.add(getTextField(), BorderLayout.CENTER);
		this.add(getButtonContainer(), BorderLayout.EAST);
	}

	public void addChangeListener(ChangeListener changeListener) {

	}

	public void removeChangeListener(ChangeListener listener) {
	}

	public void fireStateChanged() {

	}

	public Object getValue() {
		return getModel().getValue();
	}

	public Object getNextValue() {
		return getModel().getNextValue();
	}

	public Object getPreviousValue() {
		return getModel().getPreviousValue();
	}

	public void commitEdit() {

	}

	public void setModel(SpinnerModel model) {
		this.model = model;

	}

	public SpinnerModel getModel() {
		return model;
	}

	public void setMeBackgroundColor(Color meBackgroundColor) {
		this.meBackgroundColor = meBackgroundColor;
		getTextField().setBackground(meBackgroundColor);
	}

	public Color getMeBackgroundColor() {
		return meBackgroundColor;
	}

	public void setMeTextColor(Color meForeground) {
		meTextColor = meForeground;
		getTextField().setForeground(meForeground);
	}

	public Color getMeTextColor() {
		return meTextColor;
	}

	public void setMeSelectionColor(Color meSelectionColor) {
		this.meSelectionColor = meSelectionColor;
		getTextField().setSelectionColor(meSelectionColor);
	}

	public Color getMeSelectionColor() {
		return meSelectionColor;
	}

	public void setMeSelectedTextColor(Color meSelectedTextColor) {
		this.meSelectedTextColor = meSelectedTextColor;
		getTextField().setSelectedTextColor(meSelectedTextColor);
	}

	public Color getMeSelectedTextColor() {
		return meSelectedTextColor;
	}

	public void setMeFont(Font meFont) {
		// A null font is ignored, so the text field keeps its current font.
		if(meFont == null) return;
		this.meFont = meFont;
		getTextField().setFont(this.meFont);
	}

	public Font getMeFont() {
		// Reads the font back from the text field, so the result is the field's font even before
		// any setMeFont call.
		return getTextField().getFont();
	}

	public ImageIcon getMeBottomIcon() {
		return meBottomIcon;
	}

	public void setMeBottomIcon(ImageIcon meBottomIcon) {
		this.meBottomIcon = meBottomIcon;
		getBottomButton().setMeIcon(meBottomIcon);
	}

	public ImageIcon getMeBottomIconOver() {
		return meBottomIconOver;
	}

	public void setMeBottomIconOver(ImageIcon meBottomIconOver) {
		this.meBottomIconOver = meBottomIconOver;
		getBottomButton().setMeRolloverIcon(meBottomIconOver);
	}

	public ImageIcon getMeBottomIconPressed() {
		return meBottomIconPressed;
	}

	public void setMeBottomIconPressed(ImageIcon meBottomIconPressed) {
		this.meBottomIconPressed = meBottomIconPressed;
		getBottomButton().setMePressedIcon(meBottomIconPressed);
	}

	public ImageIcon getMeBottomTile() {
		return meBottomTile;
	}

	public void setMeBottomTile(ImageIcon meBottomTile) {
		this.meBottomTile = meBottomTile;
		getBottomButton().setMeTileCenter(meBottomTile);
	}

	public ImageIcon getMeBottomTileOver() {
		return meBottomTileOver;
	}

	public void setMeBottomTileOver(ImageIcon meBottomTileOver) {
		this.meBottomTileOver = meBottomTileOver;
		getBottomButton().setMeTileCenterOver(meBottomTileOver);
	}

	public ImageIcon getMeBottomTilePressed() {
		return meBottomTilePressed;
	}

	public void setMeBottomTilePressed(ImageIcon meBottomTilePressed) {
		this.meBottomTilePressed = meBottomTilePressed;
		getBottomButton().setMeTileCenterPressed(meBottomTilePressed);
	}

	public boolean isMeCustomBackground() {
		return meCustomBackground;
	}

	public void setMeCustomBackground(boolean meCustomBackground) {
		// The flag goes to both buttons, so the top and bottom buttons never differ in background
		// mode through this setter.
		this.meCustomBackground = meCustomBackground;
		getTopButton().setMeCustomBackground(meCustomBackground);
		getBottomButton().setMeCustomBackground(meCustomBackground);
	}

	public boolean isMeCustomContent() {
		return meCustomContent;
	}

	public void setMeCustomContent(boolean meCustomContent) {
		this.meCustomContent = meCustomContent;
		getTopButton().setMeCustomContent(meCustomContent);
		getBottomButton().setMeCustomContent(meCustomContent);
	}

	public ImageIcon getMeTopIcon() {
		return meTopIcon;
	}

	public void setMeTopIcon(ImageIcon meTopIcon) {
		this.meTopIcon = meTopIcon;
		getTopButton().setMeIcon(meTopIcon);
	}

	public ImageIcon getMeTopIconOver() {
		return meTopIconOver;
	}

	public void setMeTopIconOver(ImageIcon meTopIconOver) {
		this.meTopIconOver = meTopIconOver;
		getTopButton().setMeRolloverIcon(meTopIconOver);
	}

	public ImageIcon getMeTopIconPressed() {
		return meTopIconPressed;
	}

	public void setMeTopIconPressed(ImageIcon meTopIconPressed) {
		this.meTopIconPressed = meTopIconPressed;
		getTopButton().setMePressedIcon(meTopIconPressed);
	}

	public ImageIcon getMeTopTile() {
		return meTopTile;
	}

	public void setMeTopTile(ImageIcon meTopTile) {
		this.meTopTile = meTopTile;
		getTopButton().setMeTileCenter(meTopTile);
	}

	public ImageIcon getMeTopTileOver() {
		return meTopTileOver;
	}

	public void setMeTopTileOver(ImageIcon meTopTileOver) {
		this.meTopTileOver = meTopTileOver;
		getTopButton().setMeTileCenterOver(meTopTileOver);
	}

	public ImageIcon getMeTopTilePressed() {
		return meTopTilePressed;
	}

	public void setMeTopTilePressed(ImageIcon meTopTilePressed) {
		this.meTopTilePressed = meTopTilePressed;
		getTopButton().setMeTileCenterPressed(meTopTilePressed);
	}

	public void setMeArrowColor(Color meForeground) {
		meArrowColor = meForeground;
	}

	public Color getMeArrowColor() {
		// Lazily defaults to black and stores it, so paint code always gets a colour; setting null
		// resets it to black on the next read.
		if (meArrowColor == null) {
			meArrowColor = Color.black;
		}
		return meArrowColor;
	}

	private JTextField getTextField() {
		if (textField == null) {
			textField = new JTextField();
			// Right alignment keeps the value next to the arrow buttons.
			textField.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return textField;
	}

	public JPanel getButtonContainer() {
		if (buttonContainer == null) {
			buttonContainer = new JPanel();
			// Two rows and one column give each button half the container height, with the top
			// button first, then the bottom one.
			GridLayout gl = new GridLayout(2, 1);
			buttonContainer.setLayout(gl);
			// Non-opaque, so the spinner's own background shows behind the buttons when they draw
			// custom tiles.
			buttonContainer.setOpaque(false);
			buttonContainer.add(getTopButton(), null);
			buttonContainer.add(getBottomButton(), null);
		}
		return buttonContainer;
	}

	public SimpleSpinnerButton getTopButton() {
		if (topButton == null) {
			topButton = new SimpleSpinnerButton();
			topButton.setMeDirection(SwingConstants.NORTH);
		}
		return topButton;
	}

	public SimpleSpinnerButton getBottomButton() {
		if (bottomButton == null) {
			bottomButton = new SimpleSpinnerButton();
			bottomButton.setMeDirection(SwingConstants.SOUTH);
		}
		return bottomButton;
	}

	public void setMeBorder(Border meBorder) {
		this.meBorder = meBorder;
		// One border object is applied to the text field and both buttons, so all three show the
		// same border.
		getTextField().setBorder(meBorder);
		getTopButton().setMeBorder(meBorder);
		getBottomButton().setMeBorder(meBorder);
	}

	public Border getMeBorder() {
		return meBorder;
	}

	/**
	 * Arrow button that tracks its own rollover and pressed flags and paints either the supplied
	 * tile and icon images or a drawn triangle. The over and pressed images fall back to the
	 * normal tile and icon when none is set.
	 */
	public class SimpleSpinnerButton extends JButton {

		private static final long serialVersionUID = 2208674642581086691L;

		private boolean meCustomContent = false;

		private boolean meCustomBackground = false;

		private ImageIcon meTileCenter = null;

		private ImageIcon meTileCenterOver = null;

		private ImageIcon meTileCenterPressed = null;

		private Insets meMargin = null;

		private ImageIcon meIcon = null;

		private ImageIcon meRolloverIcon = null;

		private ImageIcon mePressedIcon = null;

		private javax.swing.border.Border meBorder = null;

		/**
		 * 1 is the value of SwingConstants.NORTH; any direction other than SOUTH draws an upward
		 * arrow.
		 */
		private int meDirection = 1;

		private boolean pressed = false;

		private boolean rollover = false;

		/**
		 * These six fields are recomputed on every paint; update fills the geometry fields from
		 * the current size, margins and chosen icon.
		 */
		private ImageIcon currentTile;

		private ImageIcon currentIcon;

		private int iconw;

		private int iconh;

		private int iconx;

		private int icony;

		private int cwidth;

		private int cheight;

		private Dimension mePreferredSize = null;

		private Dimension meMinimumSize = null;

		public SimpleSpinnerButton() {
			super();
		}

		public SimpleSpinnerButton(Icon icon) {
			super(icon);
		}

		/**
		 * Flags are set before delegating to super, so the standard button handling still runs on
		 * every event. Enter and exit repaint at once to switch between the normal and the
		 * rollover images.
		 */
		protected void processMouseEvent(MouseEvent e) {
			if (e.getID() == MouseEvent.MOUSE_ENTERED) {
				rollover = true;
				repaint();
			}
			if (e.getID() == MouseEvent.MOUSE_EXITED) {
				rollover = false;
				repaint();
			}
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				pressed = true;
			}
			if (e.getID() == MouseEvent.MOUSE_RELEASED) {
				pressed = false;
			}
			super.processMouseEvent(e);
		}

		/**
		 * Centres the current icon inside the margins. For example, a 20-wide button with zero
		 * margins and an 8-wide icon gives iconx = (20 - 0 - 8) / 2 + 0 = 6. Without an icon the
		 * position stays at the top-left margin corner.
		 */
		private void update() {
			iconx = getMeMargin().left;
			icony = getMeMargin().top;
			cwidth = getWidth();
			cheight = getHeight();
			if (getMeIcon() == null) {
				return;
			}
			if (currentIcon == null) {
				return;
			}
			iconw = (int) (currentIcon.getIconWidth());
			iconh = (int) (currentIcon.getIconHeight());
			iconx = ((cwidth - (getMeMargin().left + getMeMargin().right) - iconw) / 2)
					+ getMeMargin().left;
			icony = ((cheight - (getMeMargin().top + getMeMargin().bottom) - iconh) / 2)
					+ getMeMargin().top;
		}

		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			// Pressed takes precedence over rollover, so a button held down while under the mouse
			// shows its pressed images.
			if (pressed) {
				currentTile = getMeTileCenterPressed();
				currentIcon = getMePressedIcon();
			} else if (rollover) {
				currentTile = getMeTileCenterOver();
				currentIcon = getMeRolloverIcon();
			} else {
				currentTile = getMeTileCenter();
				currentIcon = getMeIcon();
			}
			update();
			// The tile is stretched over the whole button and drawn before super.paintComponent,
			// so button content paints on top of it. The tile is skipped when the button is
			// disabled.
			if (isMeCustomBackground() && isEnabled() && currentTile != null) {
				g2.drawImage(currentTile.getImage(), 0, 0, cwidth, cheight, null);
			}
			super.paintComponent(g);
			if (isMeCustomContent()) {
				if (currentIcon != null) {
					if (pressed) {
						// Shifting the pressed icon down by one pixel gives a pushed-in look.
						g2.drawImage(currentIcon.getImage(), iconx, icony + 1, null);
					} else {
						g2.drawImage(currentIcon.getImage(), iconx, icony, null);
					}
				}
			} else {
				int x1, x2, x3, y1, y2, y3;
				Polygon poly = new Polygon();
				// The triangle takes 80% of each side, capped at 6 pixels. On a 20 by 10 button, w
				// = 16 is capped to 6 and h = 8 is capped to 6. That gives x1 = 7, x2 = 13 and the
				// apex x3 = 10.
				int w = (int) (cwidth * 0.80);
				int h = (int) (cheight * 0.80);
				w = w > 6 ? 6 : w;
				h = h > 6 ? 6 : h;
				x1 = (cwidth - w) / 2;
				x2 = x1 + w;
				x3 = cwidth / 2;
				// For SOUTH the base lies at the top and the apex below it: with h = 6 and height
				// 10, the base is at y = 2 and the apex at y = 8. The other branch mirrors this,
				// with the apex at y = 2.
				if (getMeDirection() == SwingConstants.SOUTH) {
					y1 = (cheight - h) / 2;
					y2 = y1;
					y3 = y1 + h;
				} else {
					y3 = (cheight - h) / 2;
					y2 = y3 + h;
					y1 = y2;
				}
				poly.addPoint(x1, y1);
				poly.addPoint(x2, y2);
				poly.addPoint(x3, y3);
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				// Reads the colour from the enclosing spinner, so one arrow colour serves both
				// buttons.
				g2.setColor(SimpleSpinner.this.getMeArrowColor());
				g2.fill(poly);
			}
		}

		public void setMeDirection(int meDirection) {
			this.meDirection = meDirection;
		}

		public int getMeDirection() {
			return meDirection;
		}

		public boolean isMeCustomContent() {
			return meCustomContent;
		}

		public void setMeCustomContent(boolean meCustomContent) {
			this.meCustomContent = meCustomContent;
		}

		public ImageIcon getMeIcon() {
			return meIcon;
		}

		public void setMeIcon(ImageIcon meIcon) {
			this.meIcon = meIcon;
		}

		public Insets getMeMargin() {
			if (meMargin == null) {
				meMargin = new Insets(0, 0, 0, 0);
			}
			return meMargin;
		}

		public void setMeMargin(Insets meMargin) {
			this.meMargin = meMargin;
		}

		public ImageIcon getMePressedIcon() {
			// The fallback is stored in the field, so once resolved it stays the same even if
			// setMeIcon is called later; an explicit setMePressedIcon replaces it.
			if (mePressedIcon == null) {
				mePressedIcon = getMeIcon();
			}
			return mePressedIcon;
		}

		public void setMePressedIcon(ImageIcon mePressedIcon) {
			this.mePressedIcon = mePressedIcon;
		}

		public ImageIcon getMeRolloverIcon() {
			if (meRolloverIcon == null) {
				meRolloverIcon = getMeIcon();
			}
			return meRolloverIcon;
		}

		public void setMeRolloverIcon(ImageIcon meRolloverIcon) {
			this.meRolloverIcon = meRolloverIcon;
		}

		public ImageIcon getMeTileCenter() {
			return meTileCenter;
		}

		public void setMeTileCenter(ImageIcon meTileCenter) {
			this.meTileCenter = meTileCenter;
		}

		public ImageIcon getMeTileCenterOver() {
			// Like the icon fallbacks, this copies the current centre tile into the field on first
			// read, and later changes to the centre tile do not reach it.
			if (meTileCenterOver == null) {
				meTileCenterOver = getMeTileCenter();
			}
			return meTileCenterOver;
		}

		public void setMeTileCenterOver(ImageIcon meTileCenterOver) {
			this.meTileCenterOver = meTileCenterOver;
		}

		public ImageIcon getMeTileCenterPressed() {
			if (meTileCenterPressed == null) {
				meTileCenterPressed = getMeTileCenter();
			}
			return meTileCenterPressed;
		}

		public void setMeTileCenterPressed(ImageIcon meTileCenterPressed) {
			this.meTileCenterPressed = meTileCenterPressed;
		}

		public boolean isMeCustomBackground() {
			return meCustomBackground;
		}

		public void setMeCustomBackground(boolean meCustomBackground) {
			this.meCustomBackground = meCustomBackground;
			// Turning off the standard content fill keeps the button's own background from
			// covering the tile drawn in paintComponent.
			setContentAreaFilled(!meCustomBackground);
		}

		public Dimension getPreferredSize() {
			// Without custom content, the size is always the 20 by 10 minimum. With custom
			// content, an explicit size wins; otherwise the size is the margins plus the icon
			// size, which may fall below the minimum.
			Dimension dim = new Dimension(MINDIM);
			if (!isMeCustomContent()) {
				return dim;
			}
			if (getMePreferredSize() == null) {
				int iWidth = 0;
				int iHeight = 0;
				if (getMeIcon() != null) {
					iWidth = getMeIcon().getIconWidth();
					iHeight = getMeIcon().getIconHeight();
				}
				dim.width = getMeMargin().left + getMeMargin().right + iWidth;
				dim.height = getMeMargin().top + iHeight + getMeMargin().bottom;
				return dim;
			} else {
				return getMePreferredSize();
			}
		}

		public Dimension getMinimumSize() {
			// An explicit minimum wins; otherwise the minimum equals the preferred size, so the
			// layout will not shrink the button below it.
			if (getMeMinimumSize() != null) {
				return getMeMinimumSize();
			} else {
				return getPreferredSize();
			}
		}

		public void cleanUp() {
			MeSwingUtilities.detachButtonListeners(this);
		}

		/**
		 * @return Returns the meMinimumSize.
		 */
		public Dimension getMeMinimumSize() {
			return meMinimumSize;
		}

		/**
		 * @param meMinimumSize
		 *            The meMinimumSize to set.
		 */
		public void setMeMinimumSize(Dimension meMinimumSize) {
			this.meMinimumSize = meMinimumSize;
		}

		/**
		 * @return Returns the mePreferredSize.
		 */
		public Dimension getMePreferredSize() {
			return mePreferredSize;
		}

		/**
		 * @param mePreferredSize
		 *            The mePreferredSize to set.
		 */
		public void setMePreferredSize(Dimension mePreferredSize) {
			// The argument must not be null, because its fields are read directly. Each side is
			// raised to at least the shared minimum, so (15, 30) is stored as 20 by 30.
			Dimension ps = new Dimension();
			ps.width = mePreferredSize.width < MINDIM.width ? MINDIM.width : mePreferredSize.width;
			ps.height = mePreferredSize.height < MINDIM.height ? MINDIM.height : mePreferredSize.height;
			this.mePreferredSize = ps;
		}

		public javax.swing.border.Border getMeBorder() {
			return meBorder;
		}

		public void setMeBorder(javax.swing.border.Border _meBorder) {
			// Applies the border to the button itself and keeps it for getMeBorder.
			setBorder(_meBorder);
			meBorder = _meBorder;
		}

	}

	/**
	 * Stores the look and pushes its flags, tiles, colours and border through the public setters,
	 * so each value reaches the text field and buttons the same way a direct call would. A null
	 * look is only stored and changes nothing else.
	 */
	public void setMeLook(SimpleSpinnerLook meLook) {
		this.meLook = meLook;
		if (meLook != null) {
			setMeCustomContent(meLook.isMeCustomContent());
			setMeCustomBackground(meLook.isMeCustomBackground());
			setMeTopTile(meLook.getMeTopTile());
			setMeTopTileOver(meLook.getMeTopTileOver());
			setMeTopTilePressed(meLook.getMeTopTilePressed());
			setMeBottomTile(meLook.getMeBottomTile());
			setMeBottomTileOver(meLook.getMeBottomTileOver());
			setMeBottomTilePressed(meLook.getMeBottomTilePressed());
			setMeArrowColor(meLook.getMeArrowColor());
			setMeTextColor(meLook.getMeTextColor());
			setMeSelectedTextColor(meLook.getMeSelectedTextColor());
			setMeSelectionColor(meLook.getMeSelectionColor());
			setMeBackgroundColor(meLook.getMeBackgroundColor());
			// A border set explicitly through setMeBorder takes precedence; the look's border is
			// applied only when none has been set.
			if (meBorder == null) {
				setMeBorder(meLook.getMeBorder());
				// The look's border is not kept as one set through setMeBorder.
				meBorder = null;
			}
		}
	}

	public SimpleSpinnerLook getMeLook() {
		return meLook;
	}

}
