/*
 * Builds a Swing dialog for managing themes. A list of theme names sits on the left, a list of
 * theme images fills the center, and a bottom bar holds the OK, Close, download and import
 * buttons, with a remove button under the name list. Each component is created once by its own
 * getter on first call, and initialize reaches them all through getJContentPane, so the first
 * build always runs in one fixed order. Selecting a name, pressing a button or closing the window
 * hands the event to the ThemesDialogHandler given to the constructor, mostly through
 * SwingUtilities.invokeLater. The public getters expose the two lists and the OK and remove
 * buttons to other code, and cleanUp takes the list listener off again.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.ThemesDialogHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_TSmall_NWSE;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ThemesDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = -4901524056407853362L;

    /**
     * Receives every user action. It stays null when the no-argument constructor is used, and each
     * listener checks for null when an event arrives rather than when the listener is built.
     */
    private ThemesDialogHandler controller;
    /**
     * Keeps the exact listener instance added to the themes list, so that cleanUp can remove that
     * same object later.
     */
    private ListSelectionListener lsListener;

    /**
     * Like the component fields below it, this starts null and is filled once by its matching
     * getter, which returns the stored instance on every later call.
     */
    private JPanel jContentPane = null;

    private MePanel jPanelThemesList = null;

    private JLabel jLabelThemesListHeading = null;

    private JScrollPane jScrollPaneThemesList = null;

    private JList jListThemesOffline = null;

    private MeButton jButtonRemoveTheme = null;
    private MeButton jButtonDownloadThemes = null;

    private MePanel jPanelSouth = null;

    private MeButton jButtonClose = null;

    private MeButton jButtonOk = null;

    private MePanel jPanelThemeDetails = null;

    private JLabel jLabelTitleImage = null;

    private JScrollPane jScrollPaneThemePanels = null;

    private MeButton jButtonImport = null;
    private MePanel meCustomPanelSouth = null;
    private MePanel meCustomPanelThemeLabel = null;
    private MePanel meCustomPanelDetailsLabel = null;
    private MePanel mePanelToolButtons = null;
	/**
	 * One look object shared by the OK, Close, download and import buttons through
	 * getButtonLookD_T_NWSE.
	 */
	private ButtonLookD_T_NWSE buttonLookD_T_NWSE = null;
	private MePanel mePanelListTools = null;
	private JList jListThemeImages = null;

    /**
     * Builds the dialog with no owner and no handler, keeping the 614 by 695 size set in
     * initialize. With no handler, the buttons and list selection do nothing, and closing the
     * window disposes the dialog.
     */
    public ThemesDialog() {
        super();
        initialize();
    }

    /**
     * @param controller
     * @param owner
     * @param modal
     * @param noOkButton
     */
    public ThemesDialog(ThemesDialogHandler controller, Frame owner, boolean modal, boolean noOkButton) {
        // The owner and modality go straight to JDialog; a modal dialog blocks input to its owner
        // while it is shown.
        super(owner, modal);
        
        // Stored before initialize so the field is in place once the listeners exist; they read it
        // on each event, so a null here makes them return early.
        this.controller = controller;
        
        initialize();
        // The size is capped at 590 by 680 on screens larger than 600 by 700, otherwise it is 80
        // percent of each screen side; for example, a 1024 by 600 screen gives 590 wide and
        // (int)(600 * .8) = 480 high.
        Dimension screensize = MeSwingUtilities.getScreensize();
        int w;
        if (screensize.width > 600)
            w = 590;
        else
            w = (int) (screensize.width * .8);

        int h;
        if (screensize.height > 700)
            h = 680;
        else
            h = (int) (screensize.height * .8);

        // When set, the OK button is hidden, leaving Close as the only button on the right of the
        // bottom bar.
        if(noOkButton)
        	this.getJButtonOk().setVisible(false);
        
        // Replaces the default size applied in initialize, so the computed size is the one in
        // effect.
        setSize(w, h);
    }
    
    /**
     * Both lines expect the themes list to exist; initialize builds it in either constructor, so
     * this holds after construction.
     */
    public void cleanUp(){
    	jListThemesOffline.removeListSelectionListener(lsListener);
    	MeSwingUtilities.detachJComponentListeners(jListThemesOffline);
    }
    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // Default size, kept only by the no-argument constructor; the other constructor overrides
        // it.
        this.setSize(614, 695);
        this.setTitle(UIBundle.getString("ThemesDialog.DialogTitle"));
        // getJContentPane builds the whole component tree through the lazy getters, so every
        // component exists once initialize returns.
        this.setContentPane(getJContentPane());
        // Pressing the window's close control goes through the same handler method as the Close
        // button; without a handler the dialog simply disposes itself.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                if(controller == null ){
                    dispose();
                    return;
                }
                // Called directly rather than through invokeLater. Because the default close
                // operation is left unchanged, JDialog also hides the dialog after this listener
                // returns.
                controller
                        .evt_themesDialog_jButtonClose(ThemesDialog.this);
            }
        });

    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        // Built only on the first call; later calls return the same panel.
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.setBackground(Color.black);
            jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

            // The name list column goes WEST at its preferred width, the button bar goes SOUTH,
            // and the image area takes all remaining space in CENTER.
            jContentPane.add(getJPanelThemesList(), java.awt.BorderLayout.WEST);

            jContentPane.add(getJPanelSouth(), java.awt.BorderLayout.SOUTH);

            jContentPane.add(getJPanelThemeDetails(),
                    java.awt.BorderLayout.CENTER);

        }
        return jContentPane;
    }

    /**
     * This method initializes jPanelThemesList
     * 
     * @return com.dalvefen.java.swing.MePanel
     */
    private MePanel getJPanelThemesList() {
        if (jPanelThemesList == null) {
            // Row 3 holds the remove-button strip, which fills the width of the column but not its
            // height.
            java.awt.GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.gridx = 0;
            gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints12.gridy = 3;

            // Row 1 holds the heading strip; ipady 10 adds 10 pixels to its height.
            java.awt.GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.fill = GridBagConstraints.BOTH;
            gridBagConstraints21.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints21.ipady = 10;
            gridBagConstraints21.gridy = 1;

            // Row 2 holds the scrollable name list. It is the only cell with weights in this
            // panel, so it takes all extra width and height when the dialog is resized.
            java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.gridy = 2;

            gridBagConstraints1.weightx = 1.0;
            gridBagConstraints1.weighty = 1.0;
            
            gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints1.gridx = 0;

            // The heading label must be created here, before getMeCustomPanelThemeLabel runs
            // below, because that getter adds this field as it stands and would otherwise receive
            // null.
            jLabelThemesListHeading = new JLabel();
            jLabelThemesListHeading.setText(UIBundle
                    .getString("ThemesDialog.jLabelThemesListHeading"));
            jLabelThemesListHeading.setBackground(new java.awt.Color(73, 72, 72));
            jLabelThemesListHeading.setForeground(Color.white);
            jLabelThemesListHeading.setHorizontalTextPosition(SwingConstants.CENTER);
            jLabelThemesListHeading.setFont(getFont().deriveFont(14F));

            jPanelThemesList = new MePanel();
            jPanelThemesList.setLayout(new GridBagLayout());
            jPanelThemesList.setBackground(new Color(38, 38, 41));
            // The order of these adds does not set the order on screen; the gridy values do,
            // giving heading, list and tools from top to bottom.
            jPanelThemesList.add(getJScrollPaneThemesList(), gridBagConstraints1);
            jPanelThemesList.add(getMeCustomPanelThemeLabel(), gridBagConstraints21);
          
            jPanelThemesList.add(getMePanelListTools(), gridBagConstraints12);

        }
        return jPanelThemesList;
    }

    /**
     * This method initializes jScrollPaneThemesList
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPaneThemesList() {
        if (jScrollPaneThemesList == null) {
            jScrollPaneThemesList = new JScrollPane();
            // The preferred width of 120 sets the width of the WEST column, because BorderLayout
            // sizes side regions by preferred width.
            jScrollPaneThemesList.setPreferredSize(new java.awt.Dimension(120,
                    131));
            jScrollPaneThemesList.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jScrollPaneThemesList.setViewportView(getJListThemesOffline());
        }
        return jScrollPaneThemesList;
    }

    /**
     * This method initializes jListThemesOffline
     * 
     * @return javax.swing.JList
     */
    public JList getJListThemesOffline() {
        if (jListThemesOffline == null) {
            // Names of the themes; the handler is told of each completed change of selection.
            jListThemesOffline = new JList();
            jListThemesOffline.setToolTipText(UIBundle
                    .getString("ThemesDialog.jListThemesOffline_Tooltip"));
            jListThemesOffline.setSelectionForeground(java.awt.Color.black);
            jListThemesOffline.setBackground(new java.awt.Color(209, 209, 212));
            jListThemesOffline.setSelectionBackground(new java.awt.Color(0, 159,
                    222));
            jListThemesOffline.setForeground(java.awt.Color.black);
            jListThemesOffline.setFont(getFont().deriveFont(14F));
            // Only one theme can be selected at a time, so a selection event refers to at most one
            // entry.
            jListThemesOffline
                    .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jListThemesOffline.addListSelectionListener(lsListener = new ListSelectionListener() {
                public void valueChanged(final ListSelectionEvent e) {
                    
                	// Events sent while the user is still dragging or changing the selection are
                	// skipped, so the handler is called once per finished change instead of once
                	// per step.
                	if(e.getValueIsAdjusting()) return;
                	
                	if (controller == null)
                		return;
                	
                	// The handler call is queued to run after the current event has finished, with
                	// the original event passed along through the final parameter.
                	SwingUtilities.invokeLater(new Runnable(){
						@Override
						public void run() {
							controller
							.evt_themesDialog_jListThemesListValueChanged(
									ThemesDialog.this, e);
						}
                		
                	});
                    

                }
            });
        }
        return jListThemesOffline;
    }

    /**
     * This method initializes jButtonRemoveTheme
     * 
     * @return com.dalvefen.java.swing.MeButton
     */
    public MeButton getJButtonRemoveTheme() {
        if (jButtonRemoveTheme == null) {
            jButtonRemoveTheme = new MeButton();
            jButtonRemoveTheme.setToolTipText(UIBundle
                    .getString("ThemesDialog.jButtonRemoveTheme_Tooltip"));
            // Unlike the buttons in the bottom bar, the remove button gets its own new look object
            // of a different type.
            jButtonRemoveTheme.setMeLookEnabled(true);
            jButtonRemoveTheme.setMeLook(new ButtonLookB_TSmall_NWSE());
            jButtonRemoveTheme.setText(UIBundle
                    .getString("ThemesDialog.jButtonRemoveTheme"));
            jButtonRemoveTheme.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (controller == null) {
                        return;
                    }
                    // Deferred to run after the current action event completes, in the same way as
                    // the other button listeners.
                    SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							 controller
		                                .evt_themesDialog_jButtonRemoveTheme(ThemesDialog.this);
						}
                    	
                    });
                   
                }
            });
        }
        return jButtonRemoveTheme;
    }

    /**
     * This method initializes jButtonDownloadThemes
     * 
     * @return com.dalvefen.java.swing.MeButton
     */
    protected MeButton getJButtonDownloadThemes() {
        if (jButtonDownloadThemes == null) {
            jButtonDownloadThemes = new MeButton();
            jButtonDownloadThemes
                    .setToolTipText(UIBundle
                            .getString("ThemesDialog.jButtonDownloadThemes_Tooltip"));
            jButtonDownloadThemes.setMeLookEnabled(true);
            // Uses the shared look instance, so this button matches OK, Close and import.
            jButtonDownloadThemes.setMeLook(getButtonLookD_T_NWSE());
            jButtonDownloadThemes.setText(UIBundle
                    .getString("ThemesDialog.jButtonDownloadThemes"));
            jButtonDownloadThemes.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (controller == null) {
                        return;
                    }
                    SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							 controller
		                                .evt_themesDialog_jButtonDownloadThemes(ThemesDialog.this);
						}
                    	
                    });
                   
                }
            });
        }
        return jButtonDownloadThemes;
    }

    /**
     * This method initializes jPanelSouth
     * 
     * @return com.dalvefen.java.swing.MePanel
     */
    private MePanel getJPanelSouth() {
        if (jPanelSouth == null) {
           
            // A single cell with weightx 1, so the tiled inner panel stretches across the whole
            // width of the bottom bar.
            java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.gridx = 0;
            gridBagConstraints8.fill = GridBagConstraints.BOTH;
            gridBagConstraints8.weightx = 1.0;
            gridBagConstraints8.insets = new Insets(0, 0, 0, 0);
            gridBagConstraints8.ipady = 0;
            gridBagConstraints8.gridy = 0;
            jPanelSouth = new MePanel();
            jPanelSouth.setLayout(new GridBagLayout());
            jPanelSouth.setBackground(java.awt.Color.black);
            // The outer black and inner gray one-pixel top lines stack into a two-pixel top edge
            // above the bottom bar.
            jPanelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.black), BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.gray)));
            jPanelSouth.add(getMeCustomPanelSouth(), gridBagConstraints8);
           

        }
        return jPanelSouth;
    }

    /**
     * This method initializes jButtonClose
     * 
     * @return com.dalvefen.java.swing.MeButton
     */
    private MeButton getJButtonClose() {
        if (jButtonClose == null) {
            jButtonClose = new MeButton();
            jButtonClose.setText(UIBundle
                    .getString("ThemesDialog.jButtonClose"));
            jButtonClose.setMeLookEnabled(true);
            jButtonClose.setMeLook(getButtonLookD_T_NWSE());
            // Routes to the same handler method as closing the window, but deferred through
            // invokeLater.
            jButtonClose
                    .addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            if (controller == null) {
                                return;
                            }
                            
                            SwingUtilities.invokeLater(new Runnable() {

        						@Override
        						public void run() {
        							controller.evt_themesDialog_jButtonClose(ThemesDialog.this);
        						}
                            	
                            });
                            
                           

                        }
                    });
        }
        return jButtonClose;
    }

    /**
     * This method initializes jButtonOk
     * 
     * @return com.dalvefen.java.swing.MeButton
     */
    public MeButton getJButtonOk() {
        // Public so that the constructor, and any code holding the dialog, can reach the OK
        // button, for example to hide it.
        if (jButtonOk == null) {
            jButtonOk = new MeButton();
            jButtonOk.setToolTipText(UIBundle
                    .getString("ThemesDialog.jButtonOk_Tooltip"));
            jButtonOk.setMeLookEnabled(true);
            jButtonOk.setMeLook(getButtonLookD_T_NWSE());
            jButtonOk.setText(UIBundle.getString("ThemesDialog.jButtonOk"));
            jButtonOk.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (controller == null) {
                        return;
                    }
                    
                    SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							controller.evt_themesDialog_jButtonOk(ThemesDialog.this);
						}
                    	
                    });

                }
            });
        }
        return jButtonOk;
    }

    /**
     * This method initializes jPanelThemeDetails
     * 
     * @return com.dalvefen.java.swing.MePanel
     */
    private MePanel getJPanelThemeDetails() {
        if (jPanelThemeDetails == null) {
          
            // Row 1 is the image-area header; it fills horizontally, gets 10 extra pixels of
            // height and sits 1 pixel in from the left.
            java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
            gridBagConstraints9.gridx = 0;
            gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints9.insets = new Insets(0, 1, 0, 0);
            gridBagConstraints9.ipady = 10;
            gridBagConstraints9.gridy = 1;
            
            // Row 2 holds the scrolling image list, which takes all extra width and height.
            java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.BOTH;
            gridBagConstraints6.gridy = 2;

            gridBagConstraints6.weightx = 1.0;
            gridBagConstraints6.weighty = 1.0;
            
            gridBagConstraints6.gridwidth = 1;
            gridBagConstraints6.insets = new Insets(0, 1, 0, 0);
            gridBagConstraints6.gridx = 0;
            
            // Created before getMeCustomPanelDetailsLabel adds it below; if that order changed,
            // the header panel would receive null.
            jLabelTitleImage = new JLabel();
            jLabelTitleImage
                    .setText(UIBundle.getString("ThemesDialog.jLabelTitleImage"));
            jLabelTitleImage.setBackground(new java.awt.Color(73, 72, 72));
            jLabelTitleImage.setForeground(java.awt.Color.black);
            jLabelTitleImage.setFont(getFont().deriveFont(14F));
            jLabelTitleImage.setHorizontalAlignment(SwingConstants.CENTER);
            jPanelThemeDetails = new MePanel();
            jPanelThemeDetails.setLayout(new GridBagLayout());
            jPanelThemeDetails.setBackground(new java.awt.Color(38, 38, 41));
            jPanelThemeDetails.add(getJScrollPaneThemePanels(),
                    gridBagConstraints6);
          
            jPanelThemeDetails.add(getMeCustomPanelDetailsLabel(), gridBagConstraints9);
           
        }
        return jPanelThemeDetails;
    }

    /**
     * This method initializes jScrollPaneThemePanels
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPaneThemePanels() {
        if (jScrollPaneThemePanels == null) {
        	// A plain JScrollBar ignores the list's own increment hints, so every arrow click,
        	// wheel step or page step moves a fixed 40 pixels.
        	JScrollBar jScrollBar = new JScrollBar();
			jScrollBar.setUnitIncrement(40);
			jScrollBar.setBlockIncrement(40);
            
			jScrollPaneThemePanels = new JScrollPane();
            jScrollPaneThemePanels.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            jScrollPaneThemePanels.setBackground(new Color(38, 38, 41));
            jScrollPaneThemePanels.setViewportView(getJListThemeImages());
            // Replaces the scroll pane's default vertical bar with the fixed-step bar built above.
            jScrollPaneThemePanels.setVerticalScrollBar(jScrollBar);
            
        }
        return jScrollPaneThemePanels;
    }

    /**
     * This method initializes jButtonImport
     * 
     * @return com.dalvefen.java.swing.MeButton
     */
    private MeButton getJButtonImport() {
        if (jButtonImport == null) {
            jButtonImport = new MeButton();
            jButtonImport.setText(UIBundle
                    .getString("ThemesDialog.jButtonImport"));
            jButtonImport.setMeLookEnabled(true);
            
            jButtonImport.setVisible(false);
            jButtonImport.setMeLook(getButtonLookD_T_NWSE());
            jButtonImport.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	System.out.println("actionPerformed()");
                    if (controller == null) {
                        return;
                    }
                    SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							controller.evt_themesDialog_jButtonImport(ThemesDialog.this);
						}
                    	
                    });

                }
            });
        }
        return jButtonImport;
    }

	/**
	 * This method initializes meCustomPanelSouth	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelSouth() {
		if (meCustomPanelSouth == null) {
			// In row 1, the tool buttons sit in column 0 and take the spare width through weightx
			// 1, OK is in column 1, and Close is in column 2 with 12 extra pixels of width.
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.weighty = 1.0;
			gridBagConstraints10.gridy = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.insets = new Insets(4, 2, 4, 4);
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints7.weighty = 1.0;
			gridBagConstraints7.ipadx = 12;
			gridBagConstraints7.gridx = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(4, 2, 4, 0);
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints5.weighty = 1;
			gridBagConstraints5.gridx = 1;
			meCustomPanelSouth = new MePanel();
			// The tile path is resolved from the classpath root. If the resource is absent,
			// getResource returns null and the ImageIcon constructor fails.
			meCustomPanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png"))); 
			meCustomPanelSouth.add(getJButtonOk(), gridBagConstraints5);
			meCustomPanelSouth.add(getJButtonClose(), gridBagConstraints7);
			meCustomPanelSouth.add(getMePanelToolButtons(), gridBagConstraints10);
		}
		return meCustomPanelSouth;
	}

	/**
	 * This method initializes meCustomPanelThemeLabel	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelThemeLabel() {
		if (meCustomPanelThemeLabel == null) {
			// The heading is centered at its natural size in the single cell; weightx 1 lets the
			// cell span the strip.
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.ipady = 0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			meCustomPanelThemeLabel = new MePanel();
			meCustomPanelThemeLabel.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_blue.png"))); 
			// Depends on jLabelThemesListHeading having been created already by
			// getJPanelThemesList.
			meCustomPanelThemeLabel.add(jLabelThemesListHeading, gridBagConstraints);
		}
		return meCustomPanelThemeLabel;
	}

	/**
	 * This method initializes meCustomPanelDetailsLabel	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMeCustomPanelDetailsLabel() {
		if (meCustomPanelDetailsLabel == null) {
			// Same centered, natural-size placement as the themes heading.
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.anchor = GridBagConstraints.CENTER;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.fill = GridBagConstraints.NONE;
			meCustomPanelDetailsLabel = new MePanel();
			meCustomPanelDetailsLabel.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileHeader_grey.png"))); 
			// Depends on jLabelTitleImage having been created already by getJPanelThemeDetails.
			meCustomPanelDetailsLabel.add(jLabelTitleImage, gridBagConstraints4);
		}
		return meCustomPanelDetailsLabel;
	}

	/**
	 * This method initializes mePanelToolButtons	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelToolButtons() {
		
		if (mePanelToolButtons == null) {
			// The download button is in column 2, pushed to the east by weightx 1 and stretched to
			// the full height of the row.
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.anchor = GridBagConstraints.EAST;
			gridBagConstraints3.weighty = 1;
			gridBagConstraints3.insets = new Insets(4, 4, 4, 0);
			// The import button sits in column 1, left of the download button.
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.insets = new Insets(0, 0, 0, 0);
			mePanelToolButtons = new MePanel();
			// Transparent, so the tiled image of the surrounding south panel shows behind the tool
			// buttons.
			mePanelToolButtons.setOpaque(false);
			
			mePanelToolButtons.add(getJButtonImport(), gridBagConstraints11);
			mePanelToolButtons.add(getJButtonDownloadThemes(), gridBagConstraints3);
		}
		return mePanelToolButtons;
	}

	/**
	 * This method initializes buttonLookD_T_NWSE	
	 * 	
	 * @return com.dalvefen.calme.view.design.ButtonLookD_T_NWSE	
	 */
	private ButtonLookD_T_NWSE getButtonLookD_T_NWSE() {
		// Created once and reused by each button that asks for it.
		if (buttonLookD_T_NWSE == null) {
			buttonLookD_T_NWSE = new ButtonLookD_T_NWSE();
		}
		return buttonLookD_T_NWSE;
	}

	/**
	 * This method initializes mePanelListTools	
	 * 	
	 * @return com.dalvefen.java.swing.MePanel	
	 */
	private MePanel getMePanelListTools() {
		if (mePanelListTools == null) {
			// A single one-by-one grid cell, so the remove button fills the whole strip.
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			gridLayout.setColumns(1);
			mePanelListTools = new MePanel();
			mePanelListTools.setLayout(gridLayout);
			// The 20-pixel preferred height sets the height of the strip, while the horizontal
			// fill from its row lets the width follow the list column.
			mePanelListTools.setPreferredSize(new Dimension(20, 20));
			mePanelListTools.add(getJButtonRemoveTheme(), null);
		}
		return mePanelListTools;
	}

	/**
	 * This method initializes jListThemeImages	
	 * 	
	 * @return javax.swing.JList	
	 */
	public JList getJListThemeImages() {
		if (jListThemeImages == null) {
			jListThemeImages = new JList();
			// Twelve visible rows set the preferred height of the image list's viewport.
			jListThemeImages.setVisibleRowCount(12);
			jListThemeImages.setToolTipText(UIBundle.getString("ThemesDialog.tooltip.jListThemeImages"));
			jListThemeImages.setBackground(Color.black);
		}
		return jListThemeImages;
	}
}
