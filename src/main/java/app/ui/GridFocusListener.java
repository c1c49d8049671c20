/*
 * Puts the grid's main table into cell editing whenever it gains focus, unless the grid's modified
 * flag is set; in that case the flag is cleared and editing is skipped once.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class GridFocusListener
    implements FocusListener {
  final CustomizableTablePanel grid;

  GridFocusListener(CustomizableTablePanel grid) {
    this.grid = grid;
  }

  public void focusLost(FocusEvent e) {
    // nothing here
  }

  public void focusGained(FocusEvent e) {
    // start edit mode on focus gain
    if (!grid.modified) {
      int e_row = grid._mainTable.getSelectedRow();
      int e_col = grid._mainTable.getSelectedColumn();
      // No selection gives -1, so editing falls back to row 0 or column 0; with nothing selected,
      // cell (0, 0) is edited.
      if (e_row < 0)
        e_row = 0;
      if (e_col < 0)
        e_col = 0;

      grid._mainTable.editCellAt(e_row, e_col);
    }
    else
      grid.modified = false;
  }
}
