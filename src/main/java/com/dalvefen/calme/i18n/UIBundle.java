/*
 * Looks up localized text in the resources.i18n.UIBundle bundle, chosen once at class
 * initialization from LocalePrefs' application language; an absent key yields "!key!" rather than
 * an exception.
 */
package com.dalvefen.calme.i18n;

import com.dalvefen.calme.LocalePrefs;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * Localization resource bundle for "resources.i18n.UIBundle"
 */
public class UIBundle {
	private static final String BUNDLE_NAME = "resources.i18n.UIBundle"; 

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME, LocalePrefs.getInstance().getAppLanguage());

	private UIBundle() {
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
