/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBFont extends MeToggleButton {

	private static final long serialVersionUID = 1249349610872287385L;

	public STBFont() {
		super();
		
		setName("toggleButtonFont");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/FontIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBFont"));
		setToolTipText(UIBundle.getString("STBFont.tooltip1"));
		
	}

}
