/*
 * Presenter for the font card. It lazily builds the CardFont view with AppData's font names and
 * every Fontstyle value, then selects the doc's current font and style. Combo box changes are
 * written back to the FontedDoc, followed by a redraw through the DocumentPresenter. Selections
 * made by code run between updateStart and updateEnd, so the combo handlers skip them.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.Prefs;
import com.dalvefen.calme.handler.CardFontHandler;
import com.dalvefen.calme.model.FontedDoc;
import com.dalvefen.calme.model.Fontstyle;
import com.dalvefen.calme.view.CardFont;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;

public class CardFontPresenter extends CardPresenter implements CardFontHandler {

	private DocumentPresenter documentPresenter;
	private CardFont cardFont;
	private FontedDoc doc;

	public CardFontPresenter(DocumentPresenter documentPresenter, FontedDoc doc,
			AbstractButton selector) throws NullPointerException {
		if (documentPresenter == null || doc == null)
			throw new NullPointerException();
		this.documentPresenter = documentPresenter;
		this.doc = doc;
		registerSelectorButton(selector);
	}

	/**
	 * Builds and fills the card only once; later calls return the same instance.
	 */
	public CardFont getFontCard() {
		if (cardFont == null) {
			updateStart();
			cardFont = new CardFont(this);

			cardFont.getJComboBoxFont().setModel(
					new DefaultComboBoxModel<String>(AppData.getFontNames()));
			cardFont.getJComboBoxFont().setSelectedItem(doc.getFontName());

			cardFont.getJComboBoxFontstyle().setModel(
					new DefaultComboBoxModel<Fontstyle>(Fontstyle.values()));
			cardFont.getJComboBoxFontstyle().setSelectedItem(doc.getFontstyle());

			updateEnd();
		}
		return cardFont;
	}

	@Override
	public void fontCard_jComboBoxFont(CardFont cardFont) {
		if (isUpdating())
			return;
		doc.setFontName((String) cardFont.getJComboBoxFont().getSelectedItem());
		documentPresenter.updateView();
	}

	@Override
	public void fontCard_jComboBoxFontstyle(CardFont cardFont) {
		if (isUpdating())
			return;
		doc.setFontstyle((Fontstyle) cardFont.getJComboBoxFontstyle().getSelectedItem());
		documentPresenter.updateView();
	}

	@Override
	public void evt_fontCard_meButtonDefaultFont(CardFont font) {
		// Takes font name and style from the application preferences, reselects both combos under
		// the update guard, then redraws the document.
		Prefs prefs = Prefs.getInstance();
		doc.setFontName(prefs.getFontName());
		doc.setFontstyle(prefs.getFontStyle());
		updateUI();
		documentPresenter.updateView();
	}

	@Override
	public void updateUI() {
		// Goes through getFontCard, so calling this before the card exists builds it first.
		updateStart();
		getFontCard().getJComboBoxFont().setSelectedItem(doc.getFontName());
		getFontCard().getJComboBoxFontstyle().setSelectedItem(doc.getFontstyle());
		updateEnd();
	}

	@Override
	public void selectorButtonPressed(ItemEvent e) {
	}

	@Override
	public void cleanUp() {
		if (cardFont != null)
			cardFont.cleanUp();
	}

}
