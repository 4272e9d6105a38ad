/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBTheme extends MeToggleButton {

	private static final long serialVersionUID = 8581563617675833279L;

	public STBTheme() {
		super();

		setName("toggleButtonTheme");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/ThemeIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBTheme"));
		setToolTipText(UIBundle.getString("STBTheme.tooltip1"));
		
	}

}
