// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/** Copies the selected cells of a table as text: tabs between cells, a line per row. */
public class ContextSensitiveTableTransferHandler extends TransferHandler {
    public int getSourceActions(JComponent c) {
        return COPY;
    }

    protected Transferable createTransferable(JComponent c) {
        JTable table = (JTable) c;
        int[] rows = table.getSelectedRows();
        int[] columns = table.getSelectedColumns();
        if (rows.length == 0 || columns.length == 0)
            return null;
        StringBuilder text = new StringBuilder();
        for (int row : rows) {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0)
                    text.append('\t');
                if (table.isCellSelected(row, columns[i]))
                    text.append(convertElementToString(table, row, columns[i], table.getValueAt(row, columns[i])));
            }
            text.append('\n');
        }
        return new StringSelection(text.toString());
    }

    /** The text of one cell; subclasses may show it as its renderer does. */
    public String convertElementToString(JTable table, int row, int column, Object value) {
        if (value == null)
            return "";
        if (table instanceof ContextSensitiveTable) {
            ContextSensitiveTable t = (ContextSensitiveTable) table;
            return com.jidesoft.converter.ObjectConverterManager.toString(value, t.getCellClassAt(row, column), t.getConverterContextAt(row, column));
        }
        return value.toString();
    }
}
