/*
 * Maps the saved option for showing file names on query window tabs to one of three constants.
 * Each constant pairs the lowercase string written to the settings with a localized label. get()
 * reads that setting and resolves it to a constant.
 */
package com.torsalor.datastudio.options.property;

import app.ui.EnumConverters;
import app.ui.Messages;
import app.ui.PropertyProvider;

import com.torsalor.datastudio.options.OptionSettings;

/**
 * When a query window's tab shows its file name: always, never, or only once the query is saved
 * to a file.
 */
public enum FileNameProperty implements PropertyProvider {
    /**
     * The first argument is the value kept in the settings; the second is the shown label, with an
     * English default.
     */
    ALWAYS("always", Messages.get("FileNameProperty.Always", "Always")),
    NEVER("never", Messages.get("FileNameProperty.Never", "Never")),
    WHEN_EXISTS("whenexists", Messages.get("FileNameProperty.WhenExists", "When File Exists"));

    private final String property;
    private final String displayText;

    FileNameProperty(String property, String displayText) {
        this.property = property;
        this.displayText = displayText;
    }

    @Override
    public String getProperty() {
        return property;
    }

    @Override
    public String toString() {
        // Returns the label rather than the constant name, so anything that renders a constant as
        // text shows the readable label.
        return displayText;
    }

    /**
     * The choice saved in the options, ALWAYS when none is.
     */
    public static FileNameProperty get() {
        return (FileNameProperty) EnumConverters.findByProperty(
                OptionSettings.getProperty(OptionSettings.QUERYWINDOW_INCLUDE_FILENAME), values(), ALWAYS);
    }
}
