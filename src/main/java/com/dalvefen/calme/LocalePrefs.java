/*
 * Holds the locale used for the application's text and the one used for the calendar, as a lazily
 * created singleton. On construction it loads the user properties file, or the bundled defaults if
 * that fails, and copies the locale keys into its fields; if neither file loads, the field
 * initializers stay in effect. Each getter returns the platform default locale whenever its auto
 * flag is set or no locale is stored. Prefs.createProperties reads these getters when it writes
 * the shared settings file.
 */
package com.dalvefen.calme;

import java.util.Locale;
import java.util.Properties;

public class LocalePrefs {

	// Prefs Keys and Values

	public static final String KEY_AUTOAPPLANGUAGE = "autoAppLanguage";
	public static final String KEY_APPLANGUAGE = "appLanguage";
	public static final String KEY_AUTOCALENDARLANGUAGE = "autoCalLanguage";
	public static final String KEY_CALCOUNTRYCODE = "calendarCountryCode";
	public static final String KEY_CALLANGUAGECODE = "calendarLanguageCode";

	public static final Locale VALUE_APPLANGUAGE = AppData.DEFAULTLOCALE;
	public static final boolean VALUE_AUTOAPPLANGUAGE = false;
	public static final boolean VALUE_AUTOCALENDARLANGUAGE = true;

	private boolean autoAppLanguage = false;
	private Locale appLanguage = null;

	private boolean autoCalendarLanguage = true;
	private Locale calendarLanguage = null;

	// Singleton pattern
	private LocalePrefs() {
		initialize();
	}

	/**
	 * Holder idiom: the instance is built when getInstance first touches this class, and class
	 * initialization ensures that happens once, even across threads.
	 */
	private static class InstanceHolder {
		private static final LocalePrefs instance = new LocalePrefs();
	}

	public static LocalePrefs getInstance() {
		return InstanceHolder.instance;
	}

	private void initialize() {
		Properties userPrefs = null;

		userPrefs = AppData.loadUserProperties();
		if (userPrefs == null) {
			userPrefs = AppData.loadDefaultAppProperties();
		}

		if (userPrefs == null)
			return;

		String sAutoAppLanguage = userPrefs.getProperty(KEY_AUTOAPPLANGUAGE);
		// A missing key means false; any value other than "true" (case ignored) also yields false.
		boolean bAutoAppLanguage = sAutoAppLanguage == null ? false
				: Boolean.valueOf(sAutoAppLanguage).booleanValue();
		setAutoAppLanguage(bAutoAppLanguage);

		// A missing key or the literal "default" selects the platform default locale; any other
		// value is used as a language code only, with no country.
		String _language = userPrefs.getProperty(KEY_APPLANGUAGE, "default");
		if (_language.equals("default")) {
			setAppLanguage(AppData.DEFAULTLOCALE);
		} else {
			// TODO Richtigstellen!!! (Sprachcode und Ländercode???)
			Locale newLocale = new Locale(_language);
			setAppLanguage(newLocale);
		}

		String sAutoCalLanguage = userPrefs.getProperty(KEY_AUTOCALENDARLANGUAGE);
		// Unlike the app flag, a missing key here means true.
		boolean bAutoCalLanguage = sAutoCalLanguage == null ? true
				: Boolean.valueOf(sAutoCalLanguage).booleanValue();
		setAutoCalendarLanguage(bAutoCalLanguage);

		String sCountryCode = userPrefs.getProperty(KEY_CALCOUNTRYCODE);
		String sLanguageCode = userPrefs.getProperty(KEY_CALLANGUAGECODE);
		// Both codes must be present and non-empty, otherwise the platform default is used; for
		// example language "de" with an empty country falls back to the default.
		if (sCountryCode == null || sCountryCode.equals("") || sLanguageCode == null
				|| sLanguageCode.equals("")) {
			setCalendarLanguage(AppData.DEFAULTLOCALE);
		} else {
			Locale calLang = new Locale(sLanguageCode, sCountryCode);
			setCalendarLanguage(calLang);
		}

	}

	public Locale getAppLanguage() {
		// While the auto flag is set the stored locale is ignored, so saving through Prefs writes
		// the default locale's language rather than the stored one.
		return isAutoAppLanguage() || appLanguage == null ? AppData.DEFAULTLOCALE : appLanguage;
	}

	public void setAppLanguage(Locale appLanguage) {
		this.appLanguage = appLanguage;
	}

	public Locale getCalendarLanguage() {
		return isAutoCalendarLanguage() || calendarLanguage == null ? AppData.DEFAULTLOCALE
				: calendarLanguage;
	}

	public void setCalendarLanguage(Locale calendarLanguage) {
		this.calendarLanguage = calendarLanguage;
	}

	public boolean isAutoAppLanguage() {
		return autoAppLanguage;
	}

	public void setAutoAppLanguage(boolean autoAppLanguage) {
		this.autoAppLanguage = autoAppLanguage;
	}

	public boolean isAutoCalendarLanguage() {
		return autoCalendarLanguage;
	}

	public void setAutoCalendarLanguage(boolean autoCalendarLanguage) {
		this.autoCalendarLanguage = autoCalendarLanguage;
	}
}
