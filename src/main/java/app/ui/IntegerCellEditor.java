/*
 * Table cell editor for integer values. It shows the cell value as a display string and parses the
 * edited text to an Integer on stop. A parse failure refuses the stop and marks the field with a
 * red border.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class IntegerCellEditor extends TextCellEditor
{
	Integer parsedValue;
	Object old;

	public IntegerCellEditor(Font f)
	{
		getComponent().setFont(f);
	}

	@Override
	public boolean stopCellEditing()
	{
		String temp = (String) super.getCellEditorValue();
		// Parsing is skipped only when the original value was null and the text still reads
		// "(null)". A null cell then stays null, because parsedValue was reset when editing began.
		if (old != null || !"(null)".equals(temp))
		{
			try
			{
				parsedValue = (Integer) SqlValueFormatter.parseNumber(temp, Integer.class);
			}
			catch (Exception e)
			{
				parsedValue = null;
				((JComponent) this.getComponent()).setBorder(new LineBorder(Color.red));

				// Returning false keeps the editor open until valid text is entered.
				return false;
			}
		}

		return super.stopCellEditing();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{

		/*
		 * Sets the value of this cell (overridden to reset errors).
		 */
		parsedValue = null;
		// Records the original value for the null check in stopCellEditing; the black border
		// clears any earlier error mark.
		old = value;

		((JComponent) this.getComponent()).setBorder(new LineBorder(Color.black));

		value = SqlValueFormatter.toDisplayString(value);

		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public Object getCellEditorValue()
	{
		/*
		 * Returns the parsed or edited value of the cell.
		 */
		return parsedValue;
	}

}
