/*
 * Edits a time cell as text and turns it into a java.sql.Time when editing stops. "{t}" in any
 * letter case means the current time. Empty text means null when the emptyToNull option is on.
 * "(null)" keeps a cell that was null. Any other text that fails to parse turns the border red and
 * keeps the editor open.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.sql.Time;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public class TimeCellEditor extends TextCellEditor {

	Time timeValue;
	Object old;

	public TimeCellEditor(Font font) {
		getComponent().setFont(font);
	}

	/**
	 * Returning false from this method leaves the cell in edit mode, so the user can correct the
	 * text.
	 */
	public boolean stopCellEditing(){
		String v = (String) super.getCellEditorValue();
		if(v != null){ 
			if (v.equalsIgnoreCase("{t}")) {
				
				// handle system date/time
				Date now = new Date();
				timeValue = new Time(now.getTime());
				
				return super.stopCellEditing();
								
			} else if("".equals(v) && OptionSettings.getPropertyBool("tabledataeditor.emptyToNull",false)){
				timeValue = null;
				return super.stopCellEditing();
			}else if( old == null && "(null)".equals(v) ){
				return super.stopCellEditing();
			} 
		}
		try{
			// Every other input, including empty text when the option is off, goes through
			// parseTime.
			timeValue = SqlValueFormatter.parseTime(v);
		}
		catch(Exception ex){
			timeValue = null;
			// parse error - change border color
			((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
			return false;
		}
		
	    return super.stopCellEditing();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Clears the previous result and resets the border to black, so a red error border does
		// not carry over to the next cell.
		timeValue = null;
		old=value;
		((JComponent)getComponent()).setBorder(new LineBorder(Color.black));
		// The editor is given the display string of the value, not the value itself, so it always
		// starts with text.
		return super.getTableCellEditorComponent(table,SqlValueFormatter.toDisplayString(value),isSelected,row, column);
		
	}
	
	/**
	 * Returns the parsed Time, or null, rather than the typed text.
	 */
	public Object getCellEditorValue() {
		return this.timeValue;
	}
	

}
