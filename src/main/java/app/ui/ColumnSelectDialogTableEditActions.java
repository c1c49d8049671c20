/*
 * Check-all panel for the column select dialog's left table, routing select all, deselect all and
 * invert to the left model.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

class ColumnSelectDialogTableEditActions
    extends CheckAllPanel {
  final ColumnSelectDialog grid;

  ColumnSelectDialogTableEditActions(ColumnSelectDialog grid, String name, JComponent cmp) {
    super(name, cmp);
    this.grid = grid;
  }

  /**
   * Any active cell edit is stopped first, so its pending value is committed before the model
   * changes the selection.
   */
  @Override
  public void selectAll() {
    TableCellEditor tce = grid.leftTable.getCellEditor();
    if (tce != null)
      tce.stopCellEditing();

    grid.leftModel.selectAll();
  }

  @Override
  public void deselectAll() {
    // Same order as in selectAll: the pending edit is committed before the selection is cleared.
    TableCellEditor tce = grid.leftTable.getCellEditor();
    if (tce != null)
      tce.stopCellEditing();

    grid.leftModel.clearSelection();
  }

  @Override
  public void reverseSelection() {
    // Same order as in selectAll: the pending edit is committed before every row is flipped.
    TableCellEditor tce = grid.leftTable.getCellEditor();
    if (tce != null)
      tce.stopCellEditing();

    grid.leftModel.invertSelection();
  }
}
