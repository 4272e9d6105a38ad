/*
 * Looks up localized text in the resources.i18n.PresentersBundle bundle, loaded once at class
 * initialization for LocalePrefs' application language, and returns the key wrapped in exclamation
 * marks when it is missing.
 */
package com.dalvefen.calme.i18n;

import com.dalvefen.calme.LocalePrefs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Localization resource bundle for "resources.i18n.PresentersBundle"
 */
public class PresentersBundle {
	private static final String BUNDLE_NAME = "resources.i18n.PresentersBundle"; 

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, 
		LocalePrefs.getInstance().getAppLanguage());

	private PresentersBundle() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
