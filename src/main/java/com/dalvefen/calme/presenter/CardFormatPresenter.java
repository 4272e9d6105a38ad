/*
 * Presenter for the format card. It lists every DocSize and the available print services,
 * preselects the doc's size and the printer job's service, and applies changes to the FormatedDoc
 * or to the DocumentPresenter's printer job. Each change refreshes the document UI. Widget updates
 * made by code run between updateStart and updateEnd, so the handlers ignore them.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.CardFormatHandler;
import com.dalvefen.calme.model.DocSize;
import com.dalvefen.calme.model.FormatedDoc;
import com.dalvefen.calme.view.CardFormat;

import java.awt.event.ItemEvent;
import java.awt.print.PrinterException;

import javax.print.PrintService;
import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;

public class CardFormatPresenter extends CardPresenter implements CardFormatHandler {

	private DocumentPresenter documentPresenter;
	private CardFormat cardFormat;
	private FormatedDoc doc;

	public CardFormatPresenter(DocumentPresenter documentPresenter, FormatedDoc doc,
			AbstractButton selector) throws NullPointerException {
		if (documentPresenter == null || doc == null)
			throw new NullPointerException();
		this.documentPresenter = documentPresenter;
		this.doc = doc;
		registerSelectorButton(selector);
	}

	/**
	 * Built once: paper sizes come from DocSize.values() and printers from
	 * DocumentPresenter.getPrintServices().
	 */
	public CardFormat getFormatCard() {
		if (cardFormat == null) {
			updateStart();
			cardFormat = new CardFormat(this);
			cardFormat.getJComboBoxDocumentFormat().setModel(
					new DefaultComboBoxModel<DocSize>(DocSize.values()));
			cardFormat.getJComboBoxDocumentFormat().setSelectedItem(
					doc.getDocFormat().getDocSize());
			cardFormat.getJComboBoxPrinter().setModel(
					new DefaultComboBoxModel<PrintService>(DocumentPresenter
							.getPrintServices()));
			cardFormat.getJComboBoxPrinter().setSelectedItem(
					documentPresenter.getPrinterJob().getPrintService());
			updateEnd();
		}
		return cardFormat;
	}

	@Override
	public void formatCard_jComboBoxDocumentFormat(CardFormat card) {
		if (isUpdating())
			return;
		doc.setDocSize((DocSize) card.getJComboBoxDocumentFormat().getSelectedItem());
		// The base card label shows the new media name. When the pane's view mode is -1 it is
		// switched to 0; otherwise only its preferred size is recomputed for the new document
		// size.
		documentPresenter.getDocBaseCard().getJLabelFormat()
				.setText(doc.getDocFormat().getMediaName());
		documentPresenter.updateUI();
		if (documentPresenter.getDocPane().getViewMode() == -1)
			documentPresenter.getDocPane().setViewMode(0);
		else
			documentPresenter.getDocPane().updatePreferredSize();
	}

	@Override
	public void formatCard_jComboBoxPrinter(CardFormat card) {
		if (isUpdating())
			return;
		try {
			// A new print service may change the page format, so the format is revalidated before
			// the UI refresh. A PrinterException is only printed, and the refresh is skipped.
			documentPresenter.getPrinterJob().setPrintService(
					(PrintService) card.getJComboBoxPrinter().getSelectedItem());
			// this could change paper size
			documentPresenter.validatePageFormat();
			documentPresenter.updateUI();
		} catch (PrinterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateUI() {
		// Reselects doc size and printer under the update guard so the combo handlers don't fire
		// back.
		updateStart();
		cardFormat.getJComboBoxDocumentFormat().setSelectedItem(
				doc.getDocFormat().getDocSize());
		cardFormat.getJComboBoxPrinter().setSelectedItem(
				documentPresenter.getPrinterJob().getPrintService());
		updateEnd();
	}

	@Override
	public void selectorButtonPressed(ItemEvent e) {
	}

	@Override
	public void cleanUp() {
		if (cardFormat != null)
			cardFormat.cleanUp();
	}

}
