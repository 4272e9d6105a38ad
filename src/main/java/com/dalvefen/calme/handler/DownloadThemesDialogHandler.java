/*
 * Declares callbacks for the theme download dialog's close, select-all, deselect-all and download
 * buttons, its window closing and its theme list selection.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.DownloadThemesDialog;

import javax.swing.event.ListSelectionEvent;

public interface DownloadThemesDialogHandler extends Handler
{
    void evt_downloadThemesDialog_jButtonClose(DownloadThemesDialog downloadThemesDialog);

    void evt_downloadThemesDialog_jButtonSelectAll(DownloadThemesDialog downloadThemesDialog);

    void evt_downloadThemesDialog_jButtonDeselectAll(DownloadThemesDialog downloadThemesDialog);

    void evt_downloadThemesDialog_jButtonDownload(DownloadThemesDialog downloadThemesDialog);

    void evt_downloadThemesDialog_windowClosing(DownloadThemesDialog downloadThemesDialog);

    /**
     * ListSelectionEvent carries the changed index range and getValueIsAdjusting, which lets an
     * implementation skip the intermediate events Swing fires while a selection is still being
     * dragged.
     */
    void evt_downloadThemesDialog_jListThemes_valueChanged(DownloadThemesDialog downloadThemesDialog, ListSelectionEvent event);
}
