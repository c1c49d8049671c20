/*
 * Names the three places query builder shortcuts can be kept, each with a stored string and a
 * label. The static get reads the saved option and maps it back to a constant through
 * EnumConverters, so callers ask get() and never parse the stored string themselves.
 */
package com.torsalor.datastudio.options.property;

import app.ui.EnumConverters;
import app.ui.Messages;
import app.ui.PropertyProvider;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * Where the query builder keeps its table shortcuts: nowhere, with the application, or in the
 * query file.
 */
public enum PersistModeProperty implements PropertyProvider {
    PERSIST_NONE("none", Messages.get("PersistModeProperty.None", "Do Not Persist")),
    PERSIST_APPLICATION("application", Messages.get("PersistModeProperty.Application", "Persist with Application")),
    PERSIST_QUERY_FILE("queryfile", Messages.get("PersistModeProperty.QueryFile", "Persist in Query File"));

    /**
     * The value written to the options; get matches against it.
     */
    private final String property;
    private final String displayText;

    PersistModeProperty(String property, String displayText) {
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
     * The mode saved in the options, PERSIST_NONE when none is.
     */
    public static PersistModeProperty get() {
        // findByProperty receives the stored string, every constant and the fallback. The cast
        // narrows its result to this enum.
        return (PersistModeProperty) EnumConverters.findByProperty(
                OptionSettings.getProperty(OptionSettings.QUERYBUILDER_SHORTCUT_PERSIST_MODE), values(), PERSIST_NONE);
    }
}
