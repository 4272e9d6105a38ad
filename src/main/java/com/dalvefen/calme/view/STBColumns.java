/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBColumns extends MeToggleButton{

	private static final long serialVersionUID = 2292606753005721198L;

	public STBColumns() {
		super();

		setName("toggleButtonColumns");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/ColumnsIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBColumns"));
		setToolTipText(UIBundle.getString("STBColumns.tooltip1"));
		
	}

}
