/*
 * Builds a Swing document view on a GridBagLayout with four regions: logo and type labels at the
 * top left, live help over a CardLayout toolbar at the top, a column of buttons on the left, and a
 * scrollable document with a zoom bar in the center. Cards given to addCard or
 * addMeToggleButtonPanelPair go into the toolbar, keyed by their names. Column toggle buttons
 * share one ButtonGroup, and selecting one shows its card. Home, preview, print, zoom and fit
 * actions are passed to the DocBaseCardHandler through SwingUtilities.invokeLater, and are skipped
 * while no handler is set. Widgets are built once by lazy getters that initialize calls during
 * construction, and cleanUp releases the cards, listeners and handler.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.DocBaseCardHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookA;
import com.dalvefen.calme.view.design.ButtonLookD_I_NSE;
import com.dalvefen.calme.view.design.ButtonLookD_I_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MePanel;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeToggleButton;
import com.dalvefen.java.swing.SimpleButton;
import com.dalvefen.java.util.LiveHelpDisplay;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Base card showing a document: a column of card buttons on the left, a dynamic toolbar
 * and live help on top, and the scrollable document with zoom controls in the center.
 */
public class DocBaseCard extends JPanel implements LiveHelpDisplay {

	private static final long serialVersionUID = 1L;
	/**
	 * Read by every listener at event time rather than captured when the listener is created, so a
	 * handler set later through setHandler, or cleared by cleanUp, takes effect at once.
	 */
	private DocBaseCardHandler handler;
	
	
	/**
	 * Next free grid row in the button column. addSpace and addMeToggleButtonPanelPair share it,
	 * so spacers and buttons stack in call order from row 0.
	 */
	private int buttonCount = 0;
	/**
	 * Makes the column toggle buttons exclusive: selecting one deselects the previous one and
	 * fires its DESELECTED event.
	 */
	private ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Column toggle buttons in registration order; selectToggleButton and setButtonsEnabled only
	 * reach buttons listed here.
	 */
	private ArrayList<MeToggleButton> buttonList = new ArrayList<MeToggleButton>();
	/**
	 * Every card added to the toolbar by either add method, kept so that cleanUp can release each
	 * one.
	 */
	private ArrayList<CalmeCard> cardList = new ArrayList<CalmeCard>();
	private MePanel basePanelNorthWest = null;
	private MePanel basePanelNorth = null;
	private MePanel basePanelWest = null;
	private MePanel basePanelCenter = null;
	
	private JPanel jPanelLiveHelp = null;
	private JLabel jLabelLiveHelp = null;
	private JPanel jPanelDynamicToolbar = null;
	private JPanel jPanelMain = null;
	private MePanel jPanelSouth = null;
	private JLabel jLabelLogo = null;
	private JLabel jLabelDocumentType = null;
	private JPanel jPanelButtonContainer = null;
	private JPanel jPanelTopMenuContainer = null;
	private MeButton sButtonGotoHome = null;
	private MeButton sButtonPreview = null;
	private SimpleButton sButtonPrint = null;
	private JLabel jLabelFormat = null;
	private JLabel jLabelFormatLabel = null;
	private JLabel jLabelType = null;
	private MePanel jPanelNorth = null;
	private MePanel zoomPanelCenter = null;
	private MeButton stbZoomOut = null;
	private MeButton stbZoomIn = null;
	private MeToggleButton stbFitToPage = null;
	private MeToggleButton stbFitToWidth = null;
	private MeToggleButton stbOriginalPageSize = null;
	/**
	 * Exclusive group shared by the two zoom buttons and the three page size toggles.
	 */
	private ButtonGroup buttonGroupPageSize = null;
	private JLabel jLabelPercentSize = null;
	private JScrollPane jScrollPaneDoc = null;
	private ButtonLookA buttonLookA = null;
	private MePanel mePanelLogo = null;
	private ButtonLookD_I_NWSE buttonLookD_I_NWSE = null;
	private ButtonLookD_I_NSE buttonLookD_I_NSE = null;

	
	/**
	 * Default constructor.
	 * 
	 */
	public DocBaseCard() {
		super();
		initialize();
	}
	
	/**
	 * Constructor with controller.
	 * 
	 * @param controller
	 */
	public DocBaseCard(DocBaseCardHandler controller) {
		super();
		initialize();
		// initialize runs first with a null handler. Nothing reaches the handler during
		// construction, because listeners only read the field when an event fires.
		this.handler = controller;
	}
	
	
	/**
	 * Linked to the controller, this method can be used to add cards to the dyamic toolbar.
	 * The cards are the same as classic panels but with specific graphic controls. 
	 * 
	 * @param card
	 */
	public void addCard(CalmeCard card) {
		// A null card is ignored. Otherwise the card's name becomes its CardLayout key, so each
		// card needs a distinct name to be reachable through showCard or a toggle button.
		if (card != null) {
			String name = card.getName();
			getJPanelDynamicToolbar().add(card, name);
			cardList.add(card);
		}
	}

	

	/**
	 * Change the card being displayed at the moment.
	 * 
	 * @param card
	 */
	public void showCard(CalmeCard card) {
		// CardLayout.show does nothing when no card was added under that name, so an unregistered
		// card leaves the current toolbar unchanged.
		if (card == null) return;
		((CardLayout) getJPanelDynamicToolbar().getLayout()).show(getJPanelDynamicToolbar(), card.getName());
	}


	/**
	 * Adds some space between the buttons.
	 * It presumes that all buttons are positioned in the grid one under the other without
	 * multiple filling on the same row.
	 * 
	 * 
	 * @param width
	 * @param height
	 * 
	 */
	
	public void addSpace(int width, int height) {
		// Takes a full row of its own at column 0, which is why the method assumes one button per
		// row.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = buttonCount;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonCount++;
		// Sizes below 1 are raised to 1. For example, addSpace(0, 12) adds a 1 by 12 filler, and
		// addSpace(-5, 0) adds a 1 by 1 filler, which still uses up a row.
		Dimension dim = new Dimension((width >= 1 ? width : 1), (height >= 1 ? height : 1));
		// Minimum, preferred and maximum sizes are the same, so the gap stays fixed whatever space
		// the column has.
		Box.Filler filler = new Box.Filler(dim, dim, dim);
		getJPanelButtonContainer().add(filler, gridBagConstraints);
	}	
	


	
	
	/**
	 * Adds a toggle button and its companion panel to the button column of the card.
	 * If the panel is set to null, only the button is added.
	 *  
	 * 
	 * @param tButton
	 * @param card
	 */
	public void addMeToggleButtonPanelPair(MeToggleButton tButton, CalmeCard card) {
		// A null button adds nothing, not even the card, and buttonCount stays unchanged.
		if (tButton == null) return;
		// All column buttons share the one ButtonLookA instance, and with it its 13 point font.
		tButton.setMeLook(getButtonLookA());
		tButton.setMeLookEnabled(true);

		
		tButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		tButton.setHorizontalTextPosition(SwingConstants.CENTER);
		tButton.setFocusPainted(false);		 		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = buttonCount;
			// A one pixel top inset separates stacked buttons.
			gridBagConstraints.insets = new Insets(1, 0, 0, 0);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonCount++;
		// Replacing the model discards any group or selected state the caller set on the button's
		// previous model, and joins the button to buttonGroup.
		JToggleButton.ToggleButtonModel toggleButtonModel = new JToggleButton.ToggleButtonModel();
		toggleButtonModel.setGroup(buttonGroup);
		tButton.setModel(toggleButtonModel);
		getJPanelButtonContainer().add(tButton, gridBagConstraints);

		
		if (card != null) {
			// Captured as final for the listener below, so the card shown is the one named when
			// the pair was registered.
			final String name = card.getName();	
			getJPanelDynamicToolbar().add(card, name);
			tButton.addItemListener(new java.awt.event.ItemListener() {				
			public void itemStateChanged(java.awt.event.ItemEvent e) {
				// Only SELECTED shows the card. The DESELECTED event from the previously chosen
				// button changes nothing.
				if (e.getStateChange() == ItemEvent.SELECTED) 
					((CardLayout) getJPanelDynamicToolbar().getLayout()).show(getJPanelDynamicToolbar(), name);
	  			if (handler == null || handler.isUpdating()) return;
	  				
				}
			});
			cardList.add(card);
		}
		// Whether or not a card was given, the button ends up in buttonList, so it is enabled and
		// disabled with the others and can be selected through selectToggleButton.
		getJPanelButtonContainer().add(tButton, gridBagConstraints);
		buttonList.add(tButton);
	}
	

	/**
	 * Select programmatically a button.
	 * 
	 * @param tButton
	 */
	public void selectToggleButton(JToggleButton tButton) {
		int index = buttonList.indexOf(tButton);
		if (index != -1) {
			// Selecting an already selected button fires no item event. Clearing the group first
			// is written for that case, so that the card switch and any other item listener can
			// run again. Buttons not added through addMeToggleButtonPanelPair are not in
			// buttonList and are ignored.
			buttonGroup.clearSelection();
			buttonList.get(index).setSelected(true);
		}
	}

	
	
	/**
	 * Set the document pane and its adjacency links.
	 *  
	 * @param docPane
	 */
	public void setDocPane(DocPane docPane) {
		if (docPane != null) {
			// The document pane gets the scroll pane and the percent label, so it can size itself
			// against the visible area and write the zoom text.
			docPane.setMotherComponent(getJScrollPaneDoc());
			docPane.setZoomLabel(jLabelPercentSize);
			// Replaces whatever view was there before. A null docPane leaves the current view in
			// place.
			getJScrollPaneDoc().setViewportView(docPane);
		}
	}

	
	
	
	/**
	 * Enables or disables all buttons when something else is happening.
	 * 
	 * @param e
	 */
	public void setButtonsEnabled(boolean e) {
		// Cards added through addCard and spacers from addSpace are not covered. Only the fixed
		// buttons, the buttons in buttonList and the five zoom controls change.
		getSButtonGotoHome().setEnabled(e);
		getSButtonPreview().setEnabled(e);
		getSButtonPrint().setEnabled(e);
		for (MeToggleButton tbl : buttonList)
			tbl.setEnabled(e);
		getStbFitToPage().setEnabled(e);
		getStbFitToWidth().setEnabled(e);
		getStbOriginalPageSize().setEnabled(e);
		getStbZoomIn().setEnabled(e);
		getStbZoomOut().setEnabled(e);
	}




	
	/**
	 * Positions the main widgets of the base card.
	 * 
	 */
	private void initialize() {
		
		// Specific grids for positioning the basic panels
		GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			// Center region: column 1, row 2, taking all the spare width and height.
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.weightx = 1.0;
			gridBagConstraints18.weighty = 1.0;
			gridBagConstraints18.gridy = 2;
		GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			// West region: column 0 from row 2, spanning two rows and filling vertically. Row 1
			// holds nothing and so takes no height.
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints17.weighty = 1.0;
			gridBagConstraints17.gridheight = 2;
			gridBagConstraints17.gridy = 2;
		GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			// North region: column 1, row 0, stretching horizontally with no vertical weight, so
			// its preferred height of 80 holds.
			gridBagConstraints16.gridx = 1;
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.weightx = 1.0;
			gridBagConstraints16.weighty = 0.0;
			gridBagConstraints16.gridy = 0;
		GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			// North west corner: column 0, row 0, at its preferred size of 170 by 80.
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.gridy = 0;
			
		// Sets the base panel.	
		this.setSize(831, 624);
		this.setLayout(new GridBagLayout());
			// Each getter builds its panel and subtree here, so every lazily created field is set
			// before the constructor returns.
			this.add(getBasePanelNorthWest(), gridBagConstraints15);
			this.add(getBasePanelNorth(), gridBagConstraints16);
			this.add(getBasePanelWest(), gridBagConstraints17);
			this.add(getBasePanelCenter(), gridBagConstraints18);
	}




	/**
	 * Builds the north west panel which holds the logo and the document type and format labels.
	 *  
	 * @return MePanel
	 */
	private MePanel getBasePanelNorthWest() {
		if (basePanelNorthWest == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
				gridBagConstraints14.gridx = 0;
				// The logo panel spans rows 0 to 3 in column 0, and the four labels stack in
				// column 3 beside it.
				gridBagConstraints14.gridheight = 4;
				gridBagConstraints14.fill = GridBagConstraints.VERTICAL;
				gridBagConstraints14.gridy = 0;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				gridBagConstraints13.gridx = 3;
				gridBagConstraints13.insets = new Insets(3, 0, 0, 0);
				gridBagConstraints13.fill = GridBagConstraints.NONE;
				gridBagConstraints13.gridy = 0;
			jLabelType = new JLabel();
				// Row 0 of column 3: the caption above the document type value.
				jLabelType.setText(UIBundle.getString("DocBaseCard.jLabelType"));
				jLabelType.setForeground(Color.white);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
				gridBagConstraints12.gridx = 3;
				gridBagConstraints12.weighty = 1.0;
				// The vertical weight with a SOUTH anchor pushes the format caption down to meet
				// the format value under it, leaving the spare height above.
				gridBagConstraints12.anchor = GridBagConstraints.SOUTH;
				gridBagConstraints12.gridy = 2;
			jLabelFormatLabel = new JLabel();
				jLabelFormatLabel.setText(UIBundle.getString("DocBaseCard.jLabelFormatLabel"));
				jLabelFormatLabel.setForeground(Color.white);
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				gridBagConstraints11.gridx = 3;
				gridBagConstraints11.weightx = 1.0;
				gridBagConstraints11.fill = GridBagConstraints.NONE;
				gridBagConstraints11.insets = new Insets(1, 2, 3, 2);
				gridBagConstraints11.ipadx = 6;
				gridBagConstraints11.gridy = 3;
			jLabelFormat = new JLabel();
				// Placeholder text that callers replace through getJLabelFormat.
				jLabelFormat.setText("Format");
				jLabelFormat.setFont(new Font("SansSerif", Font.PLAIN, 14));
				jLabelFormat.setForeground(new Color(74, 200, 255));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
				gridBagConstraints10.gridy = 1;
				gridBagConstraints10.insets = new Insets(1, 0, 2, 0);
				gridBagConstraints10.gridx = 3;
			jLabelDocumentType = new JLabel();
				// Placeholder text that callers replace through getJLabelDocumentType.
				jLabelDocumentType.setText("Type");
				jLabelDocumentType.setFont(new Font("SansSerif", Font.PLAIN, 14));
				jLabelDocumentType.setForeground(new Color(74, 200, 255));
			jLabelLogo = new JLabel();
				// Must be assigned before getMePanelLogo runs on the last line of this block,
				// because that method adds this label into the logo panel. Each image in this
				// class is loaded from the classpath: if a resource is missing, getResource
				// returns null and the ImageIcon constructor fails, so the card cannot be built.
				jLabelLogo.setIcon(new ImageIcon(getClass().getResource("/resources/images/logos/calmelogo_vertical.png")));
				basePanelNorthWest = new MePanel();
				basePanelNorthWest.setLayout(new GridBagLayout());
				// Width 170 matches the west panel and height 80 matches the north panel, so the
				// column and the row line up at the corner.
				basePanelNorthWest.setPreferredSize(new Dimension(170, 80));
				basePanelNorthWest.setBackground(new Color(33, 33, 36));
				basePanelNorthWest.add(jLabelDocumentType, gridBagConstraints10);
				basePanelNorthWest.add(jLabelFormat, gridBagConstraints11);
				basePanelNorthWest.add(jLabelFormatLabel, gridBagConstraints12);
				basePanelNorthWest.add(jLabelType, gridBagConstraints13);
				basePanelNorthWest.add(getMePanelLogo(), gridBagConstraints14);
		}		
		return basePanelNorthWest;
	}



	/**
	 * Builds the north panel which holds the view toolbar and live help of the card.
	 * 
	 * @return MePanel
	 */
	private MePanel getBasePanelNorth() {
		if (basePanelNorth == null) {
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				gridBagConstraints6.gridx = 0;
				gridBagConstraints6.gridy = 1;
				gridBagConstraints6.fill = GridBagConstraints.BOTH;
				gridBagConstraints6.weightx = 1.0;
				gridBagConstraints6.weighty = 1.0;
				gridBagConstraints6.gridheight = 1;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				gridBagConstraints7.gridwidth = 1;
				gridBagConstraints7.gridx = 0;
				gridBagConstraints7.gridy = 0;
				gridBagConstraints7.weightx = 1.0;
				gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints7.gridheight = 1;
			basePanelNorth = new MePanel();
			basePanelNorth.setLayout(new GridBagLayout());
			// A preferred width of 0 leaves the width to the outer layout's fill and weight. The
			// height of 80 matches the north west panel.
			basePanelNorth.setPreferredSize(new Dimension(0, 80));
			basePanelNorth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelB_h.png")));
			basePanelNorth.setBackground(new Color(181, 185, 200));
			basePanelNorth.setMeType(MePanel.STRETCHED);
			// Live help sits in row 0 and the toolbar in row 1, where it absorbs the remaining
			// height. GridBagLayout skips invisible components, so the toolbar fills the whole
			// strip until display first shows the help panel.
			basePanelNorth.add(getJPanelLiveHelp(), gridBagConstraints7);
				basePanelNorth.add(getJPanelDynamicToolbar(), gridBagConstraints6);
		}
		return basePanelNorth;
	}
	


	/**
	 * Builds the west panel which holds the top menu and the specific card buttons.
	 *  
	 * @return MePanel
	 */
	private MePanel getBasePanelWest() {
		if (basePanelWest == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
				gridBagConstraints22.gridx = 0;
				gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints22.weightx = 1.0;
				gridBagConstraints22.weighty = 0.0;
				gridBagConstraints22.gridy = 0;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
				gridBagConstraints21.gridheight = 1;
				gridBagConstraints21.gridx = 0;
				// The button column takes all spare height below the top menu strip in row 0.
				gridBagConstraints21.gridy = 1;
				gridBagConstraints21.fill = GridBagConstraints.BOTH;
				gridBagConstraints21.weightx = 1.0;
				gridBagConstraints21.weighty = 1.0;
				gridBagConstraints21.gridwidth = 1;
			basePanelWest = new MePanel();
			basePanelWest.setLayout(new GridBagLayout());
			basePanelWest.setPreferredSize(new Dimension(170, 200));
			basePanelWest.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelA_v.png")));
			// Tile settings for the MePanel background. The grey colour is set beside them.
			basePanelWest.setMeRepeating(13);
			basePanelWest.setBackground(new Color(152, 159, 175));
			basePanelWest.setMeType(MePanel.STRETCHED);
			basePanelWest.add(getJPanelButtonContainer(), gridBagConstraints21);
			basePanelWest.add(getJPanelTopMenuContainer(), gridBagConstraints22);
		}
		return basePanelWest;
	}



	/**
	 * Builds the center panel holding the document view and the zoom controls below it.
	 * 
	 * @return MePanel
	 */
	private MePanel getBasePanelCenter() {
		if (basePanelCenter == null) {
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints2.weightx = 1.0;
				gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.gridx = 0;
				gridBagConstraints3.gridy = 2;
				gridBagConstraints3.weightx = 1.0;
				gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
				gridBagConstraints3.ipady = 4;
				gridBagConstraints3.gridheight = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridx = 0;
				// The document view takes row 1 and all spare space. The empty transparent strip
				// stays above it in row 0, and the zoom bar in row 2 is padded by 4 pixels of
				// height.
				gridBagConstraints.gridy = 1;
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.weighty = 1.0;
				gridBagConstraints.gridwidth = 1;
			basePanelCenter = new MePanel();
			basePanelCenter.setLayout(new GridBagLayout());
			basePanelCenter.setMeType(MePanel.STRETCHED);
			basePanelCenter.setBackground(new Color(33, 33, 36));
			basePanelCenter.add(getJPanelMain(), gridBagConstraints);
			basePanelCenter.add(getJPanelSouth(), gridBagConstraints3);
			basePanelCenter.add(getJPanelNorth(), gridBagConstraints2);
		}
		return basePanelCenter;
	}
	
	
	
	
	/**
	 * Builds the panel and its components for displaying live help.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelLiveHelp() {
		if (jPanelLiveHelp == null) {
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				gridBagConstraints9.fill = GridBagConstraints.BOTH;
				gridBagConstraints9.gridx = 0;
				gridBagConstraints9.gridy = 0;
				gridBagConstraints9.weightx = 1.0;
				gridBagConstraints9.weighty = 1.0;
				gridBagConstraints9.insets = new Insets(4, 10, 0, 10);
			jLabelLiveHelp = new JLabel();
				jLabelLiveHelp.setBackground(new Color(87, 87, 88));
				jLabelLiveHelp.setForeground(new Color(217, 227, 255));
				jLabelLiveHelp.setOpaque(true);
				jLabelLiveHelp.setHorizontalAlignment(SwingConstants.CENTER);
				jLabelLiveHelp.setText("");
				jLabelLiveHelp.setFont(new Font("Dialog", Font.PLAIN, 14));
				jLabelLiveHelp.setVisible(false);
			jPanelLiveHelp = new JPanel();
				jPanelLiveHelp.setLayout(new GridBagLayout());
				jPanelLiveHelp.setOpaque(false);
				// Fixed at 25 pixels high once shown. Both this panel and its label stay hidden
				// until display is called.
				jPanelLiveHelp.setPreferredSize(new Dimension(0, 25));
				jPanelLiveHelp.setVisible(false);
				jPanelLiveHelp.add(jLabelLiveHelp, gridBagConstraints9);
		}
		return jPanelLiveHelp;
	}
	
	
	/**
	 * Builds the panel which will serve as the toolbar container.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelDynamicToolbar() {
		if (jPanelDynamicToolbar == null) {
			jPanelDynamicToolbar = new JPanel();
				// Cards added to this panel are switched by name through showCard and through the
				// toggle button listeners.
				jPanelDynamicToolbar.setLayout(new CardLayout());
				jPanelDynamicToolbar.setOpaque(false);
		}
		return jPanelDynamicToolbar;
	}
	
	

	/**
	 * Builds the base panel for displaying the document to the clients eyes.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelMain() {
		if (jPanelMain == null) {
			jPanelMain = new JPanel();
				jPanelMain.setLayout(new BorderLayout());
				jPanelMain.setOpaque(false);
				// A small preferred size, so the scrolling document does not force the window
				// larger. The center grid cell's fill gives the real size.
				jPanelMain.setPreferredSize(new Dimension(100, 100));
				jPanelMain.add(getJScrollPaneDoc(), BorderLayout.CENTER);
		}
		return jPanelMain;
	}
	

	/**
	 * Builds the panel which holds the center buttons for zooming and adjusting page size.
	 * 
	 * @return MePanel
	 */
	private MePanel getJPanelSouth() {
		if (jPanelSouth == null) {
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.fill = GridBagConstraints.VERTICAL;
				// GridBagConstraints.RELATIVE (-1) as gridy. With a single child and no horizontal
				// fill, the zoom controls stay centered across the bar.
				gridBagConstraints4.gridy = -1;
				gridBagConstraints4.weighty = 0.0;
				gridBagConstraints4.ipady = 0;
				gridBagConstraints4.gridx = 1;
			jPanelSouth = new MePanel();
			jPanelSouth.setLayout(new GridBagLayout());
			jPanelSouth.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tilePanelD_h.png")));
			jPanelSouth.add(getZoomPanelCenter(), gridBagConstraints4);
		}
		return jPanelSouth;
	}

	
	
	

	
	/**
	 * Builds the container panel that will hold all the buttons arranged in the panel.
	 * 
	 * @return  javax.swing.JPanel
	 */
	private JPanel getJPanelButtonContainer() {
		if (jPanelButtonContainer == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
				gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
				// The fixed buttons use rows 100 to 102, so buttons and spacers added at
				// buttonCount rows from 0 stack above preview while fewer than 100 rows have been
				// added. Empty rows in between take no space.
				gridBagConstraints19.gridy = 102;
				gridBagConstraints19.weightx = 1.0;
				// Home carries the only vertical weight and is anchored NORTH, so it absorbs the
				// column's spare height and sits just under print rather than at the bottom.
				gridBagConstraints19.weighty = 1.0;
				gridBagConstraints19.anchor = GridBagConstraints.NORTH;
				gridBagConstraints19.insets = new Insets(1, 0, 0, 0);
				gridBagConstraints19.gridx = 0;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
				gridBagConstraints8.gridx = 0;
				gridBagConstraints8.insets = new Insets(2, 0, 0, 0);
				gridBagConstraints8.gridy = 101;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				// The 20 pixel top inset separates preview from the card buttons above it.
				gridBagConstraints1.insets = new Insets(20, 0, 0, 0);
				gridBagConstraints1.gridy = 100;
				gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints1.weightx = 1.0;
				gridBagConstraints1.gridx = 0;
			jPanelButtonContainer = new JPanel();
				jPanelButtonContainer.setLayout(new GridBagLayout());
				jPanelButtonContainer.setOpaque(false);
				// A tiny preferred size, so the column's width and height come from the west
				// panel's fill, not from the buttons inside.
				jPanelButtonContainer.setPreferredSize(new Dimension(10, 10));
				jPanelButtonContainer.add(getSButtonPreview(), gridBagConstraints1);
				jPanelButtonContainer.add(getSButtonPrint(), gridBagConstraints8);
				jPanelButtonContainer.add(getSButtonGotoHome(), gridBagConstraints19);
		}
		return jPanelButtonContainer;
	}

	

	/**
	 * Returns the label holding the document type.
	 * 
	 * @return jLabelDocumentType
	 */
	public JLabel getJLabelDocumentType() {
		// Holds "Type" until a caller sets the text.
		return jLabelDocumentType;
	}
	
	
	
	/**
	 * Builds the container panel for the top menu.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelTopMenuContainer() {
		if (jPanelTopMenuContainer == null) {
			jPanelTopMenuContainer = new JPanel();
				jPanelTopMenuContainer.setLayout(new GridBagLayout());
				jPanelTopMenuContainer.setPreferredSize(new Dimension(0, 20));
				// May shrink to 3 pixels when the west panel is short of height.
				jPanelTopMenuContainer.setMinimumSize(new Dimension(0, 3));
				jPanelTopMenuContainer.setOpaque(false);
		}
		return jPanelTopMenuContainer;
	}
	
	

	
	/**
	 * Builds the button to go back home.
	 *  
	 * @return MeButton
	 */
	private MeButton getSButtonGotoHome() {
		if(sButtonGotoHome == null ) {
			sButtonGotoHome = new MeButton();
				sButtonGotoHome.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/BackHomeIcon_black.png")));
				sButtonGotoHome.setMeLookEnabled(true);
				sButtonGotoHome.setVerticalTextPosition(SwingConstants.BOTTOM);
				sButtonGotoHome.setHorizontalTextPosition(SwingConstants.CENTER);
				sButtonGotoHome.setText(UIBundle.getString("DocBaseCard.sButtonGotoHome"));
				sButtonGotoHome.setFocusPainted(false);
				sButtonGotoHome.setToolTipText(UIBundle.getString("DocBaseCard.tooltip.back"));
				sButtonGotoHome.setMeLook(getButtonLookA());
				sButtonGotoHome.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {  
						if (handler == null) return;  
						// Deferred with invokeLater, so the handler runs after this event has
						// finished being processed.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								handler.docBaseCard_sButtonGotoHome();
							}
						});
					}
				});		
		}
		return sButtonGotoHome;
	}
	
	/**
	 * Builds the print preview button.
	 *  
	 * @return MeButton
	 */
	private MeButton getSButtonPreview() {
		if(sButtonPreview == null ) {
			sButtonPreview = new MeButton();
				sButtonPreview.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/PrintPreviewIcon_black.png")));
				sButtonPreview.setVerticalTextPosition(SwingConstants.BOTTOM);
				sButtonPreview.setHorizontalTextPosition(SwingConstants.CENTER);
				sButtonPreview.setMeLookEnabled(true);
				sButtonPreview.setFocusPainted(false);
				sButtonPreview.setToolTipText(UIBundle.getString("DocBaseCard.tooltip.printpreview"));
				sButtonPreview.setMeLook(getButtonLookA());
				sButtonPreview.setText(UIBundle.getString("DocBaseCard.sButtonPreview"));
				sButtonPreview.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {  
						if (handler == null) return;  
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								handler.docBaseCard_sButtonPreview();
							}
						});
					}
				});		
		}
		return sButtonPreview;
	}
	
	
	/**
	 * Builds the hidden print button.
	 * 	
	 * @return SimpleButton
	 */
	private SimpleButton getSButtonPrint() {
		if(sButtonPrint == null ) {
			sButtonPrint = new SimpleButton();
				// Fixed at 94 by 34. Because it stays invisible, GridBagLayout gives it no space,
				// and home follows preview directly.
				sButtonPrint.setMaximumSize(new Dimension(94, 34));
				sButtonPrint.setPreferredSize(new Dimension(94, 34));
				sButtonPrint.setBorderPainted(false);
				sButtonPrint.setContentAreaFilled(false);
				sButtonPrint.setMeIconOrientation(0);
				sButtonPrint.setMeMargin(new Insets(0, 0, 0, 0));
				// Never made visible in this class, so this button only reaches the handler if
				// something else shows or clicks it.
				sButtonPrint.setVisible(false);
				sButtonPrint.setMinimumSize(new Dimension(94, 34));
				sButtonPrint.setVisible(false);
				sButtonPrint.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {  
						if (handler == null) return;  
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								handler.docBaseCard_sButtonPrint();
							}
						});
					}
				});		
		}
		return sButtonPrint;
	}
	

	
	/**
	 * @see com.dalvefen.java.util.LiveHelpDisplay#display(java.lang.String)
	 */
	@Override
	public void display(String helpText) {
		if (jLabelLiveHelp == null) return;
		// The label and its panel start hidden and are made visible once help text arrives.
		jLabelLiveHelp.setText(helpText);
		jLabelLiveHelp.setVisible(true);
		jPanelLiveHelp.setVisible(true);
	}


	
	
	/**
	 * @return the handler
	 */
	public DocBaseCardHandler getHandler() {
		// Null before a handler is set and after cleanUp.
		return handler;
	}


	/**
	 * @param handler the handler to set
	 */
	public void setHandler(DocBaseCardHandler handler) {
		this.handler = handler;
	}

	
	
	/**
	 * Cleans up the panel eliminating possible reference leaks.
	 * 
	 */
	public void cleanUp() {
		// Releases each card first. The fixed buttons then lose their listeners, and clearing the
		// handler makes every remaining listener that checks it return early.
		for (CalmeCard mp : cardList)
			mp.cleanUp();
		// These fields are always set by the time this runs, because initialize builds them in the
		// constructor.
		MeSwingUtilities.detachButtonListeners(sButtonGotoHome);
		MeSwingUtilities.detachButtonListeners(sButtonPreview);
		MeSwingUtilities.detachButtonListeners(sButtonPrint);
		handler = null;
	}






	/**
	 * Returns the JLabel holding the format name.
	 * 
	 * @return JLabel jLabelFormat
	 */
	public JLabel getJLabelFormat() {
		// Holds "Format" until a caller sets the text.
		return jLabelFormat;
	}



	/**
	 * Builds the transparent panel above the document view.
	 * 
	 * @return com.dalvefen.java.swing.MePanel
	 */
	private MePanel getJPanelNorth() {
		if (jPanelNorth == null) {
			jPanelNorth = new MePanel();
				// Transparent and empty, so the center panel's dark background shows through above
				// the document.
				jPanelNorth.setOpaque(false);
		}
		return jPanelNorth;
	}



	/**
	 * Builds the panel, directly placed on the bottom panel, that holds the zoom
	 * and page size controls.
	 * 
	 * @return com.dalvefen.java.swing.MePanel
	 */
	private MePanel getZoomPanelCenter() {
		if (zoomPanelCenter == null) {
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
				// The gridx values order the controls as zoom out (1), zoom in (3), percent label
				// (4), original size (5), fit to page (6) and fit to width (7). No layout is set
				// on this MePanel here.
				gridBagConstraints19.gridx = 4;
				gridBagConstraints19.insets = new Insets(2, 0, 2, 0);
				gridBagConstraints19.ipadx = 8;
				gridBagConstraints19.gridy = 0;
			jLabelPercentSize = new JLabel();
				// Starts at 100% and is later rewritten by the DocPane given to setDocPane.
				jLabelPercentSize.setText("100%");
				jLabelPercentSize.setHorizontalAlignment(SwingConstants.CENTER);
				jLabelPercentSize.setMinimumSize(new Dimension(40, 16));
				// The fixed 40 by 16 size keeps neighbouring buttons from shifting as the text
				// length changes, for example from "75%" to "100%".
				jLabelPercentSize.setPreferredSize(new Dimension(40, 16));
				jLabelPercentSize.setFont(new Font("SansSerif", Font.PLAIN, 11));
				jLabelPercentSize.setForeground(new Color(74, 200, 255));
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
				gridBagConstraints10.gridx = 5;
				gridBagConstraints10.insets = new Insets(0, 0, 0, 0);
				gridBagConstraints10.ipadx = 0;
				gridBagConstraints10.ipady = 0;
				gridBagConstraints10.anchor = GridBagConstraints.CENTER;
				gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				gridBagConstraints5.gridx = 7;
				gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
				gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridx = 6;
				gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
				gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.gridx = 3;
				gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
				gridBagConstraints3.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 1;
				gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
				gridBagConstraints2.gridy = 0;
			zoomPanelCenter = new MePanel();
			zoomPanelCenter.setOpaque(false);
			zoomPanelCenter.add(getStbZoomOut(), gridBagConstraints2);
			zoomPanelCenter.add(getStbZoomIn(), gridBagConstraints3);
			zoomPanelCenter.add(getStbFitToPage(), gridBagConstraints4);
			zoomPanelCenter.add(getStbFitToWidth(), gridBagConstraints5);
			zoomPanelCenter.add(getStbOriginalPageSize(), gridBagConstraints10);
			zoomPanelCenter.add(jLabelPercentSize, gridBagConstraints19);
		}
		return zoomPanelCenter;
	}


	/**
	 * Button for zooming out.
	 * 
	 * @return com.dalvefen.java.swing.MeButton
	 */
	private MeButton getStbZoomOut() {
		if (stbZoomOut == null) {	   		
			// A toggle model placed in the page size group: clicking zoom selects it there and
			// deselects any fit mode. The fit mode's SELECTED listener can then fire again on its
			// next click.
			javax.swing.JToggleButton.ToggleButtonModel zoomOutModel = new JToggleButton.ToggleButtonModel();
				zoomOutModel.setGroup(getButtonGroupPageSize());
			stbZoomOut = new MeButton();
				stbZoomOut.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/ZoomMinusIcon_white.png")));
				stbZoomOut.setMeLookEnabled(true);
				stbZoomOut.setFocusPainted(false);
				stbZoomOut.setMeLook(getButtonLookD_I_NWSE());
				stbZoomOut.setModel(zoomOutModel);
				stbZoomOut.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {  
						if (handler == null) return;  
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// Manual zoom colours the percent label (0, 183, 255), while the
								// three page size modes colour it white, so the colour shows which
								// kind of zoom set the value.
								jLabelPercentSize.setForeground(new Color(0, 183, 255));
								// Passes this card so the handler can reach its controls, such as
								// the public getStbFitToPage.
								handler.evt_docBaseCard_sbZoomOut(DocBaseCard.this);
							}
						});
					}
				});		
		}
		return stbZoomOut;
	}


	/**
	 * Button for zooming in.
	 * 
	 * @return com.dalvefen.java.swing.MeButton
	 */
	private MeButton getStbZoomIn() {
		if (stbZoomIn == null) {	   		
			javax.swing.JToggleButton.ToggleButtonModel zoomInModel = new JToggleButton.ToggleButtonModel();
				zoomInModel.setGroup(getButtonGroupPageSize());
			stbZoomIn = new MeButton();
				stbZoomIn.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/ZoomPlusIcon_white.png")));
				stbZoomIn.setMeLookEnabled(true);
				stbZoomIn.setFocusPainted(false);
				stbZoomIn.setMeLook(getButtonLookD_I_NSE());
				stbZoomIn.setModel(zoomInModel);
				stbZoomIn.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {  
						if (handler == null) return;  
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								jLabelPercentSize.setForeground(new Color(0, 183, 255));
								handler.evt_docBaseCard_sbZoomIn(DocBaseCard.this);
							}
						});
					}
				});		
		}
		return stbZoomIn;
	}


	/**
	 * Toggle button for choosing the fit to page mode.
	 * 
	 * @return com.dalvefen.java.swing.MeToggleButton
	 */
	public MeToggleButton getStbFitToPage() {
		// Public, unlike the other zoom controls, so outside code can reach this toggle directly.
		if (stbFitToPage == null) {	   		
			javax.swing.JToggleButton.ToggleButtonModel fitToPageModel = new JToggleButton.ToggleButtonModel();
				fitToPageModel.setGroup(getButtonGroupPageSize());
			stbFitToPage = new MeToggleButton();
				stbFitToPage.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/FitToPageIcon24_white.png")));
				stbFitToPage.setMeLookEnabled(true);
				stbFitToPage.setFocusPainted(false);
				stbFitToPage.setMeLook(getButtonLookD_I_NSE());
				stbFitToPage.setModel(fitToPageModel);
				stbFitToPage.addItemListener(new java.awt.event.ItemListener() { 
					@Override
					public void itemStateChanged(java.awt.event.ItemEvent e) {    
						if (handler == null) return;	        					
						// Only selection calls the handler. The DESELECTED event that follows when
						// another member of the group is chosen is ignored.
						if (e.getStateChange() == ItemEvent.SELECTED) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// White marks a page size mode, in contrast to the zoom colour
									// set by the zoom buttons.
									jLabelPercentSize.setForeground(Color.white);
									handler.evt_docBaseCard_stbFitToPage(DocBaseCard.this);
								}
							});
						}
					}
				});		
		}
		return stbFitToPage;
	}


	/**
	 * Toggle button for choosing the fit to width mode.
	 * 
	 * @return com.dalvefen.java.swing.MeToggleButton
	 */
	private MeToggleButton getStbFitToWidth() {
		if (stbFitToWidth == null) {	   		
			javax.swing.JToggleButton.ToggleButtonModel fitToWidthModel = new JToggleButton.ToggleButtonModel();
				fitToWidthModel.setGroup(getButtonGroupPageSize());
			stbFitToWidth = new MeToggleButton();
				stbFitToWidth.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/FitToWidthIcon24_white.png")));
				stbFitToWidth.setMeLookEnabled(true);
				stbFitToWidth.setFocusPainted(false);
				stbFitToWidth.setMeLook(getButtonLookD_I_NSE());
				stbFitToWidth.setModel(fitToWidthModel);
				stbFitToWidth.addItemListener(new java.awt.event.ItemListener() { 
					@Override
					public void itemStateChanged(java.awt.event.ItemEvent e) {  
						if (handler == null) return;	        					
						// As with fit to page, only the SELECTED transition is forwarded, and
						// clicking it again while selected fires nothing.
						if (e.getStateChange() == ItemEvent.SELECTED) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									jLabelPercentSize.setForeground(Color.white);
									handler.evt_docBaseCard_stbFitToWidth(DocBaseCard.this);
								}
							});
						}
					}
				});		
		}
		return stbFitToWidth;
	}


	/**
	 * Toggle button for choosing the original page size mode.
	 * 
	 * @return com.dalvefen.java.swing.MeToggleButton
	 */
	private MeToggleButton getStbOriginalPageSize() {
		if (stbOriginalPageSize == null) {	   		
			javax.swing.JToggleButton.ToggleButtonModel originalPageSizeModel = new JToggleButton.ToggleButtonModel();
				originalPageSizeModel.setGroup(getButtonGroupPageSize());
			stbOriginalPageSize = new MeToggleButton();
				stbOriginalPageSize.setMeLookEnabled(true);
				stbOriginalPageSize.setFocusPainted(false);
				stbOriginalPageSize.setModel(originalPageSizeModel);
				stbOriginalPageSize.setMeLook(getButtonLookD_I_NWSE());
				stbOriginalPageSize.setIcon(new ImageIcon(getClass().getResource("/resources/images/iconset/OriginalPageSizeIcon24_white.png")));
				stbOriginalPageSize.addItemListener(new java.awt.event.ItemListener() { 
					@Override
					public void itemStateChanged(java.awt.event.ItemEvent e) {   
						if (handler == null) return;	        					
						// Passed on only when this mode becomes the group's selection.
						if (e.getStateChange() == ItemEvent.SELECTED) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									jLabelPercentSize.setForeground(Color.white);
									handler.evt_docBaseCard_stbOriginalPageSize(DocBaseCard.this);
								}
							});
						}
					}
				});			
		}
		return stbOriginalPageSize;
	}
	
	
	/**
	 * Returns a raw group that is specifically used for the page size buttons.
	 * 
	 * 	
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getButtonGroupPageSize() {
		// Shared by all five zoom controls, and created by whichever control's getter runs first.
		if (buttonGroupPageSize == null) 
			buttonGroupPageSize = new ButtonGroup();	
		return buttonGroupPageSize;
	}
	

	/**
	 * Creates an empty scrolling pane.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneDoc() {
		if (jScrollPaneDoc == null) {
		    JScrollBar jScrollBar = new JScrollBar();
		    	// The vertical bar scrolls 40 pixels per unit step and per block step. The
		    	// horizontal bar keeps the JScrollPane default.
		    	jScrollBar.setBlockIncrement(40);
		    	jScrollBar.setUnitIncrement(40);

		    JViewport jViewport = new JViewport();
		    	// The transparent viewport and scroll pane let the dark center background show
		    	// around a document smaller than the view.
		    	jViewport.setOpaque(false);

			jScrollPaneDoc = new JScrollPane();
				jScrollPaneDoc.setOpaque(false);
				jScrollPaneDoc.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				jScrollPaneDoc.setViewportBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				jScrollPaneDoc.setVerticalScrollBar(jScrollBar);
				jScrollPaneDoc.setViewport(jViewport);
		}
		return jScrollPaneDoc;
	}


	
	/**
	 * Builds the button look used for the buttons of the button column.
	 * 
	 * @return com.dalvefen.calme.view.design.ButtonLookA
	 */
	private ButtonLookA getButtonLookA() {
		if (buttonLookA == null) {
			buttonLookA = new ButtonLookA();
			// Derived at 13 points from this panel's font as it stands when the look is first
			// built, which is during initialize.
			buttonLookA.setMeFont(this.getFont().deriveFont(Font.PLAIN, 13));
		}
		return buttonLookA;
	}
	
	
	/**
	 * Builds the logo panel that will hold the logo and its tile.
	 * 
	 * @return com.dalvefen.java.swing.MePanel
	 */
	private MePanel getMePanelLogo() {
		if (mePanelLogo == null) {
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
				gridBagConstraints17.fill = GridBagConstraints.NONE;
				gridBagConstraints17.gridheight = 4;
				gridBagConstraints17.gridwidth = 1;
				gridBagConstraints17.gridx = 0;
				gridBagConstraints17.gridy = 0;
				gridBagConstraints17.weighty = 0.0;
				gridBagConstraints17.insets = new Insets(0, 0, 0, 0);
			mePanelLogo = new MePanel();
				mePanelLogo.setMeTileImage(new ImageIcon(getClass().getResource("/resources/images/tiles/tileLogoPanel_v.png")));
				// 26 by 80, so the logo strip matches the 80 pixel height of the north west panel
				// that holds it.
				mePanelLogo.setPreferredSize(new Dimension(26, 80));
				mePanelLogo.add(jLabelLogo, gridBagConstraints17);
		}
		return mePanelLogo;
	}
	



	/**
	 * Builds the NWSE look of the button.
	 * 
	 * @return com.dalvefen.calme.view.design.ButtonLookD_I_NWSE
	 */
	private ButtonLookD_I_NWSE getButtonLookD_I_NWSE() {
		// One shared instance, used by zoom out and original page size.
		if (buttonLookD_I_NWSE == null)
			buttonLookD_I_NWSE = new ButtonLookD_I_NWSE();
		return buttonLookD_I_NWSE;
	}

	/**
	 * Builds the north south east look of the button.
	 * 
	 * @return com.dalvefen.calme.view.design.ButtonLookD_I_NSE
	 */
	private ButtonLookD_I_NSE getButtonLookD_I_NSE() {
		// One shared instance, used by zoom in, fit to page and fit to width.
		if (buttonLookD_I_NSE == null)
			buttonLookD_I_NSE = new ButtonLookD_I_NSE();
		return buttonLookD_I_NSE;
	}
}
