/*
 * Shows help text that LiveHelper fetches on mouse entry.
 */
package com.dalvefen.java.util;

public interface LiveHelpDisplay {
	
	public void display(String helpText);
}
