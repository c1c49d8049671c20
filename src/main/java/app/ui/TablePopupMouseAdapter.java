/*
 * Mouse handler for the security manager's table. A right-button press selects the row under the
 * pointer. A right-button release that PlatformUtils treats as a popup trigger shows the user menu
 * or the role menu, depending on what the panel reports as selected.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

class TablePopupMouseAdapter extends MouseAdapter {
   final SecurityManagerPanel panel;

   TablePopupMouseAdapter(SecurityManagerPanel panel) {
      this.panel = panel;
   }

   @Override
   public void mousePressed(MouseEvent event) {
      // Pressing BUTTON3 selects the row under the cursor, so the popup shown on release applies
      // to that row.
      if(event.getButton() == MouseEvent.BUTTON3) {
         JTable t = (JTable)event.getSource();
         int row = t.rowAtPoint(event.getPoint());
         ListSelectionModel sel = t.getSelectionModel();
         sel.setSelectionInterval(row, row);
      }

   }

   @Override
   public void mouseReleased(MouseEvent event) {
      // Both the button and the platform popup trigger are checked on release, after the press has
      // already updated the selection.
      if(event.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(event)) {
         JTable t = (JTable)event.getSource();
         // The user menu takes precedence; the role menu shows only when no user is selected. If
         // neither is selected, no menu appears.
         if(this.panel.isUserSelected()) {
            this.panel.treeMenu.show(t, event.getX(), event.getY());
         } else if(this.panel.isRoleSelected()) {
            this.panel.roleMenu.show(t, event.getX(), event.getY());
         }
      }

   }
}
