/*
 * Builds the column-settings card as a Swing panel with two rows. The top row has a column-count
 * combo box and a button for labelling columns. The bottom row starts hidden and holds eight
 * mutually exclusive column toggles, a width slider and a reset button. Each component is created
 * lazily by its getter; initialize triggers the creation of all of them through getJPanelNorth and
 * getJPanelSouth. Every listener forwards user input to the CardColumnsHandler and returns early
 * while the controller is null, and most also return while its isUpdating() is true, so the
 * handler can set widget values without its own changes coming back to it.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardColumnsHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.calme.view.design.ButtonLookB_T_NSE;
import com.dalvefen.calme.view.design.ButtonLookB_T_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.MeToggleButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * The CardColumns holds the column settings. Widget listeners call actions on the controller. The lop (north panel)
 * shows the number of columns and the button for labelling the columns.
 * <p>
 * The bop (south panel) is hidden initially. It selects a column and sets its width.
 */
public class CardColumns extends CalmeCard {

	private static final long serialVersionUID = 1L;

	//Controller
	private CardColumnsHandler controller;

	//lop and bop controls
	private JLabel jLabelColumnCount;
	private JComboBox jComboBoxColumnCount;
	private MeButton jButtonLabelColumns;
	private MeButton jButtonResetColumns;

	//bop components
	private MeToggleButton stbColumn1 = null;
	private MeToggleButton stbColumn2 = null;
	private MeToggleButton stbColumn3 = null;
	private MeToggleButton stbColumn4 = null;
	private MeToggleButton stbColumn5 = null;
	private MeToggleButton stbColumn6 = null;
	private MeToggleButton stbColumn7 = null;
	private MeToggleButton stbColumn8 = null;

	/**
	 * The north panel is created once, by initialize; the south panel's getter is public so other
	 * code can reach the same instance and show or hide the whole bottom row.
	 */
	private JPanel jPanelNorth = null;
	private JPanel jPanelSouth = null;

	private JLabel jLabelWidth = null;
	private JSlider jSliderColumnWidth = null;
	
	/**
	 * The group is shared by the models of all eight toggles, so selecting one column deselects
	 * the one selected before it.
	 */
	private ButtonGroup buttonGroupColumn = null; 
	private JLabel jLabelLabelColumns = null;

	private JLabel jLabelColumn = null;

	/**
	 * A single instance is shared by both icon buttons rather than one per button.
	 */
	private ButtonLookB_I_NWSE buttonLookB_I_NWSE = null;

	private ButtonLookB_T_NSE buttonLookB_T_NSE = null;


	/**
	 * Convenience constructor. 
	 */
	public CardColumns() {
		// The layout is built, but controller stays null and the column toggles keep their default
		// visibility, so no listener reaches a handler until setController is called.
		this.initialize();
	}


	//===========================================================================
	//													C O N S T R U C T O R
	//===========================================================================
	
	public CardColumns(CardColumnsHandler controller) {
		// initialize runs first, so each getStbColumnN below returns the toggle already placed in
		// the south panel. Hiding a toggle here is separate from the south panel's own hidden
		// state, so a column only appears once both are made visible.
		this.initialize();
		//Hide initially
		this.getStbColumn1().setVisible(false);
		this.getStbColumn2().setVisible(false);
		this.getStbColumn3().setVisible(false);
		this.getStbColumn4().setVisible(false);
		this.getStbColumn5().setVisible(false);
		this.getStbColumn6().setVisible(false);
		this.getStbColumn7().setVisible(false);
		this.getStbColumn8().setVisible(false);

		// The controller is stored only after all widgets exist, so any events fired while
		// building them find a null controller and are ignored.
		this.controller = controller;
	}


	//===========================================================================
	//										C O N T R O L L E R
	//===========================================================================

	/**
	 * @return the controller
	 */
	public CardColumnsHandler getController() {
		return this.controller;
	}


	/**
	 * @param controller the controller to set
	 */
	public void setController(CardColumnsHandler controller) {
		// Listeners read this field when each event arrives rather than capturing it, so a new
		// handler takes over from the next event on.
		this.controller = controller;
	}


	//===========================================================================
	//											C O M P O N E N T S
	//===========================================================================

	/**
	 * This method initializes this.
	 * 						
	 */
	private void initialize() {
				
		// bop
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		// South panel: cell (13, 1), filling both directions with weight 1 so it takes the spare
		// space, with extra internal height from ipady. The north panel spans columns 0 to 13, so
		// x = 13 places the south panel under the last spanned column.
		gridBagConstraints1.gridx = 13 ;
		gridBagConstraints1.fill   = GridBagConstraints.BOTH ;
		gridBagConstraints1.weightx = 1.0 ;
		gridBagConstraints1.ipady = 8 ;
		gridBagConstraints1.weighty = 1.0D;
		gridBagConstraints1.anchor = GridBagConstraints.CENTER;
		gridBagConstraints1.gridy = 1 ;
		
		// lop
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// North panel: row 0, spanning 14 columns (0 to 13), stretched horizontally only and
		// padded in height by ipady.
		gridBagConstraints.gridx = 0 ;
		gridBagConstraints.weightx = 1.0 ;
		gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL ;
		gridBagConstraints.gridwidth = 14 ;
		gridBagConstraints.ipady = 12 ; 
		gridBagConstraints.gridy = 0 ;

		this.setSize(767, 161) ;
		this.setLayout(new GridBagLayout()) ;

		// lop
		jLabelColumnCount = new JLabel() ;
		jLabelColumnCount.setText(UIBundle.getString("CardColumns.jLabelColumnCount")) ;

		// The layout is replaced before any child is added, so no constraints are lost by the
		// second call.
		this.setLayout(new GridBagLayout()) ;
		this.setName("CardColumns") ;
		this.setOpaque(false) ;
		// Placement comes from gridx/gridy in each constraint, not from the order of these two
		// adds.
		this.add(getJPanelNorth(), gridBagConstraints) ;	//lop
		this.add(getJPanelSouth(), gridBagConstraints1) ;	//bop
	}

	
	/**
	 * This method initializes jComboBoxColumnCount
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJComboBoxColumnCount() {
		// Lazy creation means the item listener is registered only once, however often the getter
		// is called. No items are added in this getter.
		if (jComboBoxColumnCount == null) {
			jComboBoxColumnCount = new JComboBox<String>();
			jComboBoxColumnCount.setName("jComboBoxColumnCount") ;
			jComboBoxColumnCount.setToolTipText(UIBundle.getString("CardColumns.tooltip.columncount")) ;
			
			jComboBoxColumnCount.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					// While the controller reports an update in progress, selection changes it
					// makes itself are not sent back to it.
					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}
					
					// A selection change fires DESELECTED for the old item and SELECTED for the
					// new one; filtering on SELECTED gives one controller call per change.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Deferring with invokeLater lets the current event finish first, so the
						// new selection is settled when the handler reads it from this card.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								controller.columnsCard_jComboBoxColumnCount(CardColumns.this) ;
							}
						}) ;
					}
				}
			}) ;			
		}
		return jComboBoxColumnCount;
	}

	
	/**
	 * @return the jButtonLabelColumns
	 */
	public MeButton getJButtonLabelColumns() {
		// Built on first request from getJPanelNorth; the look object is shared with the reset
		// button.
		if (jButtonLabelColumns == null) {
			jButtonLabelColumns = new MeButton() ;
			jButtonLabelColumns.setName("jButtonLabelColumns");
			jButtonLabelColumns.setMeLookEnabled(true) ;
			jButtonLabelColumns.setFocusPainted(false);
			jButtonLabelColumns.setToolTipText(UIBundle.getString("CardColumns.tooltip.headings"));
			jButtonLabelColumns.setMeLook(getButtonLookB_I_NWSE()) ;
			// The icon is loaded from the classpath by absolute path when the button is first
			// built.
			jButtonLabelColumns.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/iconset/LabelIcon16_black.png")));

			jButtonLabelColumns.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// Only the null check applies here; unlike the combo box, toggles and slider,
					// this button does not consult isUpdating before forwarding a click.
					if (controller == null) {
						return ;
					}
					
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// This handler call receives no card reference, unlike the other
							// controller calls in this class.
							controller.columnsCard_jButtonLabelColumns() ;
						}
					}) ;
				}
			});
		}
		return jButtonLabelColumns;
	}


	/**
	 * @return the jButtonResetColumns
	 */
	public MeButton getJButtonResetColumns() {
		if (jButtonResetColumns == null) {
			jButtonResetColumns = new MeButton() ;
			jButtonResetColumns.setName("jButtonResetColumns");
			jButtonResetColumns.setMeLookEnabled(true) ;
			jButtonResetColumns.setFocusPainted(false);
			jButtonResetColumns.setToolTipText(UIBundle.getString("CardColumns.tooltip.setdefaultwidths"));
			jButtonResetColumns.setMeLook(getButtonLookB_I_NWSE()) ;
			jButtonResetColumns.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));

			jButtonResetColumns.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					if (controller == null) {
						return ;
					}

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The handler receives this card, so it can reach the slider and
							// toggles through the public getters.
							controller.columnsCard_jButtonResetColumns(CardColumns.this) ;
						}
					}) ;
				}
			});
		}
		return jButtonResetColumns;
	}


	/**
	 * Detaches the listeners of the buttons and the combo box.
	 */
	@Override
	public void cleanUp() {
		// Fields are passed as they stand, without calling the getters. Only these three
		// components are covered; the slider and the column toggles keep their listeners.
		MeSwingUtilities.detachButtonListeners(jButtonLabelColumns) ;
		MeSwingUtilities.detachButtonListeners(jButtonResetColumns) ;
		MeSwingUtilities.detachJComboBoxListeners(jComboBoxColumnCount) ;
	}
	
	
	/**
	 * Column #1. 
	 * @return the stbColumn1
	 */
	public MeToggleButton getStbColumn1() {
		if (stbColumn1 == null) {

			// A fresh model is joined to the shared group, and the button is never added to the
			// group's own list. Exclusivity still works, because selecting a grouped model makes
			// the group deselect the model selected before it.
			JToggleButton.ToggleButtonModel column1Model = new JToggleButton.ToggleButtonModel() ;
			column1Model.setGroup(getButtonGroupColumn()) ;

			stbColumn1 = new MeToggleButton() ;
			stbColumn1.setText("1");
			stbColumn1.setMeLookEnabled(true) ;
			stbColumn1.setFocusPainted(false);
			// Column 1 gets its own ButtonLookB_T_NWSE instance, while columns 2 to 8 share one
			// ButtonLookB_T_NSE from its lazy getter.
			stbColumn1.setMeLook(new ButtonLookB_T_NWSE()) ;
			stbColumn1.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth1"));
			// setModel replaces the button's default model, which is how this toggle joins the
			// group built above.
			stbColumn1.setModel(column1Model);

			stbColumn1.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}

					// Switching from column 3 to column 1 fires DESELECTED on 3 and SELECTED on 1,
					// and only the latter reaches the controller, with the number 1. The call is
					// made directly, not through invokeLater.
					if (e.getStateChange() == ItemEvent.SELECTED) {
						controller.columnsCard_stbColumnX(CardColumns.this, 1) ;						
					}
				}
			});
		}
		return stbColumn1;
	}


	/**
	 * Column #2 
	 * @return the stbColumn2
	 */
	public MeToggleButton getStbColumn2() {
		if (stbColumn2 == null) {

			JToggleButton.ToggleButtonModel column2Model = new JToggleButton.ToggleButtonModel() ;
			column2Model.setGroup(getButtonGroupColumn()) ;

			stbColumn2 = new MeToggleButton() ;
			stbColumn2.setText("2");
			stbColumn2.setMeLookEnabled(true) ;
			stbColumn2.setFocusPainted(false);
			stbColumn2.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth2"));
			stbColumn2.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn2.setModel(column2Model);

			stbColumn2.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}

					if (e.getStateChange() == ItemEvent.SELECTED) {
						// The number passed here, the button text and the tooltip key all have to
						// agree; copying this getter for another column means changing all three.
						controller.columnsCard_stbColumnX(CardColumns.this, 2) ;						
					}
				}
			});
		}
		return stbColumn2;
	}


	/**
	 * Column #3
	 * @return the stbColumn3
	 */
	public MeToggleButton getStbColumn3() {
		// Same build as columns 1 and 2, with its own model in the shared group and the shared
		// look.
		if (stbColumn3 == null) {

			JToggleButton.ToggleButtonModel column3Model = new JToggleButton.ToggleButtonModel() ;
			column3Model.setGroup(getButtonGroupColumn()) ;

			stbColumn3 = new MeToggleButton() ;
			stbColumn3.setText("3");
			stbColumn3.setMeLookEnabled(true) ;
			stbColumn3.setFocusPainted(false);
			stbColumn3.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth3"));
			stbColumn3.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn3.setModel(column3Model);

			stbColumn3.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}

					if (e.getStateChange() == ItemEvent.SELECTED) {
						controller.columnsCard_stbColumnX(CardColumns.this, 3) ;						
					}
				}
			});
		}
		return stbColumn3;
	}


	/**
	 * Column #4.
	 * @return the stbColumn4
	 */
	public MeToggleButton getStbColumn4() {
		if (stbColumn4 == null) {

			JToggleButton.ToggleButtonModel column4Model = new JToggleButton.ToggleButtonModel() ;
			column4Model.setGroup(getButtonGroupColumn()) ;

			stbColumn4 = new MeToggleButton() ;
			stbColumn4.setText("4");
			stbColumn4.setMeLookEnabled(true) ;
			stbColumn4.setFocusPainted(false);
			stbColumn4.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth4"));
			stbColumn4.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn4.setModel(column4Model);

			stbColumn4.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}

					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Reports column 4 only when it becomes selected, under the same null and
						// isUpdating guard as the other toggles.
						controller.columnsCard_stbColumnX(CardColumns.this, 4) ;						
					}
				}
			});
		}
		return stbColumn4;
	}


	/**
	 * Column #5
	 * @return the stbColumn5
	 */
	public MeToggleButton getStbColumn5() {
		if (stbColumn5 == null) {

			JToggleButton.ToggleButtonModel column5Model = new JToggleButton.ToggleButtonModel() ;
			column5Model.setGroup(getButtonGroupColumn()) ;

			stbColumn5 = new MeToggleButton() ;
			stbColumn5.setText("5");
			stbColumn5.setMeLookEnabled(true) ;
			stbColumn5.setFocusPainted(false);
			stbColumn5.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth5"));
			stbColumn5.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn5.setModel(column5Model);

			stbColumn5.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}

					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Column 5 is forwarded synchronously on the event thread, like the other
						// toggles.
						controller.columnsCard_stbColumnX(CardColumns.this, 5) ;						
					}
				}
			});
		}
		return stbColumn5;
	}


	/**
	 * Column #6
	 * @return the stbColumn6
	 */
	public MeToggleButton getStbColumn6() {
		if (stbColumn6 == null) {

			JToggleButton.ToggleButtonModel column6Model = new JToggleButton.ToggleButtonModel() ;
			column6Model.setGroup(getButtonGroupColumn()) ;

			stbColumn6 = new MeToggleButton() ;
			stbColumn6.setText("6");
			stbColumn6.setMeLookEnabled(true) ;
			stbColumn6.setFocusPainted(false);
			stbColumn6.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth6"));
			stbColumn6.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn6.setModel(column6Model);

			stbColumn6.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}

					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Reports column 6 on selection.
						controller.columnsCard_stbColumnX(CardColumns.this, 6) ;						
					}
				}
			});
		}
		return stbColumn6;
	}


	/**
	 * Column #7
	 * @return the stbColumn7
	 */
	public MeToggleButton getStbColumn7() {
		if (stbColumn7 == null) {

			JToggleButton.ToggleButtonModel column7Model = new JToggleButton.ToggleButtonModel() ;
			column7Model.setGroup(getButtonGroupColumn()) ;

			stbColumn7 = new MeToggleButton() ;
			stbColumn7.setText("7");
			stbColumn7.setMeLookEnabled(true) ;
			stbColumn7.setFocusPainted(false);
			stbColumn7.setToolTipText(UIBundle.getString("CardColumns.tooltip.changewidth7"));
			stbColumn7.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn7.setModel(column7Model);

			stbColumn7.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {					

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}					

					if (e.getStateChange() == ItemEvent.SELECTED) {
						// Reports column 7 on selection.
						controller.columnsCard_stbColumnX(CardColumns.this, 7) ;						
					}
				}
			});
		}
		return stbColumn7;
	}


	/**
	 * Column #8
	 * @return the stbColumn8
	 */
	public MeToggleButton getStbColumn8() {
		if (stbColumn8 == null) {
			
			// The last toggle follows the same model-and-group pattern, so the group holds eight
			// models once every getter has run.
			JToggleButton.ToggleButtonModel column8Model = new JToggleButton.ToggleButtonModel() ;
			column8Model.setGroup(getButtonGroupColumn()) ;

			stbColumn8 = new MeToggleButton() ;
			stbColumn8.setText("8");
			stbColumn8.setMeLookEnabled(true) ;
			stbColumn8.setFocusPainted(false);
			stbColumn8.setMeLook(getButtonLookB_T_NSE()) ;
			stbColumn8.setModel(column8Model);

			stbColumn8.addItemListener(new java.awt.event.ItemListener() { 
				public void itemStateChanged(java.awt.event.ItemEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}					

					if (e.getStateChange() == ItemEvent.SELECTED) {
						// 8 is the highest column number this card can report.
						controller.columnsCard_stbColumnX(CardColumns.this, 8) ;						
					}
				}
			});
		}
		return stbColumn8;
	}


	/** 
	 * This method initializes jPanelNorth	
	 * 
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanelNorth() {
		// Cells in row 0: count label at x 0, combo box at x 1, caption at x 10, label-columns
		// button at x 11. Columns 2 to 9 hold nothing, so they take no width, and the 20-pixel
		// left inset on the caption is the gap after the combo box.
		if (jPanelNorth == null) {

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 10 ;
			gridBagConstraints8.insets = new Insets(0, 20, 0, 5) ;
			gridBagConstraints8.gridy = 0 ;
			jLabelLabelColumns = new JLabel() ;
			jLabelLabelColumns.setText(UIBundle.getString("CardColumns.jLabelLabelColumns")) ;

			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.insets = new Insets(0, 5, 0, 5) ;
			gridBagConstraints7.gridy = 0 ;
			gridBagConstraints7.gridx = 11 ;

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.NONE ;
			gridBagConstraints2.gridx = 1 ;
			gridBagConstraints2.gridy = 0 ;
			gridBagConstraints2.weightx = 0.0 ;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 15) ;

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new Insets(0, 5, 0, 5) ;
			gridBagConstraints.gridy = 0 ;
			gridBagConstraints.gridx = 0 ;

			jPanelNorth = new JPanel();
			jPanelNorth.setLayout(new GridBagLayout());
			jPanelNorth.setOpaque(false);

			// Relies on initialize having already created jLabelColumnCount.
			jPanelNorth.add(jLabelColumnCount, gridBagConstraints) ;	// JLabel
			jPanelNorth.add(getJComboBoxColumnCount(), gridBagConstraints2) ; // JComboBox
			jPanelNorth.add(getJButtonLabelColumns(), gridBagConstraints7) ; // MeButton
			// Although added last, the caption sits at x 10, so it appears to the left of the
			// button at x 11.
			jPanelNorth.add(jLabelLabelColumns, gridBagConstraints8) ;	// JLabel
		}
		
		return jPanelNorth;
	}	

	
	/**
	 * This method initializes jPanelSouth	
	 * 
	 * @return javax.swing.JPanel	
	 */    
	public JPanel getJPanelSouth() {
		// Cells in row 0: column label at x 0, toggles 1 to 8 at x 3 to 10, width label at x 11,
		// slider at x 12, reset button at x 13. The empty cells at x 1 and 2 take no width.
		if (jPanelSouth == null) {

			GridBagConstraints columnLabelConstraints = new GridBagConstraints();
			columnLabelConstraints.gridx = 0 ;
			columnLabelConstraints.insets = new Insets(0, 5, 0, 10) ;
			columnLabelConstraints.gridy = 0 ;

			jLabelColumn = new JLabel() ;
			jLabelColumn.setText(UIBundle.getString("CardColumns.jLabelColumn")) ;
			jLabelColumn.setForeground(Color.black) ;		

			GridBagConstraints column8Constraints = new GridBagConstraints();
			column8Constraints.gridx = 10 ;
			column8Constraints.gridy = 0 ;

			GridBagConstraints column7Constraints = new GridBagConstraints();
			column7Constraints.gridx = 9 ;
			column7Constraints.gridy = 0 ;

			GridBagConstraints column6Constraints = new GridBagConstraints();
			column6Constraints.gridx = 8 ;
			column6Constraints.gridy = 0 ;

			GridBagConstraints column5Constraints = new GridBagConstraints();
			column5Constraints.gridx = 7 ;
			column5Constraints.gridy = 0 ;

			GridBagConstraints column4Constraints = new GridBagConstraints();
			column4Constraints.gridx = 6 ;
			column4Constraints.gridy = 0 ;

			GridBagConstraints column3Constraints = new GridBagConstraints();
			column3Constraints.gridx = 5 ;
			column3Constraints.gridy = 0 ;

			GridBagConstraints column2Constraints = new GridBagConstraints();
			column2Constraints.gridx = 4 ;
			column2Constraints.gridy = 0 ;

			GridBagConstraints column1Constraints = new GridBagConstraints();
			column1Constraints.gridx = 3 ;
			column1Constraints.gridy = 0 ;

			GridBagConstraints resetConstraints = new GridBagConstraints();
			resetConstraints.insets = new Insets(0, 5, 0, 0) ;
			resetConstraints.gridy = 0 ;
			resetConstraints.gridx = 13 ;

			GridBagConstraints sliderConstraints = new GridBagConstraints();
			sliderConstraints.fill   = GridBagConstraints.VERTICAL ;
			sliderConstraints.gridy = 0 ;
			sliderConstraints.weightx = 0.0 ;
			sliderConstraints.insets = new Insets(0, 5, 0, 5) ;
			sliderConstraints.gridx = 12 ;
			
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 11 ;
			gridBagConstraints.insets = new Insets(0, 20, 0, 5) ;
			gridBagConstraints.gridy = 0 ;
			jLabelWidth = new JLabel() ;
			jLabelWidth.setText(UIBundle.getString("CardColumns.jLabelWidth")) ;
			jLabelWidth.setForeground(Color.black) ;

			jPanelSouth = new JPanel();
			jPanelSouth.setLayout(new GridBagLayout());
			jPanelSouth.setOpaque(false);
			
			// Two one-pixel top lines, darker above lighter, separate the bottom row from the top
			// row.
			Color darkLine = new Color(140, 140, 140) ;
			Color brightLine = new Color(200, 200, 200) ;
			
			jPanelSouth.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(1, 0, 0, 0, darkLine),		  // outer border
					BorderFactory.createMatteBorder(1, 0, 0, 0, brightLine)
			)) ;
			
			// The panel is hidden from construction; showing the bottom row means calling
			// setVisible(true) on the instance returned by this getter.
			jPanelSouth.setVisible(false) ;		//initially

			jPanelSouth.add(jLabelWidth, gridBagConstraints) ;	// JLabel
			jPanelSouth.add(getJSliderColumnWidth(), sliderConstraints) ;
			jPanelSouth.add(getJButtonResetColumns(), resetConstraints) ;
			// Each call to getStbColumnN builds that toggle on first use and puts its model into
			// the shared group.
			jPanelSouth.add(getStbColumn1(), column1Constraints) ;
			jPanelSouth.add(getStbColumn2(), column2Constraints) ;
			jPanelSouth.add(getStbColumn3(), column3Constraints) ;
			jPanelSouth.add(getStbColumn4(), column4Constraints) ;
			jPanelSouth.add(getStbColumn5(), column5Constraints) ;
			jPanelSouth.add(getStbColumn6(), column6Constraints) ;
			jPanelSouth.add(getStbColumn7(), column7Constraints) ;
			jPanelSouth.add(getStbColumn8(), column8Constraints) ;
			jPanelSouth.add(jLabelColumn, columnLabelConstraints) ;
		}
		return jPanelSouth;
	}


	/**
	 * Slider for the width of the selected column
	 * 
	 * @return the jSliderColumnWidth
	 */
	public JSlider getJSliderColumnWidth() {
		if (jSliderColumnWidth == null) {

			// No range or value is set here, so the slider keeps the JSlider defaults (0 to 100,
			// value 50) until other code changes them.
			jSliderColumnWidth = new JSlider() ;
			jSliderColumnWidth.setPreferredSize(new Dimension(150, 16));
			jSliderColumnWidth.setToolTipText(UIBundle.getString("CardColumns.tooltip.selectedcolumnwidth"));
			jSliderColumnWidth.setOpaque(false);

			jSliderColumnWidth.addChangeListener(new javax.swing.event.ChangeListener() { 
				public void stateChanged(javax.swing.event.ChangeEvent e) {

					if ((controller == null) || (controller.isUpdating())) {
						return ;
					}					

					// Ignore the events sent while the slider is being dragged
					if (!jSliderColumnWidth.getValueIsAdjusting()) {
						// A mouse drag therefore produces one controller call, on release.
						// Keyboard or programmatic changes arrive with isAdjusting false and are
						// forwarded at once unless isUpdating() is true.
						controller.columnsCard_jSliderColumnWidth(CardColumns.this) ;
					}					
				}
			});
		}
		return jSliderColumnWidth;
	}
	

	/**
	 * @return the buttonGroupColumn
	 */
	private ButtonGroup getButtonGroupColumn() {
		// Created by the first toggle getter that runs; every later toggle reuses this instance.
		if (buttonGroupColumn == null) {
			buttonGroupColumn = new ButtonGroup();
		}
		return buttonGroupColumn;
	}


	/**
	 * Shared look for the icon buttons.
	 * 
	 * @return the buttonLookB_I_NWSE
	 */
	private ButtonLookB_I_NWSE getButtonLookB_I_NWSE() {
		// Built on first use by whichever icon button is created first, then reused by the other.
		if (buttonLookB_I_NWSE == null) {
			buttonLookB_I_NWSE = new ButtonLookB_I_NWSE() ;
		}
		return buttonLookB_I_NWSE;
	}


	/**
	 * Shared look for the column buttons 2 to 8.
	 * 
	 * @return the buttonLookB_T_NSE
	 */
	private ButtonLookB_T_NSE getButtonLookB_T_NSE() {
		// Returns the same instance to columns 2 to 8.
		if (buttonLookB_T_NSE == null) {
			buttonLookB_T_NSE = new ButtonLookB_T_NSE() ;
		}
		return buttonLookB_T_NSE;
	}

}
