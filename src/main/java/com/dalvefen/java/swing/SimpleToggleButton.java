/*
 * A JToggleButton that can paint a user-supplied tile image behind itself and draw its own icon
 * and text through a private JLabel. processMouseEvent keeps the pressed and rollover flags
 * current. On each paint, paintComponent uses those flags and the selected state to pick a tile,
 * an icon and a text colour. It then calls update to lay out the icon and label rectangles from
 * the margin, the gap and the icon orientation, and paints the tile, the superclass painting, and
 * then the icon and label in that order. setMeLook copies a SimpleToggleButtonLook's values in
 * through the ordinary setters. Most getters fall back to a default when their field is unset.
 */
package com.dalvefen.java.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class SimpleToggleButton extends JToggleButton {

	private static final long serialVersionUID = 2845925503674360640L;

	/**
	 * meCustomContent : if true the button paints its own icon and text
	 * on top of the normal painting. default is false
	 */
	private boolean meCustomContent = false;
	
	/**
	 * meCustomBackground : if true the button draws the center tile defined by user
	 * and does not fill its content area. default is false
	 */
	private boolean meCustomBackground = false;

	/**
	 * Background image for the normal state. The Over, Pressed and Selected tiles fall back to it
	 * through their getters while they are unset.
	 */
	private ImageIcon meTileCenter = null; 
	private ImageIcon meTileCenterOver = null; 
	private ImageIcon meTileCenterPressed = null; 
	private ImageIcon meTileCenterSelected = null;
	/**
	 * While null, getMeMargin supplies Insets(5,16,5,16), meaning 5 at top and bottom and 16 at
	 * left and right.
	 */
	private Insets meMargin = null; // is the space that go from the centerTile to the frame
	/**
	 * update places the icon for CENTER, NORTH, EAST and WEST. Any other value keeps the
	 * margin-based defaults that update sets first.
	 */
	private int meIconOrientation = SwingConstants.WEST; // side of the text where the icon is placed
	private ImageIcon meIcon = null;
	private ImageIcon meRolloverIcon = null;
	private ImageIcon mePressedIcon = null;
	private ImageIcon meSelectedIcon = null;
	
	/**
	 * Pixels between the icon and the label, used both in update and in getPreferredSize.
	 */
	private int meGap = 6;
	private String meText = null;
	private Color meTextColor = Color.black;
	private Color meTextRolloverColor = Color.black;
	private Color meTextPressedColor = Color.black;
	private Color meTextSelectedColor = Color.black;
	private Font meFont = null;
	/**
	 * The label reads this value only when getTextLabel first builds it, so setting it later does
	 * not change the label.
	 */
	private int meHorizontalTextAlign = SwingConstants.CENTER;
	
	/**
	 * Set only through setMeBorder. While it is non-null, setMeLook leaves the button's border
	 * alone.
	 */
	private Border meBorder = null;
	
	private SimpleToggleButtonLook meLook = null; 

	/**
	 * pressed : is a help variable used for mousePressed() and mouseReleased()
	 */
	private boolean pressed = false;
	
	/**
	 * rollover : is a help variable used for mouseEntered() and mouseExited()
	 */
	private boolean rollover = false;
	
	/**
	 * Built lazily by getTextLabel. update sizes it, and paintComponent paints it onto this
	 * button.
	 */
	private JLabel textLabel = null;
	
	/**
	 * Chosen again on every paintComponent call from the selected, pressed and rollover state.
	 * update reads currentIcon for its size.
	 */
	private ImageIcon currentTile;
	private ImageIcon currentIcon;
	private Color currentTextColor;
	
	/**
	 * Layout results in this button's coordinates, written by update and read by paintComponent in
	 * the same paint pass.
	 */
	private int iconw, iconh, iconx, icony, labelx, labely, cwidth, cheight, labelw, labelh;
	
	/**
	 * Optional size overrides. mePreferredSize is consulted only when custom content is on, and
	 * getMinimumSize falls back to the preferred size when meMinimumSize is null.
	 */
	private Dimension mePreferredSize = null;
	private Dimension meMinimumSize = null;
	
	/**
	 * Constructor
	 */
	public SimpleToggleButton() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param icon
	 */
	public SimpleToggleButton(Icon icon) {
		super(icon);
	}

	/**
	 * Constructor
	 * 
	 * @param text
	 */
	public SimpleToggleButton(String text) {
		super(text);
	}

	/**
	 * Constructor
	 * 
	 * @param a
	 */
	public SimpleToggleButton(Action a) {
		super(a);
	}

	/**
	 * Constructor
	 * 
	 * @param icon
	 * @param selected
	 */
	public SimpleToggleButton(Icon icon, boolean selected) {
		super(icon, selected);
	}

	/**
	 * Constructor
	 * 
	 * @param text
	 * @param selected
	 */
	public SimpleToggleButton(String text, boolean selected) {
		super(text, selected);
	}

	/**
	 * Constructor
	 * 
	 * @param text
	 * @param icon
	 */
	public SimpleToggleButton(String text, Icon icon) {
		super(text, icon);
	}

	/**
	 * Constructor
	 * 
	 * @param text
	 * @param icon
	 * @param selected
	 */
	public SimpleToggleButton(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}
	
	@Override
	protected void processMouseEvent(MouseEvent e) {
		if(e.getID() == MouseEvent.MOUSE_ENTERED) {
			rollover = true;
			repaint();
		}
		
		if(e.getID() == MouseEvent.MOUSE_EXITED) {
			rollover = false;
			repaint();
		}

		if(e.getID() == MouseEvent.MOUSE_PRESSED) {
			pressed = true;
		}
		
		if(e.getID() == MouseEvent.MOUSE_RELEASED) {
			// Cleared on every release, including one outside the button, so the one-pixel pressed
			// offset does not stay.
			pressed = false;
		}
		
		super.processMouseEvent(e);
	}
	
	/**
	 * Computes the icon and label rectangles for the current width and height. It reads
	 * currentIcon, so paintComponent must choose the state before calling it. The first step gives
	 * the label the whole area inside the margin.
	 */
	private void update() {
		iconx = getMeMargin().left;
		icony = getMeMargin().top;
		labelx = getMeMargin().left;
		labely = getMeMargin().top;
		
		cwidth = getWidth();
		cheight = getHeight();
		labelw = cwidth - (getMeMargin().left + getMeMargin().right);
		labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
		
		
		// With no base icon or no state icon, the label keeps the full inner area, the icon
		// position stays at the margin corner, and the label is not resized.
		if(this.getMeIcon() == null) return;
		if(currentIcon == null) return;
		
		iconw = currentIcon.getIconWidth();
		iconh = currentIcon.getIconHeight();
		
		
		switch (meIconOrientation) {
		case SwingConstants.CENTER:
			labelx = getMeMargin().left;
			labely = getMeMargin().top;
			labelw = cwidth - (getMeMargin().left + getMeMargin().right);
			labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
			getTextLabel().setSize(new Dimension(labelw, labelh));
			
			// Centres the icon in the inner area. For example, width 100, left and right margins
			// 16 and an icon 16 wide give iconx = (68 - 16) / 2 + 16 = 42.
			iconx = ((cwidth - (getMeMargin().left + getMeMargin().right)) - iconw)/2 + getMeMargin().left;
			icony = ((cheight - (getMeMargin().top + getMeMargin().bottom)) - iconh)/2 + getMeMargin().top;
			break;
		case SwingConstants.NORTH:
			// Centres the icon across the full width, ignoring the side margins. The label starts
			// gap pixels below the icon and loses that height.
			iconx = (cwidth - iconw)/2;
			icony = getMeMargin().top;
			
			labelx = getMeMargin().left;
			labely = getMeMargin().top + iconh + getMeGap();
			labelw = cwidth - (getMeMargin().left + getMeMargin().right);
			labelh = cheight - (getMeMargin().top + iconh + getMeGap() + getMeMargin().bottom);
			getTextLabel().setSize(new Dimension(labelw, labelh));
			break;
		case SwingConstants.EAST:
			labelx = getMeMargin().left;
			labely = getMeMargin().top;
			// The label gives up the icon width plus the gap on its right, and the icon sits just
			// after it. The icon is centred on the full height.
			labelw = cwidth - (getMeMargin().left + getMeMargin().right + iconw + getMeGap());
			labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
			getTextLabel().setSize(new Dimension(labelw, labelh));
			
			iconx = getMeMargin().left + labelw + getMeGap();
			icony = (cheight - iconh)/2;
			break;
		case SwingConstants.WEST:
			// Example: 100x30 button, default margins, 16x16 icon, gap 6. This gives iconx 16,
			// icony (30 - 16) / 2 = 7, labelx 16 + 16 + 6 = 38, labely 5, labelw 100 - 54 = 46 and
			// labelh 20.
			iconx = getMeMargin().left;
			icony = (cheight - iconh)/2;
			
			labelw = cwidth - (getMeMargin().left + getMeMargin().right + iconw + getMeGap());
			labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
			labelx = getMeMargin().left + iconw + getMeGap();
			labely = getMeMargin().top;
			getTextLabel().setSize(new Dimension(labelw, labelh));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void paintComponent(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		
		// determine the current tile to draw
		if(isSelected() == false) {
			if(pressed == true) {
				currentTile = getMeTileCenterPressed();
				currentIcon = getMePressedIcon();
				currentTextColor = getMeTextPressedColor();
			} else if(rollover == true) {
				currentTile = getMeTileCenterOver();
				currentIcon = getMeRolloverIcon();
				currentTextColor = getMeTextRolloverColor();
			} else {
				currentTile = getMeTileCenter();
				currentIcon = getMeIcon();
				currentTextColor = getMeTextColor();
			} 
		} else {
			if(pressed == true) {
				currentTile = getMeTileCenterPressed();
				currentIcon = getMePressedIcon();
				currentTextColor = getMeTextPressedColor();
			} else {
				currentTile = getMeTileCenterSelected();
				currentIcon = getMeSelectedIcon();
				currentTextColor = getMeTextSelectedColor();
			}
		}
		
		// Must run after the state choice, because the layout depends on the size of currentIcon.
		update();
		
		// No tile is drawn when custom background is off, the button is disabled, or no tile
		// resolves. Since setMeCustomBackground turned the content fill off, a disabled
		// custom-background button gets neither tile nor fill.
		if( (!SimpleToggleButton.this.isMeCustomBackground()) || (!SimpleToggleButton.this.isEnabled()) || (currentTile == null) ) {
			/*nothing*/
		} else {
			// Stretched over the whole component, ignoring the margin.
			g2.drawImage(currentTile.getImage(), 0, 0, cwidth, cheight, null);
		}
		
		super.paintComponent(g);
		
		// for custom content (icon and text)
		if( (!SimpleToggleButton.this.isMeCustomContent()) ) return;
		else {
			// The label colour is reset on every paint, so it always follows the current state
			// colour.
			getTextLabel().setForeground(currentTextColor);
			
			// icon
			if(currentIcon != null) {
				// Both the icon and the text shift down one pixel while pressed.
				if(pressed == true) {
					g2.drawImage(currentIcon.getImage(), iconx, icony + 1, null);
				} else
					g2.drawImage(currentIcon.getImage(), iconx, icony, null);
			}
			
			// text
			// instead of using getTextLabel().paint() I paintComponent()
			if(pressed == true) {
				// SwingUtilities.paintComponent paints the label into the given rectangle of this
				// button's graphics.
				SwingUtilities.paintComponent(g2, getTextLabel(), SimpleToggleButton.this, labelx, labely + 1, labelw, labelh);
			} else 
				SwingUtilities.paintComponent(g2, getTextLabel(), SimpleToggleButton.this, labelx, labely, labelw, labelh);
		}
		
	}

	public boolean isMeCustomContent() {
		return meCustomContent;
	}

	public void setMeCustomContent(boolean meCustomContent) {
		this.meCustomContent = meCustomContent;
	}

	public Font getMeFont() {
		// Falls back to the button's current font and caches it. The label's font changes only
		// here in setMeFont or when the label is created.
		if(meFont == null) meFont = this.getFont();
		return meFont;
	}

	public void setMeFont(Font meFont) {
		this.meFont = meFont;
		// A null font is stored, but the label keeps its previous font.
		if(meFont != null) getTextLabel().setFont(meFont);
	}

	public int getMeGap() {
		return meGap;
	}

	public void setMeGap(int meGap) {
		this.meGap = meGap;
	}

	public int getMeHorizontalTextAlign() {
		return meHorizontalTextAlign;
	}

	public void setMeHorizontalTextAlign(int meHorizontalTextAlign) {
		this.meHorizontalTextAlign = meHorizontalTextAlign;
	}

	public ImageIcon getMeIcon() {
		return meIcon;
	}

	public void setMeIcon(ImageIcon meIcon) {
		this.meIcon = meIcon;
	}

	public int getMeIconOrientation() {
		return meIconOrientation;
	}

	public void setMeIconOrientation(int meIconOrientation) {
		this.meIconOrientation = meIconOrientation;
	}

	public Insets getMeMargin() {
		if(meMargin == null) meMargin = new Insets(5,16,5,16);
		return meMargin;
	}

	public void setMeMargin(Insets meMargin) {
		this.meMargin = meMargin;
	}

	public ImageIcon getMePressedIcon() {
		// Resolved once: if meIcon is set at the first call it is copied into this field, so a
		// later setMeIcon no longer changes it. While meIcon is null the lookup is retried on each
		// call. The rollover and selected icons behave the same way.
		if(mePressedIcon == null) mePressedIcon = this.getMeIcon();
		return mePressedIcon;
	}

	public void setMePressedIcon(ImageIcon mePressedIcon) {
		this.mePressedIcon = mePressedIcon;
	}

	public ImageIcon getMeRolloverIcon() {
		if(meRolloverIcon == null) meRolloverIcon = this.getMeIcon();
		return meRolloverIcon;
	}

	public void setMeRolloverIcon(ImageIcon meRolloverIcon) {
		this.meRolloverIcon = meRolloverIcon;
	}

	public ImageIcon getMeSelectedIcon() {
		if(meSelectedIcon == null) meSelectedIcon = this.getMeIcon();
		return meSelectedIcon;
	}

	public void setMeSelectedIcon(ImageIcon meSelectedIcon) {
		this.meSelectedIcon = meSelectedIcon;
	}
	
	public String getMeText() {
		// A null text becomes an empty string, so the label never receives null.
		if(meText == null) meText = "";
		return meText;
	}

	public void setMeText(String text) {
		// Updates the label immediately, so this works before or after the label exists.
		meText = (text==null ? "" : text);
		getTextLabel().setText(meText);
	}

	public Color getMeTextColor() {
		// A null colour set through the setter is replaced by black here. The pressed, rollover
		// and selected colours work the same way.
		if(meTextColor == null) meTextColor = Color.black;
		return meTextColor;
	}

	public void setMeTextColor(Color meTextColor) {
		this.meTextColor = meTextColor;
	}

	public Color getMeTextPressedColor() {
		if(meTextPressedColor == null) meTextPressedColor = Color.black;
		return meTextPressedColor;
	}

	public void setMeTextPressedColor(Color meTextPressedColor) {
		this.meTextPressedColor = meTextPressedColor;
	}

	public Color getMeTextRolloverColor() {
		if(meTextRolloverColor == null) meTextRolloverColor = Color.black;
		return meTextRolloverColor;
	}

	public void setMeTextRolloverColor(Color meTextRolloverColor) {
		this.meTextRolloverColor = meTextRolloverColor;
	}

	public Color getMeTextSelectedColor() {
		if(meTextSelectedColor == null) meTextSelectedColor = Color.black;
		return meTextSelectedColor;
	}

	public void setMeTextSelectedColor(Color meTextSelectedColor) {
		this.meTextSelectedColor = meTextSelectedColor;
	}

	public ImageIcon getMeTileCenter() {
		return meTileCenter;
	}

	public void setMeTileCenter(ImageIcon meTileCenter) {
		this.meTileCenter = meTileCenter;
	}

	public ImageIcon getMeTileCenterOver() {
		// Same one-time fallback as the state icons: the first call copies the normal tile if one
		// is set, and later changes to the normal tile are not followed.
		if(meTileCenterOver == null) meTileCenterOver = this.getMeTileCenter();
		return meTileCenterOver;
	}

	public void setMeTileCenterOver(ImageIcon meTileCenterOver) {
		this.meTileCenterOver = meTileCenterOver;
	}

	public ImageIcon getMeTileCenterPressed() {
		if(meTileCenterPressed == null) meTileCenterPressed = this.getMeTileCenter();
		return meTileCenterPressed;
	}

	public void setMeTileCenterPressed(ImageIcon meTileCenterPressed) {
		this.meTileCenterPressed = meTileCenterPressed;
	}

	public ImageIcon getMeTileCenterSelected() {
		if(meTileCenterSelected == null) meTileCenterSelected = this.getMeTileCenter();
		return meTileCenterSelected;
	}

	public void setMeTileCenterSelected(ImageIcon meTileCenterSelected) {
		this.meTileCenterSelected = meTileCenterSelected;
	}
	
	private JLabel getTextLabel() {
		// Created from the text, normal colour, alignment and button font current at first use.
		if(textLabel == null) {
			textLabel = new JLabel();
			textLabel.setText(getMeText());
			textLabel.setForeground(getMeTextColor());
			textLabel.setHorizontalAlignment(this.getMeHorizontalTextAlign());
			textLabel.setFont(this.getFont());
		}
		return textLabel;
	}

	public boolean isMeCustomBackground() {
		return meCustomBackground ;
	}

	public void setMeCustomBackground(boolean meCustomBackground) {
		this.meCustomBackground  = meCustomBackground;
		// Turns off the look-and-feel fill while a custom tile is used, so the tile painted in
		// paintComponent is not covered.
		this.setContentAreaFilled(!meCustomBackground);
	}
	
	/**
	 * Without custom content the superclass size is used. Otherwise mePreferredSize wins if set,
	 * and the computed size uses the base icon, not the state icons.
	 */
	public Dimension getPreferredSize() {
		// if content should not be custom
		// then don't get a custom dimension
		if(!isMeCustomContent()) return super.getPreferredSize();
		
		// if a preferred dimension have been setted by user
		// then
		if(this.getMePreferredSize() != null)
			return this.getMePreferredSize();
		
		Dimension dim = new Dimension();
		
		// if the icon is horizontal to the text
		// then
		if(getMeIconOrientation() == SwingConstants.EAST
			|| getMeIconOrientation() == SwingConstants.WEST) {
			
			if(getMeIcon()!=null) {
			
				// Icon beside the text. Example: label 40x16, 16x16 icon, default margins, gap 6
				// give width 40 + 32 + 16 + 6 = 94 and height max(16, 16) + 10 = 26.
				dim.width = getTextLabel().getPreferredSize().width + this.getMeMargin().left + this.getMeMargin().right + getMeIcon().getIconWidth() + getMeGap();
				dim.height = Math.max(getTextLabel().getPreferredSize().height, getMeIcon().getIconHeight()) + this.getMeMargin().top + this.getMeMargin().bottom;
			
			} else {
				
				dim.width = getTextLabel().getPreferredSize().width + this.getMeMargin().left + this.getMeMargin().right;
				dim.height = getTextLabel().getPreferredSize().height + this.getMeMargin().top + this.getMeMargin().bottom;
				
			}
			
		} else 
		// if the icon is vertically) to the text
		// then
		if(getMeIconOrientation() == SwingConstants.NORTH
				|| getMeIconOrientation() == SwingConstants.SOUTH) {
				
				if(getMeIcon()!=null) {
				
					// Icon stacked with the text: the width is the larger of label and icon, and
					// the heights add together with the gap.
					dim.width = Math.max(getTextLabel().getPreferredSize().width, getMeIcon().getIconWidth()) + this.getMeMargin().left + this.getMeMargin().right;
					dim.height = getTextLabel().getPreferredSize().height + this.getMeMargin().top + this.getMeMargin().bottom + getMeIcon().getIconHeight() + getMeGap();
				
				} else {
					
					dim.width = getTextLabel().getPreferredSize().width + this.getMeMargin().left + this.getMeMargin().right;
					dim.height = getTextLabel().getPreferredSize().height + this.getMeMargin().top + this.getMeMargin().bottom;
					
				}
				
		} else {	
				
			// For CENTER and any other orientation, the icon and label overlap, so each dimension
			// is the larger of the two plus the margins.
			int iconwidth = (getMeIcon()==null ? 0 : getMeIcon().getIconWidth());
			int iconheight = (getMeIcon()==null ? 0 : getMeIcon().getIconHeight());
			
			dim.width = Math.max(getTextLabel().getPreferredSize().width, iconwidth) 
							+ this.getMeMargin().left + this.getMeMargin().right;
			dim.height = Math.max(getTextLabel().getPreferredSize().height, iconheight)
							+ this.getMeMargin().top + this.getMeMargin().bottom;
			
		}
		
		return dim;
	}
	
	/**
	 * Returns the stored minimum if set; otherwise the preferred size, so the button does not
	 * shrink below it.
	 */
	public Dimension getMinimumSize() {
		
		// if minimum dimension has been set then returns it
		if(this.getMeMinimumSize() != null) 
			return this.getMeMinimumSize();
		
		
		// use the preferred size as mimimum size
		return this.getPreferredSize();
	}

	public Dimension getMeMinimumSize() {
		return meMinimumSize;
	}

	public void setMeMinimumSize(Dimension meMinimumSize) {
		this.meMinimumSize = meMinimumSize;
	}

	public Dimension getMePreferredSize() {
		return mePreferredSize;
	}

	public void setMePreferredSize(Dimension mePreferredSize) {
		this.mePreferredSize = mePreferredSize;
	}

	public Border getMeBorder() {
		return meBorder;
	}

	public void setMeBorder(Border border) {
		// Applies the border and also records it, so a later setMeLook will not replace it.
		this.setBorder(border);
		this.meBorder = border;
	}

	public SimpleToggleButtonLook getMeLook() {
		return meLook;
	}

	public void setMeLook(SimpleToggleButtonLook look) {
		// Copies the flags, the four text colours and the four tiles. Icons, margin, gap and font
		// are untouched. A null look only clears the stored reference.
		this.meLook = look;
		if(look != null) {
			setMeCustomContent(look.isMeCustomContent());
			// Goes through setMeCustomBackground, so the content fill is switched to match the
			// look.
			setMeCustomBackground(look.isMeCustomBackground());
			
			setMeTextColor(look.getMeTextColor());
			setMeTextPressedColor(look.getMeTextPressedColor());
			setMeTextRolloverColor(look.getMeTextRolloverColor());
			setMeTextSelectedColor(look.getMeTextSelectedColor());
			
			setMeTileCenter(look.getMeTileCenter());
			setMeTileCenterOver(look.getMeTileCenterOver());
			setMeTileCenterPressed(look.getMeTileCenterPressed());
			setMeTileCenterSelected(look.getMeTileCenterSelected());
			
			// The look's border is used only when no border came through setMeBorder.
			if(meBorder == null) this.setBorder(look.getMeBorder());
		}
	}
	
	public void cleanUp() {
		// Passes this button to MeSwingUtilities.detachButtonListeners. No other code here calls
		// this method.
		MeSwingUtilities.detachButtonListeners(this);
	}

}
