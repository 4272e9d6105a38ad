/*
 * Holds application-wide constants and lazily cached shared resources: version and remote-index
 * keys, resource and directory names, look-and-feel class names, thumbnail sizes, cursors, font
 * names and a locale catalog. Remote lookups all pass through getWebIndex, which downloads the
 * index at WEB_CALMEINDEX once and caches it. The getRemote methods read keys from that index, and
 * getRemotePropertiesObject follows a URL stored under a key. Local settings live in a directory
 * under the user's home, or under the temp directory. loadUserProperties reads the user file there
 * and loadDefaultAppProperties reads the bundled defaults; LocalePrefs and Prefs fall back from
 * the first to the second when it returns null.
 */
package com.dalvefen.calme;

import com.dalvefen.java.util.Categorizeable;
import com.dalvefen.java.util.Categorizer;
import com.dalvefen.java.util.DebugMe;
import com.dalvefen.java.util.MeCalendar;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.Properties;

import javax.swing.UIManager;

public class AppData {

	// VERSIONING
	/**
	 * The displayed application name.
	 */
	public static final String APPNAME = "Calme 2010";
	/**
	 * Upper bound for calendar years; validateCalendar pulls any later year back to it.
	 */
	public static final int MAXYEAR = 2010;
	/**
	 * Prefix shared by the remote index keys below, so KEY_VERSIONINT becomes this prefix followed
	 * by "versionint".
	 */
	public static final String FAMILY = "v2f.";
	/**
	 * The version int value for programmatic comparison.
	 */
	public static final int INFO_VERSIONINT = 201000;
	/**
	 * The displayed version string.
	 */
	public static final String INFO_VERSIONSTRING = "2010.0";
	/**
	 * The release date in the format YYYYMMDD.
	 */
	public static final String INFO_RELEASEDATE = "20091231";
	/**
	 * The author's name
	 */
	public static final String INFO_AUTHOR = "Alex Sample";
	/**
	 * The project website.
	 */
	public static final String WEB_SITE = "http://site.example";
	/**
	 * The project's (author's) mail address.
	 */
	public static final String WEB_EMAIL = "contact@vendor.example";
	/**
	 * The prepared string for a mailTo uri.
	 */
	public static final String WEB_MAILTO = "mailto:" + WEB_EMAIL;
	/**
	 * The url where the index is placed for remote version information.
	 */
	public static final String WEB_CALMEINDEX = "http://www.vendor.example/app/appindex.prop";
	/**
	 * The key for the remote properties file containing information about the
	 * themes.
	 */
	public static final String KEY_THEMEINDEX = AppData.FAMILY + "themeindex.prop";
	/**
	 * The key for the remote properties file containing information about the
	 * holidays.
	 */
	public static final String KEY_HOLIDAYINDEX = AppData.FAMILY + "holidayindex.prop";
	/**
	 * Keys looked up in the downloaded web index by the getRemote methods.
	 */
	public static final String KEY_VERSIONINT = AppData.FAMILY + "versionint";
	public static final String KEY_VERSIONSTRING = AppData.FAMILY + "versionstring";
	public static final String KEY_DOWNLOADSITE = AppData.FAMILY + "downloadsite";
	public static final String KEY_SETUPFILE = AppData.FAMILY + "setupfile";

	/**
	 * Classpath location of the bundled defaults, read by loadDefaultAppProperties when no user
	 * file can be read.
	 */
	public static final String DEFAULTPREFS = "/resources/defaults.properties";
	/**
	 * The name of the user properties file.
	 */
	public static final String FILENAME_USERPREFS = "calme.properties";

	/**
	 * The standard resource path inside the jar file for image resources.
	 */
	public final static String RESOURCEPATH_IMAGES = "/resources/images/";
	/**
	 * The standard resource path inside the jar file for theme resources.
	 */
	public final static String RESOURCEPATH_THEMES = "/resources/themes/";

	/**
	 * Directory created under the user's home, or the temp directory, by getCalmeDir; the
	 * subdirectory names below are resolved against it.
	 */
	public final static String DIRNAME_CALME = ".calme";

	public final static String DIRNAME_THEMES = "themes";

	public final static String DIRNAME_HOLIDAYS = "holidays";

	public final static String DIRNAME_EVENTS = "events";
	public final static String DIRNAME_CACHE = "cache";

	/**
	 * Wraps a Locale so it can be grouped by a Categorizer: its category is the locale's display
	 * country and its display text is the display language, so locales sharing a country report
	 * the same category.
	 */
	public static class LocaleElement implements
			Categorizeable<String> {

		private Locale locale = null;

		public LocaleElement(Locale l) {
			locale = l;
		}

		@Override
		public String getCategory() {
			return locale != null ? locale.getDisplayCountry() : null;
		}

		public Locale getLocale() {
			return locale;
		}

		@Override
		public String toString() {
			return locale != null ? locale.getDisplayLanguage() : null;
		}

		@Override
		public boolean equals(Object obj) {
			// Equal when both hold the same Locale instance, both hold null, or their locales are
			// equal; a null locale equals only another null locale.
			if (obj != null && obj instanceof LocaleElement) {
				LocaleElement le = (LocaleElement) obj;
				if (locale == le.getLocale())
					return true;
				if (locale == null)
					return false;
				return locale.equals(le.getLocale());
			}
			return false;
		}
	}

	/**
	 * Resolved once, when the class loads, from the running platform.
	 */
	public static final String SYSTEMLAF = UIManager
			.getSystemLookAndFeelClassName();
	public static final String METALLAF = "javax.swing.plaf.metal.MetalLookAndFeel";
	public static final String NIMBUSLAF = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";

	public static final Dimension SMALLTHUMBSIZE = new Dimension(160, 210);

	public static final Dimension MEDIUMTHUMBSIZE = new Dimension(200,
			250);

	public static final Dimension LARGETHUMBSIZE = new Dimension(300,
			320);

	public static final Locale DEFAULTLOCALE = Locale.getDefault();

	// ////// CURSORS

	/**
	 * The move cursor.
	 */
	public static Cursor moveCursor;
	public static Cursor cropCursor;
	public static Cursor waitCursor;
	public static Cursor defaultCursor;
	private static File calmeDir = null;
	private static Properties webIndex;
	private static String[] fontnames;

	/**
	 * Built on the first call of getLocaleMap and reused afterwards.
	 */
	private static Categorizer<String, LocaleElement> localeMap = null;

	public static Categorizer<String, LocaleElement> getLocaleMap() {
		if (localeMap == null) {
			localeMap = new Categorizer<String, LocaleElement>();
			Locale[] availableLocales = Locale.getAvailableLocales();
			for (Locale locale : availableLocales) {
				// Locales with no country, such as a plain language locale, are skipped, so every
				// inserted element has a non-empty category.
				if (!"".equals(locale.getDisplayCountry()))
					localeMap.insert(new LocaleElement(locale));
			}
		}
		return localeMap;
	}

	/**
	 * Lazily resolves and caches the settings directory, using java.io.tmpdir only when user.home
	 * is not set.
	 */
	public static File getCalmeDir() {
		if (calmeDir == null) {
			String userHomeName = System.getProperty("user.home");
			if (userHomeName == null) {
				String tempDirName = System.getProperty("java.io.tmpdir");
				calmeDir = new File(tempDirName, DIRNAME_CALME);
			} else {
				calmeDir = new File(userHomeName, DIRNAME_CALME);
			}
			if (!calmeDir.exists()) {
				DebugMe.text("calmedir wird erzeugt!");
				calmeDir.mkdir();
			} else {
				DebugMe.text("calmedir existiert bereits.");
			}
		}

		return calmeDir;
	}

	public static File getCacheDir() {
		final File file = new File(getCalmeDir(), DIRNAME_CACHE);
		if (!file.exists()) {
			file.mkdir();
		}
		// Returns null when the cache directory neither existed nor could be created, so callers
		// must check for null.
		return file.exists() ? file : null;
	}
	
	/**
	 * Downloads and parses the index once; later calls return the cached copy without network
	 * access. If the download fails the exception propagates and webIndex stays null, so the next
	 * call tries again.
	 */
	private static Properties getWebIndex() throws IOException {
		URL indexUrl = null;
		final Properties index = new Properties();
		if (webIndex == null) {
			indexUrl = new URL(WEB_CALMEINDEX);
			try (InputStream in = indexUrl.openStream()) {
				index.load(in);
			}
			webIndex = index;
		}
		return webIndex;
	}
	
	/**
	 * Looks up key in the web index to get a URL, then downloads and parses the properties found
	 * there; unlike the index, this result is fetched anew on every call.
	 */
	public static Properties getRemotePropertiesObject(String key) throws MalformedURLException, IOException {
		Properties property = new Properties();
		URL propertyURL = new URL(getWebIndex().getProperty(key));
		try (InputStream in = propertyURL.openStream()) {
			property.load(in);
		}
		return property;
	}

	public static int getRemoteVersionInt() throws IOException {
		// Falls back to the running version: a missing key or a non-numeric value such as "abc"
		// yields INFO_VERSIONINT (201000), which compares equal to the local version.
		int version = INFO_VERSIONINT;
		String _versionint = getWebIndex().getProperty(KEY_VERSIONINT);
		if (_versionint == null)
			return version;
		try {
			version = Integer.valueOf(_versionint);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns null when the index has no version string.
	 */
	public static String getRemoteVersionString() throws IOException {
		String versionstring = getWebIndex().getProperty(KEY_VERSIONSTRING);
		return versionstring;
	}

	public static String getRemoteDownloadSite() throws IOException {
		String site = getWebIndex().getProperty(KEY_DOWNLOADSITE);
		return site;
	}
	
	/**
	 * Returns null, after printing the stack trace, when the stored value is not a valid URL.
	 */
	public static URL getRemoteSetupFileURL() throws IOException {
		String _url = getWebIndex().getProperty(KEY_SETUPFILE);
		URL url = null;
		try {
			url = new URL(_url);
		} catch (MalformedURLException e) {
			url = null;
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Returns null if WEB_SITE cannot be parsed as a URI.
	 */
	static public URI getWebsiteURI() {
		try {
			URI uri = new URI(WEB_SITE);
			return uri;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Each cursor is created on its first request and reused; the public cursor fields stay null
	 * until their getter has run.
	 */
	public static Cursor getMoveCursor() {
		if (moveCursor == null)
			moveCursor = new Cursor(Cursor.MOVE_CURSOR);
		return moveCursor;
	}

	public static Cursor getDefaultCursor() {
		if (defaultCursor == null)
			defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		return defaultCursor;
	}

	public static Cursor getWaitCursor() {
		if (waitCursor == null)
			waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		return waitCursor;
	}

	public static Cursor getCropCursor() {
		if (cropCursor == null)
			cropCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
		return cropCursor;
	}

	/**
	 * The font family list is queried from the local graphics environment once, and the same array
	 * is returned afterwards.
	 */
	public static String[] getFontNames() {
		if (fontnames == null) {
			fontnames = GraphicsEnvironment.getLocalGraphicsEnvironment()
					.getAvailableFontFamilyNames();
		}
		return fontnames;
	}

	/**
	 * Reads the user file from the settings directory and returns null if it is missing or cannot
	 * be read. A user file that loads replaces the defaults entirely rather than being merged with
	 * them.
	 */
	public static Properties loadUserProperties() {
		Properties userPrefs = new Properties();
		File _prefsFile = null;
		_prefsFile = new File(getCalmeDir(), FILENAME_USERPREFS);
		FileInputStream fis;
		try {
			fis = new FileInputStream(_prefsFile);
		} catch (FileNotFoundException e) {
			// File not found
			e.printStackTrace();
			return null;
		}
		// Try-with-resources on the already opened stream closes it whether loading succeeds or
		// fails.
		try (fis) {
			userPrefs.load(fis);
		} catch (IOException e) {
			// Invalide or corrupt file
			e.printStackTrace();
			return null;
		}
		return userPrefs;
	}

	/**
	 * Returns null if the bundled defaults cannot be read.
	 */
	public static Properties loadDefaultAppProperties() {
		Properties defaultPrefs = new Properties();
		URL resource = AppData.class
				.getResource(AppData.DEFAULTPREFS);
		try (InputStream in = resource.openStream()) {
			defaultPrefs.load(in);
		} catch (IOException e) {
			// Default properties not found
			e.printStackTrace();
			return null;
		}
		return defaultPrefs;
	}

	/**
	 * Uses the calendar locale from LocalePrefs; the first such call makes LocalePrefs load its
	 * settings.
	 */
	public static MeCalendar getCalendar() {
		MeCalendar calendar = new MeCalendar(LocalePrefs.getInstance()
				.getCalendarLanguage());
		return validateCalendar(calendar);
	}

	public static MeCalendar getCalendar(Locale locale) {
		MeCalendar calendar = new MeCalendar(locale);
		return validateCalendar(calendar);
	}

	/**
	 * Clamps the year: for a calendar in 2012 it adds 2010 - 2012 = -2 years, giving 2010. Years
	 * at or below MAXYEAR are left alone, and the same object is modified and returned.
	 */
	public static MeCalendar validateCalendar(MeCalendar calendar) {
		if (calendar.getYear() > MAXYEAR)
			calendar.add(Calendar.YEAR, MAXYEAR - calendar.getYear());
		return calendar;
	}

}
