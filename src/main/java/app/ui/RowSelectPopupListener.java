/*
 * Makes a right-click on the security panel's table select the row under the pointer and then
 * shows the user or role popup menu for it.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class RowSelectPopupListener extends MouseAdapter {
   final MssqlSecurityPanel panel;

   RowSelectPopupListener(MssqlSecurityPanel dlg) {
      this.panel = dlg;
   }

   @Override
   public void mousePressed(MouseEvent e) {
      if (e.getButton() == MouseEvent.BUTTON3) {
         JTable table = (JTable)e.getSource();
         int index = table.rowAtPoint(e.getPoint());
         // Selecting on press means the selection checks on release already see the clicked row.
         table.getSelectionModel().setSelectionInterval(index, index);
      }

   }

   @Override
   public void mouseReleased(MouseEvent e) {
      if (e.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(e)) {
         JTable table = (JTable)e.getSource();
         // The user menu takes precedence, and if neither is selected no menu is shown.
         if (this.panel.isUserSelected()) {
            this.panel.userMenu.show(table, e.getX(), e.getY());
         } else if (this.panel.isRoleSelected()) {
            this.panel.roleMenu.show(table, e.getX(), e.getY());
         }
      }

   }
}
