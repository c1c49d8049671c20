// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows a value as text through the converter of its cell's class and converter context. */
public class ContextSensitiveCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Object text = value;
        if (table instanceof ContextSensitiveTable && value != null) {
            ContextSensitiveTable t = (ContextSensitiveTable) table;
            text = ObjectConverterManager.toString(value, t.getCellClassAt(row, column), t.getConverterContextAt(row, column));
        }
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
