/*
 * Declares the update dialog's callbacks for its cancel, install and close buttons and its window
 * opening and closing. It does not extend Handler.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.UpdateDialog;

public interface UpdateHandler
{

    public void evt_UpdateDialog_meButtonCancel(UpdateDialog updateDialog);

    public void evt_UpdateDialog_meButtonInstall(UpdateDialog updateDialog);

    public void evt_UpdateDialog_windowClosing(UpdateDialog updateDialog);

    /**
     * windowOpened is a callback of its own, so an implementation can act as soon as the dialog is
     * shown.
     */
    public void evt_UpdateDialog_windowOpened(UpdateDialog updateDialog);

    public void evt_UpdateDialog_meButtonClose(UpdateDialog updateDialog);
    
}
