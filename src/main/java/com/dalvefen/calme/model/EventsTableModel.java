/*
 * Shows the events of one SimpleEventMap as a three-column table whose only editable cell is the
 * enabled flag. loadData stores the list returned by getEventList(true) in eventList, and every
 * read goes through that list. A change in the map therefore shows only after updateData.
 * updateData(map) swaps the map; clearTable passes null, which leaves an empty table. An edit to
 * column 0 changes the event object itself and refreshes only that row.
 */
package com.dalvefen.calme.model;

import com.dalvefen.calme.i18n.UIBundle;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the events of one SimpleEventMap, filtered by its selected categories:
 * column 0 is the enabled flag of an event, column 1 its date, column 2 its name.
 */
public class EventsTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -6046178212745021842L;
	private SimpleEventMap eventMap = null;
	private ArrayList<SimpleEvent> eventList = new ArrayList<SimpleEvent>();

	public EventsTableModel(SimpleEventMap eventMap) {
		this.eventMap = eventMap;
		loadData();
	}

	private void loadData() {
		if (eventMap != null)
			eventList = eventMap.getEventList(true);
		else
			eventList = new ArrayList<SimpleEvent>();
	}

	public void clearTable() {
		updateData(null);
	}

	/**
	 * Setting the field alone would not redraw anything; the no-argument updateData reloads the
	 * list and fires the change.
	 */
	public void updateData(SimpleEventMap eventMap) {
		this.eventMap = eventMap;
		updateData();
	}

	/**
	 * Reloads the events of the current map, e.g. after its category selection changed.
	 */
	public void updateData() {
		loadData();
		fireTableDataChanged();
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public int getRowCount() {
		return eventList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// An index outside eventList gives null instead of an exception, for example row 0 of a
		// cleared table.
		if (rowIndex < 0 || rowIndex >= eventList.size())
			return null;

		SimpleEvent event = eventList.get(rowIndex);
		switch (columnIndex) {
		case 0:
			return event.isEnabled();
		case 1:
			// Column 1 has to yield an object of the Date class that getColumnClass announces for
			// it.
			return event.getDate().getTime();
		case 2:
			return event.getEventName(false);
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return columnIndex == 0;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (rowIndex < 0 || rowIndex >= eventList.size())
			return;

		// Only the enabled flag is written back; the table sends no other column here because
		// isCellEditable refuses them.
		if (columnIndex == 0) {
			eventList.get(rowIndex).setEnabled((Boolean) aValue);
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Boolean.class;
		case 1:
			return Date.class;
		default:
			return String.class;
		}
	}

	@Override
	public String getColumnName(int column) {

		switch (column) {
		case 0:
			return UIBundle.getString("EventsTableModel.enabled");
		case 1:
			return UIBundle.getString("EventsTableModel.date");
		case 2:
			return UIBundle.getString("EventsTableModel.name");
		default:
			return super.getColumnName(column);
		}
	}

}
