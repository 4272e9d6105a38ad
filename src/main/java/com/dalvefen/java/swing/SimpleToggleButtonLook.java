/*
 * Abstract bundle of the values SimpleToggleButton.setMeLook copies into a button: the custom
 * background and content flags, four state text colours, four state centre tiles, and a border
 * used only when the button has none of its own.
 */
package com.dalvefen.java.swing;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

public abstract class SimpleToggleButtonLook {

	
	public abstract boolean isMeCustomBackground();
	
	public abstract boolean isMeCustomContent();
	
	public abstract Color getMeTextColor();
	

	public abstract Color getMeTextPressedColor();

	
	public abstract Color getMeTextRolloverColor();

	
	public abstract Color getMeTextSelectedColor();

	
	public abstract ImageIcon getMeTileCenter();

	
	public abstract ImageIcon getMeTileCenterOver();

	
	public abstract ImageIcon getMeTileCenterPressed();

	
	public abstract ImageIcon getMeTileCenterSelected();
	
	public abstract Border getMeBorder();


}
