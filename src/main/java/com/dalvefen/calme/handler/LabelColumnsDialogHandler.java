/*
 * Declares the label columns dialog's window closing, cancel and OK callbacks, each given the
 * dialog; it does not extend Handler.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.LabelColumnsDialog;

public interface LabelColumnsDialogHandler
{

    public void labelColumnsDialogController_windowClosing(LabelColumnsDialog labelColumnsDialog);

    public void labelColumnsDialogController_jButtonCancel(LabelColumnsDialog labelColumnsDialog);

    public void labelColumnsDialogController_jButtonOk(LabelColumnsDialog labelColumnsDialog);
    
}
