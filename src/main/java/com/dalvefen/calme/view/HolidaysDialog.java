/*
 * Builds the holiday-file management dialog and forwards every user action to a HolidaysHandler.
 * The window has a west column (title, holiday-file table, delete button), a center area (title
 * bar with file name and description, event-category table, holiday-detail table) and a south
 * strip with the download and close buttons. Each component is created lazily by its getter on
 * first call, and initialize builds the whole tree in one pass through getJContentPane. Window
 * closing, settled selections in the file table and button clicks are queued to the handler with
 * SwingUtilities.invokeLater and dropped while the handler is null. No table models are set here,
 * so the handler fills the tables and labels through the public getters, and cleanUp detaches the
 * stored listeners.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.HolidaysHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_TSmall_NWSE;
import com.dalvefen.calme.view.design.ButtonLookD_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HolidaysDialog extends JDialog {

    private static final long serialVersionUID = 1L;
	
	
	/* ****************************************************************************************** *
	 * Attribute
	 * ****************************************************************************************** */
	private MePanel jContentPane = null;
	
	/**
	 * The three regions of the content pane's grid: west column at (0,0), center at (1,0) and
	 * south strip at row 2 spanning both columns.
	 */
	private MePanel       meCustomPanelWest     = null;
	private MePanel       meCustomPanelCenter   = null;
	private MePanel       meCustomPanelSouth    = null;
	
	private MeButton      simpleButtonClose    	= null;
	
	private MePanel		  meCustomPanelTitleWest 		= null;
	/**
	 * Created inside getMeCustomPanelTitleWest, so it stays null until that getter has run.
	 */
	private JLabel        jLabelTitleWest = null;
	private MePanel       meCustomPanelTitleCenter 		= null;
	private JLabel		  jLabelTitleCenter = null;
	
	/**
	 * Left-hand list of holiday files; its selection model is the only one with a listener in this
	 * dialog.
	 */
	private JScrollPane   jScrollPaneHolidayFiles        = null;
	private JTable        jTableHolidayFiles             = null;
	

	/**
	 * Narrow left table of the center area; it keeps its 180 px preferred width because its grid
	 * column has no horizontal weight.
	 */
	private JScrollPane   jScrollPaneEventCategories     = null;
	private JTable        jTableEventCategories          = null;


	/**
	 * Wide right table of the center area, which absorbs all extra width.
	 */
	private JScrollPane   jScrollPaneHolidayDetails  = null;
	private JTable        jTableHolidayDetails       = null;


	private MeButton simpleButtonDeleteHolidayFile 	= null;
	private MeButton simpleButtonDownloadHolidayFile = null;
	
	
	/**
	 * These three labels are created together in getMeCustomPanelTitleCenter and are not rebuilt;
	 * the handler updates the name and description through the public getters.
	 */
	private JLabel jLabelHolidayFileName = null;
	private JLabel jLabelHolidayDescriptionLabel = null;
	private JLabel jLabelHolidayFileDescription = null;
	

	/**
	 * Read by every listener at event time, not at registration time, so assigning it after
	 * initialize still takes effect; while it is null every event is ignored.
	 */
	private HolidaysHandler handler = null;
	/**
	 * Kept in fields so cleanUp can remove exactly the instances that initialize registered.
	 */
	private ListSelectionListener listSelectionListener;
	private WindowListener windowListener;
	
	/**
	 * Row under the file table that holds the delete button.
	 */
	private MePanel mePanelToolButtons = null;
	/**
	 * One look instance per style, created on first use and shared by every button that uses that
	 * style.
	 */
	private ButtonLookB_TSmall_NWSE buttonLookB_TSmall_NWSE = null;
	private ButtonLookD_T_NWSE buttonLookD_T_NWSE = null;
	
	
	
	/* ****************************************************************************************** *
	 * Konstruktoren
	 * ****************************************************************************************** */
	public HolidaysDialog(Frame owner) {
		// JDialog(Frame) makes a modeless dialog, and this constructor never sets a handler, so
		// the layout is shown but no action reaches a handler.
		super(owner);
		
		initialize();
	}
	

	public HolidaysDialog(Frame owner, HolidaysHandler handler) {
		// The true flag makes the dialog modal, so showing it blocks input to the owner frame
		// until it is closed.
		super(owner, true);
		
		initialize();
		// Assigned after initialize; listeners registered there pick it up because they read the
		// field only when an event arrives.
		this.handler = handler;
	}
	
	
	
	/**
	 * Initialisiert dieses Dialog.
	 * 
	 */
	private void initialize() {
		// Fixed initial size in pixels; the west column takes its preferred width and the center
		// area gets the rest.
		setSize(778, 526);
		setTitle(UIBundle.getString("HolidaysDialog.TitleOrganizeHolidays"));
		// The first getJContentPane call builds the entire component tree, including the labels
		// returned by the public label getters.
		setContentPane(getJContentPane());
		
		// JDialog's default close operation hides the window on its own; this listener only adds
		// the handler notification.
		windowListener = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (handler == null) { return; }
				// Queued rather than called directly, so the handler runs after the current event
				// has finished dispatching on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						handler.evt_HolidaysDialog_windowClosing(HolidaysDialog.this);
					}
				});
			}
		};
		// The instance is kept in the field so cleanUp can remove the same listener object.
		this.addWindowListener(windowListener);
		
		// List Events 
		listSelectionListener = new ListSelectionListener() {
			// A single mouse drag fires many selection events with getValueIsAdjusting true and a
			// final one with false; only that final event is forwarded.
			public void valueChanged(ListSelectionEvent e) {
				if (handler == null) { return; }
				
				// Only react once the selection has settled
				if (!e.getValueIsAdjusting()) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The original event is passed on, but the handler runs later, so it
							// may read the table's selection as it stands by then.
							handler.evt_HolidaysDialog_JTableHolidayFiles_valueChanged(HolidaysDialog.this, e);
						}
					});
				}
			}
		};
		// Registered on the table's current selection model, so a model installed later with
		// setSelectionModel would not carry this listener.
		getJTableHolidayFiles().getSelectionModel().addListSelectionListener(listSelectionListener);
	}
	

	/**
	 * Struktur abbauen
	 */
	public void cleanUp() {
		// Removes the two listeners registered in initialize and nulls the fields; the action
		// listeners on the three buttons stay attached.
		getJTableHolidayFiles().getSelectionModel().removeListSelectionListener(listSelectionListener);
		listSelectionListener = null;
		
		this.removeWindowListener(windowListener);
		windowListener = null;
	}


	/**
	 * Diese Methode initialisiert jContentPane.
	 * 
	 * @return MePanel jContentPane
	 */
	private MePanel getJContentPane() {
		// Built once; each later call returns the same panel.
		if(jContentPane == null) {

			// South strip in row 2 with full width and no vertical weight, so it keeps its
			// preferred height while rows above take any extra space.
			GridBagConstraints gridBagConstraintsSouth = new GridBagConstraints();
			gridBagConstraintsSouth.gridx = 0;
			gridBagConstraintsSouth.gridwidth = 2;
			gridBagConstraintsSouth.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsSouth.weightx = 1.0D;
			gridBagConstraintsSouth.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsSouth.ipady = 0;
			gridBagConstraintsSouth.gridy = 2;

			// The only cell with weights in both directions, so all spare width and height goes to
			// the center; the 1 px left inset lets the black background show as a divider line.
			GridBagConstraints gridBagConstraintsCenter = new GridBagConstraints();
			gridBagConstraintsCenter.gridx = 1;
			gridBagConstraintsCenter.weightx = 1.0D;
			gridBagConstraintsCenter.fill = GridBagConstraints.BOTH;
			gridBagConstraintsCenter.weighty = 1.0D;
			gridBagConstraintsCenter.insets = new Insets(0, 1, 0, 0);
			gridBagConstraintsCenter.gridy = 0;

			// No weights, so the west column stays at its preferred width; it fills its cell
			// vertically to match the center's height.
			GridBagConstraints gridBagConstraintsWest = new GridBagConstraints();
			gridBagConstraintsWest.gridx = 0;
			gridBagConstraintsWest.fill = GridBagConstraints.BOTH;
			gridBagConstraintsWest.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsWest.gridy = 0;

			jContentPane = new MePanel();
			jContentPane.setLayout(new GridBagLayout());
			// Black shows through wherever a child leaves a gap, such as the 1 px center inset.
			jContentPane.setBackground(Color.black);
			jContentPane.add(getMeCustomPanelWest(), gridBagConstraintsWest);
			jContentPane.add(getMeCustomPanelCenter(), gridBagConstraintsCenter);
			jContentPane.add(getMeCustomPanelSouth(), gridBagConstraintsSouth);
		}
		return jContentPane;
	}


	/**
	 * Diese Methode initialisiert meCustomPanelWest 
	 * 
	 * @return MePanel meCustomPanelWest 
	 */
	private MePanel getMeCustomPanelWest() {
		if(meCustomPanelWest == null) {
			
			// Tool-button row in row 2 of the west column; it stretches horizontally and keeps its
			// preferred height.
			GridBagConstraints gridBagConstraintsY = new GridBagConstraints();
			gridBagConstraintsY.gridx = 0;
			gridBagConstraintsY.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsY.gridy = 2;
			
			// File table scroll pane in row 1 with both weights, so it takes every pixel the title
			// and tool rows leave.
			GridBagConstraints gridBagConstraintsX10 = new GridBagConstraints();
			gridBagConstraintsX10.fill = GridBagConstraints.BOTH;
			gridBagConstraintsX10.gridy = 1;
			gridBagConstraintsX10.weightx = 1.0;
			gridBagConstraintsX10.weighty = 1.0;
			gridBagConstraintsX10.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsX10.gridx = 0;

			// ipady adds 10 px to the title row's preferred height.
			GridBagConstraints gridBagConstraintsLabelWest = new GridBagConstraints();
			gridBagConstraintsLabelWest.gridx = 0;
			gridBagConstraintsLabelWest.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsLabelWest.weightx = 1.0;
			gridBagConstraintsLabelWest.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsLabelWest.ipady = 10;
			gridBagConstraintsLabelWest.gridy = 0;
			
			meCustomPanelWest = new MePanel();
			// The later setPreferredSize call replaces this one, so the preferred width ends at
			// 200 px while the minimum stays 230 px.
			meCustomPanelWest.setPreferredSize(new Dimension(230, 20));
			meCustomPanelWest.setOpaque(false);
			meCustomPanelWest.setMinimumSize(new Dimension(230, 20));
			meCustomPanelWest.add(getMeCustomPanelTitleWest(), gridBagConstraintsLabelWest);
			meCustomPanelWest.add(getJScrollPaneHolidayFiles(), gridBagConstraintsX10);
			meCustomPanelWest.add(getMePanelToolButtons(), gridBagConstraintsY);
			meCustomPanelWest.setPreferredSize(new Dimension(200, 20));
		}
		return meCustomPanelWest;
	}
	


	/**
	 * Diese Methode initialisiert meCustomPanelCenter
	 * 
	 * @return MePanel meCustomPanelCenter
	 */
	private MePanel getMeCustomPanelCenter() {
		if(meCustomPanelCenter == null) {
			
			// Detail table at column 1 with weightx 1.0, so it takes the width left over after the
			// category column; a 1 px left inset separates the two tables.
			GridBagConstraints gridBagConstraintsX1 = new GridBagConstraints();
			gridBagConstraintsX1.fill = GridBagConstraints.BOTH;
			gridBagConstraintsX1.gridy = 1;
			gridBagConstraintsX1.weightx = 1.0;
			gridBagConstraintsX1.weighty = 1.0;
			gridBagConstraintsX1.insets = new Insets(0, 1, 0, 0);
			gridBagConstraintsX1.gridx = 1;
			
			// Category table at column 0 with weightx 0.0, so it stays at its preferred width.
			GridBagConstraints gridBagConstraintsX0 = new GridBagConstraints();
			gridBagConstraintsX0.fill = GridBagConstraints.BOTH;
			gridBagConstraintsX0.gridy = 1;
			gridBagConstraintsX0.weightx = 0.0;
			gridBagConstraintsX0.weighty = 1.0;
			gridBagConstraintsX0.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsX0.gridx = 0;
			
			// The title spans both table columns and gets 10 px extra height.
			GridBagConstraints gridBagConstraintsLabelCenter = new GridBagConstraints();
			gridBagConstraintsLabelCenter.gridx = 0;
			gridBagConstraintsLabelCenter.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsLabelCenter.weightx = 1.0;
			gridBagConstraintsLabelCenter.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsLabelCenter.gridwidth = 2;
			gridBagConstraintsLabelCenter.ipady = 10;
			gridBagConstraintsLabelCenter.gridy = 0;
			
			meCustomPanelCenter = new MePanel();
			meCustomPanelCenter.setOpaque(false);
			meCustomPanelCenter.setBackground(Color.black);
			meCustomPanelCenter.add(getMeCustomPanelTitleCenter(), gridBagConstraintsLabelCenter);
			meCustomPanelCenter.add(getJScrollPaneEventCategories(), gridBagConstraintsX0);
			meCustomPanelCenter.add(getJScrollPaneHolidayDetails(), gridBagConstraintsX1);
		}
		return meCustomPanelCenter;
	}
	
	
	/**
	 * Diese Methode initialisiert meCustomPanelSouth.
	 * 
	 * @return MePanel meCustomPanelSouth
	 */
	private MePanel getMeCustomPanelSouth() {
		if(meCustomPanelSouth == null) {
			// The download button sits in column 0 with weightx 1.0 but is anchored EAST, so the
			// spare width lands on its left and both buttons end up right-aligned, download just
			// left of close.
			GridBagConstraints gridBagConstraintsLeft = new GridBagConstraints();
			gridBagConstraintsLeft.gridx = 0;
			gridBagConstraintsLeft.weightx = 1.0;
			gridBagConstraintsLeft.anchor = GridBagConstraints.EAST;
			gridBagConstraintsLeft.gridy = 1;
			
			GridBagConstraints gridBagConstraintsRight = new GridBagConstraints();
			// Close button in the last column with no weight and a 4 px margin on the top, bottom
			// and right.
			gridBagConstraintsRight.anchor = GridBagConstraints.EAST;
			gridBagConstraintsRight.insets = new Insets(4, 2, 4, 4);
			gridBagConstraintsRight.ipadx = 0;
			gridBagConstraintsRight.gridy = 1;
			gridBagConstraintsRight.gridx = 1;
			gridBagConstraintsRight.weightx = 0.0;
			
			meCustomPanelSouth = new MePanel();
			meCustomPanelSouth.setBackground(new Color(56, 56, 60));
			meCustomPanelSouth.setMeTileImage(new ImageIcon(this.getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			// Compound border draws a black 1 px top line with a gray 1 px line beneath it,
			// separating the strip from the panels above.
			meCustomPanelSouth.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.black), BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray)));
			meCustomPanelSouth.add(getSimpleButtonClose(), gridBagConstraintsRight);
			meCustomPanelSouth.add(getSimpleButtonDownloadHolidayFile(), gridBagConstraintsLeft);
		}
		return meCustomPanelSouth;
	}
	

	/**
	 * Diese Methode initialisiert simpleButtonClose
	 * 
	 * @return MeButton simpleButtonClose
	 */
	private MeButton getSimpleButtonClose() {
		if(simpleButtonClose == null) {
			// Button text comes from UIBundle; the look instance is shared with the download
			// button.
			simpleButtonClose = new MeButton();
			simpleButtonClose.setText(UIBundle.getString("HolidaysDialog.simpleButtonClose"));
			simpleButtonClose.setMeLook(getButtonLookD_T_NWSE());
			simpleButtonClose.setMeLookEnabled(true);
			
			// Forwarded through invokeLater like the other buttons; nothing happens while the
			// handler is null.
			simpleButtonClose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (handler == null) { return; }
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handler.evt_HolidaysDialog_simpleButtonClose(HolidaysDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonClose;
	}
	

	private MePanel getMeCustomPanelTitleWest() {
		if(meCustomPanelTitleWest == null) {
			// weightx 1.0 with fill NONE keeps the label at its natural size, centered in the
			// title bar.
			GridBagConstraints gridBagConstraintsLabelWest = new GridBagConstraints();
			gridBagConstraintsLabelWest.gridx = 0;
			gridBagConstraintsLabelWest.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsLabelWest.fill = GridBagConstraints.NONE;
			gridBagConstraintsLabelWest.weightx = 1.0;
			gridBagConstraintsLabelWest.ipady = 0;
			gridBagConstraintsLabelWest.gridy = 0;
			
			jLabelTitleWest = new JLabel();
			jLabelTitleWest.setText(UIBundle.getString("HolidaysDialog.jLabelTitleWest"));
			// deriveFont with a float argument changes only the size, here to 14 pt, keeping the
			// dialog font's family and style.
			jLabelTitleWest.setFont(getFont().deriveFont((float)14));
			jLabelTitleWest.setForeground(Color.white);
			
			meCustomPanelTitleWest = new MePanel();
			meCustomPanelTitleWest.setOpaque(false);
			// 1 px white line under the title bar.
			meCustomPanelTitleWest.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.white));
			meCustomPanelTitleWest.setMeTileImage(new ImageIcon(this.getClass().getResource("/resources/images/tiles/tileHeader_blue.png")));
			meCustomPanelTitleWest.add(jLabelTitleWest, gridBagConstraintsLabelWest);			
		}
		return meCustomPanelTitleWest;
	}


	private MePanel getMeCustomPanelTitleCenter() {
		if(meCustomPanelTitleCenter == null) {
			GridBagConstraints gridBagConstraintsRightDescription = new GridBagConstraints();
			// Description text at column 3, anchored WEST; together with the EAST-anchored title
			// at column 0, both weighted 0.5, the spare width is split evenly between the outer
			// columns.
			gridBagConstraintsRightDescription.gridx = 3;
			gridBagConstraintsRightDescription.insets = new Insets(0, 10, 0, 0);
			gridBagConstraintsRightDescription.weightx = 0.5;
			gridBagConstraintsRightDescription.anchor = GridBagConstraints.WEST;
			gridBagConstraintsRightDescription.gridy = 0;
			
			jLabelHolidayFileDescription = new JLabel();
			jLabelHolidayFileDescription.setText(UIBundle.getString("HolidaysDialog.jLabelHolidayFileDescription"));
			jLabelHolidayFileDescription.setFont(getFont().deriveFont(Font.BOLD, 12));
			jLabelHolidayFileDescription.setForeground(new Color(74, 200, 255));
			
			GridBagConstraints gridBagConstraintsRightDescriptionLabel = new GridBagConstraints();
			gridBagConstraintsRightDescriptionLabel.gridx = 2;
			// 20 px left inset separates the name from the description caption.
			gridBagConstraintsRightDescriptionLabel.insets = new Insets(0, 20, 0, 0);
			gridBagConstraintsRightDescriptionLabel.gridy = 0;
			
			jLabelHolidayDescriptionLabel = new JLabel();
			jLabelHolidayDescriptionLabel.setText(UIBundle.getString("HolidaysDialog.jLabelHolidayDescriptionLabel"));
			jLabelHolidayDescriptionLabel.setFont(getFont().deriveFont((float)14));
			jLabelHolidayDescriptionLabel.setForeground(Color.white);
			
			GridBagConstraints gridBagConstraintsCenterName = new GridBagConstraints();
			gridBagConstraintsCenterName.gridx = 1;
			gridBagConstraintsCenterName.insets = new Insets(0, 10, 0, 0);
			gridBagConstraintsCenterName.gridy = 0;
			
			jLabelHolidayFileName = new JLabel();
			// Placeholder text shown until the handler sets the selected file's name through
			// getJLabelHolidayFileName.
			jLabelHolidayFileName.setText("name");
			// deriveFont(int, float) sets both style and size: bold 12 pt.
			jLabelHolidayFileName.setFont(getFont().deriveFont(Font.BOLD, 12));
			jLabelHolidayFileName.setForeground(new Color(74, 200, 255));
			
			GridBagConstraints gridBagConstraintsLabelCenter = new GridBagConstraints();
			gridBagConstraintsLabelCenter.insets = new Insets(0, 0, 0, 0);
			gridBagConstraintsLabelCenter.gridy = 0;
			gridBagConstraintsLabelCenter.fill = GridBagConstraints.NONE;
			// Right-aligned in its half-weighted cell so the four labels read as one group.
			gridBagConstraintsLabelCenter.weightx = 0.5;
			gridBagConstraintsLabelCenter.anchor = GridBagConstraints.EAST;
			gridBagConstraintsLabelCenter.gridx = 0;
			
			jLabelTitleCenter = new JLabel();
			jLabelTitleCenter.setForeground(Color.white);
			jLabelTitleCenter.setFont(getFont().deriveFont((float)14));
			jLabelTitleCenter.setText(UIBundle.getString("HolidaysDialog.jLabelTitleCenter"));
			
			meCustomPanelTitleCenter = new MePanel();
			meCustomPanelTitleCenter.setOpaque(false);
			meCustomPanelTitleCenter.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.white));
			// Uses the black header tile, while the west title uses the blue tile.
			meCustomPanelTitleCenter.setMeTileImage(new ImageIcon(this.getClass().getResource("/resources/images/tiles/tileHeader_black.png")));
			meCustomPanelTitleCenter.add(jLabelTitleCenter, gridBagConstraintsLabelCenter);
			meCustomPanelTitleCenter.add(jLabelHolidayFileName, gridBagConstraintsCenterName);
			meCustomPanelTitleCenter.add(jLabelHolidayDescriptionLabel, gridBagConstraintsRightDescriptionLabel);
			meCustomPanelTitleCenter.add(jLabelHolidayFileDescription, gridBagConstraintsRightDescription);			
		}
		return meCustomPanelTitleCenter;
	}


	/**
	 * Diese Methode initialisiert jScrollPaneHolidayFiles	
	 * 
	 * @return javax.swing.JScrollPane jScrollPaneHolidayFiles	
	 */
	public JScrollPane getJScrollPaneHolidayFiles() {
		if(jScrollPaneHolidayFiles == null) {
			// The viewport background fills the area below the last table row when the rows are
			// shorter than the visible area.
			JViewport jViewportThemes = new JViewport();
			jViewportThemes.setBackground(new Color(209, 209, 212));
			
			jScrollPaneHolidayFiles = new JScrollPane();
			// Minimum size keeps at least 180 x 100 px for the file list when the dialog is
			// shrunk.
			jScrollPaneHolidayFiles.setMinimumSize(new Dimension(180, 100));
			jScrollPaneHolidayFiles.setBackground(new Color(235, 235, 235));
			jScrollPaneHolidayFiles.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jScrollPaneHolidayFiles.setViewport(jViewportThemes);
			// The viewport must be set before setViewportView so the table goes into this colored
			// viewport.
			jScrollPaneHolidayFiles.setViewportView(getJTableHolidayFiles());
		}
		return jScrollPaneHolidayFiles;
	}


	/**
	 * Diese Methode initialisiert jTableHolidayFiles.
	 * 
	 * @return javax.swing.JTable jTableHolidayFiles.
	 */
	public JTable getJTableHolidayFiles() {
		if(jTableHolidayFiles == null) {
			jTableHolidayFiles = new JTable();
			// Single selection means the handler deals with at most one selected file per event.
			jTableHolidayFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTableHolidayFiles.setShowVerticalLines(false);
			// Row height 22 leaves room for the 14 pt font set below.
			jTableHolidayFiles.setRowHeight(22);
			jTableHolidayFiles.setSelectionBackground(new Color(0, 159, 222));
			jTableHolidayFiles.setSelectionForeground(Color.black);
			jTableHolidayFiles.setBackground(new Color(209, 209, 219));
			jTableHolidayFiles.setForeground(Color.black);
			// deriveFont(Font.PLAIN, 14) returns the dialog font in plain style at 14 pt.
			jTableHolidayFiles.setFont(getFont().deriveFont(Font.PLAIN, 14));
		}
		return jTableHolidayFiles;
	}


	/**
	 * Diese Methode initialisiert jScrollPaneEventCategories
	 * 
	 * @return javax.swing.JScrollPane jScrollPaneEventCategories
	 */
	public JScrollPane getJScrollPaneEventCategories() {
		if(jScrollPaneEventCategories == null) {
			// Same background as the table, so rows and the empty area below them look continuous.
			JViewport jViewportSpecialDates = new JViewport();
			jViewportSpecialDates.setBackground(new Color(226, 226, 231));
			
			jScrollPaneEventCategories = new JScrollPane();
			jScrollPaneEventCategories.setMinimumSize(new Dimension(180, 20));
			// The 180 px preferred width is what the category column keeps, since its grid cell
			// has no horizontal weight.
			jScrollPaneEventCategories.setPreferredSize(new Dimension(180, 100));
			jScrollPaneEventCategories.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jScrollPaneEventCategories.setViewport(jViewportSpecialDates);
			jScrollPaneEventCategories.setViewportView(getJTableEventCategories());
		}
		return jScrollPaneEventCategories;
	}


	/**
	 * Diese Methode initialisiert jTableEventCategories	
	 * 
	 * @return javax.swing.JTable jTableEventCategories	
	 */
	public JTable getJTableEventCategories() {
		if(jTableEventCategories == null) {
			jTableEventCategories = new JTable();
			// Dark gray selection with white text, unlike the blue selection of the file table.
			jTableEventCategories.setSelectionBackground(new Color(69, 69, 69));
			jTableEventCategories.setBackground(new Color(226, 226, 231));
			jTableEventCategories.setShowVerticalLines(false);
			jTableEventCategories.setSelectionForeground(Color.white);
		}
		return jTableEventCategories;
	}


	/**
	 * Diese Methode initialisiert jScrollPaneHolidayDetails
	 * 
	 * @return javax.swing.JScrollPane jScrollPaneHolidayDetails
	 */
	public JScrollPane getJScrollPaneHolidayDetails() {
		if(jScrollPaneHolidayDetails == null) {
			// Same background as the detail table, so the area below the rows blends with them.
			JViewport jViewportDate = new JViewport();
			jViewportDate.setBackground(new Color(235, 235, 240));
			
			jScrollPaneHolidayDetails = new JScrollPane();
			jScrollPaneHolidayDetails.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jScrollPaneHolidayDetails.setViewport(jViewportDate);
			// Not connected to any listener here; the handler fills and reads it through
			// getJTableHolidayDetails.
			jScrollPaneHolidayDetails.setViewportView(getJTableHolidayDetails());
		}
		return jScrollPaneHolidayDetails;
	}


	/**
	 * Diese Methode initialisiert jTableHolidayDetails
	 * 
	 * @return javax.swing.JTable jTableHolidayDetails
	 */
	public JTable getJTableHolidayDetails() {
		if(jTableHolidayDetails == null) {
			// Only colors and grid lines are set; the columns come from whatever model the handler
			// installs.
			jTableHolidayDetails = new JTable();
			jTableHolidayDetails.setForeground(Color.black);
			jTableHolidayDetails.setShowVerticalLines(false);
			jTableHolidayDetails.setBackground(new Color(235, 235, 240));
		}
		return jTableHolidayDetails;
	}
	
	

	/**
	 * Diese Methode initialisiert simpleButtonDeleteHolidayFile 
	 * 
	 * @return MeButton simpleButtonDeleteHolidayFile 
	 */
	private MeButton getSimpleButtonDeleteHolidayFile() {
		if(simpleButtonDeleteHolidayFile == null) {
			// Uses the small B look instead of the D look shared by close and download.
			simpleButtonDeleteHolidayFile = new MeButton();
			simpleButtonDeleteHolidayFile.setText(UIBundle.getString("HolidaysDialog.simpleButtonDeleteHolidayFile"));
			simpleButtonDeleteHolidayFile.setMeLookEnabled(true);
			simpleButtonDeleteHolidayFile.setToolTipText("Ausgewählte Datei entfernen");
			simpleButtonDeleteHolidayFile.setMeLook(getButtonLookB_TSmall_NWSE());
			
			// Only forwards the click; the handler decides what "selected" means by reading the
			// file table.
			simpleButtonDeleteHolidayFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (handler == null) { return; }
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handler.evt_HolidaysDialog_simpleButtonDeleteHolidayFile(HolidaysDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonDeleteHolidayFile;
	}
	
	
	/**
	 * Lives in the south strip, not in the tool-button row next to the delete button.
	 */
	private MeButton getSimpleButtonDownloadHolidayFile() {
		if(simpleButtonDownloadHolidayFile == null) {
			simpleButtonDownloadHolidayFile = new MeButton();
			simpleButtonDownloadHolidayFile.setText(UIBundle.getString("HolidaysDialog.simpleButtonDownloadHolidayFile"));
			simpleButtonDownloadHolidayFile.setMeLookEnabled(true);
			simpleButtonDownloadHolidayFile.setToolTipText("Feiertagdateien herunterladen");
			// Same look instance as the close button.
			simpleButtonDownloadHolidayFile.setMeLook(getButtonLookD_T_NWSE());
			
			// Queued to the handler after the click has finished dispatching; ignored while the
			// handler is null.
			simpleButtonDownloadHolidayFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (handler == null) { return; }
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handler.evt_HolidaysDialog_simpleButtonDownloadHolidayFile(HolidaysDialog.this);
						}
					});
				}
			});
		}
		return simpleButtonDownloadHolidayFile;
	}
	
	
	/**
	 * Returns null until getMeCustomPanelTitleCenter has run, but both constructors build the tree
	 * through initialize, so it is set once construction ends.
	 */
	public JLabel getJLabelHolidayFileDescription() {
		return jLabelHolidayFileDescription;
	}

	/**
	 * The handler writes the selected file's name here, replacing the "name" placeholder.
	 */
	public JLabel getJLabelHolidayFileName() {
		return jLabelHolidayFileName;
	}
	
	
	private MePanel getMePanelToolButtons() {
		if (mePanelToolButtons == null) {
			// With a nonzero row count GridLayout ignores the column setting and derives columns
			// from the component count: 1 row and 1 button give 1 column, so the delete button
			// spans the whole row.
			GridLayout gridLayoutToolButtons = new GridLayout();
			gridLayoutToolButtons.setRows(1);
			gridLayoutToolButtons.setColumns(2);
			mePanelToolButtons = new MePanel();
			mePanelToolButtons.setLayout(gridLayoutToolButtons);
			// The null constraint is ignored by GridLayout.
			mePanelToolButtons.add(getSimpleButtonDeleteHolidayFile(), null);
		}
		return mePanelToolButtons;
	}

	/**
	 * Created on first request and then reused.
	 */
	private ButtonLookB_TSmall_NWSE getButtonLookB_TSmall_NWSE() {
		if (buttonLookB_TSmall_NWSE == null) {
			buttonLookB_TSmall_NWSE = new ButtonLookB_TSmall_NWSE();
		}
		return buttonLookB_TSmall_NWSE;
	}

	/**
	 * Shared by the close and download buttons; the first getter call to run creates it.
	 */
	private ButtonLookD_T_NWSE getButtonLookD_T_NWSE() {
		if (buttonLookD_T_NWSE == null) {
			buttonLookD_T_NWSE = new ButtonLookD_T_NWSE();
		}
		return buttonLookD_T_NWSE;
	}

}
