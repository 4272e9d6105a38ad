/*
 * Runs the update check, the theme download and the holiday download against a local HTTP server.
 * The program reaches that server through the JVM's http.proxyHost and http.proxyPort properties.
 * Each test starts the program, drives menu items and dialog buttons found by getter or private
 * field name, and polls the open windows for modal dialogs and option panes. The first test points
 * the proxy at a closed port to see each job's connection message, while the others first start
 * the server on the stubs/site folder. Teardown closes dialogs, stops program and server, clears
 * the proxy and removes what was downloaded.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.i18n.PresentersBundle;
import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.model.HolidayCollection;
import com.dalvefen.calme.model.ThemeCollectionC101;
import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.view.DownloadThemesDialog;
import com.dalvefen.calme.view.HolidaysDialog;
import com.dalvefen.calme.view.HolidaysDownloadDialog;
import com.dalvefen.calme.view.ThemesDialog;
import com.dalvefen.calme.view.UpdateDialog;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Update check and install, theme download and holiday download against the stand-in vendor site
 * in stubs/, reached through the JVM's proxy properties as a user would start the program.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VendorSiteJobsTest {

	/**
	 * Teardown deletes collection entries and files by these names. The download tests compare the
	 * listed items against these lists too.
	 */
	private static final List<String> REMOTE_THEMES = List.of("Autumn", "Winter");
	private static final List<String> REMOTE_HOLIDAYS = List.of("Germany 2009", "Germany 2010", "Austria 2010");

	private AppPresenter app;
	private HttpServer site;

	@BeforeEach
	void startProgram() {
		app = start();
	}

	/** Removes what the jobs installed (collection entries and files), so other tests see only the built-ins. */
	@AfterEach
	void stopAndRemoveDownloads() throws Exception {
		// Disposes leftover dialogs on the event thread before stopping, so a test that ended
		// early does not leave a modal dialog behind.
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
		stop(app);
		if (site != null)
			site.stop(0);
		// The proxy properties are JVM-wide, so they are cleared for later tests.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		ThemeCollectionC101 themes = ThemeCollectionC101.getCollection();
		HolidayCollection holidays = HolidayCollection.getCollection();
		// Deleted entries go to the dust bin and trash can first, so those are emptied right after
		// the deletes.
		REMOTE_THEMES.forEach(themes::deleteTheme);
		themes.emptyDustBin();
		REMOTE_HOLIDAYS.forEach(holidays::deleteMap);
		holidays.emptyTrashCan();
		for (String name : REMOTE_THEMES)
			Files.deleteIfExists(new File(AppData.getCalmeDir(), "themes/" + name + ".cmt").toPath());
		for (String name : REMOTE_HOLIDAYS)
			Files.deleteIfExists(new File(AppData.getCalmeDir(), "holidays/" + name + ".cmh").toPath());
		Files.deleteIfExists(new File(AppData.getCacheDir(), "calmesetup2011.0.exe").toPath());
		// Rereading the themes leaves the collection with only what remains on disk.
		themes.reReadThemes();
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", Integer.toString(port));
	}

	/** Starts the stand-in (stubs/ is a test source root; its class is in the default package). */
	private void startSite() throws Exception {
		// Reflection is used because a class in a named package cannot import one from the default
		// package. Port 0 asks for a free port, which is read back from the server's address for
		// the proxy setting.
		site = (HttpServer) Class.forName("VendorSite").getMethod("start", int.class, Path.class)
				.invoke(null, 0, Paths.get("stubs", "site"));
		proxy(site.getAddress().getPort());
	}

	/** Waits for the newest showing modal dialog that matches. */
	private static JDialog dialog(Predicate<JDialog> which) {
		AtomicReference<JDialog> found = new AtomicReference<>();
		waitFor(() -> {
			// found is reset on every poll and then overwritten by each match. The last matching
			// window in Window.getWindows order is therefore returned and taken as the newest.
			found.set(null);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && which.test((JDialog) w))
					found.set((JDialog) w);
			return found.get() != null;
		});
		return found.get();
	}

	private static <T extends JDialog> T dialog(Class<T> type) {
		// Uses the type's isInstance as the predicate, so the cast cannot fail on the returned
		// dialog.
		return type.cast(dialog(type::isInstance));
	}

	/** Waits for the next option pane, closes it with OK and returns its message. */
	private static Object answerPane() {
		// The pane is looked up inside the dialog that holds it. Setting its value closes that
		// dialog, as pressing the OK button would.
		JOptionPane pane = find(dialog(d -> !findAll(d, JOptionPane.class).isEmpty()), JOptionPane.class);
		Object message = edt(pane::getMessage);
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		return message;
	}

	private static void waitClosed() {
		// Polls until no JDialog is showing at all, so the next step starts with nothing in the
		// way.
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return false;
			return true;
		});
	}

	/** Clicks a button or menu item the view keeps in a private field. */
	private static void click(Object view, String name) {
		edt(() -> ((AbstractButton) field(view, name)).doClick());
	}

	private static List<String> items(JList<?> list) {
		return edt(() -> {
			List<String> l = new ArrayList<>();
			for (int i = 0; i < list.getModel().getSize(); i++)
				l.add(String.valueOf(list.getModel().getElementAt(i)));
			return l;
		});
	}

	@Test
	@Order(1) // before any job loads the remote index, which the program keeps once loaded
	void withoutConnectionEachJobShowsItsNoConnectionMessage() throws Exception {
		// The socket is bound to port 0 and closed at once, giving a port with no listener, so the
		// proxy connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			proxy(closed.getLocalPort());
		}

		click(app.getAppFrame(), "jMenuItemUpdate");
		UpdateDialog update = dialog(UpdateDialog.class);
		String noUpdateConnection = UIBundle.getString("UpdatePresenter.ConnectionFailedA");
		// The label's text is compared with the bundle string, so the check holds in any locale.
		waitFor(() -> noUpdateConnection.equals(update.getJLabelInfoText().getText()));
		assertFalse(edt(update.getMeButtonInstall()::isVisible));
		edt(() -> update.getMeButtonClose().doClick());
		waitClosed();

		click(app.getAppFrame(), "jMenuItemThemes101");
		ThemesDialog themes = dialog(ThemesDialog.class);
		click(themes, "jButtonDownloadThemes");
		// Two panes come up in turn: the first is answered and its message ignored, and the second
		// carries the connection message.
		answerPane();
		assertEquals(PresentersBundle.getString("ThemesPresenter.OptionPaneConnectionFailed"), answerPane());
		click(themes, "jButtonClose");
		waitClosed();

		click(app.getAppFrame(), "jMenuItemHolidays");
		HolidaysDialog holidays = dialog(HolidaysDialog.class);
		click(holidays, "simpleButtonDownloadHolidayFile");
		// Same two-pane sequence as for the themes, with the holidays' own message.
		answerPane();
		assertEquals(PresentersBundle.getString("HolidaysPresenter.OptionPaneNoConnection"), answerPane());
		click(holidays, "simpleButtonClose");
		waitClosed();
	}

	@Test
	void updateFindsTheNewerVersionAndInstallDownloadsTheInstallerIntoTheCache() throws Exception {
		startSite();
		click(app.getAppFrame(), "jMenuItemUpdate");
		UpdateDialog update = dialog(UpdateDialog.class);
		// The check runs asynchronously. The Install button appearing marks that it finished with
		// an update on offer.
		waitFor(() -> update.getMeButtonInstall().isVisible());
		assertEquals(UIBundle.getString("UpdatePresenter.NewUpdateInstall"), edt(update.getJLabelInfoText()::getText));

		edt(() -> update.getMeButtonInstall().doClick());
		// The program's part ends with the download; opening the installer is the desktop's job,
		// which fails under Xvfb, and the dialog then offers Install again.
		String failed = UIBundle.getString("UpdatePresenter.InstallationFailed");
		// Either outcome comes after the download has finished. The cached installer can then be
		// compared byte for byte with the served setup.exe.
		waitFor(() -> !update.isDisplayable() || failed.equals(update.getJLabelInfoText().getText()));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs", "site", "app", "download", "setup.exe")),
				Files.readAllBytes(new File(AppData.getCacheDir(), "calmesetup2011.0.exe").toPath()));
		if (edt(update::isDisplayable))
			edt(() -> update.getMeButtonCancel().doClick());
		waitClosed();
	}

	@Test
	void themeDownloadListsTheRemoteThemesNotInstalledAndInstallsTheSelectedOnes() throws Exception {
		startSite();
		click(app.getAppFrame(), "jMenuItemThemes101");
		ThemesDialog themes = dialog(ThemesDialog.class);
		// Before any download, only the three built-ins are listed.
		assertEquals(List.of("Flowers1", "Flowers5", "Fruits"), items(themes.getJListThemesOffline()));
		click(themes, "jButtonDownloadThemes");
		// The first pane after Download is answered with OK before the download dialog appears.
		answerPane();
		DownloadThemesDialog download = dialog(DownloadThemesDialog.class);
		waitFor(() -> download.getJListThemes().getModel().getSize() > 0);
		// The test does not rely on the server's order, so the listed names are sorted before
		// comparing.
		assertEquals(REMOTE_THEMES, items(download.getJListThemes()).stream().sorted().toList());

		edt(() -> download.getJButtonSelectAll().doClick());
		// Waiting for Download to become enabled lets Select All's selection reach the dialog
		// first.
		waitFor(() -> download.getJButtonDownload().isEnabled());
		edt(() -> download.getJButtonDownload().doClick());
		// Five entries means both themes were installed. The assertion also shows the offline list
		// in name order and the download list emptied of installed themes.
		waitFor(() -> themes.getJListThemesOffline().getModel().getSize() == 5);
		assertEquals(List.of("Autumn", "Flowers1", "Flowers5", "Fruits", "Winter"), items(themes.getJListThemesOffline()));
		assertEquals(List.of(), items(download.getJListThemes()));
		for (String name : REMOTE_THEMES)
			assertTrue(new File(AppData.getCalmeDir(), "themes/" + name + ".cmt").isFile(), name);

		click(download, "jButtonClose");
		click(themes, "jButtonClose");
		waitClosed();
	}

	@Test
	void holidayDownloadListsCountriesAndFilesNotInstalledAndInstallsTheSelectedOnes() throws Exception {
		startSite();
		click(app.getAppFrame(), "jMenuItemHolidays");
		HolidaysDialog holidays = dialog(HolidaysDialog.class);
		click(holidays, "simpleButtonDownloadHolidayFile");
		answerPane();
		HolidaysDownloadDialog download = dialog(HolidaysDownloadDialog.class);
		JList<?> countries = download.getJListCountries();
		JList<?> files = download.getJListHolidayFiles();
		// The file list shows the selected country's files. With Austria first, it holds only
		// Austria 2010 until Germany at index 1 is selected.
		waitFor(() -> files.getModel().getSize() > 0);
		assertEquals(List.of("Austria", "Germany"), items(countries));
		assertEquals(List.of("Austria 2010"), items(files));
		edt(() -> countries.setSelectedIndex(1));
		waitFor(() -> files.getModel().getSize() == 2);
		assertEquals(List.of("Germany 2009", "Germany 2010"), items(files));

		click(download, "simpleButtonSelectAll");
		waitFor(() -> download.getSimpleButtonDownload().isEnabled());
		edt(() -> download.getSimpleButtonDownload().doClick());
		// The message is the bundle text with the count appended, here 2 for the two Germany
		// files.
		assertEquals(PresentersBundle.getString("HolidaysPresenter.OptionPane.NumberOfDownloadedFiles") + 2, answerPane());
		// A country whose files are all installed drops out of the list, leaving only Austria.
		waitFor(() -> countries.getModel().getSize() == 1);
		assertEquals(List.of("Austria"), items(countries));
		for (String name : List.of("Germany 2009", "Germany 2010"))
			assertTrue(new File(AppData.getCalmeDir(), "holidays/" + name + ".cmh").isFile(), name);

		edt(() -> download.getSimpleButtonClose().doClick());
		// After the download dialog closes, the holidays table lists the installed files by name
		// in column 1.
		waitFor(() -> holidays.getJTableHolidayFiles().getRowCount() == 2);
		assertEquals(List.of("Germany 2009", "Germany 2010"), edt(() -> List.of(
				holidays.getJTableHolidayFiles().getValueAt(0, 1), holidays.getJTableHolidayFiles().getValueAt(1, 1))));
		click(holidays, "simpleButtonClose");
		waitClosed();
	}
}
