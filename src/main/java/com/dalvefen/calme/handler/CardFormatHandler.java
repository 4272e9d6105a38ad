/*
 * Declares callbacks for the format card's document format and printer combo boxes.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardFormat;

public interface CardFormatHandler extends Handler
{
    //format card

    void formatCard_jComboBoxDocumentFormat (CardFormat formatCard);

    void formatCard_jComboBoxPrinter (CardFormat formatCard);

}
