/*
 * Table cell editor for BigInteger values, built on TextCellEditor. The cell is shown as text from
 * SqlValueFormatter.toDisplayString, and when editing stops that text is parsed back through
 * SqlValueFormatter.parseNumber. getTableCellEditorComponent must run at the start of each edit,
 * because it records the original value and resets the parsed result and the border that
 * stopCellEditing later reads or changes.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.math.BigInteger;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

/**
 * Cell editor that accepts only text parsable as a BigInteger; invalid text keeps editing open
 * and marks the field with a red border, as LongCellEditor does for longs.
 */
public class BigIntegerCellEditor extends TextCellEditor
{
    /**
     * The cell's value when editing began; stopCellEditing checks it so that an untouched null is
     * let through without parsing.
     */
    Object old;
    /**
     * The parsed result handed to the table. It stays null when the text was left unparsed or
     * failed to parse.
     */
    BigInteger value;

    public BigIntegerCellEditor(Font f)
    {
        getComponent().setFont(f);
    }

    public boolean stopCellEditing()
    {
        String editingValue = (String) super.getCellEditorValue();
        // An unchanged null needs no validation.
        if (!(old == null && "(null)".equals(editingValue))) {
            try {
                value = (BigInteger) SqlValueFormatter.parseNumber(editingValue, BigInteger.class);
            } catch (Exception e) {
                value = null;
                ((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
                // Returning false keeps the editor open, so the user can correct the text shown
                // with the red border.
                return false;
            }
        }
        return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table, Object v, boolean isSelected, int row, int column)
    {
        value = null;
        old = v;
        ((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
        return super.getTableCellEditorComponent(table, SqlValueFormatter.toDisplayString(v), isSelected, row, column);
    }

    public Object getCellEditorValue()
    {
        return value;
    }
}
