/*
 * Table cell editor for Long values. It shows the cell text through SqlValueFormatter and parses
 * the edited text back into a Long when editing stops. If the text cannot be parsed, the editor
 * stays open with a red border.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class LongCellEditor extends TextCellEditor
{
	Object old;
    Long longValue;

    public LongCellEditor(Font f)
    {
       getComponent().setFont(f);
    }

    public boolean stopCellEditing()
    {
       String editingValue = (String)super.getCellEditorValue();
       //if the current value is null and the user left the value unchanged then no
       //need to do any validation
       if(!(old==null && "(null)".equals(editingValue))) {
        try
        {
           this.longValue = (Long)SqlValueFormatter.parseNumber(editingValue, Long.class);
        }
        catch (Exception e)
        {
            this.longValue = null;
           ((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
           // Returning false keeps the editor active so the user can correct the text.
           return false;
        }
       }
       return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table,
          Object value,
          boolean isSelected,
          int row,
          int column)
    {
        // Clears the previous parse so a stale Long cannot carry into this edit; the border is
        // reset to black after any earlier red one.
        this.longValue = null;
        this.old = value;

       ((JComponent)getComponent()).setBorder(new LineBorder(Color.black));
       return super.getTableCellEditorComponent(table, SqlValueFormatter.toDisplayString(value),
                isSelected, row, column);
    }

    public Object getCellEditorValue()
    {
       return this.longValue;
    }
}
