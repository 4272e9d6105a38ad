/*
 * Looks up localized text in the resources.i18n.DocBundle bundle, which is loaded once, when the
 * class is initialized, for the language LocalePrefs reports at that moment.
 */
package com.dalvefen.calme.i18n;

import com.dalvefen.calme.LocalePrefs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Localization resource bundle for "resources.i18n.DocBundle"
 */
public class DocBundle {
	private static final String BUNDLE_NAME = "resources.i18n.DocBundle";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, 
		LocalePrefs.getInstance().getAppLanguage());

	private DocBundle() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch(MissingResourceException e) {
			// A missing key does not throw; it comes back marked, so key "title" is returned as
			// "!title!".
			return '!' + key + '!';
		}
	}
}
