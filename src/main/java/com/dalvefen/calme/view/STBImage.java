/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBImage extends MeToggleButton {

	private static final long serialVersionUID = -1978995203650127988L;

	public STBImage() {
		super();

		setName("toggleButtonImage");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/ImageIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBImage"));
		setToolTipText(UIBundle.getString("STBImage.tooltip1"));
		
	}

}
