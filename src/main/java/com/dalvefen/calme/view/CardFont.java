/*
 * Lays out one row with a labelled font combo, a labelled font-style combo and a reset button, and
 * routes the user's choices to a CardFontHandler. The combos start empty; their items are filled
 * from outside this class. While the handler reports isUpdating, the combo listeners ignore item
 * events, so refilling a combo does not echo back to the handler. A real selection reaches the
 * handler later through SwingUtilities.invokeLater, while the reset button calls the handler at
 * once. cleanUp passes both combos to MeSwingUtilities.detachJComboBoxListeners.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardFontHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

@SuppressWarnings("unchecked")
public class CardFont extends CalmeCard {

  private static final long serialVersionUID = 1L;

  /**
   * May stay null. Every listener checks it before use, so the panel does nothing until a handler
   * is supplied.
   */
  private CardFontHandler  handler = null;
  
  private JLabel  jLabelFontstyle = null;
  
  private JLabel  jLabelFont = null;

  private JComboBox  jComboBoxFont = null;
  
  private JComboBox  jComboBoxFontstyle = null;
  
  private MeButton  meButtonDefaultFont = null;

  /**
   * This is the default constructor
   */
  public CardFont() {
    super();
    this.initialize();
  }

  /**
   * This is the constructor
   * 
   */
  public CardFont(CardFontHandler aController) {
    super();
    this.initialize();
    handler = aController;
  }

  /**
	 * 
	 * @return the controller
	 */
	public CardFontHandler getController() {
		return handler;
	}

	/**
	 * 
	 * @param aController the controller to use
	 */
	public void setController(CardFontHandler aController) {
		handler = aController;
	}
  
  /**
   * This method initializes this
   */
  private void initialize() {
    // Columns run left to right in row 0: font label 0, font combo 1, style label 2, style combo
    // 3, reset button 4.
    GridBagConstraints gridBagConstraintsG = new GridBagConstraints();
    gridBagConstraintsG.gridx = 4;
    gridBagConstraintsG.insets = new Insets(0, 10, 0, 10);
    gridBagConstraintsG.gridy = 0;
    this.setSize(425, 147);
    this.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraintsType = new GridBagConstraints();
    // The combo fills its cell's height but keeps its preferred width, and with weightx 0 it takes
    // no extra horizontal space.
    gridBagConstraintsType.fill = GridBagConstraints.VERTICAL;
    gridBagConstraintsType.gridy = 0;
    gridBagConstraintsType.weightx = 0.0;
    gridBagConstraintsType.insets = new Insets(0, 5, 0, 5);
    gridBagConstraintsType.gridx = 3;
    GridBagConstraints gridBagConstraintsLBLType = new GridBagConstraints();
    gridBagConstraintsLBLType.gridx = 2;
    // The wider 15-pixel left inset sets the style pair apart from the font pair, which use 5
    // pixels.
    gridBagConstraintsLBLType.insets = new Insets(0, 15, 0, 5);
    gridBagConstraintsLBLType.gridy = 0;
    jLabelFontstyle = new JLabel();
    jLabelFontstyle.setText(UIBundle.getString("CardFont.jLabelFontstyle"));
    jLabelFontstyle.setForeground(Color.black);
    GridBagConstraints gridBagConstraintsFont = new GridBagConstraints();
    gridBagConstraintsFont.fill = GridBagConstraints.VERTICAL;
    gridBagConstraintsFont.gridy = 0;
    gridBagConstraintsFont.weightx = 0.0;
    gridBagConstraintsFont.insets = new Insets(0, 5, 0, 5);
    gridBagConstraintsFont.gridx = 1;
    GridBagConstraints gridBagConstraintsLBL = new GridBagConstraints();
    gridBagConstraintsLBL.gridx = 0;
    gridBagConstraintsLBL.insets = new Insets(0, 10, 0, 5);
    gridBagConstraintsLBL.gridy = 0;
    jLabelFont = new JLabel();
    jLabelFont.setText(UIBundle.getString("CardFont.jLabelFont"));
    jLabelFont.setForeground(Color.black);
    this.setLayout(new GridBagLayout());
    this.setName("CardFont");
    this.setOpaque(false);
    add(jLabelFont, gridBagConstraintsLBL);
    add(getJComboBoxFont(), gridBagConstraintsFont);
    this.add(jLabelFontstyle, gridBagConstraintsLBLType);
    add(getJComboBoxFontstyle(), gridBagConstraintsType);
    add(getMeButtonDefaultFont(), gridBagConstraintsG);

  }

  /**
   * @return the jCombo font styles
   */
  public JComboBox getJComboBoxFontstyle() {
    if (jComboBoxFontstyle == null) {
      
    	jComboBoxFontstyle = new JComboBox();
      jComboBoxFontstyle.setName("jComboBoxFontstyle");
    	jComboBoxFontstyle.addItemListener(new ItemListener() {
    		
        public void itemStateChanged(ItemEvent e) {
          
        	// The guards run in order: no handler, then a handler that is busy filling the combo,
        	// then anything other than SELECTED. A selection change also fires DESELECTED for the
        	// old item, so this keeps it to one handler call per change.
        	if (handler == null) return;
          if (handler.isUpdating()) return;
          if (e.getStateChange() == ItemEvent.SELECTED) {
           
            // The handler call is deferred to a later pass of the event queue. isUpdating was
            // tested now, not when that deferred call runs.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                // Only the card is passed, not the ItemEvent.
                handler.fontCard_jComboBoxFontstyle(CardFont.this);

      }});
          }
          
        }
      });
      
    }
    return jComboBoxFontstyle;
    
  }

  /**
   * @return the jCombo fonts
   */
  public JComboBox getJComboBoxFont() {
    
  	if (jComboBoxFont == null) {
      
  	  jComboBoxFont = new JComboBox();
  	  jComboBoxFont.setName("jComboBoxFont");
  	  jComboBoxFont.addItemListener(new ItemListener() {
  	    
  	      /**
  	       * This method is the listener for the 'fonts' combo box.
  	       */
    		public void itemStateChanged(ItemEvent e) {
    	    
    	    	if (handler == null) return;
            if (handler.isUpdating()) return;
  	    	// Same three guards and the same deferral as the font-style combo, calling the font
  	    	// entry point instead.
  	    	if (e.getStateChange() == ItemEvent.SELECTED) {
  	    	  
  	    	  SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  handler.fontCard_jComboBoxFont(CardFont.this);
  
      }});
  	    	}
  	    	
    		}
    
    	});

  	}
    return jComboBoxFont;
    
  }

	@Override
	public void cleanUp() {
		// Both combos exist by this point, because initialize created them through their getters.
		MeSwingUtilities.detachJComboBoxListeners(jComboBoxFont);
		MeSwingUtilities.detachJComboBoxListeners(jComboBoxFontstyle);
	}
	
	/**
	 * @return the meButtonDefaultFont
	 */
	private MeButton getMeButtonDefaultFont() {
		// Lazily created and cached like the combos. Unlike the combo listeners, its click reaches
		// the handler at once and is not skipped while the handler is updating.
		if (meButtonDefaultFont == null) {
			meButtonDefaultFont = new MeButton();
			meButtonDefaultFont.setMeLook(new ButtonLookB_I_NWSE());
			meButtonDefaultFont.setIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/UndoIcon16_black.png")));
	    meButtonDefaultFont.setToolTipText(UIBundle.getString("CardFont.tooltip.setdefaultfont"));
	    meButtonDefaultFont.setMeLookEnabled(true);
	    
	    meButtonDefaultFont.addActionListener(new ActionListener() {
				
	    	public void actionPerformed(ActionEvent e) {
	        
	    		if (handler == null) return;
	        handler.evt_fontCard_meButtonDefaultFont(CardFont.this);
	        
	      }
	      
			});
	    
		}
		return meButtonDefaultFont;
		
	}
	
}
