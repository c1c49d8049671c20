/*
 * Edits SQL date cells as text. When editing starts, the cell value is shown through
 * SqlValueFormatter.toDisplayString, value is reset and the original value is kept in old. On
 * commit the text is turned back into a java.sql.Date held in value, which getCellEditorValue
 * returns instead of the text. A parse failure paints a red border and keeps the editor open, and
 * the next edit restores the black border.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.sql.Date;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class DateCellEditor extends TextCellEditor
{
    Date value;
    Object old;
    public DateCellEditor(Font lf)
    {
        super();
        getComponent().setFont(lf);
    }
    @Override
    public boolean stopCellEditing()
    {
        String s = (String) super.getCellEditorValue();
        if (s != null)
        {
            // "{t}", in any case, commits the current time instead of parsing.
            if (s.equalsIgnoreCase("{t}"))
            {
                java.util.Date d = new java.util.Date();
                value = new Date((d.getTime()));
                return super.stopCellEditing();
            }
            // Empty text becomes null only when this option is on; otherwise it goes on to
            // parseDate.
            if (("".equals(s)) && OptionSettings.getPropertyBool("tabledataeditor.emptyToNull", false)) {
            	value=null;
            	return super.stopCellEditing();
            }
            // An unchanged "(null)" display of a null cell commits with value still null from
            // getTableCellEditorComponent.
            if ((old== null) && "(null)".equals(s)) {
           	 return super.stopCellEditing();
            }
        }
        
        try
        {
            value = SqlValueFormatter.parseDate(s);
        }
        catch (Exception e)
        {
            value = null;
            ((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
            // Returning false keeps the editor active so the user can correct the text.
            return false;
        }
        return super.stopCellEditing();
    }
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        this.value = null;
        this.old = value;
        ((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
        return super.getTableCellEditorComponent(table, SqlValueFormatter.toDisplayString(value), isSelected, row, column);
    }
    @Override
    public Object getCellEditorValue()
    {
        return value;
    }
}
