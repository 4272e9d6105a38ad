/*
 * Presents the holiday maps of a HolidayCollection as a two-column table whose only editable cell
 * is the enabled flag. The constructor and updateData both fill mapList through loadData, and a
 * null collection gives an empty table. Reads use the array held in mapList rather than the
 * collection, so updateData has to be called after the collection's maps change. An edit to column
 * 0 is written straight to the map object and announced for that row alone.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.i18n.UIBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the holiday files of a HolidayCollection: column 0 is the enabled flag of a
 * file, column 1 its map name.
 */
public class EventFilesTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 3519377617361525634L;
	private HolidayCollection collection = null;
	private SimpleEventMap[] mapList = new SimpleEventMap[0];

	public EventFilesTableModel(HolidayCollection collection) {
		this.collection = collection;
		loadData();
	}

	private void loadData() {
		if (collection != null)
			mapList = collection.getMapList();
		else
			mapList = new SimpleEventMap[0];
	}

	/**
	 * Reloads the files of the collection. Only the data changes, the columns stay.
	 */
	public void updateData() {
		loadData();
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public int getRowCount() {
		return mapList.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// Rows outside the array answer null instead of throwing; with three maps, row 3 is
		// already out of range.
		if (rowIndex < 0 || rowIndex >= mapList.length)
			return null;

		if (columnIndex == 0)
			return mapList[rowIndex].isEnabled();
		else
			if (columnIndex == 1)
				return mapList[rowIndex].getMapName();

		return null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == 0;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (rowIndex < 0 || rowIndex >= mapList.length)
			return;

		// Only column 0 is written, matching isCellEditable; values for other columns are ignored.
		if (columnIndex == 0) {
			mapList[rowIndex].setEnabled((Boolean) aValue);
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		if (columnIndex == 0)
			return Boolean.class;
		return String.class;
	}

	@Override
	public String getColumnName(int column) {

		switch (column) {
		case 0:
			return UIBundle.getString("EventFilesTableModel.enabled");
		case 1:
			return UIBundle.getString("EventFilesTableModel.file");
		default:
			return super.getColumnName(column);
		}
	}

}
