/*
 * Captures the history table's selected row indices when the object is built. singleEditableRow is
 * true only when exactly one row is selected and that row is not the table's last.
 */
package app.ui;

public class SelectedRowsInfo
{
  public final int[] selectedRows;

  public final boolean singleEditableRow;

  final CvsHistoryPanel historyPanel;

  public SelectedRowsInfo(CvsHistoryPanel historyPanel)
  {
    this.historyPanel = historyPanel;
    this.selectedRows = historyPanel.table.getSelectedRows();
    this.singleEditableRow = selectedRows.length == 1 && selectedRows[0] != historyPanel.table.getRowCount()-1;

  }
}
