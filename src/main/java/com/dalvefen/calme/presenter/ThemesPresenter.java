package com.dalvefen.calme.presenter;

import com.dalvefen.calme.handler.DownloadThemesDialogHandler;
import com.dalvefen.calme.handler.ThemesDialogHandler;
import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.model.ThemeC101;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.view.DownloadThemesDialog;
import com.dalvefen.calme.view.ThemeCellRenderer;
import com.dalvefen.calme.view.ThemesDialog;
import com.dalvefen.java.swing.MeFilter;
import com.dalvefen.java.swing.MeSwingUtilities;
import com.dalvefen.java.swing.SimpleMonitor;
import com.dalvefen.java.util.DebugMe;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

/**
 * Presenter for the themes dialog. Handles events of the ThemesDialog and the
 * DownloadThemesDialog.
 */
public class ThemesPresenter implements ThemesDialogHandler, DownloadThemesDialogHandler {

	/** Counts updates. */
	private int updating = 0;

	/** View: themes dialog */
	private ThemesDialog themesDialog = null;

	/** The theme collection where themes would be added, removed or
	 * objects are read or written.
	 */
	private ThemeCollectionC101 themeCollection = null;

	/** The theme when the themes dialog has been shown. */
	private ThemeC101 initialTheme = null;

	/** The selected theme. */
	private ThemeC101 selectedTheme = null;

	/** The file chosen in the last JFileChooser. */
	private static File lastDir = null;

	/** The element that is selected. Must be subordinated to selectedTheme. */
	private ThemeC101.Scene selectedThemeElement = null;

	/**
	 * Creates a new ThemesPresenter instance. This theme presenter shows the view
	 * ThemesDialog.
	 */
	private ThemesPresenter() {
	}

	/**
     * Displays the themes dialog.
     *
     * @param owner - The dialog's owner.
     * @param initialTheme - The initial theme for this dialog
     * @param initialIndex - The initial index (not used)
     * @param tc - The themes to work with
     * @param noOKButton - Has dialog an OK button?
     * @return The selected scene, or <tt>null</tt> if no theme was chosen.
     */
	public static ThemeC101.Scene showThemesDialog(final Frame owner, final ThemeC101 initialTheme,
			final int initialIndex, final ThemeCollectionC101 tc, final boolean noOKButton) {
		final ThemesPresenter tp = new ThemesPresenter();
		tp.themeCollection = tc;
		tp.initialTheme = initialTheme;
		tp.selectedTheme = tp.initialTheme;
		tp.themesDialog = new ThemesDialog(tp, owner, true, noOKButton);
		tp.refreshOfflineThemeList(tp.themesDialog.getJListThemesOffline());

		if (tp.themesDialog != null) {
			if (tp.themesDialog.getJListThemesOffline().getModel().getSize() > 0) {
				if (tp.selectedTheme != null) {
					tp.themesDialog.getJListThemesOffline().setSelectedValue(tp.initialTheme, true);
				} else {
					tp.themesDialog.getJListThemesOffline().setSelectedIndex(0);
					tp.selectedTheme = (ThemeC101) tp.themesDialog.getJListThemesOffline().getSelectedValue();
				}
			}
		tp.themesDialog.setLocationRelativeTo(owner);
		tp.themesDialog.setVisible(true);
		} // end if
		return tp.selectedThemeElement;
	}

	/**
     * Updates the list, displaying the offline themes. Refresh the list if you
     * made changes to the model of the list.
     *
     * @param list - The JList to refresh
     */
    private void refreshOfflineThemeList(final JList list) {
        if (this.themeCollection == null) {
            return;
        }
        updating++;
        final ThemeC101[] themes = this.themeCollection.getThemeList();
        list.setListData(themes);
        updating--;
    }

	/**
	 * Event: Escape pressed/closing the window.
	 *
	 * @param themesDialog - Themes dialog
	 */
	@Override
	public void evt_themesDialog_jButtonClose(final ThemesDialog themesDialog) {

		if (this.selectedTheme != null) {
			this.selectedThemeElement = new ThemeC101.Scene(-1, this.selectedTheme);
		}

		themesDialog.dispose();
	}

	/**
     * Event: OK button was pressed. Dispose the dialog.
     *
     * @param themesDialog - The themes dialog The user has made his choice.
     * The dialog must be disposed.
     */
	@Override
	public void evt_themesDialog_jButtonOk(final ThemesDialog themesDialog) {
		this.selectedTheme = (ThemeC101) themesDialog.getJListThemesOffline().getSelectedValue();
		final int index = themesDialog.getJListThemeImages().getSelectedIndex();

		if (this.selectedTheme != null) {
			this.selectedThemeElement = new ThemeC101.Scene(index, this.selectedTheme);
		}

		themesDialog.dispose();
	}


	/**
     * Event: DownloadThemes button was pressed. Starts the download of additional
     * themes.
     *
     * @param themesDialog - The themes dialog
     */
	@Override
	public void evt_themesDialog_jButtonDownloadThemes(
			final ThemesDialog themesDialog) {

		int res = JOptionPane.showConfirmDialog(themesDialog,
				PresentersBundle.getString(
				"ThemesPresenter.OptionPaneCheckForThemes"),
				PresentersBundle.getString(
						"ThemesPresenter.OptionPaneTitleCheckForThemes"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		if (res != JOptionPane.OK_OPTION) {
			return;
		}

		// Start the progress animation
		// a) Display the panel
		final DownloadThemesDialog dtd = new DownloadThemesDialog(themesDialog, true, this);
		dtd.getJPanelSouth().setVisible(true);
		dtd.getJProgressBarDownload().setIndeterminate(true);

		// Fetch the list of themes not yet installed
        new Thread() {

            @Override
            public void run() {
            	Vector<String> nit = null;
            	boolean error = false;

                try {
                    nit = themeCollection.getNotInstalledThemes();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    nit = null;
                    error = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    nit = null;
                    error = true;
                }

            	final Vector<String> finalNit = nit;
            	final boolean finalError = error;
            	SwingUtilities.invokeLater(new Runnable() {
            		@Override
					public void run() {
                    	// On error notify the user
                    	if (finalError) {
                    		JOptionPane.showMessageDialog(dtd,
                    				PresentersBundle.getString(
                    				"ThemesPresenter.OptionPaneConnectionFailed"),
                    				PresentersBundle.getString(
                    				"ThemesPresenter.OptionPaneTitleConnectionFailed"),
                    				JOptionPane.ERROR_MESSAGE);
                    		// stop animation
                    		dtd.getJProgressBarDownload().setIndeterminate(false);
                    		// hide panel/bar
                    		dtd.getJPanelDownloadProgress().setVisible(false);
                    		dtd.dispose();
                    		return;
                    	}
                    	dtd.getJListThemes().setListData(finalNit);
                    	if (dtd.getJListThemes().isSelectionEmpty()) {
                    		dtd.getJButtonDownload().setEnabled(false);
                    	}

                    	// stop animation
                    	dtd.getJProgressBarDownload().setIndeterminate(false);
                    	// hide panel/bar
                    	dtd.getJPanelDownloadProgress().setVisible(false);
                    	dtd.validate();
            		}
            	});
            }
        }.start();

		// b) Set the dialog visible
        MeSwingUtilities.centerWindow(dtd);
        dtd.setVisible(true);
	}


	/**
     * Import a theme. The user is able to select a theme archive (via JFileChooser)
     * and the selected archive will be added ("installed") to the themes directory.
     *
     * @param themesDialog - The themes dialog
     */
	@Override
	public void evt_themesDialog_jButtonImport(final ThemesDialog themesDialog) {

		JFileChooser fc;
		if (lastDir != null) {
			fc = new JFileChooser(lastDir.getParent());
		} else {
			fc = new JFileChooser();
		}
		final MeFilter mf = new MeFilter("Calme Themes");
		mf.addFilter("cmt");
		fc.setFileFilter(mf);

		final int res = fc.showOpenDialog(themesDialog);
		if (res == JFileChooser.APPROVE_OPTION) {
			final File selectedFile = fc.getSelectedFile();
			lastDir = selectedFile;

			final int installed = this.themeCollection.installLocalTheme(selectedFile);
			if (installed == 1) {
				this.themeCollection.reReadThemes();
				refreshOfflineThemeList(themesDialog.getJListThemesOffline());
				if (this.selectedTheme != null) {
					this.selectedTheme = this.themeCollection.getTheme(this.selectedTheme.getName());
				}
				if (this.selectedTheme != null) {
					themesDialog.getJListThemesOffline().setSelectedValue(this.selectedTheme, true);
				} else {
					themesDialog.getJListThemesOffline().setSelectedIndex(0);
				}
			} // if
		} // if res ==...
	}

	/**
     * Remove the selected theme. Displays a confirmation dialog.
     *
     * @param themesDialog - The themes dialog
     */
	@Override
	public void evt_themesDialog_jButtonRemoveTheme(ThemesDialog themesDialog) {
		// Do nothing, if no theme is selected
		if (themesDialog.getJListThemesOffline().isSelectionEmpty()) {
			return;
		}

		if (themesDialog.getJListThemesOffline().getModel().getSize() <= 1) {
			return;
		}

		final ThemeC101 deleteCandidate = (ThemeC101) themesDialog.getJListThemesOffline().getSelectedValue();
		final String toDelete = deleteCandidate.getName();
		final int delIndex = themesDialog.getJListThemesOffline().getSelectedIndex();

		final int res = JOptionPane.showConfirmDialog(themesDialog,
				PresentersBundle.getString(
						"ThemesPresenter.OptionPaneDeleteTheme"),
						PresentersBundle.getString(
								"ThemesPresenter.OptionPaneTitleDeleteTheme"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE );
		if (res != JOptionPane.YES_OPTION) {
			return;
		}

		// Delete theme
		this.themeCollection.deleteTheme(toDelete);

		refreshOfflineThemeList(themesDialog.getJListThemesOffline());

		// Select the item now at the deleted position, otherwise the last item
		int newIndex;
		if (delIndex < themesDialog.getJListThemesOffline().getModel()
				.getSize()) {
			newIndex = delIndex; // select that item below
		} else {
			newIndex = themesDialog.getJListThemesOffline().getModel().getSize() - 1; // select next item above
		}
	  	themesDialog.getJListThemesOffline().setSelectedIndex(newIndex);

	  	// Should not happen
		if (themesDialog.getJListThemesOffline().isSelectionEmpty()) {
			DebugMe.print("newIndex: "+newIndex);
			DebugMe.print("Nichts ausgewählt");
		}

		if (this.selectedTheme == deleteCandidate) {
			this.selectedTheme = (ThemeC101) themesDialog.getJListThemesOffline().getSelectedValue();
		}
	}

	/**
     * Event: list selection was changed - do action.
     *
     * @param td - Themes dialog
     * @param e - Event
     */
	@Override
	public void evt_themesDialog_jListThemesListValueChanged(ThemesDialog td, ListSelectionEvent e) {
		td.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (!td.getJListThemesOffline().isSelectionEmpty()) {
			td.getJButtonRemoveTheme().setEnabled(true);
			td.getJButtonOk().setEnabled(true);
			final ThemeC101 theme = (ThemeC101) td.getJListThemesOffline().getSelectedValue();

			if (theme == null) {
				return;
			}

			final ThemeC101.Scene[] elements = theme.getScenes();
			td.getJListThemeImages().setCellRenderer(new ThemeCellRenderer(371, 40));
			td.getJListThemeImages().setListData(elements);
			td.validate();
		} else {
			// When nothing is selected, remove any elements
			td.getJListThemeImages().setModel(new DefaultListModel());
			td.validate();
		} // if
		td.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
     * Returns true if theme list is updated.
     *
     * @return boolean
     */
	@Override
	public boolean isUpdating() {
		if (this.updating > 0) {
			return true;
		} else {
			return false;
		}
	}


	/**
     * Performs (download) action.
     *
     * @param downloadDialog - The download dialog.
     */
	@Override
	public void evt_downloadThemesDialog_jButtonDownload(final DownloadThemesDialog downloadDialog) {
		if (downloadDialog.getJListThemes().isSelectionEmpty()) {
			return;
		}

		final Object[] selectedValues = downloadDialog.getJListThemes().getSelectedValues();
		final int[] indices = downloadDialog.getJListThemes().getSelectedIndices();

	    new Thread() {
            @Override
			public void run() {
                // Some initialization
                String remoteThemeName;
                int count = 0;
                String themeURL;
                Properties remoteindex = new Properties();
                SimpleMonitor simpleMon = null;

                try {
	                // Fetch the remote theme index once
	                remoteindex = themeCollection.getRemoteThemeIndex();

	                simpleMon = new SimpleMonitor(downloadDialog, 0, indices.length, 0);
	                simpleMon.startMonitoring();
	                for (final Object selectedValue : selectedValues) {
	                	// Stop the monitoring on user request
	                	if (simpleMon.isCanceled()) {
	                		break;
	                	}
	                	count++;
	                	remoteThemeName = (String) selectedValue;
	                	simpleMon.setMessage("Download:  " + remoteThemeName);
	                	simpleMon.setValue(count);

	                	if (themeCollection.recycleTheme(remoteThemeName) == -1) {
		                	themeURL = remoteindex.getProperty(remoteThemeName);
		                	if (themeURL != null) {
			                    themeCollection.installRemoteTheme(remoteindex.getProperty(remoteThemeName));
		                	}
	                	}
	                } // for
	                simpleMon.stopMonitoring();

	                themeCollection.reReadThemes();
	                final Vector<String> notInstalledThemes = themeCollection.getNotInstalledThemes();
	                SwingUtilities.invokeLater(
			                new Runnable() {
			                    @Override
								public void run() {
				                	// Refresh list of themes to download
				                	downloadDialog.getJListThemes().setListData(notInstalledThemes);
			                    }
			                });
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    showConnectionFailed(downloadDialog);
                    // At least stop the animation in the download dialog
                    if (simpleMon != null) {
                    	simpleMon.stopMonitoring();
                    }
                    themeCollection.reReadThemes();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    showConnectionFailed(downloadDialog);
                    // At least stop the animation in the download dialog
                    if (simpleMon != null) {
                    	simpleMon.stopMonitoring();
                    }
                    themeCollection.reReadThemes();
                }

                SwingUtilities.invokeLater(
		                new Runnable() {
		                    @Override
							public void run() {
		                    	// refresh the themes dialog
		                		if (themesDialog != null) {
			                    	refreshOfflineThemeList(themesDialog.getJListThemesOffline());
		                		}
		                		if (selectedTheme != null) {
			                    	selectedTheme = themeCollection.getTheme(selectedTheme.getName());
		                		}
			            		if (selectedTheme != null) {
			            			DebugMe.print("selectedTheme after Download: "+selectedTheme.getName());
			            			themesDialog.getJListThemesOffline().setSelectedValue(selectedTheme, true);
			            		} else {
			            			themesDialog.getJListThemesOffline().setSelectedIndex(0);
			            		}

		                    }
		                });
            } // run()
        }.start();

	}

	/**
	 * Event: Close button pressed. Cleans up and disposes the dialog.
	 *
	 * @param dialog - Download dialog
	 */
	@Override
	public void evt_downloadThemesDialog_jButtonClose(DownloadThemesDialog dialog) {
		if (dialog != null) {
			// Cleanup before the dialog is being closed
			dialog.cleanUp();
			dialog.dispose();
		}
	}

	/**
	 * Event: Deselect all button pressed. Clears the selection.
	 *
	 * @param dialog - Download dialog
	 */
	@Override
	public void evt_downloadThemesDialog_jButtonDeselectAll(DownloadThemesDialog dialog) {
		dialog.getJListThemes().clearSelection();
	}

	/**
	 * Event: Select all button pressed. Selects all themes in the list.
	 *
	 * @param dialog - Download dialog
	 */
	@Override
	public void evt_downloadThemesDialog_jButtonSelectAll(DownloadThemesDialog dialog) {
		int size = dialog.getJListThemes().getModel().getSize();
		if (size > 0) {
			dialog.getJListThemes().setSelectionInterval(0,size - 1);
		}
	}

	/**
	 * Event: closing the window. Cleans up and disposes the dialog.
	 *
	 * @param dialog - Download dialog
	 */
	@Override
	public void evt_downloadThemesDialog_windowClosing(DownloadThemesDialog dialog) {
		if (dialog != null) {
			// Cleanup before the dialog is being closed
			dialog.cleanUp();
			dialog.dispose();
		}
	}

	/**
     * Event: list selection changed. Enables the download button if any
     * theme is selected.
     *
     * @param dialog - The Download themes dialog.
     * @param e - Event
     */
	@Override
	public void evt_downloadThemesDialog_jListThemes_valueChanged(DownloadThemesDialog dialog,
			ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}

		if (dialog.getJListThemes().isSelectionEmpty()) {
			dialog.getJButtonDownload().setEnabled(false);
		} else {
			dialog.getJButtonDownload().setEnabled(true);
		}
	}

	/**
	 * Tells the user, on the event thread, that the theme download could not connect.
	 */
	private static void showConnectionFailed(final DownloadThemesDialog downloadDialog) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JOptionPane.showMessageDialog(
						downloadDialog,
						PresentersBundle.getString(
								"ThemesPresenter.OptionPaneConnectionFailed"),
						PresentersBundle.getString(
								"ThemesPresenter.OptionPaneTitleConnectionFailed"),
						JOptionPane.ERROR_MESSAGE);
			}
		});
	}


}
// eof
