/*
 * Presenter for the date settings card. It builds the CardDate view on first request and fills its
 * year spinner, month combo box, half-year radio buttons and holidays toggle from the DatedDoc.
 * Each user change is written back to the doc, and then the DocumentPresenter or its doc pane is
 * asked to redraw. Widget changes made by code are wrapped in updateStart/updateEnd, and the
 * handlers return early while isUpdating() is true, so refilling the widgets never writes back
 * into the doc.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.CardDateHandler;
import com.dalvefen.calme.model.DatedDoc;
import com.dalvefen.calme.model.HolidayCollection;
import com.dalvefen.calme.view.CardDate;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class CardDatePresenter extends CardPresenter implements CardDateHandler {

	private DocumentPresenter documentPresenter;
	private CardDate cardDate;
	private DatedDoc doc;

	/**
	 * Rejects a null presenter or doc up front, so the handlers below can dereference both fields
	 * without checks.
	 */
	public CardDatePresenter(DocumentPresenter presenter, DatedDoc doc, AbstractButton selector) throws NullPointerException {
		if (presenter == null || doc == null)
			throw new NullPointerException();

		this.documentPresenter = presenter;
		this.doc = doc;

		registerSelectorButton(selector);
	}

	/**
	 * Creates and fills the card only on the first call and returns the same instance afterwards,
	 * so docType only matters on that first call.
	 */
	public CardDate getDateCard(String docType) {
		if (cardDate == null) {
			updateStart();
			cardDate = new CardDate(this, docType);

			// init docType dependent components
			initTypeDependentComponents(doc, cardDate);

			// set up spinner for year selection
			cardDate.getJSpinnerYear().setModel(
					new SpinnerNumberModel(doc.getYear(), 1600, 2010, 1));
			// SpinnerNumberModel throws IllegalArgumentException for a start value outside
			// 1600..2010, so the doc year must lie in that range here. The "####" pattern shows
			// the year without a grouping separator, e.g. 2005 rather than 2,005.
			JSpinner.NumberEditor sne = new JSpinner.NumberEditor(
					cardDate.getJSpinnerYear(), "####");
			cardDate.getJSpinnerYear().setEditor(sne);
			cardDate.getJSpinnerYear().setValue(doc.getYear());

			// set up ComboBox for month selection
			cardDate.getJComboBoxMonth().setModel(
					new DefaultComboBoxModel<String>(doc.getMeCalendar().getMonthNames()));
			// The doc month is a zero-based index into the calendar's month names, so month 0
			// selects the first name.
			cardDate.getJComboBoxMonth().setSelectedIndex(doc.getMonth());

			// select date toggle button
			cardDate.getMeToggleButtonDate().setSelected(true);

			// holidays checkbox
			cardDate.getStbDisplayHolidays().setSelected(doc.isHolidaysDisplayed());

			updateEnd();
		}

		return cardDate;
	}

	/**
	 * Only for doc types starting with "106": month 0 selects the first-half radio button and
	 * month 6 the second, and both disable the month combo box. Any other month, e.g. 3, selects
	 * manual selection and enables the combo box. The month label is null-checked because a card
	 * may have none.
	 */
	private void initTypeDependentComponents(DatedDoc _doc, CardDate card) {
		if (_doc.getDocType().startsWith("106")) {
			int month = _doc.getMonth();
			if (month == 0) {
				card.getMeRadioButtonFirstHalfYear().setSelected(true);
				card.getJComboBoxMonth().setEnabled(false);
				if (card.getJLabelMonth() != null)
					card.getJLabelMonth().setEnabled(false);
			} else if (month == 6) {
				card.getMeRadioButtonSecondHalfYear().setSelected(true);
				card.getJComboBoxMonth().setEnabled(false);
				if (card.getJLabelMonth() != null)
					card.getJLabelMonth().setEnabled(false);
			} else {
				card.getMeRadioButtonManualMonthSelection().setSelected(true);
				card.getJComboBoxMonth().setEnabled(true);
				if (card.getJLabelMonth() != null)
					card.getJLabelMonth().setEnabled(true);
			}
		}
	}

	// methods and listeners implemented -----------------------------

	@Override
	public void dateCard_jButtonToday(CardDate cardDate) {
		if (isUpdating())
			return;
		// resetCalendar changes the doc's date, so the radio buttons are re-synced and the whole
		// document UI is refreshed inside the update guard.
		updateStart();
		doc.resetCalendar();
		initTypeDependentComponents(doc, cardDate);
		documentPresenter.updateUI();
		updateEnd();
	}

	@Override
	public void dateCard_jComboBoxMonth(CardDate cardDate) {
		if (isUpdating())
			return;
		// update doc value
		doc.setMonth(cardDate.getJComboBoxMonth().getSelectedIndex());
		documentPresenter.updateView();
	}

	@Override
	public void dateCard_jSpinnerYear(CardDate cardDate) {
		if (isUpdating())
			return;
		// Relies on the Integer values of the spinner model built in getDateCard; unlike the month
		// handlers, only the doc pane is redrawn.
		doc.setYear((Integer) cardDate.getJSpinnerYear().getValue());
		documentPresenter.getDocPane().updateView();
	}

	@Override
	public void evt_DateCard_sbOrganizeHolidays(CardDate date) {
		HolidaysPresenter.showHolidaysDialog(
				documentPresenter.getAppPresenter().getAppFrame(),
				HolidayCollection.getCollection());
		// The dialog edits the shared HolidayCollection, so the doc is marked modified and redrawn
		// whether or not anything changed.
		doc.setModified(true);
		documentPresenter.getDocPane().updateView();
	}

	@Override
	public void evt_DateCard_stbDisplayHolidays(CardDate card) {
		if (isUpdating())
			return;
		doc.setHolidaysDisplayed(card.getStbDisplayHolidays().isSelected());
		// Metrics are recomputed before the redraw, so the pane paints with the new holiday
		// setting.
		doc.updateMetrics();
		documentPresenter.getDocPane().updateView();
	}

	@Override
	public void evt_DateCard_meRadioButtonFirstHalfYear(CardDate card) {
		if (isUpdating())
			return;
		card.getJComboBoxMonth().setEnabled(false);
		if (card.getJLabelMonth() != null)
			card.getJLabelMonth().setEnabled(false);
		// Month 0 is the value initTypeDependentComponents maps back to the first-half button.
		doc.setMonth(0);
		documentPresenter.updateView();
	}

	@Override
	public void evt_DateCard_meRadioButtonSecondHalfYear(CardDate card) {
		if (isUpdating())
			return;
		card.getJComboBoxMonth().setEnabled(false);
		if (card.getJLabelMonth() != null)
			card.getJLabelMonth().setEnabled(false);
		doc.setMonth(6);
		documentPresenter.updateView();
	}

	@Override
	public void evt_DateCard_meRadioButtonManualMonthSelection(CardDate card) {
		if (isUpdating())
			return;
		card.getJComboBoxMonth().setEnabled(true);
		if (card.getJLabelMonth() != null)
			card.getJLabelMonth().setEnabled(true);
		// Switching back to manual selection takes whichever month the combo box currently shows.
		doc.setMonth(cardDate.getJComboBoxMonth().getSelectedIndex());
		documentPresenter.updateView();
	}

	@Override
	public void updateUI() {
		// Pushes doc values into an existing card without creating one; the update guard makes the
		// resulting widget events no-ops.
		updateStart();
		if (cardDate != null) {
			initTypeDependentComponents(doc, cardDate);
			cardDate.getJSpinnerYear().setValue(doc.getYear());
			cardDate.getJComboBoxMonth().setSelectedIndex(doc.getMonth());
			cardDate.getStbDisplayHolidays().setSelected(doc.isHolidaysDisplayed());
		}
		updateEnd();
	}

	@Override
	public void selectorButtonPressed(ItemEvent e) {
	}

	@Override
	public void cleanUp() {
		// Only a card that was actually built is cleaned up.
		if (cardDate != null)
			cardDate.cleanUp();
	}

}
