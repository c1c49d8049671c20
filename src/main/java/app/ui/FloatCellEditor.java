/*
 * Table cell editor for Float values. It shows a value as display text, parses the text back on
 * commit, and refuses to commit while the text is not a valid float. The table receives the parsed
 * value, not the text. The value present when editing began is kept so that the untouched null
 * case can be recognised.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class FloatCellEditor extends TextCellEditor
{
    Float parsedValue;
    Object old;

    public FloatCellEditor(Font font)
    {
        getComponent().setFont(font);
    }

    @Override
    public boolean stopCellEditing()
    {
        String s = (String)super.getCellEditorValue();
        // A cell that was null and still shows "(null)" stays null, because parsedValue is still
        // null at this point.
        if (old == null && "(null)".equals(s))
            return super.stopCellEditing();

        try
        {
            // A parse failure marks the field with a red border and returns false, which keeps the
            // editor open so the user can correct the text.
            parsedValue = (Float)SqlValueFormatter.parseNumber(s, Float.class);
        }
        catch (Exception ex)
        {
            parsedValue = null;
            JComponent c = (JComponent)getComponent();
            c.setBorder(new LineBorder(Color.red));
            return false;
        }

        return super.stopCellEditing();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Each edit starts with a black border and no parsed value, which clears any error left
        // from the previous edit.
        parsedValue = null;
        old = value;

        JComponent c = (JComponent)getComponent();
        c.setBorder(new LineBorder(Color.black));
        return super.getTableCellEditorComponent(table, SqlValueFormatter.toDisplayString(value), isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue()
    {
        // Null both for a committed null cell and before any successful parse.
        return parsedValue;
    }
}
