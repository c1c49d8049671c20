/*
 * Draws table cells as a masked JPasswordField, reusing one field for every cell and ignoring
 * selection and focus.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PasswordCellRenderer extends DefaultTableCellRenderer
{
	PasswordCellRenderer()
	{
		super();
		passwordField.setBorder(ComboCellEditor2.cellBorder);
	}

	JPasswordField passwordField = new JPasswordField();

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
	{
		passwordField.setText(value == null ? null : value.toString());
		// A char[] becomes a String of its characters, other values use toString, and null clears
		// the field.
		if (value instanceof char[])
		{
			passwordField.setText(new String((char[]) value));
		}
		else if (value != null)
		{
			passwordField.setText(value.toString());
		}
		else
		{
			passwordField.setText(null);
		}
		return passwordField;
	}
}
