/*
 * Toggle button that can swap its border, font, foreground and content-area fill for a
 * MeButtonLook's values, and paint a look tile beneath its normal content. The overridden setters
 * record the caller's values in saved fields and apply them only while the look is off, so
 * updateLook() can restore them when it is switched off. Mouse events update pressed and rollover
 * flags, which paintComponent uses with the selection state to pick the tile.
 */
package com.dalvefen.java.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

public class MeToggleButton extends JToggleButton {
	private static final long serialVersionUID = 8671862202824519535L;

	public MeToggleButton() {
		super();
		initialize();
	}

	public MeToggleButton(Icon icon) {
		super(icon);
		initialize();
	}

	public MeToggleButton(String text) {
		super(text);
		initialize();
	}

	public MeToggleButton(Action a) {
		super(a);
		initialize();
	}

	public MeToggleButton(Icon icon, boolean selected) {
		super(icon, selected);
		initialize();
	}

	public MeToggleButton(String text, boolean selected) {
		super(text, selected);
		initialize();
	}

	public MeToggleButton(String text, Icon icon) {
		super(text, icon);
		initialize();
	}

	public MeToggleButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initialize();
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		// These flags only choose the tile; the event still goes to super, so normal toggling
		// works.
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

	private MeButtonLook meLook = null;
	private boolean meLookEnabled = false;
	private ImageIcon currentTile = null;
	private boolean pressed = false;
	private boolean rollover = false;
	private Border savedBorder = null;
	private Font savedFont = null;
	private Color savedForeground = null;
	private boolean savedContentAreaFilled = true;

	/**
	 * Field initializers run after super(), resetting anything the setters saved during superclass
	 * construction, so the installed values are read again here.
	 */
	private void initialize() {
		savedBorder = this.getBorder();
		savedFont = this.getFont();
		savedForeground = this.getForeground();
		savedContentAreaFilled = this.isContentAreaFilled();
	}

	public void setForeground(Color fg) {
		savedForeground = fg;
		if (!isMeLookEnabled()) {
			super.setForeground(fg);
		}
	}

	public void setBorder(Border border) {
		savedBorder = border;
		if (!isMeLookEnabled()) {
			super.setBorder(border);
		}
	}

	public void setFont(Font font) {
		savedFont = font;
		if (!isMeLookEnabled()) {
			super.setFont(font);
		}
	}

	public void setContentAreaFilled(boolean b) {
		savedContentAreaFilled = b;
		if (!isMeLookEnabled()) {
			super.setContentAreaFilled(b);
		}
	}

	public MeButtonLook getMeLook() {
		return meLook;
	}

	public void setMeLook(MeButtonLook meLook) {
		this.meLook = meLook;
		updateLook();
	}

	public boolean isMeLookEnabled() {
		return meLookEnabled;
	}

	public void setMeLookEnabled(boolean meLookEnabled) {
		this.meLookEnabled = meLookEnabled;
		updateLook();
	}

	public void updateLook() {
		// The look applies only when it is both enabled and set; otherwise the saved values come
		// back.
		boolean enabled = this.isMeLookEnabled() && this.getMeLook() != null;
		super.setContentAreaFilled(enabled ? this.getMeLook()
				.isMeContentAreaFilled() : savedContentAreaFilled);
		super.setBorder(enabled ? this.getMeLook().getMeBorder() : savedBorder);
		super.setFont(enabled ? this.getMeLook().getMeFont() : savedFont);
		Color fg = enabled ? (this.isSelected() ? this.getMeLook()
				.getMeSelectedForeground() : this.getMeLook().getMeForeground())
				: savedForeground;
		// A null foreground leaves the current colour in place.
		if (fg != null) {
			super.setForeground(fg);
		}
		repaint();
	}

	public boolean isPressed() {
		return pressed;
	}

	public boolean isRollover() {
		return rollover;
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// A disabled button skips the tile and paints normally.
		if (isMeLookEnabled() && this.isEnabled() && this.getMeLook() != null) {
			if (this.isSelected()) {
				currentTile = this.getMeLook().getMeSelectedTile();
				if (this.getMeLook().getMeSelectedForeground() != null) {
					super.setForeground(this.getMeLook()
							.getMeSelectedForeground());
				}
			} else {
				// Pressed takes precedence over rollover, which takes precedence over the plain
				// tile.
				currentTile = pressed ? this.getMeLook().getMePressedTile()
						: rollover ? this.getMeLook().getMeRolloverTile() : this
								.getMeLook().getMeTile();
				if (this.getMeLook().getMeForeground() != null) {
					super.setForeground(this.getMeLook().getMeForeground());
				}
			}
			int cwidth = this.getWidth();
			int cheight = this.getHeight();
			if (currentTile != null) {
				// The tile is stretched to fill the button before super paints the text and icon
				// on top of it.
				g2.drawImage(currentTile.getImage(), 0, 0, cwidth, cheight,
						null);
			}
		}
		super.paintComponent(g);
	}
}
