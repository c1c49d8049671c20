/*
 * Gives a JTable spreadsheet-like key navigation, where Tab, Enter and the arrow keys move to a
 * cell and start editing it. Before each move, commitEdit stops the active editor and may extend
 * the model when leaving the last row. selectCell then starts editing the target, selects it and
 * scrolls it into view. A sorted or filtered model is resolved to its underlying model first. Only
 * keyPressed does work, and the keys it handles are consumed, so the table's own key bindings do
 * not also act.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.ResultsetTableActions;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class TableKeyNavigator implements KeyListener {
   private JTable table;
   private JComponent component;
   /**
    * Model used for navigation; with the first constructor it may differ from table.getModel().
    */
   private TableModel model;

   public TableKeyNavigator(JTable table, TableModel tableModel, JComponent component) {
      this.table = table;
      model = tableModel;
      this.component = component;
   }

   /**
    * Takes the table's model at construction; a later setModel on the table is not picked up.
    */
   public TableKeyNavigator(JTable table, JComponent component) {
      this.table = table;
      model = table.getModel();
      this.component = component;
   }

   /**
    * Does nothing unless a cell editor is active. After stopping the edit on the last visible row,
    * a RowTableModel gets onEmpty, and a valid BaseTableModel appends an empty row.
    */
   private void commitEdit(TableModel m, int row, int column) {
      TableCellEditor cellEditor = this.table.getCellEditor();
      if (cellEditor != null) {
         cellEditor.stopCellEditing();
         if (m instanceof RowTableModel) {
            RowTableModel rtm = (RowTableModel) m;
            int count = table.getRowCount();
            if (row == count - 1) {
               rtm.onEmpty();
            }
         } else if ((m instanceof BaseTableModel)
               && (row == table.getRowCount() - 1)) {
            BaseTableModel bm = (BaseTableModel) m;
            if (bm.isValid()) {
               bm.appendRow();
            }
         }
      }
   }

   public void keyPressed(KeyEvent e) {
      int key = e.getKeyCode();
      int mod = e.getModifiers();
      TableModel m = this.model;
      // A sorted or filtered wrapper is swapped for its underlying model, so commitEdit's type
      // checks and the Tab column count see the real model.
      if (this.model instanceof SortedFilteredTableModel) {
         m = ResultsetTableActions.getUnderlyingModel((SortedFilteredTableModel) this.model);
      }
      switch (key) {
      // Tab with any modifier, such as Shift, is left to other handlers. Tab wraps past the last
      // column to column 0 of the next row, and from the last cell to (0, 0). For example, in a
      // 2-row, 3-column table, Tab from (1, 2) goes to (0, 0). With no selection it starts editing
      // (0, 0) without consuming the event.
      case KeyEvent.VK_TAB:
         if (mod != 0) {
            return;
         }
         int row = this.table.getSelectedRow();
         int col = this.table.getSelectedColumn();
         if ((row >= 0) && (col >= 0)) {
            commitEdit(m, row, col);
            int row2 = row;
            int col2 = col;
            // The column limit comes from the model's column count, not from the table's visible
            // columns.
            if (col < m.getColumnCount() - 1) {
               col2 = col + 1;
            } else {
               if (row < this.table.getRowCount() - 1) {
                  row2 = row + 1;
                  col2 = 0;
               } else {
                  row2 = 0;
                  col2 = 0;
               }
            }
            selectCell(row2, col2);
            e.consume();
         } else {
            this.table.editCellAt(0, 0);
         }
         break;

      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_DOWN:
         // Enter and Down share this path. The row count is read after commitEdit, so a row
         // appended there can be reached. Otherwise, on the last row the event is still consumed
         // and the selection stays put.
         row = this.table.getSelectedRow();
         col = this.table.getSelectedColumn();
         if ((row >= 0) && (col >= 0)) {
            commitEdit(m, row, col);
            if (row < this.table.getRowCount() - 1) {
               selectCell(row + 1, col);
            }
            e.consume();
         }
         break;

      case KeyEvent.VK_RIGHT:
         // While a text editor is active, Right and Left are left to it, so the caret moves within
         // the text instead of changing cells.
         if (isEditingText(true)) {
            return;
         }
         row = this.table.getSelectedRow();
         col = this.table.getSelectedColumn();
         if ((row >= 0) && (col >= 0)) {
            int row2 = row;
            int col2 = col;
            // At the last column Right does nothing and is not consumed.
            if (col < m.getColumnCount() - 1) {
               col2 = col + 1;
               commitEdit(m, row, col);
               selectCell(row2, col2);
               e.consume();
            }
         } else {
            this.table.editCellAt(0, 0);
         }
         break;

      case KeyEvent.VK_LEFT:
         if (isEditingText(false)) {
            return;
         }
         // Shift+Left is swallowed without moving.
         if ((e.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK) {
            e.consume();
            return;
         }
         row = this.table.getSelectedRow();
         col = this.table.getSelectedColumn();
         if ((row >= 0) && (col >= 0)) {
            int row2 = row;
            int col2 = col;
            if (col > 0) {
               col2 = col - 1;
               commitEdit(m, row, col);
               selectCell(row2, col2);
               e.consume();
            }
         } else {
            this.table.editCellAt(0, 0);
         }
         break;

      case KeyEvent.VK_UP:
         row = this.table.getSelectedRow();
         col = this.table.getSelectedColumn();
         if ((row >= 0) && (col >= 0)) {
            commitEdit(m, row, col);
            // On the first row Up still commits the edit, but it neither moves nor consumes the
            // event.
            if (row - 1 >= 0) {
               selectCell(row - 1, col);
               e.consume();
            }
         }
         break;
      }
   }

   /**
    * Starts editing first, then narrows the selection to this one cell and scrolls it, spacing
    * included, into view.
    */
   protected void selectCell(int row, int col) {
      this.table.editCellAt(row, col);
      this.table.setColumnSelectionInterval(col, col);
      this.table.setRowSelectionInterval(row, row);
      final Rectangle rect = table.getCellRect(row, col, true);
      table.scrollRectToVisible(rect);
   }

   /**
    * True only when the active editor is a GenericCellEditor whose component is a text component.
    */
   protected boolean isEditingText(boolean right) {
      TableCellEditor cellEditor = this.table.getCellEditor();
      if (cellEditor == null) {
         return false;
      }
      if ((cellEditor instanceof GenericCellEditor)
            && (((GenericCellEditor) cellEditor).getComponent() instanceof JTextComponent)) {
         return true;
      }
      return false;
   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyTyped(KeyEvent e) {
   }
}
