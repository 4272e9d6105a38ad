/*
 * Tests the preferences dialog as the app's Preferences menu handler opens it. A thread from
 * GuiTest.answer fills the modal dialog and presses OK, and a nested thread answers each colour
 * chooser. The test then checks the written calme.properties under ~/.calme and the settings of
 * documents created afterwards. Prefs and LocalePrefs are per-JVM singletons, so their values and
 * the file's bytes are captured when each test instance is built and put back after each test.
 */
package com.dalvefen.calme;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.model.Doc_101_001_xxxx;
import com.dalvefen.calme.model.Doc_1xx;
import com.dalvefen.calme.model.Fontstyle;
import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.view.PreferencesDialog;

import java.awt.Color;
import java.awt.Window;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The preferences dialog (PreferencesPresenter) as the Preferences menu item opens it. */
class PreferencesTest {

	private final Path file = Path.of(System.getProperty("user.home"), ".calme", "calme.properties");
	private final Prefs prefs = Prefs.getInstance();
	private final LocalePrefs locale = LocalePrefs.getInstance();
	/**
	 * calendarLanguage is read straight from the field by reflection rather than through
	 * getCalendarLanguage.
	 */
	private final Object[] saved = { prefs.isDisplayHolidays(), prefs.getFontName(), prefs.getFontStyle(),
			prefs.getSchemeColor(), prefs.getLegalColor(), prefs.getTheme(), locale.isAutoCalendarLanguage(),
			field(locale, "calendarLanguage") };
	private byte[] savedFile;
	private AppPresenter app;

	@BeforeEach
	void startProgram() throws Exception {
		// Null records that there was no file, so restore deletes the file instead of rewriting
		// it.
		savedFile = Files.exists(file) ? Files.readAllBytes(file) : null;
		app = start();
	}

	/** Puts the per-JVM preferences and their file back as they were for the other tests. */
	@AfterEach
	void restore() throws Exception {
		stop(app);
		prefs.setDisplayHolidays((Boolean) saved[0]);
		prefs.setFontName((String) saved[1]);
		prefs.setFontStyle((Fontstyle) saved[2]);
		prefs.setSchemeColor((Color) saved[3]);
		prefs.setLegalColor((Color) saved[4]);
		prefs.setTheme((String) saved[5]);
		locale.setAutoCalendarLanguage((Boolean) saved[6]);
		locale.setCalendarLanguage((Locale) saved[7]);
		if (savedFile == null)
			Files.deleteIfExists(file);
		else
			Files.write(file, savedFile);
	}

	/** Clicks a colour button of the dialog and picks the colour in the chooser it opens. */
	private static void chooseColor(PreferencesDialog d, String button, Color color) {
		// The colour button's doClick shows a modal chooser and does not return until it closes.
		// So this thread starts first, waits for the chooser, sets the colour, and clicks the
		// button labelled with the look-and-feel's localized OK text.
		Thread t = new Thread(() -> {
			waitFor(() -> chooser(d) != null);
			edt(() -> {
				JDialog c = chooser(d);
				find(c, JColorChooser.class).setColor(color);
				findAll(c, JButton.class).stream()
						.filter(b -> UIManager.getString("ColorChooser.okText", c.getLocale()).equals(b.getText()))
						.findFirst().get().doClick();
			});
		});
		t.start();
		((AbstractButton) field(d, button)).doClick();
	}

	private static JDialog chooser(PreferencesDialog d) {
		// Only windows owned by the preferences dialog are searched, so other open dialogs are not
		// mistaken for the chooser.
		for (Window w : d.getOwnedWindows())
			if (w instanceof JDialog && w.isShowing() && !findAll(w, JColorChooser.class).isEmpty())
				return (JDialog) w;
		return null;
	}

	@Test
	void okWritesThePreferencesFileAndNewDocumentsUseThem() throws Exception {
		Color scheme = new Color(20, 120, 200);
		Color legal = new Color(200, 30, 40);
		// The checkbox click toggles the value, so it must start true for "false" to be written.
		assertTrue(prefs.isDisplayHolidays());
		Thread t = answer(dialog -> {
			PreferencesDialog d = (PreferencesDialog) dialog;
			d.getJComboBoxFontName().setSelectedItem("Serif");
			d.getJComboBoxFontstyle().setSelectedItem(Fontstyle.BOLD);
			d.getMeCheckBoxDisplayHolidays().doClick();
			d.getJComboBoxTheme().setSelectedItem("Fruits");
			chooseColor(d, "meButtonChangeMainColor", scheme);
			chooseColor(d, "meButtonChangeLegalColor", legal);
			((AbstractButton) field(d, "meButtonOK")).doClick();
		});
		// The handler shows the modal dialog on the event thread, so this call returns only after
		// OK. join waits up to 20 seconds, and isAlive confirms that the answer finished.
		edt(app::evt_AppFrame_jMenuItemPrefs);
		join(t);
		assertFalse(t.isAlive());

		Properties written = new Properties();
		try (FileReader r = new FileReader(file.toFile())) {
			written.load(r);
		}
		assertEquals("Serif", written.getProperty(Prefs.KEY_FONTNAME));
		assertEquals("BOLD", written.getProperty(Prefs.KEY_FONTSTYLE));
		assertEquals("false", written.getProperty(Prefs.KEY_DISPLAYHOLIDAYS));
		assertEquals("Fruits", written.getProperty(Prefs.KEY_THEME));
		// Colours are stored as the signed getRGB value including opaque alpha. For example,
		// Color(20, 120, 200) gives 0xff1478c8, written as -15435576.
		assertEquals(String.valueOf(scheme.getRGB()), written.getProperty(Prefs.KEY_SCHEMECOLOR));
		assertEquals(String.valueOf(legal.getRGB()), written.getProperty(Prefs.KEY_LEGALCOLOR));

		// Type ids name the home thumbnails. A diary and a month calendar created now should take
		// the new font, holiday, scheme and theme settings.
		Doc_1xx diary = (Doc_1xx) newDoc(app, "1120010101").getDocument();
		assertEquals("Serif", diary.getFontName());
		assertEquals(Fontstyle.BOLD, diary.getFontstyle());
		assertFalse(diary.isHolidaysDisplayed());
		assertEquals(scheme, diary.getColorScheme().getColorA());
		Doc_101_001_xxxx month = (Doc_101_001_xxxx) newDoc(app, "1010010101").getDocument();
		assertEquals("Fruits", month.getTheme().getName());
	}

	/** A calendar language without a country, as under LANG=C.UTF-8, is not in the language list. */
	@Test
	void okWithNoLanguageSelectedStillStoresThePreferences() throws Exception {
		locale.setAutoCalendarLanguage(false);
		locale.setCalendarLanguage(Locale.ENGLISH);
		// The file is deleted so that its existence afterwards shows that OK wrote it.
		Files.deleteIfExists(file);
		Thread t = answer(dialog -> {
			assertNull(((PreferencesDialog) dialog).getJComboBoxLanguage().getSelectedItem());
			((AbstractButton) field(dialog, "meButtonOK")).doClick();
		});
		// invokeLater keeps the test thread free. After the answer thread ends, the dialog is
		// awaited until it is hidden before the file is checked.
		SwingUtilities.invokeLater(app::evt_AppFrame_jMenuItemPrefs);
		join(t);
		waitFor(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof PreferencesDialog && w.isShowing()));
		assertTrue(Files.exists(file));
		// Pressing OK with no language selected keeps the earlier calendar language.
		assertEquals(Locale.ENGLISH, locale.getCalendarLanguage());
	}
}
