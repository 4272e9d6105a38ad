/*
 * Shows two icon buttons side by side that confirm or discard a crop, and passes each click to a
 * CardCropConfirmHandler along with this panel. Both constructors first run initialize, which
 * creates each button through its lazy getter and places it in a one-row grid. The handler can be
 * given to the constructor, set later with setController, or left null, in which case clicks do
 * nothing. cleanUp hands both buttons to MeSwingUtilities.detachButtonListeners.
 */
package com.dalvefen.calme.view;

import com.dalvefen.calme.handler.CardCropConfirmHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.design.ButtonLookB_I_NWSE;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.util.LiveHelpDisplay;
import com.dalvefen.java.util.LiveHelpSource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * 
 * Represents the content panel to confirm or discard a crop
 * 
 */

public class CardCropConfirm extends CalmeCard {

  private static final long serialVersionUID = -3189559137184995096L;
  
  /**
   * Receives both button clicks. It is read when a button is pressed, so a handler set after
   * construction still takes effect.
   */
  private CardCropConfirmHandler controller;
  
  private MeButton  jButtonConfirm = null;
  
  private MeButton  jButtonDiscard = null;
  
  private LiveHelpSource  liveHelpSource = null;
  
	private LiveHelpDisplay  liveHelpDisplay = null;
	
  /**
   * This is the default constructor
   */
  public CardCropConfirm() {
    super();
    this.initialize();
  }

  /**
   * This is the constructor
   * 
   *
   */
  public CardCropConfirm(CardCropConfirmHandler aController) {
    super();
    this.initialize();
    // Assigned after initialize, which is harmless because the listeners look up this field only
    // when a button is pressed.
    controller = aController;
  }

  /**
   * This method initializes this
   */
  private void initialize() {
    // Confirm sits in column 0 and discard in column 1 of row 0. Each has 10 pixels left and
    // right, so there is a 20-pixel gap between them.
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 1;
    gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
    gridBagConstraints1.gridy = 0;
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new Insets(0, 10, 0, 10);
    gridBagConstraints.gridy = 0;
    this.setLayout(new GridBagLayout());
    this.setName("CardCropConfirm");
    // Non-opaque, so whatever lies behind the card shows through around the buttons.
    this.setOpaque(false);
    
		add(getJButtonConfirm(), gridBagConstraints);
    add(getJButtonDiscard(), gridBagConstraints1);
		
  }

  /**
	 * 
	 * Gets the confirm button displayed on panel.
	 * 
	 * @return the confirm button
	 */
	protected MeButton getJButtonConfirm() {
    
    // Created on the first call and then cached, so initialize and any later caller share one
    // button and its listener is attached once.
    if (jButtonConfirm == null) {
    
    	jButtonConfirm = new MeButton();
    	jButtonConfirm.setName("jButtonConfirm");
    	// The pressed and rollover states share the green icon; the black icon set below is the
    	// idle look.
    	jButtonConfirm.setPressedIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/OKIcon_green2.png")));
      jButtonConfirm.setRolloverIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/OKIcon_green2.png")));
    	jButtonConfirm.setMeLook(new ButtonLookB_I_NWSE());
      jButtonConfirm.setMeLookEnabled(true);
      jButtonConfirm.setToolTipText(UIBundle.getString("CardCropConfirm.tooltip.crop"));
      jButtonConfirm.setIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/OKIcon_black.png")));
      
      // Setting event handler
      jButtonConfirm.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          
          // A panel built with the default constructor ignores clicks until setController supplies
          // a handler.
          if (controller == null) return;
          // The outer-class reference is needed here because plain this would be the anonymous
          // listener, not the card.
          controller.cropConfirmCard_jButtonConfirm(CardCropConfirm.this);
          
        }
      });
      
    }
    return jButtonConfirm;
    
  }
  
  /**
	 * 
	 * Gets the discard button displayed on panel.
	 * 
	 * @return the discard button
	 */
	protected MeButton getJButtonDiscard() {
	
	  // Same lazy, create-once pattern as the confirm button, with red and black cancel icons.
	  if (jButtonDiscard == null) {
      
	  	jButtonDiscard = new MeButton();
			jButtonDiscard.setName("jButtonDiscard");
	    jButtonDiscard.setPressedIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/CancelIcon_brightred.png")));
      jButtonDiscard.setRolloverIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/CancelIcon_brightred.png")));
	  	jButtonDiscard.setMeLook(new ButtonLookB_I_NWSE());
      jButtonDiscard.setMeLookEnabled(true);
      jButtonDiscard.setToolTipText(UIBundle.getString("CardCropConfirm.tooltip.cancelcrop"));
      jButtonDiscard.setIcon(new ImageIcon(this.getClass().getResource("/resources/images/iconset/CancelIcon_black.png")));
			
			// Setting event handler
  		jButtonDiscard.addActionListener(new ActionListener() {
        
        @Override
  			public void actionPerformed(ActionEvent e) {
  			  
    	    if (controller == null) return;
  			  controller.cropConfirmCard_jButtonDiscard(CardCropConfirm.this);
  			  
  			}
  			
  		});
    }
    return jButtonDiscard;
    
  }

	@Override
	public void cleanUp() {
		// Both fields are non-null here once either constructor has run, because initialize
		// creates them through their getters.
		MeSwingUtilities.detachButtonListeners(jButtonConfirm);
		MeSwingUtilities.detachButtonListeners(jButtonDiscard);
	}
	
	/**
	 * @return the controller
	 */
	public CardCropConfirmHandler getController() {
		return controller;
	}

	/**
	 * @param controller the controller to set
	 */
	public void setController(CardCropConfirmHandler controller) {
		this.controller = controller;
	}
	
}
