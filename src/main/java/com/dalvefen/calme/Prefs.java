/*
 * Holds display preferences (holiday display, theme, font and four colours) as a lazily created
 * singleton that loads them once and writes them back on request. loadPrefs reads the same user
 * file as LocalePrefs and falls back to the bundled defaults. Each getter substitutes its VALUE_
 * constant while its field is null, so absent or invalid entries resolve to defaults. storePrefs
 * writes these values together with the LocalePrefs settings into that one user file, replacing
 * its contents.
 */
package com.dalvefen.calme;

import com.dalvefen.calme.model.Fontstyle;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Prefs {
	// PREFERENCES

	public static final String KEY_DISPLAYHOLIDAYS = "displayHolidays";
	public static final String KEY_THEME = "theme";
	public static final String KEY_FONTNAME = "fontName";
	public static final String KEY_FONTSTYLE = "fontStyle";
	public static final String KEY_SCHEMECOLOR = "schemeColor";
	public static final String KEY_LEGALCOLOR = "legalColor";
	public static final String KEY_NONLEGALCOLOR = "nonLegalColor";
	public static final String KEY_GREYBACKGROUND = "greyBackground";

	/**
	 * The default displayHolidays value.
	 */
	public static final boolean VALUE_DISPLAYHOLIDAYS = true;
	public static final String VALUE_THEME = "Flowers1";
	public static final String VALUE_FONTNAME = "Dialog";
	public static Fontstyle VALUE_FONTSTYLE = Fontstyle.PLAIN;
	/**
	 * Defaults returned by the colour getters while no valid colour has been loaded or set.
	 */
	public static final Color VALUE_SCHEMECOLOR = new Color(-5123354);
	public static final Color VALUE_LEGALCOLOR = new Color(-5439488);
	public static final Color VALUE_NONLEGALCOLOR = new Color(-13538264);
	public static final Color VALUE_GREYBACKGROUND = new Color(-2960686);

	/**
	 * Target file for storePrefs, resolved on its first call and kept afterwards.
	 */
	private File prefsFile = null;
	private boolean displayHolidays = true;
	private String theme = null;
	private String fontName = null;
	private Fontstyle fontStyle = null;
	private Color schemeColor = null;
	private Color legalColor = null;
	private Color nonLegalColor = null;
	private Color greyBackground = null;

	// Singleton pattern
	private Prefs() {
		// Set before loading so the style stays PLAIN when the stored style name cannot be parsed.
		fontStyle = Fontstyle.PLAIN;
		loadPrefs();
	}

	private static class InstanceHolder {
		/**
		 * Same holder idiom as LocalePrefs: built once, on the first getInstance call.
		 */
		private static final Prefs instance = new Prefs();
	}

	public static Prefs getInstance() {
		return InstanceHolder.instance;
	}

	private void loadPrefs() {
		Properties userPrefs = new Properties();

		userPrefs = AppData.loadUserProperties();
		if (userPrefs == null) {
			userPrefs = AppData.loadDefaultAppProperties();
		}

		if (userPrefs != null) {
			// Get displayHolidays
			String _displayH = userPrefs.getProperty(KEY_DISPLAYHOLIDAYS);
			// A missing key yields true; any value other than "true" (case ignored) yields false.
			Boolean _displayholidays = _displayH == null ? VALUE_DISPLAYHOLIDAYS
					: Boolean.valueOf(_displayH).booleanValue();
			setDisplayHolidays(_displayholidays);

			// Get fontname
			try {
				// setFontName runs before the style is parsed, so an unrecognised style name keeps
				// the font name, skips setFontStyle and leaves the style set in the constructor.
				String _fontname = userPrefs.getProperty(KEY_FONTNAME);
				String _fontstyle = userPrefs.getProperty(KEY_FONTSTYLE);
				setFontName(_fontname);
				Fontstyle fs = _fontstyle == null ? null : Fontstyle.valueOf(_fontstyle);
				setFontStyle(fs == null ? Fontstyle.PLAIN : fs);
			} catch (IllegalArgumentException e) {
				// invalid
			}

			// Get theme
			String _theme = userPrefs.getProperty(KEY_THEME);
			// A missing theme leaves the field null, so getTheme returns VALUE_THEME.
			setTheme(_theme);

			// Get schemecolor
			try {
				// Color.decode parses through Integer.decode, so it accepts the signed decimal
				// written by createProperties as well as hex starting with "#" or "0x"; an
				// unparsable value leaves the field null, so the default is used.
				String _scheme = userPrefs.getProperty(KEY_SCHEMECOLOR);
				Color _schemecolor = _scheme == null ? null : Color.decode(_scheme);
				setSchemeColor(_schemecolor);
			} catch (NumberFormatException e) {
				// invalid value
			}

			// Get legalcolor
			try {
				String _legal = userPrefs.getProperty(KEY_LEGALCOLOR);
				Color _legalcolor = _legal == null ? null : Color.decode(_legal);
				setLegalColor(_legalcolor);
			} catch (NumberFormatException e) {
				// invalid value
			}

			// Get nonlegalcolor
			try {
				String _nonlegal = userPrefs.getProperty(KEY_NONLEGALCOLOR);
				Color _nonlegalcolor = _nonlegal == null ? null : Color.decode(_nonlegal);
				setNonLegalColor(_nonlegalcolor);
			} catch (NumberFormatException e) {
				// invalid value
			}

			// Get greybackground
			try {
				String _greybg = userPrefs.getProperty(KEY_GREYBACKGROUND);
				Color _greyBGColor = _greybg == null ? null : Color.decode(_greybg);
				setGreyBackground(_greyBGColor);
			} catch (NumberFormatException e) {
				// invalid value
			}

		}
	}

	/**
	 * Overwrites the user file with all current values; I/O failures only print a stack trace.
	 */
	public void storePrefs() {
		Properties _prefs = createProperties();
		if (_prefs == null)
			return;
		if (prefsFile == null)
			prefsFile = new File(AppData.getCalmeDir(), AppData.FILENAME_USERPREFS);
		try (FileOutputStream fos = new FileOutputStream(prefsFile)) {
			_prefs.store(fos, "Calme Preferences");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No value here is null, because each getter falls back to a constant and
	 * Properties.setProperty rejects null values. The LocalePrefs keys are added because both
	 * classes read this one file at startup.
	 */
	private Properties createProperties() {
		Properties prefs = new Properties();
		prefs.setProperty(KEY_DISPLAYHOLIDAYS, String.valueOf(isDisplayHolidays()));
		prefs.setProperty(KEY_FONTNAME, getFontName());
		prefs.setProperty(KEY_FONTSTYLE, getFontStyle().name());
		prefs.setProperty(KEY_THEME, getTheme());
		// Colours are stored as getRGB(), a signed decimal int that includes alpha, which
		// loadPrefs turns back into a Color via Color.decode.
		prefs.setProperty(KEY_SCHEMECOLOR, String.valueOf(getSchemeColor().getRGB()));
		prefs.setProperty(KEY_LEGALCOLOR, String.valueOf(getLegalColor().getRGB()));
		prefs.setProperty(KEY_NONLEGALCOLOR, String.valueOf(getNonLegalColor().getRGB()));
		prefs.setProperty(KEY_GREYBACKGROUND, String.valueOf(getGreyBackground().getRGB()));
		LocalePrefs localePrefs = LocalePrefs.getInstance();
		prefs.setProperty(LocalePrefs.KEY_AUTOAPPLANGUAGE, String.valueOf(localePrefs
				.isAutoAppLanguage()));
		// Only the language code is written, so on reload initialize builds a language-only Locale
		// from it.
		prefs.setProperty(LocalePrefs.KEY_APPLANGUAGE, localePrefs.getAppLanguage().getLanguage());
		prefs.setProperty(LocalePrefs.KEY_AUTOCALENDARLANGUAGE, String.valueOf(localePrefs
				.isAutoCalendarLanguage()));
		// Calendar language and country go to separate keys, and initialize needs both to be
		// non-empty to restore that locale.
		prefs.setProperty(LocalePrefs.KEY_CALLANGUAGECODE, localePrefs.getCalendarLanguage()
				.getLanguage());
		prefs.setProperty(LocalePrefs.KEY_CALCOUNTRYCODE, localePrefs.getCalendarLanguage()
				.getCountry());
		return prefs;
	}

	public boolean isDisplayHolidays() {
		return displayHolidays;
	}

	public void setDisplayHolidays(boolean displayHolidays) {
		this.displayHolidays = displayHolidays;
	}

	public String getFontName() {
		// The getters return their VALUE_ constant while the field is null, so callers and
		// createProperties never see null.
		return fontName == null ? VALUE_FONTNAME : fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public Fontstyle getFontStyle() {
		return fontStyle == null ? VALUE_FONTSTYLE : fontStyle;
	}

	public void setFontStyle(Fontstyle fontStyle) {
		this.fontStyle = fontStyle;
	}

	public Color getGreyBackground() {
		return greyBackground == null ? VALUE_GREYBACKGROUND : greyBackground;
	}

	public void setGreyBackground(Color greyBackground) {
		this.greyBackground = greyBackground;
	}

	public Color getLegalColor() {
		return legalColor == null ? VALUE_LEGALCOLOR : legalColor;
	}

	public void setLegalColor(Color legalColor) {
		this.legalColor = legalColor;
	}

	public Color getNonLegalColor() {
		return nonLegalColor == null ? VALUE_NONLEGALCOLOR : nonLegalColor;
	}

	public void setNonLegalColor(Color nonLegalColor) {
		this.nonLegalColor = nonLegalColor;
	}

	public Color getSchemeColor() {
		return schemeColor == null ? VALUE_SCHEMECOLOR : schemeColor;
	}

	public void setSchemeColor(Color schemeColor) {
		this.schemeColor = schemeColor;
	}

	public String getTheme() {
		return theme == null ? VALUE_THEME : theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}
}
