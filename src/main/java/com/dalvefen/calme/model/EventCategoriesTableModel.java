/*
 * Serves a two-column Swing table over the categories of one SimpleEventMap: column 0 shows and
 * edits whether a category is selected, column 1 shows its name. The category array is fetched
 * only in the constructor and in updateData, so categories added to the map later appear only
 * after updateData is called again. With no map, the table has zero rows and every cell value is
 * null.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.i18n.UIBundle;

import javax.swing.table.AbstractTableModel;

public class EventCategoriesTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2799981398869867975L;
	private SimpleEventMap eventMap = null;
	private SimpleEventMap.SimpleEventCategory[] categoryList = null;

	public EventCategoriesTableModel(SimpleEventMap eventMap) {
		this.eventMap = eventMap;

		if (this.eventMap != null)
			categoryList = this.eventMap.getCategoryList();
		else
			categoryList = new SimpleEventMap.SimpleEventCategory[0];
	}

	public void clearTable() {
		eventMap = null;
		categoryList = new SimpleEventMap.SimpleEventCategory[0];
		fireTableDataChanged();
	}

	public void updateData(SimpleEventMap eventMap) {
		this.eventMap = eventMap;

		if (this.eventMap != null)
			categoryList = this.eventMap.getCategoryList();
		else
			categoryList = new SimpleEventMap.SimpleEventCategory[0];
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public int getRowCount() {
		if (categoryList != null)
			return categoryList.length;
		return 0;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Covers out-of-range rows and a cleared model; getColumnClass depends on this returning
		// null for row 0 when the table is empty.
		if (categoryList == null || eventMap == null || rowIndex >= categoryList.length)
			return null;

		if (columnIndex == 0)
			return eventMap.isCategorySelected(categoryList[rowIndex]);
		else
			if (columnIndex == 1)
				return categoryList[rowIndex].getName();

		return null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 0)
			return true;
		return false;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (categoryList == null || eventMap == null || rowIndex >= categoryList.length)
			return;

		if (columnIndex == 0) {
			// The cast expects a Boolean, as a checkbox editor produces; any other value type
			// throws ClassCastException here.
			eventMap.setCategorySelected(categoryList[rowIndex], (Boolean) aValue);
			fireTableDataChanged();
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// The column type is read from the first row's value, so the JTable picks its renderer and
		// editor from whatever isCategorySelected and getName return.
		Object value = getValueAt(0, columnIndex);
		// empty table: no first row to take the class from
		if (value == null)
			return super.getColumnClass(columnIndex);
		return value.getClass();
	}

	@Override
	public String getColumnName(int column) {

		switch (column) {
		case 0:
			return UIBundle.getString("EventCategoriesTableModel.enabled");
		case 1:
			return UIBundle.getString("EventCategoriesTableModel.category");
		default:
			return super.getColumnName(column);
		}
	}

}
