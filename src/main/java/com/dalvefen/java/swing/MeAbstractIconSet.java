/*
 * Copies the seven state icons from an icon set onto a Swing button, so a subclass only has to
 * supply the getters declared by MeIconSet.
 */
package com.dalvefen.java.swing;

import javax.swing.AbstractButton;

/**
 * Abstrakte Basisklasse fuer Icon-Sets
 * 
 */
public abstract class MeAbstractIconSet implements MeIconSet {

	/**
	 * @see com.dalvefen.java.swing.MeIconSet#updateIconSet(javax.swing.AbstractButton)
	 */
	public void updateIconSet(AbstractButton b) {
		// A null button is ignored rather than failing.
		if (b == null)
			return;
		b.setIcon(getIcon());
		b.setRolloverIcon(getRolloverIcon());
		b.setPressedIcon(getPressedIcon());
		b.setSelectedIcon(getSelectedIcon());
		b.setRolloverSelectedIcon(getRolloverSelectedIcon());
		b.setDisabledIcon(getDisabledIcon());
		b.setDisabledSelectedIcon(getDisabledSelectedIcon());
	}

}
