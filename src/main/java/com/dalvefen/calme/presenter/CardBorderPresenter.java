/*
 * Connects a border-settings card to a bordered document and keeps them in step. The card is built
 * on first request and filled from the document. Its color button and width combo write back to
 * the document and redraw the document pane. updateStart and updateEnd bracket every programmatic
 * change, so the handlers' isUpdating checks skip any events those changes fire. updateUI copies
 * the document's values into the card again.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.CardBorderHandler;
import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.model.BorderedDoc;
import com.dalvefen.calme.view.CardBorder;

import java.awt.Color;
import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;

public class CardBorderPresenter extends CardPresenter implements CardBorderHandler {
	
	private DocumentPresenter documentPresenter;
	/**
	 * Card for border settings. Can be embedded in rightpanel.
	 */
	private CardBorder cardBorder;
	private BorderedDoc doc;
	
	public CardBorderPresenter(DocumentPresenter documentPresenter, BorderedDoc doc, AbstractButton selector) throws NullPointerException{
		
		// Only the presenter and the document are required; the selector button is passed on to
		// registerSelectorButton as given.
		if(documentPresenter == null || doc == null)
			throw new NullPointerException();
		
		this.documentPresenter = documentPresenter;
		this.doc = doc;
		
		this.registerSelectorButton(selector);
	}
	
	/**
	 * Creates the Card if necessary and returns it. In the latter case the card
	 * is initialiized.
	 * 
	 * @return CardBorder - The Card for border properties
	 */
	public CardBorder getBorderCard() {
		
		if (cardBorder == null){
			
			// Marks the presenter as updating while the card is built, so filling the combo and
			// color box is not handled as user input.
			updateStart();
			
			cardBorder = new CardBorder(this);
			
			cardBorder.getJComboBoxBorderWidth().setModel(new DefaultComboBoxModel<Integer>(doc.getBorderWidths()));
			// The document's width multiplier is used as an index into the list from
			// getBorderWidths, so it must lie within that list's range.
			cardBorder.getJComboBoxBorderWidth().setSelectedIndex(doc.getBorderWidthMultiplier());
			
			cardBorder.getJLabelBorderColorBox().setBackground(doc.getBorderColor());
		
			updateEnd();
		}
		return cardBorder;
	}
	
	/*
	 ****************************************************************************
	 * - CardBorderHandler - Implementation
	 ****************************************************************************
	 */
	
	@Override
	public void borderCard_jButtonBorderColor(CardBorder cardBorder) {
		
		if(this.isUpdating()) return;
		
		// The color box's current background is both the dialog's starting color and the card's
		// record of the chosen color.
		Color c = JColorChooser.showDialog(this.getDocumentPresenter().getDocBaseCard(), 
												   PresentersBundle.getString("CardBorderPresenter.ColorChooser"),
												   cardBorder.getJLabelBorderColorBox().getBackground());
		
		// showDialog returns null when the dialog is cancelled, so the document keeps its old
		// color.
		if(c != null){
			cardBorder.getJLabelBorderColorBox().setBackground(c);
			doc.setBorderColor(c);
			this.getDocumentPresenter().getDocPane().updateView();
		}
	}
	
	@Override
	public void borderCard_jComboBoxBorderWidth(CardBorder cardBorder) {
		
		if(this.isUpdating()) return;
		
		// The combo model holds the Integer values from getBorderWidths, so the selected item is
		// the width itself, not an index.
		doc.setBorderWidth((Integer)cardBorder.getJComboBoxBorderWidth().getSelectedItem());
		this.getDocumentPresenter().getDocPane().updateView();
	}
	
	public DocumentPresenter getDocumentPresenter(){
		return documentPresenter;
	}
	
	@Override
	public void updateUI() {
		
		if(doc == null) return;
		
		this.updateStart();
		
		// getBorderCard builds the card first if it does not exist yet.
		getBorderCard().getJComboBoxBorderWidth().setSelectedIndex(doc.getBorderWidthMultiplier());
		getBorderCard().getJLabelBorderColorBox().setBackground(doc.getBorderColor());
		
		this.updateEnd();
	}
	
	/*
	 ****************************************************************************
	 * - CardPresenter - Implementation
	 ****************************************************************************
	 */
	
	@Override
	public void selectorButtonPressed(ItemEvent e) {
		
	}
	
	@Override
	public void cleanUp(){
		// The card is cleaned up only if it was ever created.
		if(cardBorder != null)
			cardBorder.cleanUp();
	}
}
