package com.dalvefen.calme.presenter;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.handler.UpdateHandler;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.view.UpdateDialog;
import com.dalvefen.java.io.IOUtils;
import com.dalvefen.java.swing.SimpleMonitor;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.SwingUtilities;

/**
 * Update Presenter, checks for updates and retrieving the updates.
 */
public class UpdatePresenter extends Presenter implements UpdateHandler {

	/** The AppPresenter to access data of the calme application. */
	private AppPresenter appPresenter = null;

	/** Indicator if user cancelled the installation. */
	private volatile boolean canceled = false;

	/**
	 * Creates a new UpdatePresenter instance.
	 */
	private UpdatePresenter() {
	}

	/**
     * Convenience method for setting up the user interface and showing it.
     *
     * @param appPresenter - The AppPresenter where to display the UpdateDialog.
     */
	public static void showUpdateDialog(final AppPresenter appPresenter) {
		if (appPresenter == null) {
			return;
		}

		// Setup Update dialog
		final UpdatePresenter presenter = new UpdatePresenter();
		presenter.appPresenter = appPresenter;
		final UpdateDialog dialog = new UpdateDialog(appPresenter.getAppFrame(), presenter);
		dialog.setLocationRelativeTo(appPresenter.getAppFrame());
		dialog.setVisible(true);
	}

	/**
	 * Cleanup method, clean up the instance before term and delete.
	 */
	@Override
	public void cleanUp() {
//		nothing to clean up
	}

	@Override
	public void updateUI() {
		//does nothing
	}

	/**
	 * Cancel button (Installation).
	 * @param dialog - update dialog
	 */
	@Override
	public void evt_UpdateDialog_meButtonCancel(final UpdateDialog dialog) {
		this.canceled = true; // Indicate cancel to other functions
		dialog.dispose();
	}

	/**
	 * Close button (dialog).
	 * @param dialog - update dialog
	 */
	@Override
	public void evt_UpdateDialog_meButtonClose(UpdateDialog dialog) {
		this.canceled = true;
		dialog.dispose();
	}

	/**
	 * Starts the installation process.
	 *
	 * @param dialog - UpdateDialog
	 */
	@Override
	public void evt_UpdateDialog_meButtonInstall(final UpdateDialog dialog) {
		// Switch visible components in dialog panel A)
		dialog.getJLabelInfoText().setText(UIBundle.getString("UpdatePresenter.Downloading"));
		dialog.getMeButtonCancel().setVisible(true);
		dialog.getMeButtonClose().setVisible(false);
		dialog.getMeButtonInstall().setVisible(false);

		new Thread(new Runnable() {
			@Override
			public void run() {
				URL url = null;
				File tempFile = null;

				try {
					url = AppData.getRemoteSetupFileURL();
					if (AppData.getCacheDir() != null) {
						tempFile = new File(AppData.getCacheDir(), "calmesetup" +
								AppData.getRemoteVersionString() + ".exe");
					} else {
						tempFile = File.createTempFile("calmesetup" +
							AppData.getRemoteVersionString(), ".exe");
					}
				} catch (IOException e) {
					tempFile = null;
					showConnectionFailed(dialog);
					return;
				}

				// Download the setup file
				int result = IOUtils.copyFile(url, tempFile, dialog);

				// Did the user cancel the UpdateDialog?
				if ((result == 1) && !UpdatePresenter.this.canceled) {
					// Start downloaded installation file & exit calme
					try {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								dialog.getJLabelInfoText().setText(
										UIBundle.getString("UpdatePresenter.StartingInstallation"));
							}
						});
						try {
							Thread.sleep(1500);
						} catch (InterruptedException e) {
							// nothing to do
						}
						Desktop.getDesktop().open(tempFile);
						dialog.dispose();
						appPresenter.cleanUp();
					} catch (IOException e) {
						// Let the user retry the installation
						e.printStackTrace();
						final String errorMessage =
							UIBundle.getString("UpdatePresenter.InstallationFailed");
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								dialog.getJLabelInfoText().setText(errorMessage);
								// Switch visible components in dialog panel
								dialog.getMeButtonCancel().setVisible(true);
								dialog.getMeButtonInstall().setVisible(true);
								dialog.getMeButtonClose().setVisible(false);
								dialog.getJLabelWebsite().setVisible(false);
							}
						});
						return;
					} // when Desktop.open() fails
				} else {
					if (UpdatePresenter.this.canceled) {
						dialog.dispose();
						return;
					} else if (result != 1) {
						showConnectionFailed(dialog);
					}
				} // else
			} // run
		}).start();
	}

	/**
	 * Window closing event.
	 *
	 * @param dialog - UpdateDialog
	 */
	@Override
	public void evt_UpdateDialog_windowClosing(final UpdateDialog dialog) {
		this.canceled = true;
		dialog.dispose();
	}

	/**
	 * Runs a check for updates in a separate thread.
	 *
	 * @param dialog - update dialog
	 */
	@Override
	public void evt_UpdateDialog_windowOpened(final UpdateDialog dialog) {

		dialog.getJLabelInfoText().setText(UIBundle.getString("UpdatePresenter.CheckForUpdates"));
		// Check for updates in a background thread
		final SimpleMonitor sm = new SimpleMonitor(dialog, 0, 100, 0);
		sm.setIndeterminate(true);
		sm.setMessage(UIBundle.getString("UpdatePresenter.PleaseWait"));

		new Thread(new Runnable() {
			@Override
			public void run() {
				sm.startMonitoring();
				int remoteVersionInt = 201000;
				String site = "";
				try {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// Nothing to do
					}
					remoteVersionInt = AppData.getRemoteVersionInt();
					site = AppData.getRemoteDownloadSite();
				} catch (IOException e) {
					sm.stopMonitoring();
					showConnectionFailed(dialog);
					return;
				}
				sm.stopMonitoring();
				final int fRemoteVersionInt = remoteVersionInt;
				final String fSite = site;
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// Remote version > current
						if (fRemoteVersionInt > 201000) {
							// Can the downloaded setup be opened (Desktop available)?
							if (Desktop.isDesktopSupported()) {
								dialog.getJLabelInfoText().setText(UIBundle.getString("UpdatePresenter.NewUpdateInstall"));
								dialog.getMeButtonInstall().setVisible(true);
								dialog.getMeButtonCancel().setVisible(false);
								dialog.getMeButtonClose().setVisible(true);
							} else {
								dialog.getJLabelInfoText().setText(UIBundle.getString("UpdatePresenter.VisitWebsite"));
								dialog.getMeButtonCancel().setVisible(false);
								dialog.getMeButtonClose().setVisible(true);
								dialog.getJLabelWebsite().setVisible(true);
							}
						} else {
							dialog.getJLabelInfoText().setText(UIBundle.getString("UpdatePresenter.NoUpdates"));
							dialog.getMeButtonInstall().setVisible(false);
							dialog.getMeButtonCancel().setVisible(false);
							dialog.getMeButtonClose().setVisible(true);
						}

					}
				});
			}
		}).start();
	}

	/**
	 * Shows the connection failure in the dialog, with Close and the web site link, on the event
	 * thread.
	 */
	private static void showConnectionFailed(final UpdateDialog dialog) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				dialog.getJLabelInfoText().setText(UIBundle.getString("UpdatePresenter.ConnectionFailedA"));
				// Switch visible components in dialog panel
				dialog.getMeButtonCancel().setVisible(false);
				dialog.getMeButtonInstall().setVisible(false);
				dialog.getMeButtonClose().setVisible(true);
				dialog.getJLabelWebsite().setVisible(true);
			}
		});
	}
}
// eof
