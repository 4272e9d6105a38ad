/*
 * Contract for supplying a button's icon for each state; updateIconSet pushes the values of the
 * seven getters onto the given button.
 */
package com.dalvefen.java.swing;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * Generelles Interface zum Arbeiten mit Iconsets
 * 
 */
public interface MeIconSet {
	public void updateIconSet(AbstractButton b);

	public Icon getIcon();

	public Icon getRolloverIcon();

	public Icon getPressedIcon();

	public Icon getSelectedIcon();

	public Icon getRolloverSelectedIcon();

	public Icon getDisabledIcon();

	public Icon getDisabledSelectedIcon();
}
