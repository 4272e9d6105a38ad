/*
 * Adds no state or behaviour. Each constructor only forwards its arguments to the matching JButton
 * constructor, so the button acts like a plain JButton.
 */
package com.dalvefen.java.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * UniButton : a JButton subclass with the standard constructors
 */

public class UniButton extends JButton {

	private static final long serialVersionUID = -3890744354101961383L;


	

	
	public UniButton() {
		super();
		
	}
	
	public UniButton(Icon icon) {
		super(icon);
		
	}
	
	public UniButton(String text) {
		super(text);
		
	}
	
	public UniButton(Action a) {
		super(a);
		
	}
	
	public UniButton(String text, Icon icon) {
		super(text, icon);
		
	}

}
