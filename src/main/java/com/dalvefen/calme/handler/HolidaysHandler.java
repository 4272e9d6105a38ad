/*
 * Declares callbacks for two dialogs in one interface: the holidays dialog that lists, downloads
 * and deletes holiday files, and the holidays download dialog with its country and file lists.
 * Both dialog types arrive as parameters, so a single implementation serves both and can keep
 * state between them.
 */
package com.dalvefen.calme.handler;

import com.dalvefen.calme.view.HolidaysDialog;
import com.dalvefen.calme.view.HolidaysDownloadDialog;

import javax.swing.event.ListSelectionEvent;

public interface HolidaysHandler extends Handler
{
    void evt_HolidaysDialog_simpleButtonClose(HolidaysDialog dialog);

    void evt_HolidaysDialog_simpleButtonDownloadHolidayFile(HolidaysDialog dialog);

    void evt_HolidaysDialog_windowClosing(HolidaysDialog dialog);

    void evt_HolidaysDialog_simpleButtonDeleteHolidayFile(HolidaysDialog dialog);

    /**
     * Selection changes in the file table arrive through its ListSelectionEvent, which reports the
     * changed index range and whether the selection is still adjusting.
     */
    void evt_HolidaysDialog_JTableHolidayFiles_valueChanged(HolidaysDialog dialog, ListSelectionEvent event);

    void evt_HolidaysDownloadDialog_simpleButtonSelectAll(HolidaysDownloadDialog dialog);

    void evt_HolidaysDownloadDialog_simpleButtonDeselectAll(HolidaysDownloadDialog dialog);

    void evt_HolidaysDownloadDialog_simpleButtonDownload(HolidaysDownloadDialog dialog);

    void evt_HolidaysDownloadDialog_simpleButtonClose(HolidaysDownloadDialog dialog);

    /**
     * The download dialog has two lists, files and countries, each with its own valueChanged
     * callback so an implementation knows which list changed.
     */
    void evt_HolidaysDownloadDialog_jListHolidayFiles_valueChanged(HolidaysDownloadDialog dialog, ListSelectionEvent event);

    void evt_HolidaysDownloadDialog_windowClosing(HolidaysDownloadDialog dialog);

    void evt_HolidaysDownloadDialog_jListCountries_valueChanged(HolidaysDownloadDialog dialog, ListSelectionEvent event);

}
