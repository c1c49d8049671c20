/*
 * Once the owner dialog's output has finished, shows its context menu over the table. The menu is
 * shown directly here, so null is returned.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class TablePopupHandler
  extends TablePopupMouseListener
{
  final OutputDialog owner;
  
  TablePopupHandler(OutputDialog owner, JTable table)
  {
    super(table);
    
    this.owner = owner;
  }
  
  @Override
  public JPopupMenu buildPopupMenu(Point p)
  {
    if (this.owner.finished) {
      try
      {
        int row = this.owner.table.rowAtPoint(p);
        // A click outside the current selection replaces it with the clicked row, while a click
        // inside keeps a multi-row selection.
        if ((row >= 0) && !this.owner.table.isRowSelected(row)) {
          this.owner.table.setRowSelectionInterval(row, row);
        }
        JPopupMenu menu = this.owner.createContextMenu();
        menu.show(this.owner.table, p.x, p.y);
      }
      catch (NullPointerException e) {}
    }
    return null;
  }
}
