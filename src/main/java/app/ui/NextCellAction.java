package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class NextCellAction
    extends AbstractAction
{

  final DataTablePanel gridPanel;

  NextCellAction(DataTablePanel panel)
  {
    gridPanel = panel;
  }

  /**
   * Moves the selection to the next cell, wrapping to the next row and
   * back to the first row.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    JTable mainTable = gridPanel._mainTable;
    int rows = mainTable.getSelectedRow();
    int cols = mainTable.getSelectedColumn();
    // Example with 3 columns and 4 rows: (1,2) moves to (2,0), and (3,2) wraps to (0,0).
    if (cols == mainTable.getColumnCount() - 1)
    {
      cols = 0;
      if (rows == mainTable.getRowCount() - 1)
      {
        rows = 0;
      }
      else
      {
        rows++;
      }
    }
    else
    {
      cols++;
    }

    // Both flags false replace the selection instead of toggling or extending it.
    mainTable.changeSelection(rows, cols, false, false);
  }
}
