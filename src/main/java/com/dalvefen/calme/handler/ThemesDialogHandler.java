/*
 * Declares the themes dialog's callbacks for list selection, remove, download, import, OK and
 * close.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.ThemesDialog;

import javax.swing.event.ListSelectionEvent;

/**
 * This interface defines the required methods for the themes dialog.
 * 
 */
public interface ThemesDialogHandler extends Handler
{

   /**
    * The ListSelectionEvent gives the changed index range and whether the selection is still
    * adjusting; the current selection itself is read from the dialog.
    */
   void evt_themesDialog_jListThemesListValueChanged(ThemesDialog themesDialog, ListSelectionEvent event);

   void evt_themesDialog_jButtonRemoveTheme(ThemesDialog themesDialog);

   void evt_themesDialog_jButtonDownloadThemes(ThemesDialog themesDialog);

   void evt_themesDialog_jButtonClose(ThemesDialog themesDialog);

   void evt_themesDialog_jButtonOk(ThemesDialog themesDialog);

   void evt_themesDialog_jButtonImport(ThemesDialog themesDialog);

    
}
