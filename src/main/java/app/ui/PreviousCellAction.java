/*
 * Moves the main table's selection back one cell. From the first column it wraps to the last
 * column of the previous row, and from the top row to the bottom row.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class PreviousCellAction extends AbstractAction
{
  final DataTablePanel pane;

  PreviousCellAction(DataTablePanel p1)
  {
    this.pane = p1;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // move editor selection to previous cell
    JTable t = pane._mainTable;

    int row = t.getSelectedRow();
    int col = t.getSelectedColumn();

    // Example: in a 5-row, 4-column table, (2,0) goes to (1,3) and (0,0) wraps to (4,3).
    if (col == 0)
    {
      col = t.getColumnCount() - 1;

      if (row == 0)
        row = t.getRowCount() - 1;
      else
        --row;
    }
    else
    {
      --col;
    }

    t.changeSelection(row, col, false, false);
  }
}
