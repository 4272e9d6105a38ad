/*
 * Declares callbacks for the document base card's preview, print, home and zoom controls.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.DocBaseCard;

public interface DocBaseCardHandler extends Handler
{

    /**
     * These three navigation callbacks take no argument, while the zoom and fit callbacks below
     * receive the DocBaseCard.
     */
    public void docBaseCard_sButtonPreview();

    public void docBaseCard_sButtonPrint();

    public void docBaseCard_sButtonGotoHome();

    void evt_docBaseCard_sbZoomOut(DocBaseCard docBaseCard);

    void evt_docBaseCard_sbZoomIn(DocBaseCard docBaseCard);

    /**
     * Fit-to-page, fit-to-width, fit-to-height and original size are separate callbacks, so each
     * mode is known by the method called.
     */
    void evt_docBaseCard_stbFitToPage(DocBaseCard docBaseCard);

    void evt_docBaseCard_stbFitToWidth(DocBaseCard docBaseCard);

    void evt_docBaseCard_stbFitToHeight(DocBaseCard docBaseCard);

    void evt_docBaseCard_stbOriginalPageSize(DocBaseCard docBaseCard);

    

}
