/*
 * Runs the holidays dialog, which lists installed holiday files with their categories and events,
 * and a download dialog that lists remote countries and their files. showHolidaysDialog builds a
 * presenter around a HolidayCollection, installs the table models while the updating counter is
 * raised, and shows the dialog. After that, the dialogs call back into the evt_ handlers. Remote
 * lookups and downloads run on new threads, and their results are applied to the widgets through
 * SwingUtilities.invokeLater on the event dispatch thread. The only state the handlers share is
 * the collection, the owner frame and the updating counter.
 */
package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.HolidaysHandler;
import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.model.EventCategoriesTableModel;
import com.dalvefen.calme.model.EventFilesTableModel;
import com.dalvefen.calme.model.EventsTableModel;
import com.dalvefen.calme.model.HolidayCollection;
import com.dalvefen.calme.model.SimpleEventMap;
import com.dalvefen.calme.view.HolidaysDialog;
import com.dalvefen.calme.view.HolidaysDownloadDialog;
import com.dalvefen.java.swing.SimpleMonitor;

import java.awt.Frame;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Receives every HolidaysDialog and HolidaysDownloadDialog event through the HolidaysHandler
 * methods and keeps both dialogs in step with the shared HolidayCollection.
 */
public class HolidaysPresenter implements HolidaysHandler {
  /**
   * Fixed pixel width for the first column of all three tables in the holidays dialog.
   */
  private static final int COLUMNWIDTH0 = 50;
  /**
   * Fixed pixel width for the second column of the holiday details table.
   */
  private static final int COLUMNWIDTH1 = 80;

  /**
   * Counter instead of a flag: while it is above zero, the file-selection and category-change
   * handlers return at once, so events fired while the models are being installed do not read
   * half-built state.
   */
  private int updating = 0;
  private Frame owner = null;

  private HolidayCollection holidayCollection = null;


  /**
   * Private, so the only way to get a presenter is showHolidaysDialog, which sets the collection
   * and owner before any handler can run.
   */
  private HolidaysPresenter() {
  }

  /**
   * A null collection shows nothing. Otherwise this wires the dialog and shows it, and the code
   * after setVisible runs only once that call returns.
   */
  public static void showHolidaysDialog(Frame owner, HolidayCollection collection) {
    final HolidaysPresenter holidaysPresenter = new HolidaysPresenter();
    holidaysPresenter.holidayCollection = collection;
    holidaysPresenter.owner = owner;

    if (holidaysPresenter.holidayCollection != null) {
      // Raised before the dialog and models exist, so any selection or table events fired during
      // setup are ignored.
      holidaysPresenter.updating++;

      final HolidaysDialog hd = new HolidaysDialog(owner, holidaysPresenter);

      // prepare model of file table and fill it
      final EventFilesTableModel eftm = new EventFilesTableModel(holidaysPresenter.holidayCollection);
      // The file table's model reads its rows from the collection; column 1 holds the map name
      // that the handlers below look up.
      hd.getJTableHolidayFiles().setModel(eftm);
      // Setting preferred, min and max width to the same value pins the column at 50 pixels so it
      // cannot be resized.
      hd.getJTableHolidayFiles().getColumnModel().getColumn(0).setPreferredWidth(COLUMNWIDTH0);
      hd.getJTableHolidayFiles().getColumnModel().getColumn(0).setMinWidth(COLUMNWIDTH0);
      hd.getJTableHolidayFiles().getColumnModel().getColumn(0).setMaxWidth(COLUMNWIDTH0);

      // prepare two models: for category table
      final EventCategoriesTableModel ectm = new EventCategoriesTableModel(null);
      // Any change to the category model, for example a category toggled in its table, makes the
      // events table rebuild through the tableChanged handler.
      ectm.addTableModelListener(new TableModelListener() {
        public void tableChanged(TableModelEvent e) {
          holidaysPresenter.evt_HolidaysDialog_JTableEventCategories_tableChanged(hd, e);
        }
      });

      // .. and for events table
      final EventsTableModel etm = new EventsTableModel(null);

      // after model has been added to table, adjust column width
      hd.getJTableEventCategories().setModel(ectm);
      // Column widths can only be set after setModel, because the column model is rebuilt from the
      // new table model.
      hd.getJTableEventCategories().getColumnModel().getColumn(0).setPreferredWidth(COLUMNWIDTH0);
      hd.getJTableEventCategories().getColumnModel().getColumn(0).setMinWidth(COLUMNWIDTH0);
      hd.getJTableEventCategories().getColumnModel().getColumn(0).setMaxWidth(COLUMNWIDTH0);
      // Row selection is off because these two tables only display or toggle values and nothing
      // reacts to a selected row there.
      hd.getJTableEventCategories().setRowSelectionAllowed(false);

      // Both detail models start empty (null map) and are filled when a file row is selected.
      hd.getJTableHolidayDetails().setModel(etm);
      hd.getJTableHolidayDetails().getColumnModel().getColumn(0).setPreferredWidth(COLUMNWIDTH0);
      hd.getJTableHolidayDetails().getColumnModel().getColumn(0).setMinWidth(COLUMNWIDTH0);
      hd.getJTableHolidayDetails().getColumnModel().getColumn(0).setMaxWidth(COLUMNWIDTH0);
      hd.getJTableHolidayDetails().getColumnModel().getColumn(1).setPreferredWidth(COLUMNWIDTH1);
      hd.getJTableHolidayDetails().getColumnModel().getColumn(1).setMinWidth(COLUMNWIDTH1);
      hd.getJTableHolidayDetails().getColumnModel().getColumn(1).setMaxWidth(COLUMNWIDTH1);
      hd.getJTableHolidayDetails().setRowSelectionAllowed(false);

      // finished initialization
      holidaysPresenter.updating--;

      // select the first file, if any exist
      if (hd.getJTableHolidayFiles().getRowCount() >= 1)
        hd.getJTableHolidayFiles().setRowSelectionInterval(0, 0);

      // display the dialog
      hd.setLocationRelativeTo(holidaysPresenter.owner);
      // Once setVisible returns, the category model's listeners are stripped so the model no
      // longer calls back into this presenter.
      hd.setVisible(true);

      // remove table model listener again
      holidaysPresenter.removeTableModelListeners(hd.getJTableEventCategories());
    }
  }



  /**
   * True while setup is in progress, i.e. whenever the counter is positive.
   */
  public boolean isUpdating() {
    if (updating > 0)
      return true;
    else
      return false;
  }

  //------------------------------------------------------
  //removes all TableModelListener (while the JTable remains)
  //------------------------------------------------------
  private void removeTableModelListeners(JTable table) {
    // Casts to AbstractTableModel to read its listener list, so the table's model must extend that
    // class or a ClassCastException is thrown.
    TableModel model = table.getModel();
    // The loop walks the returned array rather than the live list, so removing entries inside it
    // does not disturb iteration.
    TableModelListener[] tableModelListeners = ((AbstractTableModel)model).getTableModelListeners();
    for (TableModelListener tml : tableModelListeners) {
      model.removeTableModelListener(tml);
    }
  }


  /**
   * Closing the window does the same as the Close button: detach listeners, let the dialog clean
   * up, then dispose.
   */
  public void evt_HolidaysDialog_windowClosing(final HolidaysDialog dialog) {
    removeTableModelListeners(dialog.getJTableEventCategories());
    dialog.cleanUp();

    dialog.dispose();
  }


  /**
   * Same three steps as window closing, in the same order: listeners are removed before the dialog
   * and its models are disposed.
   */
  public void evt_HolidaysDialog_simpleButtonClose(final HolidaysDialog dialog) {
    removeTableModelListeners(dialog.getJTableEventCategories());
    dialog.cleanUp();

    dialog.dispose();
  }


  public void evt_HolidaysDialog_simpleButtonDownloadHolidayFile(final HolidaysDialog dialog) {
    // With OK_CANCEL only OK can pass; cancel and closing the prompt both return without
    // contacting the server.
    int result = JOptionPane.showConfirmDialog(dialog, PresentersBundle.getString("HolidaysPresenter.OptionPaneCheckForHolidays"), PresentersBundle.getString("HolidaysPresenter.OptionPaneTitleCheckHolidays"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    if (result==JOptionPane.CANCEL_OPTION || result==JOptionPane.CLOSED_OPTION)
      return;

    // create indeterminate search dialog
    final HolidaysDownloadDialog hdd = new HolidaysDownloadDialog(dialog, this);
    hdd.getMeCustomPanelSouth().setVisible(true);
    hdd.getSimpleButtonCancel().setVisible(false);
    hdd.getJProgressBar().setIndeterminate(true);
    hdd.updateMessage(PresentersBundle.getString("HolidaysPresenter.UpdatingFileList"));

    // disable all probably active buttons on hdd
    hdd.getSimpleButtonClose().setEnabled(false);

    // search for matching map
    new Thread(new Runnable() {
      // Runs off the event dispatch thread because fetching the remote file map is network I/O
      // that would freeze the UI.
      public void run() {
        HolidayCollection.Country[] list = null;
        boolean error = false;
        try {
          // A malformed URL or an I/O failure both end up as error with a null list, and the UI
          // side shows the no-connection message for either.
          list = holidayCollection.getRemoteHolidayFileMap().getCountryList();
        } catch (MalformedURLException urlError) {
          list = null;
          error = true;
        } catch (IOException ioError) {
          list = null;
          error = true;
        }

        // Copied into final locals so the anonymous Runnable below can capture them.
        final HolidayCollection.Country[] finalList = list;
        final boolean finalError = error;

        // All widget changes happen in this Runnable on the event dispatch thread, never on the
        // worker.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            // On a fetch error the user is told there is no connection and the download dialog
            // closes.
            if (finalError) {
              JOptionPane.showMessageDialog(hdd
            		  , PresentersBundle.getString("HolidaysPresenter.OptionPaneNoConnection")
                  , PresentersBundle.getString("HolidaysPresenter.OptionPaneTitleNoConnection")
                  , JOptionPane.ERROR_MESSAGE);
              hdd.dispose();
              return;
            }

            // An empty country list is reported as nothing new to download and closes the dialog.
            if (finalList == null || finalList.length== 0) {
              JOptionPane.showMessageDialog(hdd
            		  , PresentersBundle.getString("HolidaysPresenter.OptionPaneNoNewHolidaysFiles")
            		  , PresentersBundle.getString("HolidaysPresenter.OptionPaneTitleNoNewHolidaysFiles")
            		  , JOptionPane.INFORMATION_MESSAGE);
              hdd.dispose();
            } else {

              // update the display and stop indeterminate waiting
              if (finalList != null) {
                // Selecting index 0 fires the country list handler, which loads that country's
                // files on another thread.
                hdd.getJListCountries().setListData(finalList);
                hdd.getJListCountries().setSelectedIndex(0);
              }
              hdd.getJProgressBar().setIndeterminate(false);

              // Download stays disabled unless some file is selected in the file list.
              if (hdd.getJListHolidayFiles().isSelectionEmpty())
                hdd.getSimpleButtonDownload().setEnabled(false);
              else
                hdd.getSimpleButtonDownload().setEnabled(true);

              // delete message, progressBar
              hdd.updateMessage("");
              // Hides the waiting panel and its progress bar.
              hdd.getMeCustomPanelSouth().setVisible(false);

              // restore buttons
              hdd.getSimpleButtonClose().setEnabled(true);
            }
          }
        });
      }
    }).start();

    // display the hdd, which was fired from dialog
    hdd.setLocationRelativeTo(dialog);
    // When setVisible returns, the file table is rebuilt so files installed from the download
    // dialog show up.
    hdd.setVisible(true);

    // refresh file table and details
    ((EventFilesTableModel)dialog.getJTableHolidayFiles().getModel()).updateData();
    // Clearing first makes selecting row 0 a real change, so the file handler reloads the details
    // even when row 0 was already selected.
    dialog.getJTableHolidayFiles().clearSelection();
    // With no files left the selection handler never runs, so both detail tables are emptied here.
    if (dialog.getJTableHolidayFiles().getRowCount() >= 1)
      dialog.getJTableHolidayFiles().setRowSelectionInterval(0, 0);
    else {
      // i.e. no files, hence remove details display
      ((EventCategoriesTableModel)dialog.getJTableEventCategories().getModel()).clearTable();
      ((EventsTableModel)dialog.getJTableHolidayDetails().getModel()).clearTable();
    }
  }


  public void evt_HolidaysDialog_simpleButtonDeleteHolidayFile(final HolidaysDialog dialog) {
    int result;
    result = JOptionPane.showConfirmDialog(dialog, PresentersBundle.getString("HolidaysPresenter.OptionPaneDeleteFile"), PresentersBundle.getString("HolidaysPresenter.OptionPaneTitleDeleteFile"), JOptionPane.YES_NO_OPTION);
    // Any answer but Yes, including closing the prompt, leaves the files untouched.
    if (result != JOptionPane.YES_OPTION)
      return;

    int rowIndex = dialog.getJTableHolidayFiles().getSelectedRow();
    // Column 1 of the file table holds the map name, which is the key deleteMap uses.
    String mapName = (String)dialog.getJTableHolidayFiles().getModel().getValueAt(rowIndex, 1);    // the name is stored in column 2
    holidayCollection.deleteMap(mapName);

    ((EventFilesTableModel)dialog.getJTableHolidayFiles().getModel()).updateData();
    // After deleting, the first remaining file is selected so its details replace those of the
    // deleted one.
    if (dialog.getJTableHolidayFiles().getRowCount() >= 1)
      dialog.getJTableHolidayFiles().setRowSelectionInterval(0, 0);
  }


  public void evt_HolidaysDialog_JTableHolidayFiles_valueChanged(HolidaysDialog dialog, ListSelectionEvent event) {
    // Ignored during setup and while the user is still dragging a selection; only the settled
    // selection loads data.
    if (isUpdating())
      return;

    if (event.getValueIsAdjusting())
      return;

    // A row of -1 means no selection, and the detail tables are cleared.
    int row = dialog.getJTableHolidayFiles().getSelectedRow();
    if (row != -1) {
      String mapName = (String)dialog.getJTableHolidayFiles().getValueAt(row, 1); // the name is stored in column 2
      // The chosen map feeds both detail models and the name and description labels.
      SimpleEventMap sem = holidayCollection.getMap(mapName);
      ((EventCategoriesTableModel)dialog.getJTableEventCategories().getModel()).updateData(sem);
      ((EventsTableModel)dialog.getJTableHolidayDetails().getModel()).updateData(sem);

      dialog.getJLabelHolidayFileName().setText(sem.getMapName());
      dialog.getJLabelHolidayFileDescription().setText(sem.getDescription());
    } else {
      ((EventCategoriesTableModel)dialog.getJTableEventCategories().getModel()).clearTable();
      ((EventsTableModel)dialog.getJTableHolidayDetails().getModel()).clearTable();
    }
    // Relays out the dialog after the labels change, since new text can change component sizes.
    dialog.validate();
  }


  /**
   * Ignored during setup; afterwards the events table is rebuilt from its current map so it
   * reflects the changed categories.
   */
  public void evt_HolidaysDialog_JTableEventCategories_tableChanged(HolidaysDialog dialog, TableModelEvent e) {
    if (isUpdating())
      return;

    // refresh the events table after the categories have changed
    ((EventsTableModel)dialog.getJTableHolidayDetails().getModel()).updateData();
  }






  public void evt_HolidaysDownloadDialog_simpleButtonSelectAll(HolidaysDownloadDialog dialog) {
    // Skips empty lists, where the interval 0 to -1 would not be valid.
    int size = dialog.getJListHolidayFiles().getModel().getSize();
    if (size > 0)
      dialog.getJListHolidayFiles().setSelectionInterval(0, size-1);
  }


  public void evt_HolidaysDownloadDialog_simpleButtonDeselectAll(HolidaysDownloadDialog dialog) {
    dialog.getJListHolidayFiles().clearSelection();
  }


  /**
   * Close button and window closing both call cleanUp before dispose.
   */
  public void evt_HolidaysDownloadDialog_simpleButtonClose(HolidaysDownloadDialog dialog) {
    dialog.cleanUp();
    dialog.dispose();
  }


  public void evt_HolidaysDownloadDialog_simpleButtonDownload(final HolidaysDownloadDialog dialog) {
    // The country is captured now so that, after the list is refreshed, the same country can be
    // selected again.
    final HolidayCollection.Country selectedCountry = (HolidayCollection.Country)dialog.getJListCountries().getSelectedValue();
    final Object[] selectedFiles = dialog.getJListHolidayFiles().getSelectedValues();
    // Nothing selected means no thread and no monitor.
    if (selectedFiles.length == 0)
      return;

    new Thread(new Runnable() {
      public void run() {
        // Progress runs from 0 to the number of selected files, one step per installed file.
        SimpleMonitor monitor = new SimpleMonitor(dialog, 0, (int)selectedFiles.length, 0);
        monitor.startMonitoring();
        monitor.setIndeterminate(false);
        int counter = 0;
        boolean error = false;

        try {
          // download and install maps
          for (Object f : selectedFiles) {
            HolidayCollection.HolidayFile holidayFile = (HolidayCollection.HolidayFile)f;
            // Cancel is checked before each file, so the file already downloading completes.
            if (monitor.isCanceled())
              break;

            // indicate downloading for the respective element
            monitor.setMessage("Download: " + holidayFile.getName());

            // download and install map
            holidayCollection.installRemoteMap(holidayFile.getUrlString());

            // Counts only files that installed without an exception; for example, with three files
            // selected and the second failing, counter stays 1.
            counter++;
            monitor.setValue(counter);
          }
        } catch (MalformedURLException mue) {
          mue.printStackTrace();
          error = true;
        } catch (IllegalArgumentException iae) {
          iae.printStackTrace();
          error = true;
        } catch (IOException ioe) {
          ioe.printStackTrace();
          error = true;
        }

        // After the downloads, the remote map is fetched again so the lists reflect what is still
        // available.
        monitor.setIndeterminate(true);
        monitor.setMessage(PresentersBundle.getString("HolidaysPresenter.UpdatingList"));

        HolidayCollection.HolidayFileMap fileMap;
        HolidayCollection.Country[] countryList;
        try {
          fileMap = holidayCollection.updateRemoteHolidayMap();
          countryList = fileMap.getCountryList();
        } catch (MalformedURLException urlError) {
          urlError.printStackTrace();
          fileMap = null;
          countryList = null;
          error = true;
        } catch (IOException ioError) {
          ioError.printStackTrace();
          fileMap = null;
          countryList = null;
          error = true;
        }

        // Runs even after an error, so maps installed before the failure are included in the event
        // search tree.
        holidayCollection.updateEventSearchTree();

        final boolean fError = error;
        final int fCounter = counter;
        final HolidayCollection.HolidayFileMap fFileMap = fileMap;
        final HolidayCollection.Country[] fCountryList = countryList;
        monitor.setIndeterminate(false);
        // The monitor is stopped on the worker before the result dialogs appear on the event
        // dispatch thread.
        monitor.stopMonitoring();

        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            // On any error the message reports how many files were installed, e.g. 1 in the
            // example above, then the dialog closes.
            if (fError) {
              String errorMessage = PresentersBundle.getString("HolidaysPresenter.OptionPane.errorMessage") + fCounter;
              JOptionPane.showMessageDialog(dialog, errorMessage
            		  , PresentersBundle.getString("HolidaysPresenter.OptionPaneTitleConnectionBroken")
                  , JOptionPane.WARNING_MESSAGE
              );
              dialog.cleanUp();
              dialog.dispose();
              return;
            }

            String downloadedMessage = PresentersBundle.getString("HolidaysPresenter.OptionPane.NumberOfDownloadedFiles") + fCounter;
            JOptionPane.showMessageDialog(dialog, downloadedMessage
            		, PresentersBundle.getString("HolidaysPresenter.OptionPaneTitleDownloadComplete")
            		, JOptionPane.INFORMATION_MESSAGE);

            // Without a refreshed map or with no countries left there is nothing to show, so the
            // dialog closes.
            if (fFileMap == null || fCountryList == null || fCountryList.length <= 0) {
              dialog.cleanUp();
              dialog.dispose();
              return;
            }

            dialog.getJListCountries().setListData(fCountryList);
            // Selects the country that was selected when the download started, or index 0 if it is
            // no longer listed. Either triggers the country handler, which loads its file list in the
            // background.
            dialog.getJListCountries().setSelectedValue(selectedCountry, true);
            // setSelectedValue leaves the selection empty when the earlier country is no longer in
            // the new list.
            boolean countryFound = !dialog.getJListCountries().isSelectionEmpty();
            if (!countryFound)
              dialog.getJListCountries().setSelectedIndex(0);

            // Uses the country that was selected when the download started, which is also the one
            // highlighted above when it is still listed.
            HolidayCollection.HolidayFile[] holidayFileList = fFileMap.getFileNamesForCountry(selectedCountry);
            // Files are set directly only when the earlier country is still listed and still has
            // files. Otherwise index 0 is selected, and the country handler loads its files.
            if (countryFound && holidayFileList.length > 0)
              dialog.getJListHolidayFiles().setListData(holidayFileList);
            else {
              // Guards against selecting index 0 on an empty list.
              if (dialog.getJListCountries().getModel().getSize() > 0)
                dialog.getJListCountries().setSelectedIndex(0);
            }
          }
        });

      }
    }).start();
  }


  public void evt_HolidaysDownloadDialog_jListCountries_valueChanged(final HolidaysDownloadDialog dialog, ListSelectionEvent e) {
    if (e.getValueIsAdjusting())
      return;

    // With no country selected the file list is emptied and downloading is blocked.
    if (dialog.getJListCountries().isSelectionEmpty()) {
      dialog.getJListHolidayFiles().setModel(new DefaultListModel<HolidayCollection.HolidayFile>());
      dialog.getSimpleButtonDownload().setEnabled(false);
    } else {
      // The country is read on the event dispatch thread before the worker starts, so the worker
      // never touches the list widget.
      final HolidayCollection.Country c = (HolidayCollection.Country)dialog.getJListCountries().getSelectedValue();
      new Thread(new Runnable() {
        public void run() {
          HolidayCollection.HolidayFile[] fileNamesForCountry = null;
          boolean error = false;
          try {
            // Fetches the remote file map again for each country change and takes that country's
            // files from it.
            fileNamesForCountry = holidayCollection.getRemoteHolidayFileMap().getFileNamesForCountry(c);
          } catch (MalformedURLException urlError) {
            urlError.printStackTrace();
            fileNamesForCountry = null;
            error = true;
          } catch (IOException ioError) {
            ioError.printStackTrace();
            fileNamesForCountry = null;
            error = true;
          }

          final HolidayCollection.HolidayFile[] finalFileNamesForCountry = fileNamesForCountry;
          final boolean finalError = error;

          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              // Errors and null results both show an empty file list.
              if (finalError || finalFileNamesForCountry == null) {
                dialog.getJListHolidayFiles().setListData(new HolidayCollection.HolidayFile[0]);
                dialog.getJListHolidayFiles().clearSelection();
              } else {
              	if (finalFileNamesForCountry != null) {
                  dialog.getJListHolidayFiles().setListData(finalFileNamesForCountry);
                }
              }

              // Setting new list data drops the selection, so this normally disables Download
              // until the user picks files.
              if (dialog.getJListHolidayFiles().isSelectionEmpty())
                dialog.getSimpleButtonDownload().setEnabled(false);
              else
                dialog.getSimpleButtonDownload().setEnabled(true);
            }
          });
        }
      }).start();
    }
  }


  /**
   * Enables Download exactly when at least one file is selected, once the selection has settled.
   */
  public void evt_HolidaysDownloadDialog_jListHolidayFiles_valueChanged(HolidaysDownloadDialog dialog, ListSelectionEvent e) {
    if (e.getValueIsAdjusting())
      return;

    if (dialog.getJListHolidayFiles().isSelectionEmpty())
      dialog.getSimpleButtonDownload().setEnabled(false);
    else
      dialog.getSimpleButtonDownload().setEnabled(true);
  }


  /**
   * Same steps as the Close button.
   */
  public void evt_HolidaysDownloadDialog_windowClosing(HolidaysDownloadDialog dialog) {
    dialog.cleanUp();
    dialog.dispose();
  }
}
