package com.dalvefen.java.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SwingBundle {

  private static final String BUNDLE_NAME = "com.dalvefen.java.resources.i18n.SwingBundle"; 

  /**
   * Loaded once at class initialization; if the bundle is missing, getBundle throws and the class
   * fails to initialize.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
      .getBundle(BUNDLE_NAME);

  private SwingBundle() {
  }

  /**
   * Returns the value for <code>key</code> from
   * <code>SwingBundle.properties</code>. If the key cannot be found, the
   * result is "!"+key+"!".
   * 
   * <pre>
   *  String value = SwingBundle.getString("ThisKey");
   * </pre>
   * 
   * @param key
   *          the key for which the value should be returned.
   * @return the value for the key or "!"+key+"!" if MissingResourceException
   * occurs
   */
  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // Char plus String concatenates, so key "Save" gives "!Save!".
      return '!' + key + '!';
    }
  }
}
