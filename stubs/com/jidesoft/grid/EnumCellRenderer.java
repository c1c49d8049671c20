// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.EnumConverter;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows a value by the name its EnumConverter gives it. */
public class EnumCellRenderer extends DefaultTableCellRenderer {
    private final EnumConverter _converter;

    public EnumCellRenderer(EnumConverter converter) {
        _converter = converter;
    }

    /** The context that this renderer is registered under: the converter's name. */
    public EditorContext getContext() {
        return new EditorContext(_converter.getName());
    }

    protected void setValue(Object value) {
        setText(_converter.toString(value, _converter.getContext()));
    }
}
