/*
 * Returns help text for a component name, which LiveHelper passes in.
 */
package com.dalvefen.java.util;

public interface LiveHelpSource {
	
	public String getLiveHelp(String componentName);
}
