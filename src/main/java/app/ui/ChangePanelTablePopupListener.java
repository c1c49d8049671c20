/*
 * Right-click handling for the change panel's tables: a press selects the row under the pointer,
 * and the release opens the user or role menu that fits the panel's selection.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Shows the popup menus for the table.
 */
class ChangePanelTablePopupListener extends MouseAdapter
{
   final ChangePanel owner;

   ChangePanelTablePopupListener(ChangePanel editor)
   {
      owner = editor;
   }

   @Override
   public void mousePressed(MouseEvent ev)
   {
      // Selecting on press happens before the release handler, which chooses a menu from the
      // panel's selection state.
      if (ev.getButton() == MouseEvent.BUTTON3)
      {
         // Select entry on mouse down
         JTable table = (JTable)ev.getSource();
         final int id = table.rowAtPoint(ev.getPoint());
         table.getSelectionModel().setSelectionInterval(id, id);
      }
   }

   @Override
   public void mouseReleased(MouseEvent ev)
   {
      if (ev.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(ev))
      {
         JTable table = (JTable)ev.getSource();

         if (PlatformUtils.isPopupTrigger(ev))
         {
            // The user menu wins when both tests hold; when neither holds, no menu appears.
            if (owner.isUserNodeSelected())
            {
               owner.userMenu.show(table, ev.getX(), ev.getY());
            }
            else if (owner.isRoleNodeSelected())
            {
               owner.roleMenu.show(table, ev.getX(), ev.getY());
            }
         }
      }
   }
}
