/*
 * Completion step for a TableEditorThread. First it turns auto-commit back on for an editable
 * owner. When the status is 0, a transactional run releases the connection and closes the frame,
 * and a non-transactional run reloads the data while keeping the cell selection and column widths.
 * In every case it then interrupts the monitor thread and hides the progress display.
 */
package app.ui;

class SelectionRestorer
  implements Runnable
{
  final TableEditorThread owner;
  
  SelectionRestorer(TableEditorThread owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    // For an editable owner (the only kind whose auto-commit the thread switched off) auto-commit is
    // switched back on. A failure goes to the message area,
    // result tab 3, and a failed result.
    if (this.owner.owner.isEditable()) {
      try
      {
        if (!this.owner._conn.getAutoCommit()) {
          this.owner._conn.setAutoCommit(true);
        }
      }
      catch (Exception ex)
      {
        TableEditorThread.logger.logError(ex);
        this.owner.owner.getResultsPane().setText(ex.getMessage());
        this.owner.owner.getTabbedPane().setSelectedIndex(3);
        this.owner.setResult(ex.getMessage(), false);
      }
    }
    // Only status 0 leads to a close or a reload; any other status goes straight to the cleanup at
    // the end.
    if (this.owner.status == 0) {
      try
      {
        if (this.owner.transactional)
        {
          this.owner.owner.releaseConnection();
          this.owner.owner.getFrame().closeFrame();
        }
        else
        {
          // Remember the selected cells and column widths so they survive the reload
          EditableGridTable table = this.owner.owner.getMainTable2();
          int[] rowSel = table.getSelectedRows();
          int[] colSel = table.getSelectedColumns();
          // One flag for each pair of selected row and selected column, so a non-rectangular
          // selection stays exact; rows {2,5} with columns {1,4} give a 2×4 mask, where only the
          // truly selected cells are set to 1.
          int[][] detailedSel = new int[rowSel.length][colSel.length];
          int i = 0;
          int j = 0;
          for (i = 0; i < rowSel.length; i++) {
            for (j = 0; j < colSel.length; j++) {
              if (table.isCellSelected(rowSel[i], colSel[j])) {
                detailedSel[i][j] = 1;
              } else {
                detailedSel[i][j] = 0;
              }
            }
          }
          int[] colWidths = new int[table.getColumnCount()];
          for (i = 0; i < colWidths.length; i++) {
            colWidths[i] = table.getColumnModel().getColumn(i).getWidth();
          }
          // Clearing and reloading replace what the table shows, which is why the selection and
          // widths had to be captured first.
          this.owner.owner.clearChanges();
          this.owner.owner.refreshData();
          for (i = 0; i < rowSel.length; i++) {
            for (j = 0; j < colSel.length; j++) {
              // Rows past the reloaded row count are skipped; for example, a selection on row 9 is
              // dropped if only 5 rows come back.
              if ((rowSel[i] < table.getRowCount()) && 
                (detailedSel[i][j] > 0))
              {
                table.addRowSelectionInterval(rowSel[i], rowSel[i]);
                table.addColumnSelectionInterval(colSel[j], colSel[j]);
              }
            }
          }
          for (i = 0; i < colWidths.length; i++) {
            // The saved widths come back as preferred widths.
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
          }
        }
      }
      catch (Exception ex)
      {
        TableEditorThread.logger.logError(ex);
      }
    }
    try
    {
      // Any exception here is ignored so that hideProgress still runs.
      this.owner.monitorThread.interrupt();
    }
    catch (Exception e) {}
    this.owner.hideProgress();
  }
}
