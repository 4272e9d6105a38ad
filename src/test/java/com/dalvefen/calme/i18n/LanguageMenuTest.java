package com.dalvefen.calme.i18n;

import static com.dalvefen.calme.GuiTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dalvefen.calme.AppData;
import com.dalvefen.calme.LocalePrefs;
import com.dalvefen.calme.presenter.AppPresenter;
import com.dalvefen.calme.view.AppFrame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.function.Function;

import javax.swing.JOptionPane;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The language menu saves the choice; on the next start (a new JVM, since the bundles load once
 * per JVM) the bundles come in that language.
 */
class LanguageMenuTest {

	/** Run in the new JVM: prints one text of each bundle, as the program's start would load them. */
	public static void main(String[] args) {
		System.out.println(UIBundle.getString("AppFrame.jMenuFile"));
		System.out.println(PresentersBundle.getString("AppPresenter.DocCategoryYearDiary"));
		System.out.println(DocBundle.getString("DocStrings.YearlyPlanner"));
	}

	private static List<String> expected(Locale locale) {
		return List.of(ResourceBundle.getBundle("resources.i18n.UIBundle", locale).getString("AppFrame.jMenuFile"),
				ResourceBundle.getBundle("resources.i18n.PresentersBundle", locale).getString("AppPresenter.DocCategoryYearDiary"),
				ResourceBundle.getBundle("resources.i18n.DocBundle", locale).getString("DocStrings.YearlyPlanner"));
	}

	private final File prefs = new File(AppData.getCalmeDir(), "calme.properties");

	/** Chooses a language item in a started program and returns the preferences it saved. */
	private String choose(Function<AppFrame, JMenuItem> item) throws Exception {
		AppPresenter app = start();
		try {
			Thread t = answerOption(JOptionPane.OK_OPTION);
			edt(() -> item.apply(app.getAppFrame()).doClick());
			join(t);
			return Files.readString(prefs.toPath());
		} finally {
			stop(app);
		}
	}

	/** Starts a new JVM with the saved preferences and the given system locale. */
	private static List<String> restart(String prefs, Path home, String language, String country) throws Exception {
		Files.createDirectories(home.resolve(".calme"));
		Files.writeString(home.resolve(".calme/calme.properties"), prefs);
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Duser.home=" + home, "-Duser.language=" + language,
				"-Duser.country=" + country, LanguageMenuTest.class.getName()).redirectErrorStream(false).start();
		List<String> lines = new String(p.getInputStream().readAllBytes()).lines().toList();
		assertEquals(0, p.waitFor());
		return lines;
	}

	@Test
	void languageChosenInTheMenuTakesEffectOnTheNextStart(@TempDir Path dir) throws Exception {
		LocalePrefs lp = LocalePrefs.getInstance();
		Locale language = lp.getAppLanguage();
		boolean auto = lp.isAutoAppLanguage();
		try {
			chooseEachLanguage(dir);
		} finally {
			lp.setAppLanguage(language);
			lp.setAutoAppLanguage(auto);
			prefs.delete();
		}
	}

	private void chooseEachLanguage(Path dir) throws Exception {
		String de = choose(AppFrame::getJCheckBoxMenuItemDE);
		assertTrue(de.contains("appLanguage=de"));
		assertEquals(expected(Locale.GERMAN), restart(de, dir.resolve("de"), "en", "US"));

		// English is chosen explicitly, so a German system must not pull in the German bundles.
		String en = choose(AppFrame::getJCheckBoxMenuItemEN);
		List<String> english = restart(en, dir.resolve("en"), "de", "DE");
		assertEquals(expected(Locale.ROOT), english);
		assertNotEquals(expected(Locale.GERMAN), english);

		String auto = choose(AppFrame::getJCheckBoxMenuItemAutoAppLanguage);
		assertTrue(auto.contains("autoAppLanguage=true"));
		assertEquals(expected(Locale.GERMAN), restart(auto, dir.resolve("auto"), "de", "DE"));
	}
}
