package app.ui;

/**
 * Wraps fireTableDataChanged so it can be posted to the Swing event thread.
 */
class TableRefreshRunnable implements Runnable {

  final ResultsPanel owner;

  TableRefreshRunnable(ResultsPanel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.tableModel.fireTableDataChanged();
  }

}
