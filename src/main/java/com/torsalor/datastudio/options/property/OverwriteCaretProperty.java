/*
 * Mirrors InsertionPointProperty for overwrite mode, with the same stored strings and caret types.
 * The stored string comes from getProperty, the label from toString, and the editor's caret type
 * from toNetbeansValue. Because the two enums share values, the same shape can be chosen for both
 * modes.
 */
package com.torsalor.datastudio.options.property;

import app.ui.Messages;
import app.ui.PropertyProvider;

/**
 * The caret shape in overwrite mode. The property is what the options store; the NetBeans value
 * is the caret type that the editor draws.
 */
public enum OverwriteCaretProperty implements PropertyProvider {
    VERTICAL_BAR("verticalbar", Messages.get("OverwriteCaretProperty.VerticalBar", "Vertical Bar"), "line-caret"),
    THIN_VERTICAL_BAR("thinverticalbar", Messages.get("OverwriteCaretProperty.ThinVerticalBar", "Thin Vertical Bar"), "thin-line-caret"),
    SOLID_BLOCK("solidblock", Messages.get("OverwriteCaretProperty.SolidBlock", "Solid Block"), "block-caret");

    private final String property;
    private final String displayText;
    /**
     * Editor caret type, reached only through toNetbeansValue.
     */
    private final String netbeansValue;

    OverwriteCaretProperty(String property, String displayText, String netbeansValue) {
        this.property = property;
        this.displayText = displayText;
        this.netbeansValue = netbeansValue;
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
     * A null argument throws NullPointerException when the field is read.
     */
    public static String toNetbeansValue(OverwriteCaretProperty overwriteCaret) {
        return overwriteCaret.netbeansValue;
    }
}
