/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBFormat extends MeToggleButton {

	private static final long serialVersionUID = -914365284313703746L;

	public STBFormat() {
		super();

		setName("toggleButtonFormat");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/PageSetupIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBFormat"));
		setToolTipText(UIBundle.getString("STBFormat.tooltip1"));
		
	}

}
