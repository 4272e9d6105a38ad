/*
 * A JButton subclass that can paint its own state-dependent background tile, icon and text, either
 * under or in place of the standard button content. Mouse events set the rollover and pressed
 * flags. paintComponent picks the tile, icon and text colour for the current state, calls update()
 * to lay out the icon and label rectangles from the current size, margins, gap and orientation,
 * then paints the tile, JButton's own content, and finally the custom icon and an off-screen
 * JLabel used as a text stamp. Getters fill unset fields with defaults or fallbacks,
 * getPreferredSize adds up label, icon, gap and margins, and setMeLook copies a shared
 * SimpleButtonLook's settings onto this button.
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * <p>Title: SimpleButton</p>
 * <p>Description: A JButton with optional custom painting of background
 * tiles, icons and text.</p>
 *
 * <ul>
 * <li>If Custom Content is turned off, the SimpleButton behaves like a
 * normal JButton.</li>
 * <li>If Custom Background is turned off, the background tile images are
 * not painted.</li>
 * <li>A SimpleButtonLook can be attached to several buttons to give them
 * a common look.</li>
 * </ul>
 */

public class SimpleButton extends JButton {

    private static final long serialVersionUID = 5502839290717291413L;

    /**
     * Default margins used whenever none are set: 5 px top and bottom, 16 px left and right. The
     * same Insets instance is shared by every button that falls back to it.
     */
    private static final Insets DEFAULTMARGINS = new Insets(5, 16, 5, 16);

    /**
     * When false, paintComponent draws only the tile and JButton's own content, and
     * getPreferredSize defers to JButton.
     */
    private boolean meCustomContent = false; // Whether or not to put custom content, e.g., images, message, font, etc.

    /**
     * Read only during painting, and only together with isEnabled(), so a disabled button never
     * draws its tile.
     */
    private boolean meCustomBackground = false; // Whether or not to display the background tiles.

    /**
     * Background images for the normal, rollover and pressed states, stretched to the full
     * component size; null rollover or pressed tiles fall back to meTileCenter through their
     * getters.
     */
    private ImageIcon meTileCenter = null;
    private ImageIcon meTileCenterOver = null;
    private ImageIcon meTileCenterPressed = null;

    /**
     * Padding between the component edge and the icon and label area; null means DEFAULTMARGINS.
     */
    private Insets meMargin = null;

    /**
     * update() lays out CENTER, WEST, NORTH and EAST; any other value, SOUTH included, leaves icon
     * and label at the top-left margin with the label filling the inner area.
     */
    private int meIconOrientation = SwingConstants.WEST;
    private ImageIcon meIcon = null;
    private ImageIcon meRolloverIcon = null; // If no rollover icon specified, meIcon will be used.
    private ImageIcon mePressedIcon = null; // If no pressed icon specified, meIcon will be used.
    /**
     * Pixels between icon and label, used in the WEST, EAST and NORTH layouts and in the preferred
     * size.
     */
    private int meGap = 0;

    /**
     * Text for the stamp label; the constructors pass their text argument to JButton, not here.
     */
    private String meText = null;
    private Color meTextColor = Color.black;
    private Color meTextRolloverColor = Color.black;
    private Color meTextPressedColor = Color.black;
    private Font meFont = null;
    /**
     * Read only when the text label is first created, so a later setMeHorizontalTextAlign does not
     * reach an already created label.
     */
    private int meHorizontalTextAlign = SwingConstants.CENTER;

    /**
     * Border given through setMeBorder; while it is non-null, setMeLook does not apply a look's
     * border.
     */
    private Border meBorder = null;

    private SimpleButtonLook meLook = null;

    /**
     * Written by processMouseEvent and read by paintComponent, where pressed takes precedence over
     * rollover.
     */
    private boolean pressed = false;
    private boolean rollover = false;

    /**
     * Off-screen label used only as a painting stamp for the custom text; it is created lazily by
     * getTextLabel() and is not added to this button as a child.
     */
    private JLabel textLabel = null;

    /**
     * Per-paint choices for the current state, written at the start of paintComponent and read by
     * update().
     */
    private ImageIcon currentTile;
    private ImageIcon currentIcon;
    private Color currentTextColor;

    /**
     * Layout results that update() recomputes on each paint and paintComponent consumes right
     * after.
     */
    private int iconw; // Width of the Icon
    private int iconh; // Height of the Icon

    private int iconx; // Icon's x position
    private int icony; // Icon's y position

    private int labelx; // Label's x position
    private int labely; // Label's y position

    private int cwidth; // Component's width
    private int cheight; // Component's height

    private int labelw; // Label's width
    private int labelh; // Label's height

    /**
     * Explicit size overrides; when null, the preferred size is computed and the minimum size
     * falls back to the preferred size.
     */
    private Dimension mePreferredSize = null;
    private Dimension meMinimumSize = null;

    public SimpleButton() {
        super();
    }

    public SimpleButton(Icon icon) {
        super(icon);
    }

    public SimpleButton(String s) {
        super(s);
    }

    public SimpleButton(Action a) {
        super(a);
    }

    public SimpleButton(String s, Icon icon) {
        super(s, icon);
    }


    /**
     * Tracks hover and press before JButton handles the event as usual. Enter and exit repaint at
     * once, while press and release only change the flag. pressed becomes true on a press of any
     * mouse button and stays true until release, even if the pointer leaves.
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


    // Decide the size of the icons, get the x and y positions
    // of each component.
    private void update() {

        // Starting values for the no-icon case: icon and label both sit at the top-left margin,
        // and the label takes the whole inner area. Example: a 120x30 button with default margins
        // gives an 88x20 label at (16,5).
        iconx = getMeMargin().left;
        icony = getMeMargin().top;
        labelx = getMeMargin().left;
        labely = getMeMargin().top;

        cwidth = getWidth();
        cheight = getHeight();

        labelw = cwidth - (getMeMargin().left + getMeMargin().right);
        labelh = cheight - (getMeMargin().top + getMeMargin().bottom);

        // Without a base icon, or with no icon for the current state, no icon layout is done and
        // the label keeps the full inner area.
        if (getMeIcon() == null) return;
        if (currentIcon == null) return;

        // The size comes from the state icon, so rollover or pressed icons of a different size
        // shift the layout per state.
        iconw = currentIcon.getIconWidth();
        iconh = currentIcon.getIconHeight();

        //  Determine the width of the label and the position of the label and the icon
        switch (meIconOrientation) {
            // The icon is centred inside the margins and the label covers the full inner area, so
            // the text overlaps the icon. Example: 120x40 button, default margins, 16x16 icon:
            // iconx = (120-32-16)/2+16 = 52, icony = (40-10-16)/2+5 = 12.
            case SwingConstants.CENTER:
                iconx = (cwidth - (getMeMargin().left + getMeMargin().right) - iconw) / 2 + getMeMargin().left;
                icony = (cheight - (getMeMargin().top + getMeMargin().bottom) - iconh) / 2 + getMeMargin().top;
                labelx = getMeMargin().left;
                labely = getMeMargin().top;
                labelw = cwidth - (getMeMargin().left + getMeMargin().right);
                labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
                getTextLabel().setSize(new Dimension(labelw, labelh));
                break;

            // The icon sits at the left margin, centred vertically over the whole height with
            // margins ignored, and the label starts after icon and gap. Example: 120x30 button,
            // 16x16 icon, gap 4: icony = 7, labelx = 16+16+4 = 36, labelw = 120-(16+16+16+4) = 68.
            case SwingConstants.WEST:
                iconx = getMeMargin().left;
                icony = (cheight - iconh) / 2;
                labelw = cwidth - (getMeMargin().left + getMeMargin().right + iconw + getMeGap());
                labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
                labelx = getMeMargin().left + iconw + getMeGap();
                labely = getMeMargin().top;
                getTextLabel().setSize(new Dimension(labelw, labelh));
                break;

            // The icon is centred horizontally over the whole width at the top margin, and the
            // label sits below icon and gap, losing their height. Example: 100x60 button, 16x16
            // icon, gap 4: iconx = 42, labely = 5+16+4 = 25, labelh = 60-(5+16+4+5) = 30.
            case SwingConstants.NORTH:
                iconx = (cwidth - iconw) / 2;
                icony = getMeMargin().top;
                labelx = getMeMargin().left;
                labely = getMeMargin().top + iconh + getMeGap();
                labelw = cwidth - (getMeMargin().left + getMeMargin().right);
                labelh = cheight - (getMeMargin().top + iconh + getMeGap() + getMeMargin().bottom);
                getTextLabel().setSize(new Dimension(labelw, labelh));
                break;

            // The label is laid out first because iconx depends on labelw; left + labelw + gap
            // works out to cwidth - right - iconw, so the icon sits flush against the right
            // margin.
            case SwingConstants.EAST:
                labelx = getMeMargin().left;
                labely = getMeMargin().top;
                labelw = cwidth - (getMeMargin().left + getMeMargin().right + iconw + getMeGap());
                labelh = cheight - (getMeMargin().top + getMeMargin().bottom);
                getTextLabel().setSize(new Dimension(labelw, labelh));
                iconx = getMeMargin().left + labelw + getMeGap();
                icony = (cheight - iconh) / 2;
                break;

            default:
                break;
        }
    }

    // Paint the background tiles, content, icons, etc's.
    protected void paintComponent(Graphics g) {

        // Paints in three layers: tile, JButton content, then the custom icon and text. The tile
        // must come before super.paintComponent so the button content is drawn over it.
        Graphics2D g2 = (Graphics2D) g;

        // The rollover and pressed getters fall back to the normal icon and tile when none was
        // set.
        if (pressed) {
            currentTile = getMeTileCenterPressed();
            currentIcon = getMePressedIcon();
            currentTextColor = getMeTextPressedColor();
        } else
            if (rollover) {
                currentTile = getMeTileCenterOver();
                currentIcon = getMeRolloverIcon();
                currentTextColor = getMeTextRolloverColor();
            } else {
                currentTile = getMeTileCenter();
                currentIcon = getMeIcon();
                currentTextColor = getMeTextColor();
            }

        // Layout reads currentIcon, so it must run after the state selection above.
        update();

        if (isMeCustomBackground()) {
            if (isEnabled()) {
                if (currentTile != null) {
                    // The tile is stretched over the whole component, margins ignored.
                    g2.drawImage(currentTile.getImage(), 0, 0, cwidth, cheight, null);
                }
            }
        }
        // Paint the regular button content
        super.paintComponent(g);

        // The text colour is pushed to the label on every paint because one stamp label serves all
        // states. While pressed, the icon and text are drawn 1 px lower.
        if (isMeCustomContent()) {
            getTextLabel().setForeground(currentTextColor);
            if (currentIcon != null) {
                if (pressed) {
                    g2.drawImage(currentIcon.getImage(), iconx, icony + 1, null);
                } else {
                    g2.drawImage(currentIcon.getImage(), iconx, icony, null);
                }
            }
            if (pressed) {
                // SwingUtilities.paintComponent paints the label into the given rectangle of this
                // button's graphics, so the label needs no visible parent.
                SwingUtilities.paintComponent(g2, getTextLabel(), this, labelx, labely + 1, labelw, labelh);
            } else {
                SwingUtilities.paintComponent(g2, getTextLabel(), this, labelx, labely, labelw, labelh);
            }
        }
    }

    public boolean isMeCustomContent() {
        return meCustomContent;
    }

    public void setMeCustomContent(boolean meCustomContent) {
        this.meCustomContent = meCustomContent;
    }

    /**
     * The first call with no font set stores the button's current font, so later setFont calls on
     * the button do not change the value returned here.
     */
    public Font getMeFont() {
        if (meFont == null) {
            meFont = getFont();
        }
        return meFont;
    }

    /**
     * A null font is stored, but the label keeps its previous font.
     */
    public void setMeFont(Font meFont) {
        this.meFont = meFont;
        if (meFont != null) {
            getTextLabel().setFont(meFont);
        }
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

    /**
     * The fallback is written back into the field, so this never returns null.
     */
    public Insets getMeMargin() {
        if (meMargin == null) {
            meMargin = DEFAULTMARGINS;
        }
        return meMargin;
    }

    public void setMeMargin(Insets meMargin) {
        this.meMargin = meMargin;
    }

    /**
     * The fallback to the base icon is stored, so it is fixed at the first call; an icon given
     * later to setMeIcon is picked up only after setMePressedIcon(null).
     */
    public ImageIcon getMePressedIcon() {
        if (mePressedIcon == null) {
            mePressedIcon = getMeIcon();
        }
        return mePressedIcon;
    }

    public void setMePressedIcon(ImageIcon mePressedIcon) {
        this.mePressedIcon = mePressedIcon;
    }

    /**
     * Same store-on-first-call fallback as getMePressedIcon.
     */
    public ImageIcon getMeRolloverIcon() {
        if (meRolloverIcon == null) {
            meRolloverIcon = getMeIcon();
        }
        return meRolloverIcon;
    }

    public void setMeRolloverIcon(ImageIcon meRolloverIcon) {
        this.meRolloverIcon = meRolloverIcon;
    }

    // Several getters assign a default when the internal value is null,
    // to avoid a NullPointerException.

    public String getMeText() {
        if (meText == null) {
            meText = "";
        }
        return meText;
    }

    /**
     * The text goes straight into the label, creating the label if needed; null is stored as the
     * empty string.
     */
    public void setMeText(String meText) {
        this.meText = meText == null ? "" : meText;
        getTextLabel().setText(this.meText);
    }

    public Color getMeTextColor() {
        if (meTextColor == null) {
            meTextColor = Color.black;
        }
        return meTextColor;
    }

    public void setMeTextColor(Color meTextColor) {
        this.meTextColor = meTextColor;
    }

    public Color getMeTextPressedColor() {
        if (meTextPressedColor == null) {
            meTextPressedColor = Color.black;
        }
        return meTextPressedColor;
    }

    public void setMeTextPressedColor(Color meTextPressedColor) {
        this.meTextPressedColor = meTextPressedColor;
    }

    public Color getMeTextRolloverColor() {
        if (meTextRolloverColor == null) {
            meTextRolloverColor = Color.black;
        }
        return meTextRolloverColor;
    }

    public void setMeTextRolloverColor(Color meTextRolloverColor) {
        this.meTextRolloverColor = meTextRolloverColor;
    }

    public ImageIcon getMeTileCenter() {
        return meTileCenter;
    }

    public void setMeTileCenter(ImageIcon meTileCenter) {
        this.meTileCenter = meTileCenter;
    }

    /**
     * Same store-on-first-call fallback as the icons, here to meTileCenter.
     */
    public ImageIcon getMeTileCenterOver() {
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

    /**
     * Builds the label from text, colour, alignment and the button's current font, not
     * getMeFont(). Afterwards only setMeText, setMeFont and the per-paint colour update change it.
     */
    private JLabel getTextLabel() {
        if (textLabel == null) {
            textLabel = new JLabel();
            textLabel.setText(getMeText());
            textLabel.setForeground(getMeTextColor());
            textLabel.setHorizontalAlignment(getMeHorizontalTextAlign());
            textLabel.setFont(getFont());
        }
        return textLabel;
    }

    public boolean isMeCustomBackground() {
        return meCustomBackground;
    }

    /**
     * Turning the custom background on switches off JButton's content-area fill so the tile
     * painted before super.paintComponent stays visible; turning it off restores the fill.
     */
    public void setMeCustomBackground(boolean meCustomBackground) {
        this.meCustomBackground = meCustomBackground;
        setContentAreaFilled(!meCustomBackground);
    }


    // With custom content, computes the preferred size from the text label, icon,
    // gap and margins unless a preferred size has been set explicitly
    public Dimension getPreferredSize() {
        // Without custom content, JButton's own computation applies and mePreferredSize is not
        // consulted.
        if (!isMeCustomContent()) return super.getPreferredSize();
        if (getMePreferredSize() == null) {
            Dimension dim = new Dimension();
            // Icon orientation is WEST, EAST
            if (getMeIconOrientation() == SwingConstants.WEST || getMeIconOrientation() == SwingConstants.EAST) {
                if (getMeIcon() != null) {
                    dim.width = getTextLabel().getPreferredSize().width + getMeMargin().left + getMeMargin().right + getMeIcon().getIconWidth() + getMeGap();
                    dim.height = Math.max(getTextLabel().getPreferredSize().height, getMeIcon().getIconHeight()) + getMeMargin().top + getMeMargin().bottom;
                } else {
                    dim.width = getTextLabel().getPreferredSize().width + getMeMargin().left + getMeMargin().right;
                    dim.height = getTextLabel().getPreferredSize().height + getMeMargin().top + getMeMargin().bottom;
                }
            } else
                // Icon orientation is NORTH, SOUTH and other
                if ((getMeIconOrientation() == SwingConstants.NORTH || getMeIconOrientation() == SwingConstants.SOUTH) && (getMeIcon() != null)) {
                    dim.width = Math.max(getTextLabel().getPreferredSize().width, getMeIcon().getIconWidth()) + getMeMargin().left + getMeMargin().right;
                    dim.height = getTextLabel().getPreferredSize().height + getMeMargin().top + getMeMargin().bottom + getMeIcon().getIconHeight() + getMeGap();
                } else {
                    // CENTER, other orientations, or NORTH/SOUTH without an icon: icon and text
                    // overlap, so only the larger size in each dimension counts, and a missing
                    // icon counts as 0.
                    int iconwidth = (getMeIcon() == null) ? 0 : getMeIcon().getIconWidth();
                    int iconheight = (getMeIcon() == null) ? 0 : getMeIcon().getIconHeight();
                    dim.width = Math.max(getTextLabel().getPreferredSize().width, iconwidth) + getMeMargin().left + getMeMargin().right;
                    dim.height = Math.max(getTextLabel().getPreferredSize().height, iconheight) + getMeMargin().top + getMeMargin().bottom;
                }
            return dim;
        }
        return getMePreferredSize();
    }

    /**
     * Without an explicit minimum, the minimum equals the preferred size, so layouts that honour
     * minimum sizes cannot shrink the button below it.
     */
    public Dimension getMinimumSize() {
        if (getMeMinimumSize() != null) return getMeMinimumSize();
        return getPreferredSize();
    }

    public void cleanUp() {
        MeSwingUtilities.detachButtonListeners(this);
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

    /**
     * Applies the border at once and remembers it, which keeps later setMeLook calls from
     * replacing it; passing null clears that hold.
     */
    public void setMeBorder(Border _meBorder) {
        setBorder(_meBorder);
        meBorder = _meBorder;
    }

    public SimpleButtonLook getMeLook() {
        return meLook;
    }

    /**
     * Copies the look's values at call time, so later changes in what the look returns take effect
     * only when setMeLook is called again. Icons, text, font, margins and gap are not part of a
     * look. Null colours from the look are later read as black through the getters. A null look is
     * stored but leaves the current settings as they are.
     */
    public void setMeLook(SimpleButtonLook _meLook) {
        meLook = _meLook;
        if (_meLook != null) {
            setMeCustomContent(_meLook.isMeCustomContent());
            setMeCustomBackground(_meLook.isMeCustomBackground());
            setMeTextColor(_meLook.getMeTextColor());
            setMeTextPressedColor(_meLook.getMeTextPressedColor());
            setMeTextRolloverColor(_meLook.getMeTextRolloverColor());
            setMeTileCenter(_meLook.getMeTileCenter());
            setMeTileCenterOver(_meLook.getMeTileCenterOver());
            setMeTileCenterPressed(_meLook.getMeTileCenterPressed());
            // Once a border has been set through setMeBorder, later looks do not replace it.
            if (meBorder == null) setBorder(_meLook.getMeBorder());
        }
    }
}
