package app.ui;

import com.jidesoft.grid.MultiTableModel;

class ModelBridge extends ResultScrollPane
{
  final SecurityManagerPanel2 outer;

  ModelBridge(SecurityManagerPanel2 panel, MultiTableModel path)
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
