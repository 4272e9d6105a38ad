/*
 * Callback the thumb button's action listener invokes, passing the button itself.
 */
package com.dalvefen.java.swing;

public interface MeThumbButtonController {
	public void meThumbButtonPressed(MeThumbButton oSource);
}
