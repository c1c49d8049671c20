/*
 * Edits a table cell that holds a Short as text. Editing starts from the value's display string,
 * and stopCellEditing converts the text back, keeping the editor open with a red border when
 * conversion fails.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class ShortCellEditor extends TextCellEditor {
	Short parsedValue;
	Object old;

	public ShortCellEditor(Font font) {
		super();
		getComponent().setFont(font);
	}

	@Override
	public boolean stopCellEditing() {
		String value = (String) super.getCellEditorValue();
		// Parsing is skipped only when the cell was null and the text still reads "(null)";
		// parsedValue then stays null from the reset at edit start, so null is committed.
		if (old != null || !"(null)".equals(value)) {
			try {
				parsedValue =
						(Short) SqlValueFormatter.convertToType(value, Short.class);
			} catch (Exception e) {
				parsedValue = null;
				((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
				return false;
			}
		}
		return super.stopCellEditing();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
												 boolean isSelected, int row,
												 int column) {
		parsedValue = null;
		old = value;
		((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
		return super.getTableCellEditorComponent(table,
												 SqlValueFormatter.
												 toDisplayString(value), isSelected,
												 row, column);
	}

	@Override
	public Object getCellEditorValue() {
		return parsedValue;
	}
}
