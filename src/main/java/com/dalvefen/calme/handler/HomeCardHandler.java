package com.dalvefen.calme.handler;

/**
 * This interface defines the required methods for the home card.
 *
 */
public interface HomeCardHandler extends Handler
{

    /**
     * Toggle actions pass nothing, so the handler gets no reference to the card.
     */
    void evt_HomeCard_jToggleButtonAll();

    void evt_HomeCard_jToggleButtonType1xx();

    void evt_HomeCard_jToggleButtonType2xx();

    void evt_HomeCard_jToggleButtonLargeSize();

    void evt_HomeCard_jToggleButtonMediumSize();

    void evt_HomeCard_jToggleButtonSmallSize();

}
