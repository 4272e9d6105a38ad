/*
 * Presents a column-settings card for a columned document and keeps the two in step. The card is
 * built on first request with a column-count combo from 1 to 8. Picking a count sets the
 * document's column count, resets the active column to 1 and refreshes the column buttons and
 * width slider through showColumnControls, which updateUI also uses. The buttons choose the active
 * column, the slider sets that column's relative width, and a dialog edits the column headings.
 * Handlers that check isUpdating do nothing while updateStart and updateEnd bracket programmatic
 * changes.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.CardColumnsHandler;
import com.dalvefen.calme.handler.LabelColumnsDialogHandler;
import com.dalvefen.calme.model.ColumnedDoc;
import com.dalvefen.calme.view.CardColumns;
import com.dalvefen.calme.view.LabelColumnsDialog;
import com.dalvefen.java.swing.MeSwingUtilities;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;

public class CardColumnsPresenter extends CardPresenter implements
		CardColumnsHandler, LabelColumnsDialogHandler {

	private DocumentPresenter documentPresenter;
	private CardColumns       cardColumns;
	private ColumnedDoc               doc;

	/**
	 * Standard Constructor for card presenters expecting the owning document
	 * presenter, the doc they are presenting and a selector button. The last
	 * argument may be null in which case you have to register the selector
	 * button manually by calling CardPresenter.registerSelectorButton().
	 * 
	 * @param documentPresenter
	 * @param doc
	 * @param selector
	 *  
	 */
	public CardColumnsPresenter(DocumentPresenter documentPresenter,
			ColumnedDoc doc, AbstractButton selector)
			throws NullPointerException {

		// Only the presenter and the document are required; the selector may be null and
		// registered later.
		if (documentPresenter == null || doc == null)
			throw new NullPointerException();

		this.documentPresenter = documentPresenter;
		this.doc = doc;
		
		this.registerSelectorButton(selector);
	}

	public CardColumns getCardColumns() {

		if (cardColumns == null) {

			this.updateStart();
			cardColumns = new CardColumns(this);

			// add items to combo box
			String[] columncount = { "1", "2", "3", "4", "5", "6", "7", "8" };

			// The items are the strings 1 to 8 in order, so a selected index plus one is the
			// column count, and updateUI can select an item by the count's string value.
			cardColumns.getJComboBoxColumnCount().setModel(
					new DefaultComboBoxModel<String>(columncount));

			this.updateEnd();
		}
		return cardColumns;
	}

	/*
	 ****************************************************************************
	 * - CardColumnsHandler - Implementation
	 ****************************************************************************
	 */
	@Override
	public void columnsCard_jButtonLabelColumns() {

		if (isUpdating())
			return;

		LabelColumnsDialog lcd = new LabelColumnsDialog(this, documentPresenter.getAppPresenter().getAppFrame());

		// Column headings are numbered from 1, and all eight fields are filled whatever the
		// current count.
		lcd.getJTextFieldColumn1().setText(doc.getColumnHeading(1));
		lcd.getJTextFieldColumn2().setText(doc.getColumnHeading(2));
		lcd.getJTextFieldColumn3().setText(doc.getColumnHeading(3));
		lcd.getJTextFieldColumn4().setText(doc.getColumnHeading(4));
		lcd.getJTextFieldColumn5().setText(doc.getColumnHeading(5));
		lcd.getJTextFieldColumn6().setText(doc.getColumnHeading(6));
		lcd.getJTextFieldColumn7().setText(doc.getColumnHeading(7));
		lcd.getJTextFieldColumn8().setText(doc.getColumnHeading(8));

		// Only the panels for columns up to the count are shown; for example, with 3 columns the
		// panels for columns 1 to 3 are visible.
		int i = doc.getColumnCount();
		lcd.getJPanelLabelColumn1().setVisible(i >= 1);
		lcd.getJPanelLabelColumn2().setVisible(i >= 2);
		lcd.getJPanelLabelColumn3().setVisible(i >= 3);
		lcd.getJPanelLabelColumn4().setVisible(i >= 4);
		lcd.getJPanelLabelColumn5().setVisible(i >= 5);
		lcd.getJPanelLabelColumn6().setVisible(i >= 6);
		lcd.getJPanelLabelColumn7().setVisible(i >= 7);
		lcd.getJPanelLabelColumn8().setVisible(i >= 8);

		// The dialog is packed after the visibility changes, so its size fits only the visible
		// panels.
		lcd.pack();
		MeSwingUtilities.centerWindow(lcd);
		lcd.setVisible(true);
	}

	@Override
	public void columnsCard_jButtonResetColumns(CardColumns card) {

		if (isUpdating())
			return;

		// Widths are spread out again first, so the slider below must be rebuilt from the new
		// widths.
		doc.getColumnModel().distributeWidth();

		if (doc.getColumnCount() > 1) {

			int i = doc.getActiveColumn();

			// The model is value = the column's relative width, extent 0, min = getMinWidth, max =
			// getMaxWidthRight, using the zero-based index active column minus 1. The constructor
			// throws IllegalArgumentException unless min <= value <= max.
			BoundedRangeModel brm = new DefaultBoundedRangeModel((int) doc
					.getColumnModel().getColumnWidthRelative(i - 1), 0,
					(int) doc.getColumnModel().getMinWidth(), (int) doc
							.getColumnModel().getMaxWidthRight(i - 1));

			card.getJSliderColumnWidth().setModel(brm);
		}
		documentPresenter.getDocPane().updateView();
	}

	@Override
	public void columnsCard_jComboBoxColumnCount(CardColumns card) {

		if (isUpdating())
			return;

		this.updateStart();

		// For example, index 2 gives a count of 3.
		int count = card.getJComboBoxColumnCount().getSelectedIndex() + 1;
		doc.setColumnCount(count);

		// The active column is reset to 1, matching button 1 being selected below.
		doc.setActiveColumn(1);
		// Runs inside the updating bracket, so a slider callback fired by the model swap returns
		// early instead of writing a width back.
		showColumnControls(card);

		this.updateEnd();
		documentPresenter.getDocPane().updateView();
	}

	/**
	 * Shows the column buttons and the south panel for the document's column count, selects the
	 * active column's button and gives the slider that column's model.
	 */
	private void showColumnControls(CardColumns card) {

		int count = doc.getColumnCount();

		// Every button is hidden first, and the switch then shows the right ones. For a count n
		// from 2 to 8 it shows buttons 1 to n-1; for example, 3 shows buttons 1 and 2. A count of
		// 1 hides the south panel. Any other count leaves all buttons hidden and the panel shown.
		card.getStbColumn1().setVisible(false);
		card.getStbColumn2().setVisible(false);
		card.getStbColumn3().setVisible(false);
		card.getStbColumn4().setVisible(false);
		card.getStbColumn5().setVisible(false);
		card.getStbColumn6().setVisible(false);
		card.getStbColumn7().setVisible(false);
		card.getStbColumn8().setVisible(false);
		card.getJPanelSouth().setVisible(true);

		// the fallthrough from 8 down to 2 is intentional
		switch (count) {
		case 1: {
			card.getJPanelSouth().setVisible(false);
			break;
		}
		case 8:
			card.getStbColumn7().setVisible(true);
		case 7:
			card.getStbColumn6().setVisible(true);
		case 6:
			card.getStbColumn5().setVisible(true);
		case 5:
			card.getStbColumn4().setVisible(true);
		case 4:
			card.getStbColumn3().setVisible(true);
		case 3:
			card.getStbColumn2().setVisible(true);
		case 2: {
			card.getStbColumn1().setVisible(true);
			break;
		}
		default:
			break;
		}

		// The button of the active column is selected: column 1 after a new count or on opening
		// a file, as the active column is not saved.
		if (count > 1) {

			// The array holds seven buttons, so the active column must be between 1 and 7 here or
			// the index is out of bounds.
			int i = doc.getActiveColumn();
			new AbstractButton[] { card.getStbColumn1(), card.getStbColumn2(), card.getStbColumn3(),
					card.getStbColumn4(), card.getStbColumn5(), card.getStbColumn6(),
					card.getStbColumn7() }[i - 1].setSelected(true);

			BoundedRangeModel brm = new DefaultBoundedRangeModel((int) doc
					.getColumnModel().getColumnWidthRelative(i - 1), 0,
					(int) doc.getColumnModel().getMinWidth(), (int) doc
							.getColumnModel().getMaxWidthRight(i - 1));

			card.getJSliderColumnWidth().setModel(brm);

		}
	}

	@Override
	public void columnsCard_stbColumnX(CardColumns card, int i) {

		// i is the active column, counted from 1. This handler has no isUpdating check, so it also
		// runs during programmatic updates.
		doc.setActiveColumn(i);

		BoundedRangeModel brm = new DefaultBoundedRangeModel((int) doc
				.getColumnModel().getColumnWidthRelative(i - 1), 0,
				(int) doc.getColumnModel().getMinWidth(), (int) doc
						.getColumnModel().getMaxWidthRight(i - 1));

		card.getJSliderColumnWidth().setModel(brm);

	}

	@Override
	public void columnsCard_jSliderColumnWidth(CardColumns card) {

		if (isUpdating())
			return;

		// The slider value becomes the relative width of the active column, at zero-based index
		// active column minus 1.
		doc.getColumnModel().setColumnWidthRelative(doc.getActiveColumn() - 1,
				card.getJSliderColumnWidth().getValue());

		documentPresenter.getDocPane().updateView();
	}

	/*
	 ****************************************************************************
	 * - LabelColumnsDialogHandler - Implementation
	 ****************************************************************************/
	
	@Override
	public void labelColumnsDialogController_jButtonCancel(LabelColumnsDialog lcd) {
		// Closing without applying leaves every heading unchanged.
		lcd.dispose();
	}

	@Override
	public void labelColumnsDialogController_jButtonOk(final LabelColumnsDialog lcd) {

		// Headings are applied later on the event thread. The text fields are read before the
		// dialog is disposed.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				int i = doc.getColumnCount();
				int j = 1;

				// j goes up with each passing test, so headings 1 to the column count are set.
				// Fields beyond the count are ignored, and headings of hidden columns keep their
				// old values.
				if (i >= 1)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn1()
							.getText());
				if (i >= 2)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn2()
							.getText());
				if (i >= 3)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn3()
							.getText());
				if (i >= 4)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn4()
							.getText());
				if (i >= 5)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn5()
							.getText());
				if (i >= 6)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn6()
							.getText());
				if (i >= 7)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn7()
							.getText());
				if (i >= 8)
					doc.setColumnHeading(j++, lcd.getJTextFieldColumn8()
							.getText());

				documentPresenter.getDocPane().updateView();
				lcd.dispose();
			}
		});
	}

	@Override
	public void labelColumnsDialogController_windowClosing(
			LabelColumnsDialog dialog) {

	}

	/*
	 ****************************************************************************
	 * - CardPresenter-Implementation
	 ****************************************************************************
	 */
	@Override
	public void updateUI() {

		if (doc == null)
			return;

		this.updateStart();

		getCardColumns().getJComboBoxColumnCount().setSelectedItem(
				String.valueOf(doc.getColumnCount()));
		// After the combo, the buttons, selection and slider are synced to the document's current
		// count and active column.
		showColumnControls(getCardColumns());

		this.updateEnd();
	}

	@Override
	public void selectorButtonPressed(ItemEvent e) {

	}

	@Override
	public void cleanUp() {
		// The card is cleaned up only if getCardColumns ever created it.
		if (cardColumns != null)
			cardColumns.cleanUp();
	}
}
