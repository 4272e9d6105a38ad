package com.dalvefen.java.swing;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * <p>Title: SimpleButtonLook</p>
 * <p>Description: Shared look for SimpleButtons. To use it, simply
 * extend this class in your own class.</p>
 */

public abstract class SimpleButtonLook {

    /**
     * SimpleButton.setMeLook reads these once when a look is attached. A null border is passed on
     * to setBorder for buttons without their own border.
     */
    public abstract boolean isMeCustomBackground();
    public abstract boolean isMeCustomContent();
    public abstract Color getMeTextColor();
    public abstract Color getMeTextPressedColor();
    public abstract Color getMeTextRolloverColor();
    public abstract ImageIcon getMeTileCenter();
    public abstract ImageIcon getMeTileCenterOver();
    public abstract ImageIcon getMeTileCenterPressed();
    public abstract Border getMeBorder();

}
