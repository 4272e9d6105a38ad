package com.dalvefen.java.swing;

/**
 * Interface zum Kennzeichnen von Components, die einen ME-Look haben d√ºrfen
 * oder aber den Standard-Swing-Look der zugrundeliegenden Java-Version
 * verwenden.
 * 
 */
public interface LookedComponent {
	/**
	 * Switches between the ME look and the standard Swing look.
	 */
	public void setLookPermitted(boolean permitted);
	public void cleanUp();
}
