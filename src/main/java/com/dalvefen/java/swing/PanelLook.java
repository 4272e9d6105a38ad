/*
 * Abstract panel look made of type, anchor and repeating codes plus a tile image.
 */
package com.dalvefen.java.swing;

import javax.swing.ImageIcon;

public abstract class PanelLook {
	public abstract int getMeType();

	public abstract int getMeAnchor();

	public abstract int getMeRepeating();

	public abstract ImageIcon getMeTileImage();
}
