/*
 * Abstract source of the settings a spinner look supplies: flags for a custom background and
 * custom content, the normal, Over and Pressed images for the top and bottom tiles, the arrow
 * colour, a border, and the text, selected-text, selection and background colours.
 */
package com.dalvefen.java.swing;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

public abstract class SimpleSpinnerLook {
	
	public abstract boolean isMeCustomBackground();
	public abstract boolean isMeCustomContent();
	
	public abstract ImageIcon getMeTopTile();
	public abstract ImageIcon getMeTopTileOver();
	public abstract ImageIcon getMeTopTilePressed();
	public abstract ImageIcon getMeBottomTile();
	public abstract ImageIcon getMeBottomTileOver();
	public abstract ImageIcon getMeBottomTilePressed();
	
	public abstract Color getMeArrowColor();
	public abstract Border getMeBorder();
	
	public abstract Color getMeTextColor();
	public abstract Color getMeSelectedTextColor();
	public abstract Color getMeSelectionColor();
	public abstract Color getMeBackgroundColor();
}
