// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JPasswordField;
import javax.swing.JTable;

/** Edits a password in a field that hides it; the value is a char array. */
public class PasswordCellEditor extends DefaultCellEditor {
    public PasswordCellEditor() {
        super(new JPasswordField());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return super.getTableCellEditorComponent(table, value instanceof char[] ? new String((char[]) value) : value, isSelected, row, column);
    }

    public Object getCellEditorValue() {
        return ((JPasswordField) getComponent()).getPassword();
    }
}
