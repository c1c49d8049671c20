/*
 * Table cell editor that shows one shared QueryTaskPanel for QueryTask cells and returns null for
 * any other value. Each time editing starts it loads the task into the panel. When the edited row
 * changes, it also seeds the snooze spinner with snoozeDuration divided by 1000, so 2500 becomes
 * 2.5. getCellEditorValue hands back the original cell value object.
 */
package app.ui;

import java.awt.Component;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class SpinnerCellEditor implements TableCellEditor {
	private long lastRowIndex = -1;
	private Object _value = null;
  public QueryTaskPanel editor = new QueryTaskPanel(null, null);

  public Component getTableCellEditorComponent(JTable table,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column) {
    _value = value;
    if (value instanceof QueryTask) {
      QueryTask process = (QueryTask) value;
      this.editor.setProcess(process);
      // The spinner text is reset only on moving to a different row, so editing the same row again
      // keeps whatever the spinner already shows.
      if (lastRowIndex == -1 || lastRowIndex != row) {
    	  lastRowIndex = row;
    	  ((JSpinner.DefaultEditor) this.editor.snoozeSpinner.getEditor()).getTextField().setValue(new Double(process.snoozeDuration/1000.0));
      }
      return this.editor;
    } else
    	return null;
  }

  public Object getCellEditorValue() {
    // Ignore our return value
    return _value;
  }

  public boolean isCellEditable(EventObject eventObject) {
    return true;
  }

  public boolean shouldSelectCell(EventObject eventObject) {
    return true;
  }

  public boolean stopCellEditing() {
    try {
      // A parse failure keeps the spinner's last committed value, and editing still ends because
      // true is always returned.
      this.editor.snoozeSpinner.commitEdit();
    } catch (ParseException e) {
      // Don't commit the change
    }
    // Accept any change
    return true;
  }

  public void cancelCellEditing() {
  }

  public void addCellEditorListener(CellEditorListener cellEditorListener) {
  }

  public void removeCellEditorListener(CellEditorListener cellEditorListener) {
  }
}//end class SpinnerCellEditor
