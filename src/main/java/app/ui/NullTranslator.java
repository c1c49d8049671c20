/*
 * A Translator whose translate returns null for every key and locale, without looking at either.
 */
package app.ui;

import java.util.Locale;

/**
 * The translator used when none is set: it knows no translations, so every lookup falls back to
 * the caller's default text.
 */
public class NullTranslator implements Translator {
    @Override
    public String translate(String key, Locale locale) {
        return null;
    }
}
