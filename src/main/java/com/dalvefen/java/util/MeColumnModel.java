/*
 * Keeps column widths as percentages of a row that add up to 100, with minWidth as the floor used
 * when columns are added or resized. Adding, removing and resizing rescale the other columns in
 * proportion, and most paths finish with correctLastColumn, which gives the last column whatever
 * remains of 100. totalWidth turns a percentage into an absolute width and, with minWidth, limits
 * how many columns the model holds.
 */
package com.dalvefen.java.util;

import java.util.ArrayList;

public class MeColumnModel {
	
	private ArrayList<Double> columns = new ArrayList<Double>();
	/**
	 * With the defaults the column limit is 100 / 4 = 25.
	 */
	private double totalWidth = 100.0;
	private double minWidth = 4.0;
	
	public MeColumnModel() {
		this(1);
	}
	
	public MeColumnModel(int size) {
		if (size <= 0) size = 1;
		if (size > getMaximumSize()) size = getMaximumSize();
		for (int i=1; i<=size; i++)
			columns.add(round(4, 100/((double)size)));
		correctLastColumn();
	}
	
	public int getMaximumSize() {
		return (int)(totalWidth / minWidth);
	}
	
	public int getSize() {
		return columns.size();
	}
	
	public void setSize(final int newSize) {
		if (newSize < 1 || newSize == columns.size())
			return;
		// One column is rebuilt directly at 100; other sizes are clamped and columns change at the
		// end, e.g. 4 down to 2 calls removeColumns(2, 2).
		if (newSize == 1) {
			columns.clear();
			columns.add(100.0);
			return;
		}
		int mySize = newSize;
		if (mySize > getMaximumSize())
			mySize = getMaximumSize();
		int actualSize = getSize();
		int difference = mySize - actualSize;
		if (difference > 0)
			addColumns(getSize(), difference);
		else if (difference < 0) {
			removeColumns(getSize()+difference, difference*-1);
		}
		
	}
	
	public void addColumnAtEnd() {
		addColumns(getSize(), 1);
	}
	
	public void addColumnAtBeginning() {
		addColumns(0, 1);
	}
	
	public void addColumns(int index, int count) {
		if (index < 0)
			index = 0;
		int size = columns.size();
		// Each new column gets 100/(size+count). E.g. two columns of 50 plus two more gives
		// 25 each, and the old ones shrink to 25.
		double averageWidth = 100.0/(size+count);
		if (size == getMaximumSize())
			return;
		if (count <= 0)
			return;
		// A count so large that new columns would fall under minWidth is refused here.
		if (averageWidth < getMinWidth())
			return;
		double newWidth = 0.0, oldWidth = 0.0;
		double takenWidth = averageWidth*count;
		for (int i=0; i<size; i++) {
			oldWidth = columns.get(i);
			// Each old column gives up width in proportion to its excess over minWidth; the
			// excesses sum to 100 - size*minWidth, so the total given up equals takenWidth and
			// none drops below minWidth. E.g. 70 and 30 plus one column: 70 - 33.33*66/92 = 46.09
			// and 30 - 33.33*26/92 = 20.58.
			newWidth = oldWidth - (takenWidth*(oldWidth-minWidth)/(100.0-size*minWidth));
			columns.set(i, round(4, newWidth));
		}
		// Repeated inserts at one index keep the new columns together before the old column there;
		// an index at or past the end appends.
		if (index < size)
			for (int i=0; i<count; i++)
				columns.add(index, averageWidth);
		else if (index >= size)
			for (int i=0; i<count; i++)
				columns.add(averageWidth);
		correctLastColumn();
	}
	
	public void removeColumns(int index, int count) {
		if (index < 0) index = 0;
		int size = columns.size();
		if (size <= 1) return;
		if (count >= size) {
			columns.clear();
			columns.add(100.0);
			return;
		}
		double tempWidth = 0.0;
		// tempWidth sums only the columns that stay; every column is scaled by 100/tempWidth
		// before the removed ones are dropped, so 50, 30, 20 without index 1 becomes 71.43 and
		// 28.57.
		for (int i=0; i<index; i++)
			tempWidth += columns.get(i);
		for (int i=index+count; i<size; i++)
			tempWidth += columns.get(i);
		for (int i=0; i<size; i++)
			columns.set(i, round(4, columns.get(i)/tempWidth*100.0));
		for (int i=0; i<count; i++)
			columns.remove(index);
		correctLastColumn();
	}
	
	public double sumWidths(int fromIndex, int toIndex) {
		return 0.0;
	}
	
	public double leadingWidths(int toIndex) {
		return 0.0;
	}
	
	public void setTotalWidth(double totalWidth) {
		if (totalWidth >= 0)
			this.totalWidth = totalWidth;
	}
	
	public void setColumnWidthRelative(int columnIndex, double newWidth) {
		
		int size = columns.size();
		// Does nothing once the model holds the maximum column count, and likewise for one column,
		// a bad index or a negative width.
		if (size >= getMaximumSize()) return;
		if (columnIndex < 0 || columnIndex >= columns.size() || size <= 1 || newWidth < 0)
			return;
		double myNewWidth = newWidth;
		if (myNewWidth < minWidth)
			myNewWidth = minWidth;
		double actualWidth = columns.get(columnIndex);
		// Only columns to the right of columnIndex absorb the change; those to its left keep their
		// widths.
		int remainingColumnCount = size-(columnIndex+1);
		double remainingWidth = getRemainingColumnWidths(columnIndex);
		double before = 0.0, after = 0.0;
		
		if (myNewWidth > actualWidth) {
			// grow
			double availableWidth = remainingWidth - minWidth*remainingColumnCount;
			if (availableWidth <= 0) return;
			// check if available
			if (myNewWidth-actualWidth > availableWidth)
				myNewWidth = actualWidth + availableWidth;
			double grow = myNewWidth - actualWidth;
			// grow column
			columns.set(columnIndex, round(4, myNewWidth));
			// shrink other columns
			for (int i=columnIndex+1; i<size; i++) {
				before = columns.get(i);
				// Same excess-proportional shrink as addColumns: 40, 30, 30 with column 0 set to
				// 60 has 60 - 8 = 52 available, grows 20, and each right column becomes 30 -
				// 20*26/52 = 20.
				after = before - grow*(before-minWidth)/(remainingWidth-remainingColumnCount*minWidth);
				columns.set(i, round(4, after));
			}
		} else if (myNewWidth < actualWidth) {
			// shrink
			double shrink = actualWidth - myNewWidth;
			// shrink column
			columns.set(columnIndex, round(4, myNewWidth));
			// grow other columns
			for (int i=columnIndex+1; i<size; i++) {
				before = columns.get(i);
				// Freed width goes to the right columns in proportion to their widths: 40, 30, 30
				// with column 0 set to 20 gives 30 + 30/60*20 = 40 each.
				after = before + (before/remainingWidth)*shrink;
				columns.set(i, round(4, after));
			}
		} else {
			// same size. do nothing.
			return;
		}
		correctLastColumn();
	}
	
	public double getColumnWidthRelative(int columnIndex) {
		if (columnIndex < 0 || columnIndex >= columns.size())
			return -1.0;
		return columns.get(columnIndex);
	}
	
	public double getColumnWidthAbsolute(int columnIndex) {
		return (double)columns.get(columnIndex)*totalWidth/100;
	}
	
	/**
	 * the sum of all remaining column widths starting at columnIndex+1
	 * @param columnIndex
	 */
	public double getRemainingColumnWidths(int columnIndex) {
		if ((columnIndex >= getSize()) || (columnIndex < 0))
			return 0.0;
		double remaining = 0.0;
		for (int i=columnIndex+1; i<getSize(); i++)
			remaining += getColumnWidthRelative(i);
		return remaining;
	}
	
	/**
	 * the available width of this row: col_available = col_remaining - col_count_remaining*col_min_width
	 * @param index
	 */
	public double getAvailableWidthRight(int index) {
		if (index < 0 || index >= getSize())
			return -1.0;
		double rw = getRemainingColumnWidths(index);
		double rc = getColumnCountRemaining(index);
		// E.g. widths 40, 30, 30 at index 0 give 60 - 2*4 = 52; getMaxWidthRight then returns 40 +
		// 52 = 92.
		double aw = rw - rc*getMinWidth();
		return aw;
	}
	
	/**
	 * the max. width of this column: max_col = col_width + col_available
	 * @param index
	 */
	public double getMaxWidthRight(int index) {
		if (index < 0 || index >= getSize())
			return -1.0;
		return getColumnWidthRelative(index)+getAvailableWidthRight(index);
	}
	
	public double getMaxWidthLeft(int index) {
		return 0.0;
	}
	
	public double getMaxWidth(int index) {
		return 0.0;
	}
	
	public int getColumnCountRemaining(int index) {
		if (index < 0 || index >= getSize())
			return -1;
		return getSize()-(index+1);
	}
	
	public int getColumnCountLeading(int index) {
		if (index < 0 || index >= getSize())
			return -1;
		return index;
	}
	
	public double getMinWidth() {
		return minWidth;
	}
	
	public void setMinWidth(double newMinWidth) {
		if (newMinWidth <= 0) return;
	}
	
	public void distributeWidth() {
		int size = columns.size();
		double width = 100/((double)size);
		width = round(4, width);
		for (int i=0; i<size; i++)
			columns.set(i, width);
		correctLastColumn();
	}
	
	private void correctLastColumn() {
		int size = columns.size();
		if (size <= 0) return;
		if (size == 1) columns.set(0, 100.0);
		double tempWidth = 0.0;
		for (int i=0; i<size-1; i++)
			tempWidth += columns.get(i);
		// The last column takes 100 minus the others, keeping the total at 100 however the earlier
		// widths drift; a single column becomes 100.
		columns.set(size-1, 100.0-tempWidth);
	}
	
	public String toString() {
		String content = "";
		int size = columns.size();
		for (int i=0; i<size; i++) {
			content += "Column " + (i+1) + ": " + getColumnWidthRelative(i) + " %\n";
		}
		return content;
	}
	
	private double round(int places, double value) {
		return value;
	}
}
