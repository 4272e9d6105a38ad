/*
 * Builds a dialog where a country list on the left goes with a list of holiday files on the right,
 * with select all, deselect all and download buttons under the files, a close bar, and a progress
 * strip with a cancel button. Each button, list and window-closing action is passed to the
 * HolidaysHandler on a later turn of the event queue, so the handler decides what each one does,
 * including whether the window closes. The dialog also implements MonitorUI: monitoringStarted
 * shows the progress strip, the update methods move its bar and message, and monitoringStopped
 * resets and hides it. All widgets are built lazily by getters during initialize, and cleanUp
 * removes the listeners afterwards.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.HolidaysHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_TSmall_NWSE;
import com.dalvefen.calme.view.design.ButtonLookB_T_NWSE;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MonitorUI;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

/**
 * This class extends {@link JDialog}
 * <br>
 * Dialog used to let the user download holidays files. The user can select a desired country and
 * can select one or more holidays files from a list of files. This dialog also let the user know about the progress
 * of the download process through a progress bar.
 *
 *
 */
public class HolidaysDownloadDialog extends JDialog implements MonitorUI {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Receiver of every forwarded event; it stays null with the Frame-only constructor, and then
	 * the buttons and lists do nothing and closing the window simply disposes it.
	 */
	private HolidaysHandler handler;
	
	private MePanel jContentPane = null;

	private MePanel meCustomPanelBase = null;

	private MePanel meCustomPanelWest = null;

	private MePanel meCustomPanelCenter = null;

	private MePanel meCustomPanelSouth = null;

	private MeButton simpleButtonSelectAll = null;

	private MeButton simpleButtonDeselectAll = null;

	private MeButton simpleButtonDownload = null;

	private MeButton simpleButtonClose = null;

	private MePanel meCustomPanelWestTitle = null;

	private JLabel jLabelWestTitle = null;

	private MePanel meCustomPanelCenterTitle = null;

	private JLabel jLabelCenterTitle = null;

	/**
	 * Single-selection list of countries whose selection changes go to the handler together with
	 * the event.
	 */
	private JList jListCountries = null;
	
	private JList jListHolidayFiles = null;

	/**
	 * Created only inside getMeCustomPanelSouth rather than by its own getter, which is why the
	 * message setters check it for null.
	 */
	private JLabel jLabelProgressMessage = null;

	private JProgressBar jProgressBar = null;

	/**
	 * Gets no action listener in this class; it is handed out through getCancelButton so the
	 * monitoring side can react to it.
	 */
	private MeButton simpleButtonCancel = null;

	private MePanel mePanelSouth = null;

	private MePanel mePanelToolButtons = null;

	/**
	 * One look instance shared by the select all, deselect all and download buttons, while close
	 * and cancel each get a new look of their own.
	 */
	private ButtonLookB_TSmall_NWSE buttonLookB_TSmall_NWSE = null;
	
	/**
	 * Creates the dialog with the given owner.
	 * @param owner
	 */
	public HolidaysDownloadDialog(Frame owner) {
		// Not modal here and no handler is set, so every forwarded event is dropped and closing
		// the window disposes it.
		super(owner);
		initialize();
	}
	
	/**
	 * Constructor of the class creating the dialog window. The {@link HolidaysHandler} of this dialog
	 * is also set when this dialog is created.
	 * @param owner
	 * @param handler
	 */
	public HolidaysDownloadDialog(Frame owner, HolidaysHandler handler) {
		// Modal, so input to the owner is blocked while the dialog is showing.
		super(owner, true);
		initialize();
		// Assigned after initialize, which works because the listeners read this field when an
		// event arrives, not when they are created.
		this.handler = handler;
	}
	
	/**
	 * Constructor of the class creating the dialog window. The {@link HolidaysHandler} of this dialog
	 * is also set when this dialog is created.
	 * @param owner
	 * @param handler
	 */
	public HolidaysDownloadDialog(Dialog owner, HolidaysHandler handler) {
		// Same as the Frame variant but owned by another dialog, and also modal.
		super(owner, true);
		initialize();
		this.handler = handler;
	}
	
	/**
	 * Method used to clean up the listeners of this dialog.
	 */
	public void cleanUp() {
		// Detaches the listeners of the five buttons and the progress bar through the helper, then
		// the list listeners below by hand.
		MeSwingUtilities.detachButtonListeners(simpleButtonCancel);
		MeSwingUtilities.detachButtonListeners(simpleButtonClose);
		MeSwingUtilities.detachButtonListeners(simpleButtonDeselectAll);
		MeSwingUtilities.detachButtonListeners(simpleButtonDownload);
		MeSwingUtilities.detachButtonListeners(simpleButtonSelectAll);
		MeSwingUtilities.detachJComponentListeners(jProgressBar);
		
		ListSelectionListener[] listSelectionListeners;
		if (jListCountries != null) {
			// The listener array is fetched before any removal, so removing inside the loop does
			// not change what is being iterated.
			listSelectionListeners = jListCountries.getListSelectionListeners();
			for (ListSelectionListener listener : listSelectionListeners) {
				jListCountries.removeListSelectionListener(listener);
			}
		}
		if (jListHolidayFiles != null) {
			listSelectionListeners = jListHolidayFiles.getListSelectionListeners();
			for (ListSelectionListener listener : listSelectionListeners) {
				jListHolidayFiles.removeListSelectionListener(listener);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#setIndeterminate(boolean)
	 */
	@Override
	public void setIndeterminate(boolean indeterminate) {
		// Switches the bar between an animated unknown-length mode and normal value display.
		getJProgressBar().setIndeterminate(indeterminate);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#getCancelButton()
	 */
	@Override
	public JButton getCancelButton() {
		// Returns the cancel button from the progress strip, creating it if needed.
		return getSimpleButtonCancel();
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#initializeUI(int, int, int)
	 */
	@Override
	public void initializeUI(int min, int max, int value) {
		getJProgressBar().setMinimum(min);
		getJProgressBar().setMaximum(max);
		// The value is applied only when it lies within min to max; for min 0, max 10 and value 12
		// the call is skipped and the bar keeps whatever value its model holds after the new
		// bounds.
		if (value <= max && value >= min) {
			getJProgressBar().setValue(value);
		}
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#monitoringStarted()
	 */
	@Override
	public void monitoringStarted() {
		// Shows the strip holding the message, the bar and the cancel button.
		getMeCustomPanelSouth().setVisible(true);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#monitoringStopped()
	 */
	@Override
	public void monitoringStopped() {
		// Indeterminate mode is turned off so the next run starts with a normal bar.
		if (getJProgressBar().isIndeterminate()) {
			getJProgressBar().setIndeterminate(false);
		}
		// Clearing the message through updateMessage keeps the null check for the label in one
		// place.
		updateMessage("");
		getMeCustomPanelSouth().setVisible(false);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#updateUI(int, java.lang.String)
	 */
	@Override
	public void updateUI(int value, String message) {
		// Unlike the label, the bar is set without a check, since getJProgressBar creates it on
		// demand.
		if (jLabelProgressMessage != null) {
			jLabelProgressMessage.setText(message);
		}
		getJProgressBar().setValue(value);
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#updateValue(int)
	 */
	@Override
	public void updateValue(int value) {
		getJProgressBar().setValue(value);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#updateMessage(java.lang.String)
	 */
	@Override
	public void updateMessage(String message) {
		if (jLabelProgressMessage != null) {
			jLabelProgressMessage.setText(message);
		}
	}
	
	/**
	 * Method used to create the dialog window
	 */
	private void initialize() {
		// Fixed starting size of 574 by 378 pixels.
		this.setSize(574, 378);
		// The window system does not close the dialog itself; the listener added below decides.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setTitle(UIBundle.getString("HolidaysDownloadDialog.DilaogTitle"));
		// Building the content pane runs every lazy getter, so all widgets, including the progress
		// label, exist once this returns.
		this.setContentPane(getJContentPane());
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// Without a handler the dialog disposes itself; otherwise closing is left entirely
				// to the handler.
				if (handler == null) {
					dispose();
				} else {
					// invoke the window closing event
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deferred with invokeLater so the handler runs after the closing
							// event has finished dispatching, and receives this dialog to act on.
							handler.evt_HolidaysDownloadDialog_windowClosing(HolidaysDownloadDialog.this);
						}
					});
				}
			}
		});
	}

	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getJContentPane() {
		// Built once; its single cell fills both directions with weight 1, so the base panel
		// stretches with the dialog.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.fill = GridBagConstraints.BOTH;
			gridBagConstraints33.weightx = 1.0D;
			gridBagConstraints33.weighty = 1.0D;
			gridBagConstraints33.gridy = 0;
			jContentPane = new MePanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getMeCustomPanelBase(), gridBagConstraints33);
		}
		return jContentPane;
	}

	/**
	 * This method initializes meCustomPanelBase	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelBase() {
		if (meCustomPanelBase == null) {
			// Row 1 holds the close bar, spanning two columns and stretched only in width.
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.ipady = 0;
			gridBagConstraints8.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints8.gridy = 1;
			// Row 2 holds the progress strip, spanning three columns and filling its cell.
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridwidth = 3;
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.ipady = 0;
			gridBagConstraints7.ipadx = 0;
			gridBagConstraints7.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints7.gridy = 2;
			// Column 1 of row 0, the files column, takes all extra width and height; its 1-pixel
			// left inset leaves a gap over the black background between the two columns.
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.weighty = 1.0D;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.insets = new Insets(0, 1, 0, 0);
			gridBagConstraints6.gridy = 0;
			// Column 0 of row 0, the countries column, has no weight, so it keeps its preferred
			// width while the dialog grows.
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 0;
			meCustomPanelBase = new MePanel();
			meCustomPanelBase.setBackground(Color.black);
			meCustomPanelBase.add(getMeCustomPanelWest(), gridBagConstraints5);
			meCustomPanelBase.add(getMeCustomPanelCenter(), gridBagConstraints6);
			meCustomPanelBase.add(getMeCustomPanelSouth(), gridBagConstraints7);
			meCustomPanelBase.add(getMePanelSouth(), gridBagConstraints8);
		}
		return meCustomPanelBase;
	}

	/**
	 * This method initializes meCustomPanelWest	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelWest() {
		if (meCustomPanelWest == null) {
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints13.gridwidth = 2;
			gridBagConstraints13.gridy = 1;
			// The country list sits in row 1 and takes all the space left under the title.
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridy = 1;
			gridBagConstraints14.weightx = 1.0D;
			gridBagConstraints14.weighty = 1.0D;
			gridBagConstraints14.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints14.gridx = 0;
			// The title in row 0 fills the width and gets 10 extra pixels of height.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.weightx = 1.0D;
			gridBagConstraints11.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints11.ipady = 10;
			gridBagConstraints11.gridy = 0;
			meCustomPanelWest = new MePanel();
			// The preferred width of 150 is what the unweighted west column keeps.
			meCustomPanelWest.setPreferredSize(new Dimension(150, 40));
			// Not opaque, so whatever lies behind shows through any area the title and list leave
			// uncovered.
			meCustomPanelWest.setOpaque(false);
			meCustomPanelWest.add(getMeCustomPanelWestTitle(), gridBagConstraints11);
			meCustomPanelWest.add(getJListCountries(), gridBagConstraints14);
		}
		return meCustomPanelWest;
	}

	/**
	 * This method initializes meCustomPanelCenter	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelCenter() {
		if (meCustomPanelCenter == null) {
			// Row 2 holds the tool buttons, stretched across the width only.
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 0;
			gridBagConstraints30.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints30.gridy = 2;
			// Row 1, the holiday file list, takes all spare space between the title and the
			// buttons.
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.fill = GridBagConstraints.BOTH;
			gridBagConstraints31.gridy = 1;
			gridBagConstraints31.weightx = 1.0D;
			gridBagConstraints31.weighty = 1.0D;
			gridBagConstraints31.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints31.gridx = 0;
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 0;
			gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints32.weightx = 1.0D;
			gridBagConstraints32.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints32.ipady = 10;
			gridBagConstraints32.gridy = 0;
			meCustomPanelCenter = new MePanel();
			// The preferred width of 80 matters little, since this column's weight hands it any
			// extra width.
			meCustomPanelCenter.setPreferredSize(new Dimension(80, 40));
			meCustomPanelCenter.setOpaque(false);
			meCustomPanelCenter.add(getMeCustomPanelCenterTitle(), gridBagConstraints32);
			meCustomPanelCenter.add(getJListHolidayFiles(), gridBagConstraints31);
			meCustomPanelCenter.add(getMePanelToolButtons(), gridBagConstraints30);
		}
		return meCustomPanelCenter;
	}

	/**
	 * This method initializes meCustomPanelSouth	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	public MePanel getMeCustomPanelSouth() {
		// Public so callers can reach the strip; monitoringStarted and monitoringStopped toggle
		// its visibility.
		if (meCustomPanelSouth == null) {
			// The cancel button sits at column 3 with a wider right inset.
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.gridx = 3;
			gridBagConstraints17.insets = new Insets(4, 4, 4, 8);
			gridBagConstraints17.gridheight = 1;
			gridBagConstraints17.gridy = 1;
			// The bar at column 1 takes all extra width of the strip.
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.insets = new Insets(4, 8, 4, 4);
			gridBagConstraints16.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints16.weightx = 1.0D;
			gridBagConstraints16.gridy = 1;
			// The message label at column 0 keeps its natural size and is centred in its cell.
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.gridx = 0;
			gridBagConstraints29.insets = new Insets(8, 4, 4, 4);
			gridBagConstraints29.weightx = 0.0D;
			gridBagConstraints29.fill = GridBagConstraints.NONE;
			gridBagConstraints29.gridwidth = 1;
			gridBagConstraints29.anchor = GridBagConstraints.CENTER;
			gridBagConstraints29.gridy = 1;
			jLabelProgressMessage = new JLabel();
			jLabelProgressMessage.setText(UIBundle.getString("HolidaysDownloadDialog.jLabelProgressMessage"));
			jLabelProgressMessage.setForeground(Color.black);
			meCustomPanelSouth = new MePanel();
			// The background tile is loaded from the classpath.
			meCustomPanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));
			meCustomPanelSouth.add(jLabelProgressMessage, gridBagConstraints29);
			meCustomPanelSouth.add(getJProgressBar(), gridBagConstraints16);
			meCustomPanelSouth.add(getSimpleButtonCancel(), gridBagConstraints17);
		}
		return meCustomPanelSouth;
	}

	/**
	 * This method initializes simpleButtonSelectAll	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	private MeButton getSimpleButtonSelectAll() {
		if (simpleButtonSelectAll == null) {
			simpleButtonSelectAll = new MeButton();
			simpleButtonSelectAll.setText(UIBundle.getString("HolidaysDownloadDialog.simpleButtonSelectAll"));
			simpleButtonSelectAll.setMeLookEnabled(true);
			simpleButtonSelectAll.setMeLook(getButtonLookB_TSmall_NWSE());
			// The handler is read when the click happens; with none set the click is ignored.
			simpleButtonSelectAll.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null) {
						return;
					}
					// invoke the select all event
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Deferred so the handler runs after the click has been fully
							// dispatched.
							handler.evt_HolidaysDownloadDialog_simpleButtonSelectAll(HolidaysDownloadDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonSelectAll;
	}

	/**
	 * This method initializes simpleButtonDeselectAll	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	private MeButton getSimpleButtonDeselectAll() {
		if (simpleButtonDeselectAll == null) {
			simpleButtonDeselectAll = new MeButton();
			simpleButtonDeselectAll.setText(UIBundle.getString("HolidaysDownloadDialog.simpleButtonDeselectAll"));
			simpleButtonDeselectAll.setMeLookEnabled(true);
			simpleButtonDeselectAll.setMeLook(getButtonLookB_TSmall_NWSE());
			simpleButtonDeselectAll.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null) {
						return;
					}
					// invoke the deselect all event
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// Forwards to the handler's deselect action with this dialog as
							// context, later on the event queue.
							handler.evt_HolidaysDownloadDialog_simpleButtonDeselectAll(HolidaysDownloadDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonDeselectAll;
	}

	/**
	 * This method initializes simpleButtonDownload	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	public MeButton getSimpleButtonDownload() {
		if (simpleButtonDownload == null) {
			simpleButtonDownload = new MeButton();
			simpleButtonDownload.setText(UIBundle.getString("HolidaysDownloadDialog.simpleButtonDownload"));
			simpleButtonDownload.setMeLookEnabled(true);
			simpleButtonDownload.setMeLook(getButtonLookB_TSmall_NWSE());
			simpleButtonDownload.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (handler == null) {
						return;
					}
					// invoke the download holidays action
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The handler decides what a download does; the dialog passes only
							// itself.
							handler.evt_HolidaysDownloadDialog_simpleButtonDownload(HolidaysDownloadDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonDownload;
	}

	/**
	 * This method initializes simpleButtonClose	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	public MeButton getSimpleButtonClose() {
		if (simpleButtonClose == null) {
			simpleButtonClose = new MeButton();
			simpleButtonClose.setText(UIBundle.getString("HolidaysDownloadDialog.simpleButtonClose"));
			// Close gets its own look instance rather than the shared small look.
			simpleButtonClose.setMeLook(new ButtonLookD_T_NWSE());
			simpleButtonClose.setMeLookEnabled(true);
			simpleButtonClose.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// With no handler this button does nothing, unlike the window close box, which
					// disposes the dialog in that case.
					if (handler == null) {
						return;
					}
					
					// invoke the close button event
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handler.evt_HolidaysDownloadDialog_simpleButtonClose(HolidaysDownloadDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonClose;
	}

	/**
	 * This method initializes meCustomPanelWestTitle	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelWestTitle() {
		if (meCustomPanelWestTitle == null) {
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints12.fill = GridBagConstraints.NONE;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.gridy = 0;
			jLabelWestTitle = new JLabel();
			jLabelWestTitle.setText(UIBundle.getString("HolidaysDownloadDialog.jLabelWestTitle"));
			// Title font is the dialog's font enlarged to 14 points.
			jLabelWestTitle.setFont(getFont().deriveFont(14.0F));
			jLabelWestTitle.setForeground(Color.white);
			meCustomPanelWestTitle = new MePanel();
			// Black header tile for the countries column, against the blue one of the files
			// column.
			meCustomPanelWestTitle.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_black.png")));
			meCustomPanelWestTitle.add(jLabelWestTitle, gridBagConstraints12);
		}
		return meCustomPanelWestTitle;
	}

	/**
	 * This method initializes meCustomPanelCenterTitle	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelCenterTitle() {
		if (meCustomPanelCenterTitle == null) {
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints28.fill = GridBagConstraints.NONE;
			gridBagConstraints28.weightx = 1.0D;
			gridBagConstraints28.gridy = 0;
			jLabelCenterTitle = new JLabel();
			jLabelCenterTitle.setText(UIBundle.getString("HolidaysDownloadDialog.jLabelCenterTitle"));
			jLabelCenterTitle.setFont(getFont().deriveFont(14.0F));
			jLabelCenterTitle.setForeground(Color.white);
			meCustomPanelCenterTitle = new MePanel();
			meCustomPanelCenterTitle.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_blue.png")));
			meCustomPanelCenterTitle.add(jLabelCenterTitle, gridBagConstraints28);
		}
		return meCustomPanelCenterTitle;
	}

	/**
	 * This method initializes jListCountries	
	 * 	
	 * @return javax.swing.JList	
	 */
	public JList getJListCountries() {
		if (jListCountries == null) {
			jListCountries = new JList();
			// Only one country can be selected at a time.
			jListCountries.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jListCountries.setSelectionBackground(new Color(69,69,76));
			jListCountries.setSelectionForeground(Color.white);
			jListCountries.setForeground(Color.black);
			jListCountries.setFont(getFont().deriveFont(14.0F));
			jListCountries.setBackground(new Color(209,209,209));
			jListCountries.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
				// Each selection change, including intermediate ones reported while the selection
				// is adjusting, is forwarded; the event is final so the deferred task can pass it
				// on.
				public void valueChanged(final javax.swing.event.ListSelectionEvent e) {
					if (handler == null) {
						return;
					}
					// invoke the country selection event
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handler.evt_HolidaysDownloadDialog_jListCountries_valueChanged(HolidaysDownloadDialog.this, e);
						}
					});
				}
			});
		}
		return jListCountries;
	}

	/**
	 * This method initializes jListHolidayFiles	
	 * 	
	 * @return javax.swing.JList	
	 */
	public JList getJListHolidayFiles() {
		if (jListHolidayFiles == null) {
			// Keeps the default JList selection mode, so several files can be selected at once,
			// unlike the country list.
			jListHolidayFiles = new JList();
			jListHolidayFiles.setSelectionBackground(new Color(0,167,245));
			jListHolidayFiles.setSelectionForeground(Color.black);
			jListHolidayFiles.setForeground(Color.black);
			jListHolidayFiles.setFont(getFont().deriveFont(14.0F));
			jListHolidayFiles.setBackground(new Color(235,235,235));
			jListHolidayFiles.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
				// Forwarded like the country list, so the handler gets the event and can read the
				// current selection through getJListHolidayFiles.
				public void valueChanged(final javax.swing.event.ListSelectionEvent e) {
					if (handler == null) {
						return;
					}
					// invoke the holidays file selection event
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handler.evt_HolidaysDownloadDialog_jListHolidayFiles_valueChanged(HolidaysDownloadDialog.this, e);
						}
					});
				}
			});
		}
		return jListHolidayFiles;
	}
	
	/**
	 * This method initializes jProgressBar	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	public JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			// A plain bar with the default bounds until initializeUI sets new ones.
			jProgressBar = new JProgressBar();
		}
		return jProgressBar;
	}

	/**
	 * This method initializes simpleButtonCancel	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	public MeButton getSimpleButtonCancel() {
		if (simpleButtonCancel == null) {
			simpleButtonCancel = new MeButton();
			simpleButtonCancel.setText(UIBundle.getString("HolidaysDownloadDialog.simpleButtonCancel"));
			simpleButtonCancel.setMeLook(new ButtonLookB_T_NWSE());
			simpleButtonCancel.setMeLookEnabled(true);
		}
		return simpleButtonCancel;
	}

	/**
	 * This method initializes mePanelSouth	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelSouth() {
		if (mePanelSouth == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			// The close button is anchored to the right at its natural size, while weight 1 gives
			// its cell the full width.
			gridBagConstraints6.anchor = GridBagConstraints.EAST;
			gridBagConstraints6.insets = new Insets(4, 4, 4, 4);
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.ipady = 0;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.fill = java.awt.GridBagConstraints.NONE;
			mePanelSouth = new MePanel();
			mePanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			// Two stacked 1-pixel top lines, black outside then gray inside, separate the close
			// bar from the content above.
			mePanelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black),
																	  BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray)));
			mePanelSouth.add(getSimpleButtonClose(), gridBagConstraints6);
		}
		return mePanelSouth;
	}

	/**
	 * This method initializes mePanelToolButtons	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelToolButtons() {
		if (mePanelToolButtons == null) {
			// One row of three equal-width cells, filled in the order select all, deselect all,
			// download.
			GridLayout gridLayout10 = new GridLayout();
			gridLayout10.setRows(1);
			gridLayout10.setColumns(3);
			mePanelToolButtons = new MePanel();
			mePanelToolButtons.setLayout(gridLayout10);
			// Preferred height of 20 pixels for the row of buttons.
			mePanelToolButtons.setPreferredSize(new Dimension(100, 20));
			mePanelToolButtons.add(getSimpleButtonSelectAll(), null);
			mePanelToolButtons.add(getSimpleButtonDeselectAll(), null);
			mePanelToolButtons.add(getSimpleButtonDownload(), null);
		}
		return mePanelToolButtons;
	}
	
	/**
	 * This method initializes buttonLookB_TSmall_NWSE	
	 * 	
	 * @return com.dalvefen.calme.view.design.ButtonLookB_TSmall_NWSE	
	 */
	private ButtonLookB_TSmall_NWSE getButtonLookB_TSmall_NWSE() {
		// Created once so the three small buttons share one look object.
		if (buttonLookB_TSmall_NWSE == null) {
			buttonLookB_TSmall_NWSE = new ButtonLookB_TSmall_NWSE();
		}
		return buttonLookB_TSmall_NWSE;
	}
	
}
