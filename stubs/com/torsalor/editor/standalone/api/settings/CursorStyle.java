// Stand-in for the standalone editor library's caret shapes, which no registry serves. Written
// from this project's callers: each style is one of the NetBeans editor's caret type names.
package com.torsalor.editor.standalone.api.settings;

public enum CursorStyle {
    LINE("line-caret"), THIN_LINE("thin-line-caret"), BLOCK("block-caret");

    private final String caretType;

    CursorStyle(String caretType) {
        this.caretType = caretType;
    }

    /** The NetBeans caret type name of this style. */
    public String getCaretType() {
        return caretType;
    }

    /** The style of a NetBeans caret type name, or null for a name that none has. */
    public static CursorStyle styleOf(String caretType) {
        for (CursorStyle style : values())
            if (style.caretType.equals(caretType))
                return style;
        return null;
    }
}
