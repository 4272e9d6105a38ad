/*
 * Declares a document contract, on top of Doc, for reading and setting a column count, per-column
 * headings, an active column and a MeColumnModel.
 */
package com.dalvefen.calme.model;

import com.dalvefen.java.util.MeColumnModel;

/**
 *<p>Interface for classes that provide
 *a <i>columnmodel</i>.
 *
 */

public interface ColumnedDoc extends Doc {
	public String getColumnHeading(int c);
	public int getColumnCount();
	public MeColumnModel getColumnModel();
	public int getActiveColumn();
	
	public void setColumnCount(int c);
	public void setActiveColumn(int c);
	public void setColumnHeading(int c, String ch);

}
