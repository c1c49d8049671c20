/*
 * Runnable posted by scheduleRefresh that tells the table's listeners all of its data changed, so
 * the row count and every cell are read again.
 */
package app.ui;

class ColumnTreeTableRefreshRunnable implements Runnable
{

	final ColumnTreeTableModel table;

  ColumnTreeTableRefreshRunnable(ColumnTreeTableModel table)
  {
  	this.table = table;
  }

  @Override
  public void run()
  {
    table.fireTableDataChanged();
  }

}
