/*
 * A Swing dialog that lists themes, offers select-all, deselect-all and download buttons, and
 * shows download progress through the MonitorUI callbacks. Each component is built lazily by its
 * getter on first call; initialize() pulls the whole tree into existence through getJContentPane,
 * so every field used directly later is already set once the constructor returns. User actions
 * (window closing, list selection, button clicks) go to the handler, each deferred with
 * SwingUtilities.invokeLater and dropped when the handler is null. The progress methods drive the
 * progress bar and message label, while monitoringStarted and monitoringStopped switch the
 * progress panel and the Close button between states.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.DownloadThemesDialogHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_TSmall_NWSE;
import com.dalvefen.calme.view.design.ButtonLookB_T_NWSE;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MonitorUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DownloadThemesDialog extends JDialog implements MonitorUI {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Handler that receives every user event from this dialog; it may be null, in which case each
	 * listener returns without doing anything.
	 */
	private DownloadThemesDialogHandler controller;	
	
	private JPanel jContentPane = null;
	private MePanel basePanelCenter = null;
	private JLabel jLabelHeading = null;
	private JList jListThemes = null;
	private MePanel jPanelSouth = null;
	private JPanel jPanelDownloadProgress = null;
	private JProgressBar jProgressBarDownload = null;
	private MeButton jButtonSelectAll = null;
	private MeButton jButtonDeselectAll = null;
	private MeButton jButtonDownload = null;
	private MeButton jButtonCancel = null;
	private MeButton jButtonClose = null;
	private JLabel jLabelMessage = null;
	private MePanel meCustomPanelHeader = null;
	private MePanel mePanelSouth = null;
	
	/**
	 * Look instances cached by their getters; the small B look is shared by the Select All,
	 * Deselect All and Download buttons.
	 */
	private ButtonLookD_T_NWSE buttonLookD_T_NWSE = null;
	private ButtonLookB_TSmall_NWSE buttonLookB_TSmall_NWSE = null;

	private MePanel mePanelTools = null;
	/**
	 * @param owner
	 */
	public DownloadThemesDialog(Dialog owner, boolean modal, DownloadThemesDialogHandler controller) {
		super(owner, modal);
		// Assigned before initialize() so the listeners built there see the handler; they read the
		// field at event time, not at build time.
		this.controller = controller;
		// Builds the content tree, which also creates jLabelMessage that updateMessage and
		// updateUI use without a getter.
		initialize();
	}
	
	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#setIndeterminate(boolean)
	 */
	public void setIndeterminate(boolean b) {
		// In indeterminate mode the bar animates without showing the value set by updateValue.
		getJProgressBarDownload().setIndeterminate(b);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#initializeUI(int, int, int)
	 */
	public void initializeUI(int min, int max, int initialValue) {
		// Minimum, maximum and value are set in that order; the bar's default range model keeps
		// minimum <= value <= maximum, so, for example, initializeUI(0, 200, 0) followed by
		// updateValue(50) shows the bar a quarter full.
		getJProgressBarDownload().setMinimum(min);
		getJProgressBarDownload().setMaximum(max);
		getJProgressBarDownload().setValue(initialValue);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#updateValue(int)
	 */
	public void updateValue(int value) {
		// A value outside the current range is clamped by the bar's range model rather than
		// rejected.
		getJProgressBarDownload().setValue(value);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#updateMessage(java.lang.String)
	 */
	public void updateMessage(String message) {
		// Uses the field directly; it is non-null because the constructor builds the progress
		// panel that creates it.
		jLabelMessage.setText(message);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#updateUI(int, java.lang.String)
	 */
	public void updateUI(int value, String message) {
		// Equivalent to updateValue followed by updateMessage, done in one call.
		getJProgressBarDownload().setValue(value);
		jLabelMessage.setText(message);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#monitoringStarted()
	 */
	public void monitoringStarted() {
		// The progress panel sits in the bottom row of the layout; showing it reveals the bar, the
		// message and the Cancel button together.
		getJPanelDownloadProgress().setVisible(true);
		// Close is hidden while monitoring runs, so only Cancel is offered.
		getJButtonClose().setVisible(false);
		// Disabling Download keeps a second download from being started while one is in progress.
		getJButtonDownload().setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#monitoringStopped()
	 */
	public void monitoringStopped() {
		// Hides the progress panel and brings Close back; Download keeps whatever enabled state it
		// had, so turning it back on is left to the caller.
		getJPanelDownloadProgress().setVisible(false);
		getJButtonClose().setVisible(true);
	}

/* (non-Javadoc)
	 * @see com.dalvefen.java.swing.MonitorUI#getCancelButton()
	 */
	public JButton getCancelButton() {
		// Exposes the Cancel button to whoever runs the monitored task; no action listener is
		// attached to it in this class.
		return getJButtonCancel();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // Fixed initial size in pixels; the list takes any extra space because it is the only
        // child with vertical weight.
        this.setSize(540, 379);
        this.setTitle(UIBundle.getString("DownloadThemesDialog.title"));
        this.setContentPane(getJContentPane());
        // JDialog's default close operation still hides the window; this listener only adds a
        // deferred call to the handler after the close request.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                if (controller == null) return;
                // Deferring with invokeLater lets the window event finish dispatching before the
                // handler runs on a later turn of the event queue.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        controller.evt_downloadThemesDialog_windowClosing(DownloadThemesDialog.this);
                    }
                });                
            }
        });        
	}

    /** Removes all event listeners for easier cleanup */
    public void cleanUp() {
        // Detaches the listeners of the five buttons and the progress bar; the list's selection
        // listener and the dialog's window listener are not touched here.
        MeSwingUtilities.detachButtonListeners(this.jButtonCancel);
        MeSwingUtilities.detachButtonListeners(this.jButtonClose);
        MeSwingUtilities.detachButtonListeners(this.jButtonDeselectAll);
        MeSwingUtilities.detachButtonListeners(this.jButtonSelectAll);
        MeSwingUtilities.detachButtonListeners(this.jButtonDownload);
        MeSwingUtilities.detachJComponentListeners(this.jProgressBarDownload);
    }	
	
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			// The whole dialog body is one panel in the centre, so it fills the content pane.
			jContentPane.add(getBasePanelCenter(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes basePanelCenter	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getBasePanelCenter() {
		if (basePanelCenter == null) {
		
			// GridBagLayout skips empty rows, so the gridy values 1, 2, 3, 5 and 9 simply stack,
			// top to bottom: header, list, tools, Close bar, progress panel.
			GridBagConstraints toolsPanelConstraints = new GridBagConstraints();
			toolsPanelConstraints.gridx = 0;
			toolsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			toolsPanelConstraints.gridy = 3;
			
			GridBagConstraints closePanelConstraints = new GridBagConstraints();
			closePanelConstraints.gridx = 0;
			closePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			// Close bar and progress panel span two columns while the list, header and tools span
			// one; with nothing in a second column they still fill the full width.
			closePanelConstraints.gridwidth = 2;
			closePanelConstraints.insets = new Insets(0, 0, 0, 0);
			closePanelConstraints.gridy = 5;
			
			GridBagConstraints headerPanelConstraints = new GridBagConstraints();
			headerPanelConstraints.gridx = 0;
			headerPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			headerPanelConstraints.insets = new Insets(0, 0, 0, 0);
			headerPanelConstraints.gridwidth = 1;
			// ipady adds 10 pixels to the header panel's own preferred height.
			headerPanelConstraints.ipady = 10;
			headerPanelConstraints.gridy = 1;
			
			GridBagConstraints southConstraints = new GridBagConstraints();
			southConstraints.gridx = 0;
			southConstraints.fill = GridBagConstraints.BOTH;
			southConstraints.gridwidth = 2;
			southConstraints.gridy = 9;
			
			GridBagConstraints listConstraints = new GridBagConstraints();
			listConstraints.fill = GridBagConstraints.BOTH;
			listConstraints.gridy = 2;
			// Only the list has weights, so it alone grows when the dialog is resized.
			listConstraints.weightx = 1.0;
			listConstraints.weighty = 1.0;
			listConstraints.insets = new Insets(0, 0, 0, 0);
			listConstraints.gridheight = 1;
			listConstraints.gridx = 0;

			
			// The heading label must exist before getMeCustomPanelHeader runs, because that getter
			// adds this field directly instead of calling a getter.
			jLabelHeading = new JLabel();
			jLabelHeading.setText(UIBundle.getString("DownloadThemesDialog.jLabelHeading"));
			jLabelHeading.setBackground(new Color(73, 72, 72));
			jLabelHeading.setFont(new Font("Dialog", Font.PLAIN, 14));
			jLabelHeading.setForeground(Color.white);
			
			basePanelCenter = new MePanel();
			basePanelCenter.setLayout(new GridBagLayout());
			basePanelCenter.setBackground(Color.black);
			// Children may be added in any order; their position comes from the constraints, not
			// from the add order.
			basePanelCenter.add(getJListThemes(), listConstraints);
			basePanelCenter.add(getJPanelSouth(), southConstraints);
			basePanelCenter.add(getMeCustomPanelHeader(), headerPanelConstraints);
			basePanelCenter.add(getMePanelSouth(), closePanelConstraints);
			basePanelCenter.add(getMePanelTools(), toolsPanelConstraints);
		}
		return basePanelCenter;
	}

	/**
	 * This method initializes jListThemes	
	 * 	
	 * @return javax.swing.JList	
	 */
	public JList getJListThemes() {
		if (jListThemes == null) {
			jListThemes = new JList();
			// A small preferred size of 100 by 10 lets the fill and weights decide the real size
			// instead of the list's content.
			jListThemes.setPreferredSize(new Dimension(100, 10));
			jListThemes.setSelectionForeground(Color.black);
			jListThemes.setBackground(new Color(235, 235, 235));
			jListThemes.setFont(new Font("SansSerif", Font.PLAIN, 16));
			jListThemes.setSelectionBackground(new Color(0, 159, 222));
			// Every selection event is forwarded, including those fired while a selection is still
			// adjusting; the event object is passed on to the handler.
			jListThemes.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
				    if (controller == null) return;
				    // The event is captured by the Runnable and handed to the handler on a later
				    // event-queue turn.
				    SwingUtilities.invokeLater(new Runnable() {
				        public void run() {
				            controller.evt_downloadThemesDialog_jListThemes_valueChanged(DownloadThemesDialog.this, e);
				        }
				    });				
				}
			});
		}
		return jListThemes;
	}

	/**
	 * This method initializes jPanelSouth	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	public MePanel getJPanelSouth() {
		if (jPanelSouth == null) {
		
			// The single child gets all horizontal weight, so the progress panel stretches across
			// the tiled south panel.
			GridBagConstraints progressPanelConstraints = new GridBagConstraints();
			progressPanelConstraints.gridx = 0;
			progressPanelConstraints.weightx = 1.0;
			progressPanelConstraints.fill = GridBagConstraints.BOTH;
			progressPanelConstraints.gridy = 0;
			
			jPanelSouth = new MePanel();
			jPanelSouth.setLayout(new GridBagLayout());
			jPanelSouth.setBackground(Color.black);
			// The leading slash resolves the image from the classpath root; if it is missing,
			// getResource returns null and the ImageIcon constructor throws.
			jPanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));
			jPanelSouth.add(getJPanelDownloadProgress(), progressPanelConstraints);
		}
		return jPanelSouth;
	}

	/**
	 * This method initializes jPanelDownloadProgress	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getJPanelDownloadProgress() {
		if (jPanelDownloadProgress == null) {
		
			// All three children share row 3: message in column 0, bar in column 1, Cancel in
			// column 2.
			GridBagConstraints messageConstraints = new GridBagConstraints();
			messageConstraints.gridx = 0;
			messageConstraints.fill = GridBagConstraints.NONE;
			messageConstraints.insets = new Insets(4, 8, 4, 4);
			messageConstraints.gridy = 3;
			
			// Created inside this getter rather than in one of its own, so this is where
			// jLabelMessage first becomes non-null.
			jLabelMessage = new JLabel();
			jLabelMessage.setText(UIBundle.getString("DownloadThemesDialog.jLabelMessage"));
			jLabelMessage.setForeground(Color.black);
			
			GridBagConstraints cancelConstraints = new GridBagConstraints();
			cancelConstraints.gridx = 2;
			cancelConstraints.insets = new Insets(4, 4, 4, 4);
			cancelConstraints.gridy = 3;
			
			GridBagConstraints progressBarConstraints = new GridBagConstraints();
			progressBarConstraints.gridx = 1;
			progressBarConstraints.fill = GridBagConstraints.HORIZONTAL;
			// Only the bar has horizontal weight, so it absorbs width while the message and Cancel
			// keep their preferred size.
			progressBarConstraints.weightx = 1.0;
			progressBarConstraints.insets = new Insets(4, 4, 4, 4);
			progressBarConstraints.gridy = 3;
			
			jPanelDownloadProgress = new JPanel();
			jPanelDownloadProgress.setLayout(new GridBagLayout());
			// Non-opaque so the tiled image of the enclosing south panel shows through.
			jPanelDownloadProgress.setOpaque(false);
			jPanelDownloadProgress.add(getJProgressBarDownload(), progressBarConstraints);
			jPanelDownloadProgress.add(getJButtonCancel(), cancelConstraints);
			jPanelDownloadProgress.add(jLabelMessage, messageConstraints);
		}
		return jPanelDownloadProgress;
	}

	/**
	 * This method initializes jProgressBarDownload	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	public JProgressBar getJProgressBarDownload() {
		if (jProgressBarDownload == null) {
			// Range and value are left at the JProgressBar defaults until initializeUI is called.
			jProgressBarDownload = new JProgressBar();
		}
		return jProgressBarDownload;
	}

	/**
	 * This method initializes jButtonSelectAll	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	public MeButton getJButtonSelectAll() {
		if (jButtonSelectAll == null) {
			jButtonSelectAll = new MeButton();
			jButtonSelectAll.setText(UIBundle.getString("DownloadThemesDialog.jButtonSelectAll"));
			jButtonSelectAll.setMeLookEnabled(true);			
			// Uses the shared small look instance instead of a new one per button.
			jButtonSelectAll.setMeLook(getButtonLookB_TSmall_NWSE());
			// Clicks are deferred with invokeLater and ignored when there is no handler, the same
			// pattern every button in this class follows.
			jButtonSelectAll.addActionListener(new ActionListener() {			
						public void actionPerformed(ActionEvent e) {
	                        if (controller == null) return;
	                        SwingUtilities.invokeLater(new Runnable() {
	                            public void run() {
	                                controller.evt_downloadThemesDialog_jButtonSelectAll(DownloadThemesDialog.this);
	                            }
	                        });                    					
						}
					});
		}
		return jButtonSelectAll;
	}

	/**
	 * This method initializes jButtonDeselectAll	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	public MeButton getJButtonDeselectAll() {
		if (jButtonDeselectAll == null) {
			jButtonDeselectAll = new MeButton();
			jButtonDeselectAll.setText(UIBundle.getString("DownloadThemesDialog.jButtonDeselectAll"));
			jButtonDeselectAll.setMeLookEnabled(true);
			jButtonDeselectAll.setMeLook(getButtonLookB_TSmall_NWSE());
			jButtonDeselectAll.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
	                        if (controller == null) return;
	                        SwingUtilities.invokeLater(new Runnable() {
	                            public void run() {
	                                controller.evt_downloadThemesDialog_jButtonDeselectAll(DownloadThemesDialog.this);
	                            }
	                        });                    						
						}
					});
		}
		return jButtonDeselectAll;
	}

	/**
	 * This method initializes jButtonDownload	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	public MeButton getJButtonDownload() {
		if (jButtonDownload == null) {
			jButtonDownload = new MeButton();
			jButtonDownload.setText(UIBundle.getString("DownloadThemesDialog.jButtonDownload"));
			jButtonDownload.setMeLookEnabled(true);
			jButtonDownload.setMeLook(getButtonLookB_TSmall_NWSE());
			// The handler receives only the dialog; it reads the chosen themes from the list
			// through getJListThemes.
			jButtonDownload.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
	                        if (controller == null) return;
	                        SwingUtilities.invokeLater(new Runnable() {
	                            public void run() {
	                                controller.evt_downloadThemesDialog_jButtonDownload(DownloadThemesDialog.this);
	                            }
	                        });  						
						}
					});
		}
		return jButtonDownload;
	}

	/**
	 * This method initializes jButtonCancel	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	private MeButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new MeButton();
			jButtonCancel.setText(UIBundle.getString("DownloadThemesDialog.jButtonCancel"));
			// Cancel gets its own new look instance, unlike the three tool buttons that share one.
			jButtonCancel.setMeLook(new ButtonLookB_T_NWSE());
			jButtonCancel.setMeLookEnabled(true);
		}
		return jButtonCancel;
	}

	/**
	 * This method initializes jButtonClose	
	 * 	
	 * @return com.dalvefen.java.swing.MeButton	
	 */
	private MeButton getJButtonClose() {
		if (jButtonClose == null) {
			jButtonClose = new MeButton();
			jButtonClose.setText(UIBundle.getString("DownloadThemesDialog.jButtonClose"));
			jButtonClose.setMeLookEnabled(true);
			jButtonClose.setMeLook(getButtonLookD_T_NWSE());
			// Close only notifies the handler; the dialog is not hidden or disposed here.
			jButtonClose.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
	                        if (controller == null) return;
	                        SwingUtilities.invokeLater(new Runnable() {
	                            public void run() {
	                                controller.evt_downloadThemesDialog_jButtonClose(DownloadThemesDialog.this);
	                            }
	                        });
						}
					});
		}
		return jButtonClose;
	}

	/**
	 * This method initializes meCustomPanelHeader	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelHeader() {
		if (meCustomPanelHeader == null) {
			
			GridBagConstraints headerLabelConstraints = new GridBagConstraints();
			// The label is centred at its preferred size with no fill, with 2 extra pixels of
			// internal height.
			headerLabelConstraints.anchor = GridBagConstraints.CENTER;
			headerLabelConstraints.insets = new Insets(0, 0, 0, 0);
			headerLabelConstraints.gridx = 0;
			headerLabelConstraints.gridy = 0;
			headerLabelConstraints.ipady = 2;
			headerLabelConstraints.weightx = 0.0D;
			headerLabelConstraints.fill = GridBagConstraints.NONE;
			
			meCustomPanelHeader = new MePanel();
			meCustomPanelHeader.setOpaque(false);
			// Non-opaque so the tiled header image is what is painted behind the label.
			meCustomPanelHeader.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_blue.png")));
			meCustomPanelHeader.add(jLabelHeading, headerLabelConstraints);
		}
		return meCustomPanelHeader;
	}

	/**
	 * This method initializes mePanelSouth	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelSouth() {
		if (mePanelSouth == null) {
			GridBagConstraints closeButtonConstraints = new GridBagConstraints();
			// With weightx 1.0 and no fill, the cell takes the spare width and the anchor pushes
			// the button to the bottom-right corner.
			closeButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
			closeButtonConstraints.insets = new Insets(4, 2, 4, 4);
			closeButtonConstraints.gridx = 1;
			closeButtonConstraints.gridy = 0;
			closeButtonConstraints.weightx = 1.0;
			closeButtonConstraints.weighty = 0.0;
			closeButtonConstraints.fill = GridBagConstraints.NONE;
			
			mePanelSouth = new MePanel();
			// Two 1-pixel top lines, black outside and gray inside, draw a two-pixel separator
			// above the Close bar.
			mePanelSouth.setBorder(BorderFactory.createCompoundBorder(
                          BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black),
                          BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray)));
			mePanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			mePanelSouth.add(getJButtonClose(), closeButtonConstraints);
		}
		return mePanelSouth;
	}

	/**
	 * This method initializes buttonLookD_T_NWSE	
	 * 	
	 * @return com.dalvefen.calme.view.design.ButtonLookD_T_NWSE	
	 */
	private ButtonLookD_T_NWSE getButtonLookD_T_NWSE() {
		if (buttonLookD_T_NWSE == null) {
			// Created once and reused each time the getter is called.
			buttonLookD_T_NWSE = new ButtonLookD_T_NWSE();
		}
		return buttonLookD_T_NWSE;
	}

	private ButtonLookB_TSmall_NWSE getButtonLookB_TSmall_NWSE() {
		if (buttonLookB_TSmall_NWSE == null) {
			// Created once; the three tool buttons hold this same instance.
			buttonLookB_TSmall_NWSE = new ButtonLookB_TSmall_NWSE();
		}
		return buttonLookB_TSmall_NWSE;
	}

	/**
	 * This method initializes mePanelTools	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelTools() {
		if (mePanelTools == null) {
			// One row with columns left at zero, so the three buttons split the width into equal
			// parts.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			mePanelTools = new MePanel();
			mePanelTools.setLayout(gridLayout);
			// The preferred height is fixed at 20 pixels; the width comes from the horizontal fill
			// in the parent.
			mePanelTools.setPreferredSize(new Dimension(20, 20));
			// Add order sets the left-to-right order in the grid: Select All, Deselect All,
			// Download.
			mePanelTools.add(getJButtonSelectAll(), null);
			mePanelTools.add(getJButtonDeselectAll(), null);
			mePanelTools.add(getJButtonDownload(), null);
		}
		return mePanelTools;
	}
	
}
