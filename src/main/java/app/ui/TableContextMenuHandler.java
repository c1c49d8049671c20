/*
 * Table mouse handler for the scheduler window. A double-click opens the create dialog when no job
 * is selected and the alter dialog otherwise, and the popup menu comes from the window.
 */
package app.ui;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TableContextMenuHandler extends AbstractTablePopupListener {
  final SchedulerManagerFrame window;

  TableContextMenuHandler(SchedulerManagerFrame window, JTable table) {
    super(table);
    this.window = window;
  }

  public void onDoubleClick() {
    if (window.selectedJob == null) {
      window.showCreateJobDialog();
    } else {
      window.showAlterJobDialog();
    }
  }

  public JPopupMenu createPopupMenu() {
    return window.createPopupMenu();
  }
}
