/*
 * Supplies the check all, none and invert commands for the commit dialog's file table, each routed
 * through setAll so all three follow the same steps.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

/**
 * The check all, none and invert buttons of the commit dialog's file list; any open cell edit is
 * ended first, and the counts are updated after.
 */
class CellEditorActions extends CheckAllPanel {
  final AbstractCommitDialog dialog;

  CellEditorActions(AbstractCommitDialog dialog, String name, JComponent cmp) {
    super(name, cmp);
    this.dialog = dialog;
  }

  /**
   * An edit still open would later commit its own value over the selection just set. tce is null
   * when no cell is being edited.
   */
  private void setAll(Boolean selected) {
    TableCellEditor tce = dialog.fileTable.getCellEditor();
    if (tce != null)
      tce.stopCellEditing();
    dialog.fileModel.setAllSelected(selected);
    dialog.updateStats();
  }

  @Override
  public void selectAll() {
    setAll(Boolean.TRUE);
  }

  @Override
  public void deselectAll() {
    setAll(Boolean.FALSE);
  }

  @Override
  public void reverseSelection() {
    // null, rather than TRUE or FALSE, is what selects inverting. What it does to each row is left
    // to fileModel.setAllSelected.
    setAll(null);
  }
}
