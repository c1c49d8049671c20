/*
 * Looks up the text for a key in a given locale.
 */
package app.ui;

import java.util.Locale;

public interface Translator {
    public String translate(String key, Locale locale);
}
