/*
 * Lets a margins card edit a MarginedDoc's four page margins, either one side at a time or as one
 * uniform value, and redraws the document after each change. The card is built lazily by
 * getMarginsCard, which prepares the document's margins before updateUI builds the spinner models
 * from them. Every handler returns early while isUpdating is true, so spinner changes the
 * presenter makes itself inside updateStart/updateEnd are not written back into the document.
 * Spinner edits redraw only the doc pane, while a reset redraws the whole document view.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.CardMarginsHandler;
import com.dalvefen.calme.model.MarginedDoc;
import com.dalvefen.calme.view.CardMargins;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;
import javax.swing.SpinnerNumberModel;

public class CardMarginsPresenter extends CardPresenter implements CardMarginsHandler {

    private MarginedDoc doc;
    private CardMargins cardMargins;
    private DocumentPresenter documentPresenter;

    /**
     * Only documentPresenter and doc are checked; the selector button goes to
     * registerSelectorButton unchecked.
     */
    public CardMarginsPresenter(DocumentPresenter documentPresenter, MarginedDoc doc, AbstractButton associatedSelectorButton) throws NullPointerException {
        // fail early on missing collaborators
        if (documentPresenter == null || doc == null)
            throw new NullPointerException();
        this.documentPresenter = documentPresenter;
        this.doc = doc;
        registerSelectorButton(associatedSelectorButton);
    }

    public CardMargins getMarginsCard() {
        // cardMargins is assigned before updateUI runs, so the getMarginsCard calls inside
        // updateUI return the new card instead of recursing. The minima are adjusted and the least
        // common margin applied first, so the spinner models are built from values that already
        // fit their bounds.
        if (cardMargins == null) {
            updateStart();
            cardMargins = new CardMargins(this);
            doc.adjustMarginsMinima();
            doc.setToLeastCommonMargin();
            updateUI();
            // start in uniform margins mode
            cardMargins.selectUniformMarginsMode();
            cardMargins.getSimpleToggleButtonUniformMargins().setSelected(true);
            updateEnd();
        }
        return cardMargins;
    }

    @Override
    public void marginsCard_jButtonResetMargins(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        doc.resetMargins();
        // Rebuilds the spinner models so they show the reset values before the whole document view
        // is redrawn.
        updateUI();
        documentPresenter.updateView();
    }

    @Override
    public void marginsCard_jSpinnerMarginBottom(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        // The cast holds because updateUI gives every spinner a SpinnerNumberModel built from
        // double values.
        doc.setMarginBottom((Double) card.getJSpinnerMarginBottom().getValue());
        documentPresenter.getDocPane().updateView();
    }

    @Override
    public void marginsCard_jSpinnerMarginLeft(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        doc.setMarginLeft((Double) card.getJSpinnerMarginLeft().getValue());
        documentPresenter.getDocPane().updateView();
    }

    @Override
    public void marginsCard_jSpinnerMarginRight(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        doc.setMarginRight((Double) card.getJSpinnerMarginRight().getValue());
        documentPresenter.getDocPane().updateView();
    }

    @Override
    public void marginsCard_jSpinnerMarginTop(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        doc.setMarginTop((Double) card.getJSpinnerMarginTop().getValue());
        documentPresenter.getDocPane().updateView();
    }

    @Override
    public void marginsCard_jRadioButtonSeparateMargins(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        // mode pour ajuster les marges séparement
        updateStart();
        // Copies the current per-side margins into the four spinners; inside the update bracket
        // these setValue calls do not reach the per-side handlers.
        card.getJSpinnerMarginBottom().setValue(doc.getMarginBottom());
        card.getJSpinnerMarginTop().setValue(doc.getMarginTop());
        card.getJSpinnerMarginLeft().setValue(doc.getMarginLeft());
        card.getJSpinnerMarginRight().setValue(doc.getMarginRight());
        updateEnd();
    }

    @Override
    public void marginsCard_jRadioButtonUniformMargin(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        updateStart();
        // mode pour appliquer des marges uniformes
        double max = doc.getLeastCommonMargin();
        card.getJSpinnerMarginAll().setValue(max);
        doc.setMarginBottom(max);
        doc.setMarginLeft(max);
        doc.setMarginRight(max);
        doc.setMarginTop(max);
        documentPresenter.getDocPane().updateView();
        updateEnd();
    }

    @Override
    public void marginsCard_jSpinnerMarginAll(CardMargins card) {
        if (isUpdating()) {
            return;
        }
        // ajuster les marges
        doc.setMarginBottom((Double) card.getJSpinnerMarginAll().getValue());
        doc.setMarginTop((Double) card.getJSpinnerMarginAll().getValue());
        doc.setMarginLeft((Double) card.getJSpinnerMarginAll().getValue());
        doc.setMarginRight((Double) card.getJSpinnerMarginAll().getValue());
        documentPresenter.getDocPane().updateView();
    }

    @Override
    public void updateUI() {
        if (doc == null) {
            return;
        }
        updateStart();
        // Each side's spinner runs from the medium's minimum for that side up to 40 in steps of 1;
        // a left margin of 12 with a medium minimum of 5 gives the range 5 to 40.
        // SpinnerNumberModel throws IllegalArgumentException when the value lies outside its
        // bounds, so the document values must already respect them.
        getMarginsCard().getJSpinnerMarginLeft().setModel(new SpinnerNumberModel(this.doc.getMarginLeft(), this.doc.getMediaMarginLeft(), 40d, 1d));
        getMarginsCard().getJSpinnerMarginRight().setModel(new SpinnerNumberModel(this.doc.getMarginRight(), this.doc.getMediaMarginRight(), 40d, 1d));
        getMarginsCard().getJSpinnerMarginTop().setModel(new SpinnerNumberModel(this.doc.getMarginTop(), this.doc.getMediaMarginTop(), 40d, 1d));
        getMarginsCard().getJSpinnerMarginBottom().setModel(new SpinnerNumberModel(this.doc.getMarginBottom(), this.doc.getMediaMarginBottom(), 40d, 1d));
        // The uniform spinner is bounded below by getMediaMarginsMaximum rather than by a per-side
        // minimum.
        getMarginsCard().getJSpinnerMarginAll().setModel(new SpinnerNumberModel(this.doc.getLeastCommonMargin(), this.doc.getMediaMarginsMaximum(), 40d, 1d));
        updateEnd();
    }

    @Override
    public void cleanUp() {
        // The card exists only after getMarginsCard has been called, so before that there is
        // nothing to clean.
        if (cardMargins != null)
            cardMargins.cleanUp();
    }

    @Override
    public void selectorButtonPressed(ItemEvent e) {
    }
}
