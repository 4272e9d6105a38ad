/*
 * Declares callbacks for the print preview card's print, page setup and back buttons, five
 * position buttons, crop marks check box, copies spinner and printer combo box. Each receives the
 * PrintPreviewCard.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.PrintPreviewCard;

/**
 * This interface defines the required methods for the print preview card.
 *
 */
public interface PrintPreviewCardHandler extends Handler
{

    void evt_PrintPreviewCard_sButtonPrint(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_sButtonPageSetup(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_sButtonBack(PrintPreviewCard printPreviewCard);

    /**
     * The five position buttons, south-west, center, south-east, north-east and north-west, each
     * have their own method, so the chosen position is known by which method runs.
     */
    void evt_PrintPreviewCard_stButtonSouthWest(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_stButtonCenter(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_stButtonSouthEast(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_stButtonNorthEast(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_stButtonNorthWest(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_jCheckBoxCropmarks(PrintPreviewCard printPreviewCard);

    /**
     * The copies count and printer choice are not passed in and must be read from the card.
     */
    void evt_PrintPreviewCard_jSpinnerCopies(PrintPreviewCard printPreviewCard);

    void evt_PrintPreviewCard_jComboBoxPrinter(PrintPreviewCard printPreviewCard);
}
