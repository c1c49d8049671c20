/*
 * On mouse press, toggles the clicked row of a SelectionOrderTableModel table when toggling is
 * enabled, and tells the panel about relation changes only for its parent table.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class TableToggleListener extends MouseAdapter
{
  final boolean toggleEnabled;
  final RelationPanel owner;

  TableToggleListener(RelationPanel panel, boolean n)
  {
    owner = panel;
    toggleEnabled = n;
  }

  @Override
  public void mousePressed(MouseEvent evt)
  {
    try
    {
      if (toggleEnabled)
      {
        JTable table = (JTable)evt.getSource();
        // rowAtPoint gives -1 outside any row, and that value is passed to toggle; any exception
        // from the cast or the toggle is swallowed.
        int n = table.rowAtPoint(evt.getPoint());
        ((SelectionOrderTableModel)table.getModel()).toggle(n);
        // Only the panel's parent table triggers onRelationChanged.
        if (table == owner.parentTable)
        {
          owner.onRelationChanged();
        }
      }
    }
    catch (Exception _ex)
    {
    }
  }
}
