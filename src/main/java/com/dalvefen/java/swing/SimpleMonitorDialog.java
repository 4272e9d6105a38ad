/*
 * Shows a small progress window with a message label above a progress bar and an optional cancel
 * button beside it, driven through the MonitorUI callbacks. Both constructors build the whole
 * component tree through initialize, so the label and bar exist before any update call arrives.
 * The update methods and monitoringStarted queue their work with SwingUtilities.invokeLater, so
 * callers on a worker thread never touch the components directly and queued updates run in call
 * order. monitoringStopped disposes the dialog at once on the calling thread.
 */
package com.dalvefen.java.swing;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * This is the default implementation of a Dialog for UIMonitor. This Dialog can
 * specify a Frame as owner for modal view. It will be shown relative to his
 * owner.
 * 
 */
public class SimpleMonitorDialog extends JDialog implements MonitorUI {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private MePanel meCustomPanelBase = null;

	private JLabel jLabelMessage = null;

	private JProgressBar jProgressBar = null;

	private SimpleButton simpleButtonCancel = null;
	
	
	/**
	 * if false, the cancel button will be hidden, if true, it will be shown.
	 */
	private boolean interruptable = true;

	/**
	 * Uses the single-argument JDialog constructor, which makes a modeless dialog, and leaves
	 * interruptable true, so the cancel button is shown.
	 */
	public SimpleMonitorDialog(final Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * Constructs a MonitorDialog which owner is <code>owner</code>.
	 * 
	 * @param owner
	 *            Frame the dialog is shown relative to
	 * @param modal
	 *            true makes the dialog modal
	 * @param interruptable
	 *            true shows the cancel button, false hides it
	 */
	public SimpleMonitorDialog(final Frame owner, final boolean modal, boolean interruptable) {
		super(owner, modal);
		// Must be assigned before initialize, which reads it to decide the cancel button's
		// visibility.
		this.interruptable = interruptable;
		initialize();
	}

	/**
	 * Returns the lazily built cancel button so callers can attach their own action; the dialog
	 * adds no listener to it.
	 */
	public JButton getCancelButton() {
		return getSimpleButtonCancel();
	}

	public void setIndeterminate(final boolean indeterminate) {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				getJProgressBar().setIndeterminate(indeterminate);
			}

		});

	}

	/**
	 * The order of the three setters matters because the bar's range model keeps minimum <= value
	 * <= maximum. From the default 0..100, initializeUI(200, 300, 250) first raises the minimum to
	 * 200, which pulls the maximum and value up to 200. It then widens the maximum to 300 and
	 * finally sets 250.
	 */
	public void initializeUI(final int min, final int max, final int value) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJProgressBar().setMinimum(min);
				getJProgressBar().setMaximum(max);
				getJProgressBar().setValue(value);
			}
		});

	}

	public void monitoringStopped() {
		dispose();
	}

	public void monitoringStarted() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Re-centres on the owner every time the dialog is shown; with a null owner the
				// dialog is centred on the screen.
				setLocationRelativeTo(getOwner());
				setVisible(true);
			}

		});

	}

	public void updateUI(final int value, final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Uses the field directly, which relies on the constructor having already built
				// the panel that creates the label.
				jLabelMessage.setText(message);
				getJProgressBar().setValue(value);
			}
		});

	}

	public void updateValue(final int value) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getJProgressBar().setValue(value);
			}
		});

	}

	public void updateMessage(final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jLabelMessage.setText(message);
			}
		});

	}

	private void initialize() {
		// Fixed size; pack is never called, so the three components must fit into this area.
		this.setSize(438, 103);
		this.setContentPane(getJContentPane());
		// The button is always added to the panel and is only shown or hidden here, after
		// getJContentPane has created it.
		getSimpleButtonCancel().setVisible(interruptable);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getMeCustomPanelBase(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * Builds two rows. Row 0 holds the message label, anchored to the bottom edge. In row 1, the
	 * progress bar sits in column 0, fills horizontally and takes all extra width through weightx
	 * 1.0, and the cancel button sits beside it in column 1.
	 */
	private MePanel getMeCustomPanelBase() {
		if (meCustomPanelBase == null) {
			GridBagConstraints cancelConstraints = new GridBagConstraints();
			cancelConstraints.gridx = 1;
			cancelConstraints.insets = new Insets(4, 0, 4, 8);
			cancelConstraints.gridy = 1;
			GridBagConstraints progressConstraints = new GridBagConstraints();
			progressConstraints.gridx = 0;
			progressConstraints.fill = GridBagConstraints.HORIZONTAL;
			progressConstraints.weightx = 1.0;
			progressConstraints.insets = new Insets(4, 8, 4, 8);
			progressConstraints.ipadx = 0;
			progressConstraints.gridy = 1;
			GridBagConstraints messageConstraints = new GridBagConstraints();
			messageConstraints.gridx = 0;
			messageConstraints.insets = new Insets(4, 4, 2, 4);
			messageConstraints.weighty = 0.0;
			messageConstraints.anchor = GridBagConstraints.PAGE_END;
			messageConstraints.gridy = 0;
			jLabelMessage = new JLabel();
			// Placeholder text, shown until the first updateMessage or updateUI call replaces it.
			jLabelMessage.setText("Message");
			meCustomPanelBase = new MePanel();
			meCustomPanelBase.add(jLabelMessage, messageConstraints);
			meCustomPanelBase.add(getJProgressBar(), progressConstraints);
			meCustomPanelBase.add(getSimpleButtonCancel(), cancelConstraints);
		}
		return meCustomPanelBase;
	}

	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
		}
		return jProgressBar;
	}

	private SimpleButton getSimpleButtonCancel() {
		if (simpleButtonCancel == null) {
			simpleButtonCancel = new SimpleButton();
			simpleButtonCancel.setText("Abbrechen");
		}
		return simpleButtonCancel;
	}

}
