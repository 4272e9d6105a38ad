/*
 * Tests the holiday-file feature end to end. Before each test, a two-category, two-event holiday
 * file is installed into the collection and the program is started. After each test, the program
 * is stopped and the file is removed from the collection and the disk. Tests open the holidays
 * dialog from the menu or a month card and read its tables through the table model. A month
 * diary's holidays are measured by counting printer-preview pixels in the legal and non-legal
 * preference colours. Every UI step goes through GuiTest's event-thread helpers, then waits or
 * flushes because handlers post further work.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.i18n.UIBundle;
import com.dalvefen.calme.model.HolidayCollection;
import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.presenter.DocumentPresenter;
import com.dalvefen.calme.view.CardDate;
import com.dalvefen.calme.view.HolidaysDialog;
import com.dalvefen.java.swing.MeButton;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The holidays dialog lists, filters, disables and deletes a holiday file; calendars show its holidays. */
class HolidaysTest {

	private static final String NAME = "Testland";
	/**
	 * Event 1 is legal and in category 0 (Public); event 2 is in category 1 (Observances) and has
	 * no legal key. Both fall in May 2010. The trailing empty string makes the joined text end
	 * with a newline.
	 */
	private static final String FILE = String.join("\n",
			"name=" + NAME, "description=Test holidays", "country=TL", "version=1",
			"categorycount=2",
			"category.0.name=Public", "category.0.shortcut=Pub", "category.0.selected=true",
			"category.1.name=Observances", "category.1.shortcut=Obs", "category.1.selected=true",
			"eventcount=2",
			"event.1.name=Test Day", "event.1.date=20100512", "event.1.legal=true", "event.1.categories=0",
			"event.2.name=Other Day", "event.2.date=20100520", "event.2.categories=1", "");

	private AppPresenter app;
	/**
	 * The collection comes from the static getCollection, and the assertions expect the dialog and
	 * calendars to reflect what is installed and deleted through it.
	 */
	private final HolidayCollection holidays = HolidayCollection.getCollection();
	/**
	 * installLocalMap copies the file under its name key, not under the temporary name
	 * "testland.cmh". The quit test reads this copy back.
	 */
	private final File installed = new File(AppData.getCalmeDir(), "holidays/" + NAME + ".cmh");

	/**
	 * The collection reads its folder once per JVM, so the file is installed the way the download
	 * does it: written elsewhere, copied into ~/.calme/holidays by installLocalMap.
	 */
	@BeforeEach
	void installFileAndStart(@TempDir Path dir) throws Exception {
		// The holidays folder may not exist yet in the test home.
		installed.getParentFile().mkdirs();
		Path file = Files.writeString(dir.resolve("testland.cmh"), FILE);
		// The assertion expects installLocalMap to report one installed file. The search tree is
		// rebuilt before the program starts, so the new events are in place from the start.
		assertEquals(1, holidays.installLocalMap(file.toFile()));
		holidays.updateEventSearchTree();
		app = start();
	}

	@AfterEach
	void stopAndRemoveFile() {
		// Stopping first lets quit write its flags back before the file is removed. The delete
		// test has already taken the map out, which is why containsMap is checked.
		stop(app);
		if (holidays.containsMap(NAME)) {
			holidays.deleteMap(NAME);
			holidays.emptyTrashCan();
		}
		// Runs whether or not the map was still in the collection, so the file never outlives a
		// test.
		installed.delete();
	}

	/** Opens the holidays dialog through a control that posts its handler, and waits for it. */
	private HolidaysDialog open(AbstractButton control) {
		// The click's handler posts the dialog, so doClick returns at once. The dialog is polled
		// for, then the queue is flushed so its setup has run.
		edt(() -> control.doClick());
		waitFor(() -> dialog() != null);
		flush();
		return edt(this::dialog);
	}

	private HolidaysDialog dialog() {
		for (Window w : Window.getWindows())
			if (w instanceof HolidaysDialog && w.isShowing())
				return (HolidaysDialog) w;
		return null;
	}

	private HolidaysDialog openFromMenu() {
		return open(edt(() -> {
			JMenuBar bar = app.getAppFrame().getJMenuBar();
			// Every menu is searched, and items are matched against the localized label, so the
			// lookup follows the current locale.
			for (int m = 0; m < bar.getMenuCount(); m++)
				for (Component c : bar.getMenu(m).getMenuComponents())
					if (c instanceof JMenuItem && UIBundle.getString("AppFrame.jMenuItemHolidays").equals(((JMenuItem) c).getText()))
						return (JMenuItem) c;
			throw new AssertionError("no Holidays menu item");
		}));
	}

	/**
	 * findFirst().get() throws NoSuchElementException when no button carries the localized text.
	 */
	private MeButton button(JComponent root, String key) {
		return edt(() -> findAll(root, MeButton.class).stream()
				.filter(b -> UIBundle.getString(key).equals(b.getText())).findFirst().get());
	}

	private void close(HolidaysDialog d) {
		edt(() -> button(d.getRootPane(), "HolidaysDialog.simpleButtonClose").doClick());
		flush();
		assertFalse(edt(d::isShowing));
	}

	/**
	 * getValueAt works on view rows, so rows hidden by the dialog's filtering do not appear.
	 */
	private static List<List<Object>> rows(JTable table) {
		return edt(() -> {
			List<List<Object>> rows = new ArrayList<>();
			for (int r = 0; r < table.getRowCount(); r++) {
				List<Object> row = new ArrayList<>();
				for (int c = 0; c < table.getColumnCount(); c++)
					row.add(table.getValueAt(r, c));
				rows.add(row);
			}
			return rows;
		});
	}

	@Test
	void dialogListsTheFileItsCategoriesAndItsEventsAndFiltersByCategory() {
		HolidaysDialog d = openFromMenu();
		// The single file row holds its enabled flag and the file's name.
		assertEquals(List.of(List.of(true, NAME)), rows(d.getJTableHolidayFiles()));
		assertEquals(NAME, edt(d.getJLabelHolidayFileName()::getText));
		assertEquals("Test holidays", edt(d.getJLabelHolidayFileDescription()::getText));
		assertEquals(List.of(List.of(true, "Public"), List.of(true, "Observances")), rows(d.getJTableEventCategories()));
		// GregorianCalendar months count from zero, so (2010, 4, 12) is 12 May 2010, matching
		// event.1.date=20100512.
		assertEquals(List.of(List.of(true, new GregorianCalendar(2010, 4, 12).getTime(), "Test Day"),
				List.of(true, new GregorianCalendar(2010, 4, 20).getTime(), "Other Day")), rows(d.getJTableHolidayDetails()));

		// Unticking row 1 (Observances) leaves only the category-0 event, "Test Day".
		edt(() -> d.getJTableEventCategories().setValueAt(false, 1, 0));
		assertEquals(List.of(List.of(true, new GregorianCalendar(2010, 4, 12).getTime(), "Test Day")),
				rows(d.getJTableHolidayDetails()));
		close(d);
	}

	@Test
	void quitWritesAChangedFlagBackToTheFile() throws Exception {
		HolidaysDialog d = openFromMenu();
		edt(() -> d.getJTableEventCategories().setValueAt(false, 1, 0));
		close(d);
		// Quitting writes the unticked flag into the installed copy. Category 0 keeps "true".
		stop(app);
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(installed)) {
			p.load(in);
		}
		assertEquals("true", p.getProperty("category.0.selected"));
		assertEquals("false", p.getProperty("category.1.selected"));
	}

	@Test
	void deleteAsksThenTakesTheFileOutOfTheCollection() {
		HolidaysDialog d = openFromMenu();
		MeButton delete = button(d.getRootPane(), "HolidaysDialog.simpleButtonDeleteHolidayFile");

		edt(() -> delete.doClick());
		// NO leaves the map in place. The second click, answered YES, removes it, empties the
		// files table, and leaves no event on 20100512.
		answerPane(JOptionPane.NO_OPTION);
		assertTrue(holidays.containsMap(NAME));

		edt(() -> delete.doClick());
		answerPane(JOptionPane.YES_OPTION);
		assertFalse(holidays.containsMap(NAME));
		assertEquals(0, edt(d.getJTableHolidayFiles()::getRowCount));
		assertEquals(0, holidays.containsEvent(MeCalendar.valueOf(20100512)));
		close(d);
	}

	/** The confirmation opens over the modal holidays dialog, so it is looked up by its option pane. */
	private void answerPane(int option) {
		waitFor(() -> pane() != null);
		// Setting the pane's value closes its dialog. The flush lets the delete handler finish
		// before the assertions.
		edt(() -> pane().setValue(option));
		flush();
	}

	private JOptionPane pane() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && !findAll(w, JOptionPane.class).isEmpty())
				return find(w, JOptionPane.class);
		return null;
	}

	/** Pixels of the given colour on the document's printer preview. */
	private static int pixels(DocumentPresenter dp, Color color) {
		// Matches compare the full ARGB value, so only opaque pixels of exactly the colour count.
		// The tests rely only on zero versus more than zero.
		BufferedImage img = edt(() -> dp.getDocument().getPrinterPreviewImage());
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}

	@Test
	void monthDiaryShowsHolidaysUntilItsToggleIsOffOrTheFileIsDisabled() {
		Color legal = Prefs.getInstance().getLegalColor();
		Color nonLegal = Prefs.getInstance().getNonLegalColor();
		// The month is set to the one that holds both events, so each colour should appear while
		// holidays are shown.
		DocumentPresenter dp = newDoc(app, "1010010101");
		edt(() -> {
			dp.getDocument().setYear(2010);
			dp.getDocument().setMonth(4);
		});
		CardDate card = edt(() -> find(dp.getDocBaseCard(), CardDate.class));
		assertTrue(edt(card.getStbDisplayHolidays()::isSelected));
		assertTrue(pixels(dp, legal) > 0);
		assertTrue(pixels(dp, nonLegal) > 0);

		// Each click toggles display, and the flush lets the preview update before pixels are
		// counted.
		edt(() -> card.getStbDisplayHolidays().doClick());
		flush();
		assertEquals(0, pixels(dp, legal));
		assertEquals(0, pixels(dp, nonLegal));

		edt(() -> card.getStbDisplayHolidays().doClick());
		flush();
		assertTrue(pixels(dp, legal) > 0);
		HolidaysDialog d = open(button(card, "CardDate.stbOrganizeHolidays"));
		// Unticking the file row disables the whole file, so after closing, neither colour remains
		// even though the toggle is on.
		edt(() -> d.getJTableHolidayFiles().setValueAt(false, 0, 0));
		close(d);
		assertEquals(0, pixels(dp, legal));
		assertEquals(0, pixels(dp, nonLegal));
	}
}
