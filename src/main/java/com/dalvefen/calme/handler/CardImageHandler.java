/*
 * Declares the image card's callbacks for opening, moving, cropping, resizing, centering, filling,
 * scaling and reverting an image. Each receives the CardImage instance, and through Handler the
 * implementation must also report isUpdating.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.CardImage;

public interface CardImageHandler extends Handler
{

    void imageCard_jButtonOpenImage (CardImage imageCard);

    /**
     * Move and crop are toggle buttons; their selected state is not passed in and must be read
     * from the card.
     */
    void imageCard_jToggleButtonMove (CardImage imageCard);

    void imageCard_jToggleButtonCrop (CardImage imageCard);

    void imageCard_jButtonResizeHeight (CardImage imageCard);

    void imageCard_jButtonResizeWidth (CardImage imageCard);

    void imageCard_jButtonCenter (CardImage imageCard);

    void imageCard_jButtonFillPage (CardImage imageCard);

    void imageCard_jButtonMinus (CardImage imageCard);

    void imageCard_jButtonPlus (CardImage imageCard);

    void imageCard_jButton100Percent (CardImage imageCard);

    void imageCard_jButtonRevertImage (CardImage imageCard);

    /**
     * The slider and check box callbacks carry no new value either, so it comes from the card
     * passed in.
     */
    void imageCard_jSliderScale (CardImage imageCard);

    void imageCard_jCheckBoxAspectRatio (CardImage imageCard);

}
