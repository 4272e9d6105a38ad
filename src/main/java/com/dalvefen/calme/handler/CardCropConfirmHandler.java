/*
 * Declares the crop confirmation card's confirm and discard callbacks; unlike most handlers here
 * it does not extend Handler, so it has no isUpdating.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardCropConfirm;

public interface CardCropConfirmHandler
{
    void cropConfirmCard_jButtonConfirm(CardCropConfirm cardCropConfirm);

    void cropConfirmCard_jButtonDiscard(CardCropConfirm cardCropConfirm);

}
