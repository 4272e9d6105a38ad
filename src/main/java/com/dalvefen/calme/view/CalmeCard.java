/*
 * Base panel for cards that each supply a cleanUp step.
 */
package com.dalvefen.calme.view;

import com.dalvefen.java.swing.MePanel;

public abstract class CalmeCard extends MePanel {
	public abstract void cleanUp();
}
