package com.dalvefen.calme.model;

/**
 * Interface for all document, that want do display colorschemes
 * on their textelements.
 *
 */
public interface ColorSchemedDoc extends Doc {
	/**
	 * Scheme applied to this document's text elements.
	 */
	public ColorScheme getColorScheme();
	public void setColorScheme(ColorScheme colorScheme);
}
