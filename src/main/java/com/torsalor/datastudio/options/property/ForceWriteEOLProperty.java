/*
 * Lists the line endings offered for saving, each pairing a stored option string with its display
 * label. getProperty gives the string to persist, and toString gives the label, so anything that
 * renders these constants as text shows the label.
 */
package com.torsalor.datastudio.options.property;

import app.ui.Messages;
import app.ui.PropertyProvider;

/**
 * The line ending an editor writes when it saves a document. DEFAULT keeps the platform's
 * separator; the others force CR, LF or CRLF.
 */
public enum ForceWriteEOLProperty implements PropertyProvider {
    /**
     * Labels are fetched once, when the enum class is initialized, and kept in the final field
     * from then on.
     */
    DEFAULT("default", Messages.get("ForceWriteEOLProperty.Default", "Default")),
    CR("cr", Messages.get("ForceWriteEOLProperty.CR", "CR (Mac)")),
    LF("lf", Messages.get("ForceWriteEOLProperty.LF", "LF (Unix)")),
    CRLF("crlf", Messages.get("ForceWriteEOLProperty.CRLF", "CRLF (Windows)"));

    /**
     * The lowercase value written to the options; it differs from name(), so a lookup by stored
     * value compares this field.
     */
    private final String property;
    private final String displayText;

    ForceWriteEOLProperty(String property, String displayText) {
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
}
