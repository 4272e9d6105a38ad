/*
 * A toggle button given only a fixed component name and a label from the localized UI bundle, with
 * no icon or tooltip.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeToggleButton;

public class STBEvents extends MeToggleButton {

	private static final long serialVersionUID = 2316101977031427561L;

	public STBEvents() {
		super();
		
		setName("toggleButtonEvents");
		setText(UIBundle.getString("ButtonLabel.STBEvents"));
		
	}

}
