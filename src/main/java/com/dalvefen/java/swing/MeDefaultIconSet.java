/*
 * Plain holder for seven ImageIcons, one per button state, which MeAbstractIconSet copies onto a
 * button. Every field starts null, and a null getter result is passed straight to the button's
 * setter, clearing that state's icon. Setters touch no button; updateIconSet must run again, for
 * example through MeCheckBox.setMeIconSet, before a change shows.
 */
package com.dalvefen.java.swing;

import javax.swing.ImageIcon;

/**
 * Standard-Icon-Set
 * 
 */
public class MeDefaultIconSet extends MeAbstractIconSet {
	private ImageIcon icon = null;
	private ImageIcon pressedIcon = null;
	private ImageIcon selectedIcon = null;
	private ImageIcon rolloverIcon = null;
	private ImageIcon rolloverSelectedIcon = null;
	private ImageIcon disabledIcon = null;
	private ImageIcon disabledSelectedIcon = null;
	
	public MeDefaultIconSet() {		
		super();
	}
	
	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}
	public void setPressedIcon(ImageIcon pressedIcon) {
		this.pressedIcon = pressedIcon;
	}
	public void setSelectedIcon(ImageIcon selectedIcon) {
		this.selectedIcon = selectedIcon;
	}
	public void setRolloverIcon(ImageIcon rolloverIcon) {
		this.rolloverIcon = rolloverIcon;
	}
	public void setRolloverSelectedIcon(ImageIcon rolloverSelectedIcon) {
		this.rolloverSelectedIcon = rolloverSelectedIcon;
	}
	public void setDisabledIcon(ImageIcon disabledIcon) {
		this.disabledIcon = disabledIcon;
	}
	public void setDisabledSelectedIcon(ImageIcon disabledSelectedIcon) {
		this.disabledSelectedIcon = disabledSelectedIcon;
	}

	/**
	 * The getters return ImageIcon, narrowing the Icon return type declared in MeIconSet.
	 */
	public ImageIcon getIcon() {
		return icon;
	}

	public ImageIcon getPressedIcon() {
		return pressedIcon;
	}

	public ImageIcon getSelectedIcon() {
		return selectedIcon;
	}

	public ImageIcon getRolloverIcon() {
		return rolloverIcon;
	}

	public ImageIcon getRolloverSelectedIcon() {
		return rolloverSelectedIcon;
	}

	public ImageIcon getDisabledIcon() {
		return disabledIcon;
	}

	public ImageIcon getDisabledSelectedIcon() {
		return disabledSelectedIcon;
	}
	
}
