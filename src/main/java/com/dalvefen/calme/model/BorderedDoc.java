/*
 * Extends Doc with accessors for a border's color and width.
 */
package com.dalvefen.calme.model;

import java.awt.Color;

public interface BorderedDoc extends Doc {

	Integer[] getBorderWidths();
	int getBorderWidthMultiplier();
	Color getBorderColor();
	void setBorderColor(Color borderColor);
	void setBorderWidth(int borderWidth);

}
