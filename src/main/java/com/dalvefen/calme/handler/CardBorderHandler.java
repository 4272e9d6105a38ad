/*
 * Declares the border card's callbacks for its width combo box and color button, each given the
 * CardBorder that raised the event.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardBorder;

public interface CardBorderHandler extends Handler
{
    public void borderCard_jComboBoxBorderWidth (CardBorder cardBorder);

    public void borderCard_jButtonBorderColor (CardBorder cardBorder);

}
