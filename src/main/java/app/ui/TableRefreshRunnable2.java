package app.ui;

class TableRefreshRunnable2 implements Runnable
{

	final TreeTableModel2 table;

  TableRefreshRunnable2(TreeTableModel2 table)
  {
  	this.table = table;
  }

  @Override
  public void run()
  {
    table.fireTableDataChanged();
  }

}
