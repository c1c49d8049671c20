/*
 * Maps each insert-mode caret choice to three strings: the value stored in the options, the label
 * that toString returns, and the caret type that the static toNetbeansValue hands to the editor.
 * OverwriteCaretProperty has the same three constants with the same stored and editor values.
 */
package com.torsalor.datastudio.options.property;

import app.ui.Messages;
import app.ui.PropertyProvider;

/**
 * The caret shape in insert mode. The property is what the options store; the NetBeans value is
 * the caret type that the editor draws.
 */
public enum InsertionPointProperty implements PropertyProvider {
    VERTICAL_BAR("verticalbar", Messages.get("InsertionPointProperty.VerticalBar", "Vertical Bar"), "line-caret"),
    THIN_VERTICAL_BAR("thinverticalbar", Messages.get("InsertionPointProperty.ThinVerticalBar", "Thin Vertical Bar"), "thin-line-caret"),
    SOLID_BLOCK("solidblock", Messages.get("InsertionPointProperty.SolidBlock", "Solid Block"), "block-caret");

    private final String property;
    private final String displayText;
    /**
     * Editor caret type; it is read only through toNetbeansValue.
     */
    private final String netbeansValue;

    InsertionPointProperty(String property, String displayText, String netbeansValue) {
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
     * Static rather than an instance method; a null argument throws NullPointerException on the
     * field access.
     */
    public static String toNetbeansValue(InsertionPointProperty insertionPoint) {
        return insertionPoint.netbeansValue;
    }
}
