package com.dalvefen.calme.presenter;

import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.handler.CardColorSchemeHandler;
import com.dalvefen.calme.model.ColorScheme;
import com.dalvefen.calme.model.ColorSchemedDoc;
import com.dalvefen.calme.view.CardColorScheme;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;

/**
 * CardColorSchemePresenter.java
 */
public class CardColorSchemePresenter extends CardPresenter implements CardColorSchemeHandler {

	private DocumentPresenter documentPresenter;
	private CardColorScheme cardColorScheme;	
	private ColorSchemedDoc doc;
	
	/**
	 * Standard Constructor for card presenters expecting the owning
	 * document presenter, the doc they are presenting and a selector button.
	 * The last argument may be null in which case you have to register
	 * the selector button manually by calling CardPresenter.registerSelectorButton().
	 * 
	 * @param presenter
	 * @param doc
	 * @param selector
	 * @throws NullPointerException when any required argument is null
	 */
	public CardColorSchemePresenter(DocumentPresenter presenter, ColorSchemedDoc doc, AbstractButton selector) throws NullPointerException {
		
		// Throws NullPointerException when presenter or doc is null.
		if(presenter == null || doc == null)
			throw new NullPointerException();
		
		this.documentPresenter = presenter;
		this.doc = doc;
		
		this.registerSelectorButton(selector);
	}

	/**
	 * returns the colorscheme card to embed it into the document view
	 * 
	 * @return the colorscheme card
	 */
	public CardColorScheme getCardColorScheme() {
		
		// Built once. The card is assigned before updateUI runs, so the getCardColorScheme call
		// inside updateUI returns it without building again. updateUI runs after updateEnd because
		// it opens its own update bracket.
		if(cardColorScheme == null){
			updateStart();
			cardColorScheme = new CardColorScheme(this);
			updateEnd();
			updateUI();
		}
		return cardColorScheme;
	}

	/*
	 ****************************************************************************
	 * - CardPresenter-Implementation
	 ****************************************************************************
	 */	
	@Override
	public void selectorButtonPressed(ItemEvent e) {
		
	}


	@Override
	public void cleanUp() {
		if(cardColorScheme != null)
			cardColorScheme.cleanUp();
	}

	@Override
	public void updateUI() {
		// The bracket keeps slider events from writing back into the doc while the card shows the
		// doc's colour.
		this.updateStart();
		this.getCardColorScheme().setColor(doc.getColorScheme().getColorA());
		this.updateEnd();	
	}

	/*
	 ****************************************************************************
	 * - CardColorSchemeHandler - Implementation
	 ****************************************************************************
	 */
	@Override
	public void evt_CardColorScheme_jSliderBrightness(CardColorScheme card) {
		
		// All three slider handlers rebuild the scheme from the card's current colour and darker
		// colour, then redraw.
		if(isUpdating()) return;
		
		ColorScheme cs = new ColorScheme(card.getColor(), card.getDarkerColor());
		doc.setColorScheme(cs);
		documentPresenter.updateView();
	}

	@Override
	public void evt_CardColorScheme_jSliderHue(CardColorScheme card) {
		
		if(isUpdating()) return;
		
		ColorScheme cs = new ColorScheme(card.getColor(), card.getDarkerColor());
		doc.setColorScheme(cs);
		documentPresenter.updateView();
	}

	@Override
	public void evt_CardColorScheme_jSliderSaturation(CardColorScheme card) {
		
		if(isUpdating()) return;
		
		ColorScheme cs = new ColorScheme(card.getColor(), card.getDarkerColor());
		doc.setColorScheme(cs);
		documentPresenter.updateView();
	}

	@Override
	public void evt_CardColorScheme_meButtonDefaultColor(CardColorScheme scheme) {
		// There is no isUpdating guard here. The doc is reset to the preference colour, and
		// updateUI copies that colour onto the card inside its own bracket.
		ColorScheme cs = new ColorScheme(Prefs.getInstance().getSchemeColor());
		doc.setColorScheme(cs);
		updateUI();
		documentPresenter.updateView();		
	}
}
