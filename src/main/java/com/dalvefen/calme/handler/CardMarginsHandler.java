/*
 * Declares callbacks for the margins card: one per side spinner, a reset button, an all-sides
 * spinner and two radio buttons choosing between uniform and separate margins. Each receives the
 * CardMargins instance.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardMargins;

public interface CardMarginsHandler extends Handler
{
    //margins card

    void marginsCard_jSpinnerMarginLeft (CardMargins marginsCard);

    void marginsCard_jSpinnerMarginRight (CardMargins marginsCard);

    void marginsCard_jSpinnerMarginTop (CardMargins marginsCard);

    void marginsCard_jSpinnerMarginBottom (CardMargins marginsCard);

    void marginsCard_jButtonResetMargins (CardMargins marginsCard);

    /**
     * The two radio buttons each get their own method, so the chosen mode is known from which
     * method runs.
     */
    void marginsCard_jRadioButtonUniformMargin (CardMargins marginsCard);

    void marginsCard_jRadioButtonSeparateMargins (CardMargins marginsCard);

    void marginsCard_jSpinnerMarginAll (CardMargins marginsCard);

}
