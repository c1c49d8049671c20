/*
 * A cell editor that turns typed text into a Timestamp. stopCellEditing first tries a few
 * shortcuts, then the SQL value parser, then the default locale's date-time pattern. If all fail,
 * it paints a red border and keeps editing. Each new edit resets the parsed value and border, and
 * getCellEditorValue returns the parsed Timestamp rather than the text.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

// is mostly a Date editor...
public class TimestampCellEditor extends TextCellEditor
{
	/**
	 * This is set only by stopCellEditing and reset to null when an edit starts. old holds the
	 * cell's value from before the edit.
	 */
	Timestamp parsedValue;
	Object old;
	
	public TimestampCellEditor(Font font) {
		getComponent().setFont(font);
	}
	
	public boolean stopCellEditing() {
		String str = (String)super.getCellEditorValue();
		if( str != null ) {
			// The text {t}, in any letter case, commits the current time.
			if( str.equalsIgnoreCase("{t}") ) {
				Date date = new java.util.Date();
				parsedValue = new Timestamp(date.getTime());
				return super.stopCellEditing();
			}
			// Empty text becomes null only when the emptyToNull option is on. Otherwise it falls
			// through to parsing.
			if( "".equals(str) && OptionSettings.getPropertyBool("tabledataeditor.emptyToNull",false)) {
				parsedValue=null;
				return super.stopCellEditing();									
			}
			// Leaving "(null)" on a cell that was null commits parsedValue, still null from the
			// edit start, so the cell stays null.
			if( (old==null) && "(null)".equals(str)) {
				return super.stopCellEditing();												
			}
		}

		try {
			parsedValue = SqlValueFormatter.parseTimestamp(str);
		} catch (Exception e) {
			parsedValue = null;
		}
		
		if( parsedValue == null ) {
			// fall back to the locale's date/time pattern
			SimpleDateFormat dateformatter = PlatformUtils.getDateTimeFormat(Locale.getDefault());
			String pattern = dateformatter.toPattern();
			parsedValue = TimeUtils2.parseTimestamp(pattern, str);
			if( parsedValue == null ) {
				((JComponent)getComponent()).setBorder(new LineBorder(Color.red));	// show error
				// Returning false keeps the editor open with the red border until the text parses.
				return false;
			}
		}
		return super.stopCellEditing();
	}

	public Component getTableCellEditorComponent(JTable table, Object v,
			boolean isSelected, int row, int column) {
		parsedValue = null;
		old = v;
		((JComponent)getComponent()).setBorder(new LineBorder(Color.black));	// remove error
		return super.getTableCellEditorComponent(table
				, SqlValueFormatter.toDisplayString(v)
				, isSelected, row, column);
	}

	public Object getCellEditorValue() {
		return parsedValue;
	}
}
