/*
 * JCheckBox whose state icons come from an MeIconSet only while the custom-icon-set flag is on and
 * a set is given; otherwise all seven icons are cleared, so the look and feel's default check icon
 * shows.
 */
package com.dalvefen.java.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * Einfacher JCheckBox mit eigenem Iconset
 * 
 */
public class MeCheckBox extends JCheckBox {
	private static final long serialVersionUID = 3014661213790303992L;

	private boolean meCustomIconSet = false;
	private MeIconSet meIconSet = null;
	
	public MeCheckBox() {
		super();
	}

	public MeCheckBox(Action a) {
		super(a);
	}

	public MeCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
	}

	public MeCheckBox(Icon icon) {
		super(icon);
	}

	public MeCheckBox(String text, boolean selected) {
		super(text, selected);
	}

	public MeCheckBox(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}

	public MeCheckBox(String text, Icon icon) {
		super(text, icon);
	}

	public MeCheckBox(String text) {
		super(text);
	}		
	
	/**
	 * Both setters call this, so changing either the flag or the set reapplies or clears the icons
	 * at once.
	 */
	public void updateIconSet() {
		if (getMeIconSet() != null && isMeCustomIconSet()) {
			getMeIconSet().updateIconSet(this);			
		} else {
			// Clearing also removes any icon passed to a constructor once either setter runs.
			setIcon(null);
			setRolloverIcon(null);
			setPressedIcon(null);
			setSelectedIcon(null);
			setRolloverSelectedIcon(null);
			setDisabledIcon(null);
			setDisabledSelectedIcon(null);			
		} 

	}

	public boolean isMeCustomIconSet() {
		return meCustomIconSet;
	}
	
	public void setMeCustomIconSet(boolean meCustomIconSet) {
		this.meCustomIconSet = meCustomIconSet;
		updateIconSet();
	}

	public MeIconSet getMeIconSet() {
		return meIconSet;
	}
	
	public void setMeIconSet(MeIconSet meIconSet) {
		this.meIconSet = meIconSet;
		updateIconSet();
	}
	
}
