/*
 * Runnable that tells the owner panel's table model that all its data changed.
 */
package app.ui;

class TableRefreshRunnable implements Runnable {

  final ProfilePanel owner;

  TableRefreshRunnable(ProfilePanel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.tableModel.fireTableDataChanged();
  }

}
