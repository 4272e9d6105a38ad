/*
 * Declares callbacks for the date card's today button, month combo box, year spinner, holiday
 * buttons and three month-range radio buttons.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardDate;

/**
 * This interface defines the required methods for the date card.
 */
public interface CardDateHandler extends Handler
{
    void dateCard_jButtonToday(CardDate card);

    void dateCard_jComboBoxMonth (CardDate card);

    void dateCard_jSpinnerYear(CardDate card);

    void evt_DateCard_stbDisplayHolidays(CardDate card);

    void evt_DateCard_sbOrganizeHolidays(CardDate card);

    /**
     * Each radio button has its own method, so the implementation learns which range was chosen
     * from the method that was called.
     */
    void evt_DateCard_meRadioButtonFirstHalfYear(CardDate card);

    void evt_DateCard_meRadioButtonSecondHalfYear(CardDate card);

    void evt_DateCard_meRadioButtonManualMonthSelection(CardDate card);

}
