/*
 * Shows one row with a document-format combo and a printer combo, each with a label, and passes a
 * new selection in either to a CardFormatHandler together with this panel. initialize builds the
 * layout and creates both combos through lazy getters; their items are filled from outside this
 * class. While the handler reports isUpdating, item events are dropped, so refilling a combo does
 * not trigger the handler. Unlike the font card, the handler is called directly inside the
 * listener. cleanUp hands both combos to MeSwingUtilities.detachJComboBoxListeners.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardFormatHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

@SuppressWarnings("unchecked")
public class CardFormat extends CalmeCard {

	private static final long serialVersionUID = 3598603994061268724L;

	/**
	 * Null until supplied; both listeners return early while it is null.
	 */
	private CardFormatHandler controller = null;

  private JLabel  jLabelDocumentFormat = null;
  
  private JComboBox  jComboBoxDocumentFormat = null;
  
  private JComboBox  jComboBoxPrinter = null;
  
  private JLabel  jLabelPrinter = null;
	
  /** This is the default constructor */
  public CardFormat() {
    super();
    this.initialize();
  }
  
  /**
	 * This is the constructor
	 * 
	 *
	 */
  public CardFormat(CardFormatHandler aController) {
    super();
    this.initialize();
  	// Set after initialize, which is harmless because the listeners read the field only when an
  	// item event fires.
  	controller = aController;
  }
  
  private void initialize() {
  	
    // Grid columns are format label 2, format combo 3, printer label 4 and printer combo 5.
    // Columns 0 and 1 hold no component and take no width.
    GridBagConstraints gridBagConstraintsPrinterLabel = new GridBagConstraints();
    gridBagConstraintsPrinterLabel.gridx = 4;
    gridBagConstraintsPrinterLabel.insets = new Insets(0, 4, 0, 4);
    gridBagConstraintsPrinterLabel.gridy = 0;
    jLabelPrinter = new JLabel();
    jLabelPrinter.setText(UIBundle.getString("CardFormat.jLabelPrinter"));
    GridBagConstraints gridBagConstraintsPrinterCombo = new GridBagConstraints();
    gridBagConstraintsPrinterCombo.fill = GridBagConstraints.NONE;
    gridBagConstraintsPrinterCombo.gridy = 0;
    gridBagConstraintsPrinterCombo.weightx = 0.0;
    gridBagConstraintsPrinterCombo.insets = new Insets(0, 4, 0, 4);
    // Adds 10 pixels of internal padding to the printer combo's width.
    gridBagConstraintsPrinterCombo.ipadx = 10;
    gridBagConstraintsPrinterCombo.gridx = 5;
    GridBagConstraints gridBagConstraintsDocFormatCombo = new GridBagConstraints();
    gridBagConstraintsDocFormatCombo.fill = GridBagConstraints.NONE;
    gridBagConstraintsDocFormatCombo.gridy = 0;
    gridBagConstraintsDocFormatCombo.weightx = 0.0;
    // The 24-pixel right inset leaves a wider gap between the format combo and the printer label
    // than the 4 pixels used elsewhere.
    gridBagConstraintsDocFormatCombo.insets = new Insets(0, 4, 0, 24);
    gridBagConstraintsDocFormatCombo.ipadx = 10;
    gridBagConstraintsDocFormatCombo.gridx = 3;
    GridBagConstraints gridBagConstraintsLBLType = new GridBagConstraints();
    gridBagConstraintsLBLType.gridx = 2;
    gridBagConstraintsLBLType.insets = new Insets(0, 4, 0, 4);
    gridBagConstraintsLBLType.gridy = 0;
    jLabelDocumentFormat = new JLabel();
    jLabelDocumentFormat.setText(UIBundle.getString("CardFormat.jLabelDocumentFormat"));
    jLabelDocumentFormat.setForeground(Color.black);
    this.setLayout(new GridBagLayout());
    this.setSize(new Dimension(427, 106));
    this.setOpaque(false);
    this.setName("CardFormat");
    add(jLabelDocumentFormat, gridBagConstraintsLBLType);
    add(getJComboBoxDocumentFormat(), gridBagConstraintsDocFormatCombo);
    // The printer combo is added before its label, but placement follows gridx, so the label still
    // appears to its left.
    add(getJComboBoxPrinter(), gridBagConstraintsPrinterCombo);
  	add(jLabelPrinter, gridBagConstraintsPrinterLabel);
  	
  }

  @Override
	public void cleanUp() {
  	// Both combos are non-null here once a constructor has run, since initialize created them.
  	MeSwingUtilities.detachJComboBoxListeners(jComboBoxDocumentFormat);
  	MeSwingUtilities.detachJComboBoxListeners(jComboBoxPrinter);
	}
  
  /**
   * @return panel_format's combo box
   */
  public JComboBox getJComboBoxDocumentFormat() {
    if (jComboBoxDocumentFormat == null) {
    
    	jComboBoxDocumentFormat = new JComboBox();
    	jComboBoxDocumentFormat.setToolTipText(UIBundle.getString("CardFormat.tooltip.setdocformat"));
    	jComboBoxDocumentFormat.addItemListener(new ItemListener() {
    	    
      	/**
    	   * This method is the listener for the 'formats' combo box.
    	   */
      	public void itemStateChanged(ItemEvent e) {
    	    
        	// Returns when there is no handler or the handler is filling the combo itself. Of each
        	// change, only the SELECTED event reaches the handler, not the DESELECTED one for the
        	// old item.
        	if (controller == null) return;
          if (controller.isUpdating()) return;
          
          if (e.getStateChange() == ItemEvent.SELECTED) 
            controller.formatCard_jComboBoxDocumentFormat(CardFormat.this);
    		}
    
    	});

    }
    return jComboBoxDocumentFormat;
    
  }

  /**
   * @return the jcombo printers
   */
  public JComboBox getJComboBoxPrinter() {
    
  	if (jComboBoxPrinter == null) {
      
    	jComboBoxPrinter = new JComboBox();
    	jComboBoxPrinter.setToolTipText(UIBundle.getString("CardFormat.tooltip.selectprinter"));
    	jComboBoxPrinter.addItemListener(new ItemListener() {
    		
        public void itemStateChanged(ItemEvent e) {
          
        	// Same guards as the format combo, calling the printer entry point instead.
        	if (controller == null) return;
          if (controller.isUpdating()) return;
        	
        	if (e.getStateChange() == ItemEvent.SELECTED)
            controller.formatCard_jComboBoxPrinter(CardFormat.this);
    
    		}
    
    	});

    }
    return jComboBoxPrinter;
  }

}
