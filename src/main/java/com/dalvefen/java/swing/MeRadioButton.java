package com.dalvefen.java.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Radio button that can present itself using a custom icon set.
 */
public class MeRadioButton extends JRadioButton {

	/**
	 * Generated serialVersionUID
	 */
	private static final long serialVersionUID = 1944678117293738307L;

	/**
	 * Keeps track of whether this radio button should present itself using a set of custom icons.
	 */
	private boolean meCustomIconSet = false;

	/** Keeps track of the set of icons for this radio button */
	private MeIconSet meIconSet = null;

	/**
	 * Creates an initially unselected radio button with no set text.
	 */
	public MeRadioButton() {
		super();
	}

	/**
	 * Creates an initially unselected radio button with the specified action.
	 * 
	 * @param a
	 *            an <code>Action</code> to set on the radio button
	 */
	public MeRadioButton(final Action a) {
		super(a);
	}

	/**
	 * Creates a radio button with the specified image and selection state, but no text.
	 * 
	 * @param icon
	 *            the image that the button should display
	 * @param selected
	 *            if true, the button is initially selected; otherwise, the button is initially unselected
	 */
	public MeRadioButton(final Icon icon, final boolean selected) {
		super(icon, selected);
	}

	/**
	 * Creates an initially unselected radio button with the specified image but no text.
	 * 
	 * @param icon
	 *            the image that the button should display
	 */
	public MeRadioButton(final Icon icon) {
		super(icon);
	}

	/**
	 * Creates a radio button with text and specify whether it should be selected or not.
	 * 
	 * @param text
	 *            the string displayed on the radio button
	 * @param selected
	 *            if true, the button is initially selected; otherwise, the button is initially unselected
	 */
	public MeRadioButton(final String text, final boolean selected) {
		super(text, selected);
	}

	/**
	 * Creates a radio button that has the specified text, image, and selection state.
	 * 
	 * @param text
	 *            the string displayed on the radio button
	 * @param icon
	 *            the Icon image to display in the button
	 * @param selected
	 *            if true, the button is initially selected; otherwise, the button is initially unselected
	 */
	public MeRadioButton(final String text, final Icon icon, final boolean selected) {
		super(text, icon, selected);
	}

	/**
	 * Creates an unselected radio button with the specified text and image.
	 * 
	 * @param text
	 *            the string displayed on the radio button
	 * @param icon
	 *            the image displayed on the radio button
	 */
	public MeRadioButton(final String text, final Icon icon) {
		super(text, icon);
	}

	/**
	 * Creates an unselected radio button with the specified text.
	 * 
	 * @param text
	 *            the string displayed on the radio button
	 */
	public MeRadioButton(final String text) {
		super(text);
	}

	/**
	 * Applies the icon set to this radio button, or clears its icons when no custom icon set is used.
	 */
	public void updateIconSet() {
		// The icon set applies only when both a set exists and the custom flag is on. Otherwise
		// the button falls back to its default icons.
		if (this.getMeIconSet() != null && this.isMeCustomIconSet()) {
			// The icon set decides which of this button's icons it assigns.
			this.getMeIconSet().updateIconSet(this);
		} else {
			// All seven icons are cleared so that none left by an earlier icon set remain after
			// the custom set is turned off or removed.
			this.setIcon(null);
			this.setRolloverIcon(null);
			this.setPressedIcon(null);
			this.setSelectedIcon(null);
			this.setRolloverSelectedIcon(null);
			this.setDisabledIcon(null);
			this.setDisabledSelectedIcon(null);
		}
	}

	/**
	 * @return the meCustomIconSet
	 */
	public boolean isMeCustomIconSet() {
		return this.meCustomIconSet;
	}

	/**
	 * @param meCustomIconSet
	 *            the meCustomIconSet to set
	 */
	public void setMeCustomIconSet(final boolean meCustomIconSet) {
		this.meCustomIconSet = meCustomIconSet;
		// Icons are reapplied at once, so flag and set can be given in either order and the button
		// stays in step.
		this.updateIconSet();
	}

	/**
	 * @return the meIconSet
	 */
	public MeIconSet getMeIconSet() {
		return this.meIconSet;
	}

	/**
	 * @param meIconSet
	 *            the meIconSet to set and applies this IconSet when {@link #meCustomIconSet} is true.
	 */
	public void setMeIconSet(final MeIconSet meIconSet) {
		this.meIconSet = meIconSet;
		// The new set takes effect only if the custom flag is already true. Otherwise the icons
		// are cleared.
		this.updateIconSet();
	}

}
