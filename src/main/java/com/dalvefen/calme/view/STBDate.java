/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBDate extends MeToggleButton {

	private static final long serialVersionUID = -7116608093219906654L;

	public STBDate() {
		super();

		setName("toggleButtonDate");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/DateIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBDate"));
		setToolTipText(UIBundle.getString("STBDate.tooltip1"));
		
	}

}
