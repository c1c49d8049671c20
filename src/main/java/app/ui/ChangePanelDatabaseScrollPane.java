/*
 * Result scroll pane for the change panel's database side. Its row header is the panel's
 * databaseTree, so the tree scrolls vertically with the result rows.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class ChangePanelDatabaseScrollPane
  extends ResultScrollPane
{

  final ChangePanel owner;

  ChangePanelDatabaseScrollPane(ChangePanel owner, MultiTableModel param)
  {
    super(param);
    this.owner = owner;
  }

  /**
   * Reuses the panel's existing tree as the row header instead of building a new one.
   */
  public TreeGrid createRowHeaderTable()
  {
    return owner.databaseTree;
  }
}
