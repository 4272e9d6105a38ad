/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBBorder extends MeToggleButton {

	private static final long serialVersionUID = -6960307443912730857L;

	public STBBorder() {
		super();
		
		setName("toggleButtonBorder");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/BorderIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBBorder"));
		setToolTipText(UIBundle.getString("STBBorder.tooltip1"));
		
	}

}
