/*
 * Scroll pane over a MultiTableModel whose row header table is always the owning panel's
 * treeTable.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class ModelBridge extends ResultScrollPane
{
  final OracleSecurityManagerPanel outer;

  ModelBridge(OracleSecurityManagerPanel panel, MultiTableModel path)
  {
    super( path);
    outer = panel;
  }

  @Override
  public TreeGrid createRowHeaderTable()
  {
    return outer.treeTable;
  }
}
