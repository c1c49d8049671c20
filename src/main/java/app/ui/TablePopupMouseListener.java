/*
 * Shows a context menu for a table. On press, the cell under the pointer is selected; on release,
 * a subclass builds the menu for that point and it is shown there.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

public abstract class TablePopupMouseListener extends MouseAdapter
{
  private JTable table;

  public abstract JPopupMenu buildPopupMenu(Point point);

  public TablePopupMouseListener(JTable table)
  {
    this.table = table;
    this.table.addMouseListener(this);
    new PopupMenuProviderAdapter(this, table);
  }

  public void mouseReleased(MouseEvent e)
  {
    if (PlatformUtils.isPopupTrigger(e))
    {
      JPopupMenu popup = buildPopupMenu(e.getPoint());
      if (popup != null)
        popup.show(table, e.getX(), e.getY());
    }
  }

  /**
   * Popup triggers arrive on press on some platforms and on release on others, so both handlers
   * check.
   */
  public void mousePressed(MouseEvent e)
  {
    if (PlatformUtils.isPopupTrigger(e))
    {
      // first, set the table context menu selection
      JTable table = (JTable)e.getSource();
      Point cellLocation = e.getPoint();
      int rowIndex = table.rowAtPoint(cellLocation);
      int colIndex = table.columnAtPoint(cellLocation);
      // A toggle gesture flips that cell's selection; otherwise the selection becomes that cell
      // alone.
      if (PlatformUtils.isToggleSelectionEvent(e))
        table.changeSelection(rowIndex, colIndex, true, false);
      else
        table.changeSelection(rowIndex, colIndex, false, false);
    }
  }
}
