/*
 * Gives access to the JIDE Swing resource bundle, loaded once for the default locale in RB, or
 * freshly for a given locale.
 */
package app.ui;

import java.util.Locale;
import java.util.ResourceBundle;

class JideResourceBundles {
  static final String BASENAME = "com.jidesoft.swing.swing";
  /**
   * Loaded during class initialisation, so a missing bundle makes the first use of this class
   * fail.
   */
  static final ResourceBundle RB = ResourceBundle.getBundle( "com.jidesoft.swing.swing" );

  public static ResourceBundle getResourceBundle( final Locale locale ) {
    return ResourceBundle.getBundle( "com.jidesoft.swing.swing", locale );
  }
}
