/*
 * Gates console printing and Swing message dialogs behind one static flag, off by default, so
 * text, print and pane do nothing until debugOn or debug(true) is called.
 */
package com.dalvefen.java.util;

import javax.swing.JOptionPane;

public class DebugMe {
	
	private static boolean debug = false;
	private static boolean msgdialog = false;
	
	public static void text(String txt) {
		if (debug)
			System.out.println(txt);
	}
	
	public static void print(Object object) {
		if (debug)
			System.out.println(object);
	}

	public static void pane(String msg) {
		if (debug)
			JOptionPane.showMessageDialog(null, msg);
	}
	
	public static void debugOn() {
		debug = true;
	}

	public static void debugOff() {
		debug = false;
	}

	public static void debug(boolean enabled) {
		debug = enabled;
	}

}
