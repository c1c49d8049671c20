/*
 * A text-field cell editor that accepts only "true", "false", "1" or "0" in any letter case and
 * gives the table a Boolean rather than the typed text. Editing stops only when the text parses.
 * Otherwise the field gets a red border and stays open. Each new edit clears the last result and
 * resets the border to black.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class BooleanCellEditor2 extends DefaultCellEditor {
    /**
     * Holds the last accepted parse and is what getCellEditorValue returns. It is null before a
     * successful stopCellEditing and after a rejected one.
     */
    Boolean parsedValue;

    public BooleanCellEditor2() {
        super(new JTextField());
    }

    public boolean stopCellEditing() {
        // The superclass value here is the raw text of the JTextField, so the cast to String
        // holds.
        String s = (String) super.getCellEditorValue();

        try {
            if (s.equalsIgnoreCase("true"))
                parsedValue = Boolean.TRUE;
            else if (s.equalsIgnoreCase("false"))
                parsedValue = Boolean.FALSE;
            else if (s.equalsIgnoreCase("1"))
                parsedValue = Boolean.TRUE;
            else if (s.equalsIgnoreCase("0"))
                parsedValue = Boolean.FALSE;
            else
                throw new Exception();
        } catch (Exception ex) {
            parsedValue = null;
            ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
            // Returning false tells the table the edit cannot end, so the invalid text remains in
            // the editor for correction.
            return false;
        }

        return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(
        final JTable table, Object value, boolean isSelected, final int row,
        final int column
    ) {
       parsedValue = null;
       ((JComponent)getComponent()).setBorder(new LineBorder(Color.black));
       return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    public Object getCellEditorValue() {
        return parsedValue;
    }
}
