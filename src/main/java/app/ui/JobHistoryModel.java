/*
 * Shows a scheduled job's run history as a read-only table in one of two layouts. In job mode the
 * rows are only the results whose lineNumber is 0, under four columns; in step mode every result
 * is a row, under six columns. setJob and setStepMode both rebuild the row list from the job's
 * arguments, and setStepMode also fires a structure change so an attached table rereads the
 * columns. applyColumnWidths copies the current layout's widths onto a table's columns, matched by
 * header text.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JobHistoryModel extends AbstractTableModel {
  
  private ArrayList<ExecutionResult> rows = new ArrayList<ExecutionResult>();
  private ScheduledJob2 job;
  private boolean stepMode;
  
  private static DataColumn[] jobColumns = {
    new DataColumn(Messages.get("JobHistoryModel.columnRunAt", "Run At"), 150, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnResult", "Result"), 150, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnNotifications", "Notifications"), 75, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnRunDuration", "Run Duration"), 150, String.class, false)
  };
  
  private DataColumn[] stepColumns = {
    new DataColumn(Messages.get("JobHistoryModel.columnStepID", "Step ID"), 100, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnStepName", "Step Name"), 100, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnStepRunAt", "Run At"), 150, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnStepResult", "Result"), 150, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnStepNotifications", "Notifications"), 75, String.class, false),
    new DataColumn(Messages.get("JobHistoryModel.columnStepRunDuration", "Run Duration"), 150, String.class, false)
  };
  
  public JobHistoryModel(boolean stepMode) {
    // Runs before stepMode is set, so this call with null only stores the job; setStepMode then
    // builds an empty list and fires the structure change.
    setJob((ScheduledJob2)null);
    setStepMode(stepMode);
  }
  
  public void setJob(ScheduledJob2 aJob) {
    this.job = aJob;
    if (this.job != null) {
      // Only the row list is rebuilt; this method fires no table event itself.
      this.reloadRows(stepMode);
    }
  }
  
  public void setStepMode(boolean isInStepMode) {
    this.stepMode = isInStepMode;
    this.reloadRows(isInStepMode);
    this.fireTableStructureChanged();
  }
  
  protected DataColumn[] getColumns() {
    return (this.stepMode) ? this.stepColumns : this.jobColumns;
  }
  
  /**
   * Always starts from an empty list, and with no job or no arguments the table stays empty. In
   * the filtered case, results with lineNumber 0, 1, 2, 0 give two rows.
   */
  private void reloadRows(boolean allRowsMode) {
    this.rows.clear();
    if (this.job != null && this.job.arguments != null) {
      if (allRowsMode) {
        this.rows.addAll(this.job.arguments);
      } else {
        for (ExecutionResult result : this.job.arguments) {
          if (result.lineNumber == 0) {
            this.rows.add(result);
          }
        }
      }
    }
  }

  public int getRowCount() {
    return (this.rows == null) ? 0 : this.rows.size();
  }

  public Class getColumnClass(int columnIndex) {
    return String.class;
  }

  public int getColumnCount() {
    return this.getColumns().length;
  }

  public String getColumnName(int columnIndex) {
    return String.valueOf(this.getColumns()[columnIndex].getHeaderValue());
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * Step mode puts step ID and name first, so job-mode columns 0 to 3 line up with step-mode
   * columns 2 to 5. A column index beyond the layout returns an empty string, while a row index
   * out of range throws from the list.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object returnValue = "";
    
    if (this.rows != null) {
      ExecutionResult result = this.rows.get(rowIndex);
      if (this.stepMode) {
        switch (columnIndex) {
          case 0:
            returnValue = result.lineNumber;
            break;
          case 1:
            returnValue = result.sqlText;
            break;
          case 2:
            returnValue = result.position.toDisplayString();
            break;
          case 3:
            returnValue = statusText(result);
            break;
          // The notifications column is always empty in both layouts.
          case 4:
            returnValue = "";
            break;
          case 5:
            returnValue = durationText(result);
            break;
        }
      } else {
        switch (columnIndex) {
          case 0:
            returnValue = result.position.toDisplayString();
            break;
          case 1:
            returnValue = statusText(result);
            break;
          case 2:
            returnValue = "";
            break;
          case 3:
            returnValue = durationText(result);
            break;
        }
      }
    }
    
    return returnValue;
  }

  protected static String statusText(ExecutionResult result) {
    // A column value of 0 means failed; any other value counts as successful.
    return (result.column == 0) ? Messages.get("JobHistoryModel.statusFailed", "Failed") : Messages.get("JobHistoryModel.statusSuccess", "Successful");
  }
  
  protected static String durationText(ExecutionResult result) {
    // The value is read as packed hhmmss digits, not as a count of seconds: 13025 splits into 1,
    // 30 and 25 and prints as 01:30:25.
    int seconds = result.severity;
    return String.format("%02d:%02d:%02d", seconds / 10000, (seconds / 100) % 100, seconds % 100);
  }
  
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  public void applyColumnWidths(JTable table) {
    TableColumnModel columnModel = table.getTableHeader().getColumnModel();
    
    for (DataColumn column : this.getColumns()) {
      // Columns are matched by header text, so a header the table does not contain is skipped.
      TableColumn tableColumn = ObjectTableModel4.findColumn(columnModel, (String)column.getHeaderValue());
      if (tableColumn != null) {
        int width = column.getPreferredWidth();
        // A width of zero or less leaves the table column's existing setting unchanged.
        if (width > 0)
          tableColumn.setPreferredWidth(width);
        
        width = column.getMaxWidth();
        if (width > 0)
          tableColumn.setMaxWidth(width);
        
        width = column.getMinWidth();
        if (width > 0)
          tableColumn.setMinWidth(width);
      }
    }
  }
}
