/*
 * Enumerates the identifier quoting styles, each with a stored option string and a display label.
 * The two static getProperty overloads read an option by key and resolve it to a constant. They
 * accept either the stored string or the constant name, and fall back to a default.
 */
package com.torsalor.datastudio.options.property;

import app.ui.Messages;
import app.ui.PropertyProvider;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * How identifiers are quoted in generated SQL and completion: not at all, in double quotes, in
 * brackets or in backticks. The property is what the options store.
 */
public enum QuoteIdentifierProperty implements PropertyProvider {
    NONE_IDENTIFIER("none", Messages.get("QuoteIdentifierProperty.None", "None")),
    DOUBLE_QUOTE_IDENTIFIER("doublequote", Messages.get("QuoteIdentifierProperty.DoubleQuote", "Double Quote (\")")),
    BRACKET_IDENTIFIER("bracket", Messages.get("QuoteIdentifierProperty.Bracket", "Bracket ([])")),
    BACKTICK_IDENTIFIER("backtick", Messages.get("QuoteIdentifierProperty.Backtick", "Backtick (`)"));

    private final String property;
    private final String displayText;

    QuoteIdentifierProperty(String property, String displayText) {
        this.property = property;
        this.displayText = displayText;
    }

    @Override
    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        return displayText;
    }

    /**
     * Shorthand for the two-argument form, with NONE_IDENTIFIER as the fallback.
     */
    public static QuoteIdentifierProperty getProperty(String key) {
        return getProperty(key, NONE_IDENTIFIER);
    }

    /**
     * The quoting stored under key, matched by its property or its constant name; defaultValue
     * when none is stored or the value is unknown.
     */
    public static QuoteIdentifierProperty getProperty(String key, QuoteIdentifierProperty defaultValue) {
        // defaultValue.property is passed as the settings default, so with nothing stored the loop
        // finds defaultValue itself. A null defaultValue throws here.
        String value = OptionSettings.getProperty(key, defaultValue.property);
        for (QuoteIdentifierProperty quote : values()) {
            // Accepting name() as well means that a stored "BRACKET_IDENTIFIER" resolves like
            // "bracket". The match is case sensitive, so "Bracket" matches nothing and falls
            // through to defaultValue.
            if (quote.property.equals(value) || quote.name().equals(value)) {
                return quote;
            }
        }
        return defaultValue;
    }
}
