/*
 * Handles the Delete, Backspace and Insert keys for a JTable backed by a BaseTableModel. The
 * selected view row is converted to a model row through the panel, when one is given. The model is
 * then changed at that row. The empty afterDelete, afterEdit and keepsLastRow methods are hooks
 * that subclasses override.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class GridKeyHandler implements KeyListener {
  private DataTablePanel rowMapper;
  private JTable _table;
  private TableModel _model;

  /**
   * This hook receives both the view row and the model row. It runs after a row is removed or
   * replaced.
   */
  public void afterDelete(final int gridRowIndex, final int tableRowIndex) {
  }

  public void afterEdit(final int gridRowIndex, final int tableRowIndex) {
  }

  /**
   * When this returns true, deleting the final row replaces it even if it is already empty.
   */
  public boolean keepsLastRow() {
    return false;
  }

  public GridKeyHandler(final JTable table, final DataTablePanel rowMapper, final TableModel model) {
    _table = table;
    this.rowMapper = rowMapper;
    _model = model;
  }

  @Override
  public void keyReleased(final KeyEvent e) {
  }

  @Override
  public void keyTyped(final KeyEvent e) {
  }

  @Override
  public void keyPressed(final KeyEvent e) {
    if (_table != null) {
      int row = _table.getSelectedRow();
      int actualRow = row;
      if (rowMapper != null) {
        // The panel maps the selected view row to a model row. Without a panel, the two indexes
        // are taken as equal.
        actualRow = rowMapper.getActualRowAt(row);
      }
      switch (e.getKeyCode()) {
      case KeyEvent.VK_DELETE:
      case KeyEvent.VK_BACK_SPACE:
        // Any open cell edit is stopped first, so the editor does not write into a row that is
        // about to change.
        stopEditing();
        // With no row selected there is nothing to delete.
        if (row < 0) {
          e.consume();
          break;
        }
        // Any row except the last is deleted outright. For example, with 4 model rows, rows 0 to 2
        // are deleted, while row 3 is deleted and re-inserted instead. This path therefore never
        // reduces the model to zero rows.
        if (actualRow < ((BaseTableModel) _model).getRowCount() - 1) {
          ((BaseTableModel) _model).deleteRow(actualRow);
          afterDelete(row, actualRow);
        } else {
          // the last row is replaced by a fresh one unless it is already empty
          if (keepsLastRow() || !((BaseTableModel) _model).isEmptyRow(actualRow)) {
            ((BaseTableModel) _model).deleteRow(actualRow);
            ((BaseTableModel) _model).insertRow(actualRow);
            afterDelete(row, actualRow);
          }
        }
        e.consume();
        break;
      case KeyEvent.VK_INSERT:
        int col = _table.getSelectedColumn();
        if (_model != null && _model instanceof BaseTableModel) {
          if (row >= 0 && row < _table.getRowCount()) {
            stopEditing();
            // Insert does nothing on an empty row, so blank rows are not stacked.
            if (!((BaseTableModel) _model).isEmptyRow(actualRow)) {
              ((BaseTableModel) _model).insertRow(actualRow);
              if (col < 0) {
                col = 0;
              }
              // Editing starts at the selected view row and column. If no column is selected,
              // column 0 is used.
              _table.editCellAt(row, col);
              afterEdit(row, actualRow);
            }
          }
        }
        // The key is consumed even when nothing was inserted, so later listeners and key bindings
        // do not also handle it.
        e.consume();
        break;
      default:
        break;
      }
    }
  }

  private void stopEditing() {
    TableCellEditor cellEditor = _table.getCellEditor();
    if (cellEditor != null) {
      cellEditor.stopCellEditing();
    }
  }
}
