/*
 * Contract for a view of monitored progress: it sets the range and start value, receives value and
 * message updates, shows start, stop and indeterminate mode, and exposes a cancel button.
 */
package com.dalvefen.java.swing;

import javax.swing.JButton;

public interface MonitorUI {
	public void initializeUI(final int INDEX_MIN, final int INDEX_MAX, final int START_VALUE);
	public void updateValue(final int VALUE);
	public void updateMessage(final String MESSAGE);
	public void updateUI(final int VALUE, final String MESSAGE);
	public void monitoringStarted();
	public void monitoringStopped();
	public JButton getCancelButton();
	public void setIndeterminate(final boolean INDETERMINATE);
}
