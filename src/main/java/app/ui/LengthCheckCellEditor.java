/*
 * Table cell editor that checks typed text against a maximum length before committing it.
 * getTableCellEditorComponent records the table and the original value and shows the value's
 * display string. stopCellEditing runs checkLength, which only warns when the text is too long and
 * still returns it untruncated, then can turn empty text into null. getCellEditorValue returns
 * this checked value, not the raw text.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class LengthCheckCellEditor extends FontPanel {

	private JFrame parentFrame;
	private JTable _table;
	private String _value;
	private int maxLength;
	private Object old;

	public LengthCheckCellEditor(JFrame parentFrame, int maxLength, Font cellFont) {
		super();
		getComponent().setFont(cellFont);
		this.maxLength = maxLength;
		this.parentFrame = parentFrame;
	}

	@Override
	public boolean stopCellEditing() {
		String s = (String) super.getCellEditorValue();
		// When the cell was null and the text is still the (null) marker, _value keeps the null
		// set in getTableCellEditorComponent, so the cell stays null.
		if (old == null && "(null)".equals(s)) {
			_table.requestFocus();
			return super.stopCellEditing();
		} else {
			_value = checkLength(s);
			// A null result keeps the editor open; checkLength returns null when checking throws
			// or when the text itself is null.
			if (_value == null)
				return false;
			if (OptionSettings.getPropertyBool("tabledataeditor.emptyToNull", false) && "".equals(_value))
				_value = null;
			_table.requestFocus();
			return super.stopCellEditing();
		}
	}

	public String checkLength(String s) {
		String retval = s;

		try {
			String t = truncate(s, this.maxLength);
			// Example: maxLength 4 and "abcdef" give "abcd", which is shorter than 6, so the
			// warning shows, yet the full text is still returned. A negative maxLength makes
			// truncate return null, so no warning appears.
			if (t != null && t.length() < s.length()) {
				DialogUtils.showMessageWithTitle(parentFrame, Messages
				    .getFormatted("SQLDataLengthCellEditor.Msg-LengthRequirement",
					"Your value may be truncated to the datatype length of ({0}). You entered a value with length ({1})",
					Integer.valueOf(this.maxLength), Integer.valueOf(s.length())), Messages.get(
				    "SQLDataLengthCellEditor.OptionPaneTitle-TableEditor", "Table Editor"), JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception e) {
			retval = null;
			((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
		}
		return retval;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		_table = table;
		// Reset on each edit so a value from the previous cell cannot reach stopCellEditing's
		// (null) path.
		_value = null;
		this.old = value;
		((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
		return super.getTableCellEditorComponent(table, SqlValueFormatter.toDisplayString(value), isSelected, row, column);
	}

	@Override
	public Object getCellEditorValue() {
		return this._value;
	}

	public static String truncate(String in, int len) {
		String out = in;

		if (in == null) {
			return null;
		} else if (len < 0) {
			return null;
		} else if (in.length() > len) {
			out = in.substring(0, len);
		}

		return out;
	}

}
