package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

/**
 * A cell editor for boolean data.
 * It accepts the strings "true" and "1"
 * as true, and "false" and "0" as false.  All other text is invalid
 * and the cell remains in edit mode until the user enters
 * valid input or presses escape.
 */
public class BooleanCellEditor extends TextCellEditor {
    Boolean booleanValue;
    Object old;

    public BooleanCellEditor(Font font) {
        super();
        getComponent().setFont(font);
    }

    @Override
    public boolean stopCellEditing() {
        String s = (String) super.getCellEditorValue();
        // A null original left as "(null)" is accepted; booleanValue stays null, so null is
        // returned.
        if (old == null && "(null)".equals(s))
            return super.stopCellEditing();

        try {
            // Case-insensitive with no trimming, so " true" is rejected; a null string also ends
            // up in the catch.
            if (s.equalsIgnoreCase("true")) {
                booleanValue = Boolean.TRUE;
            }
            else if (s.equalsIgnoreCase("false")) {
                booleanValue = Boolean.FALSE;
            }
            else if (s.equalsIgnoreCase("1")) {
                booleanValue = Boolean.TRUE;
            }
            else if (s.equalsIgnoreCase("0")) {
                booleanValue = Boolean.FALSE;
            }
            else {
                throw new Exception();
            }
        }
        catch (Exception e) {
            booleanValue = null;
            ((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
            // Returning false keeps the editor open, with a red border marking the bad input.
            return false;
        }
        return super.stopCellEditing();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        booleanValue = null;
        old = value;
        ((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        return booleanValue;
    }
}
