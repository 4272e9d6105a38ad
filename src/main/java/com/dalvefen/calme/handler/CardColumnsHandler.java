/*
 * Declares callbacks for the columns card's count, width, reset and per-column controls.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardColumns;

public interface CardColumnsHandler extends Handler
{

    //columns card
    void columnsCard_jComboBoxColumnCount (CardColumns columnsCard);

    /**
     * This is the only callback here without a card argument, so it cannot tell which columns card
     * raised it.
     */
    void columnsCard_jButtonLabelColumns();

    /**
     * idx tells the implementation which per-column control fired, so one method serves them all.
     */
    void columnsCard_stbColumnX (CardColumns columnsCard, int idx);

    void columnsCard_jSliderColumnWidth (CardColumns columnsCard);

    void columnsCard_jButtonResetColumns (CardColumns columnsCard);

}
