/*
 * Runnable that selects the first table row when the table has any rows and leaves an empty table
 * unselected.
 */
package app.ui;

import javax.swing.JTable;

class SelectFirstRowTask implements Runnable {

  final JTable table;
  final SearchFieldKeyListener owner;

  SelectFirstRowTask(SearchFieldKeyListener owner, JTable table) {
    this.owner = owner;
    this.table = table;
  }

  @Override
  public void run() {
    if(this.table.getRowCount() > 0) {
      this.table.setRowSelectionInterval(0, 0);
    }

  }

}
