/*
 * A toggle button set up with a fixed component name, a black icon loaded from the classpath, and
 * label and tooltip text looked up in the localized UI bundle.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

import javax.swing.ImageIcon;

public class STBMargins extends MeToggleButton {

	private static final long serialVersionUID = -954270936269398916L;

	public STBMargins() {
		super();

		setName("toggleButtonMargins");
		setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/MarginsIcon_black.png")));
		setText(UIBundle.getString("ButtonLabel.STBMargins"));
		setToolTipText(UIBundle.getString("STBMargins.tooltip1"));
		
	}

}
