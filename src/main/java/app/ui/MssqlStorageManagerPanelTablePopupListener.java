/*
 * Gives a table a right-click context menu. A right-button press first selects the row under the
 * pointer, and the matching release shows the owner's database menu at the click point. The press
 * must come first so that the menu acts on the clicked row.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class MssqlStorageManagerPanelTablePopupListener extends MouseAdapter {
   final MssqlStorageManagerPanel owner;

   MssqlStorageManagerPanelTablePopupListener(MssqlStorageManagerPanel owner) {
      this.owner = owner;
   }

   public void mousePressed(MouseEvent event) {
      // Button 3 is the right button. Pressing it selects the row under the cursor, so the popup
      // acts on that row.
      if (event.getButton() == MouseEvent.BUTTON3) {
         JTable table = (JTable)event.getSource();
         int row = table.rowAtPoint(event.getPoint());
         table.getSelectionModel().setSelectionInterval(row, row);
      }

   }

   public void mouseReleased(MouseEvent event) {
      // The menu shows only on a popup trigger and only while the owner's selected node is
      // flagged.
      if (event.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(event) && this.owner.isSelectedNodeFlagged()) {
         JTable table = (JTable)event.getSource();
         // The coordinates are relative to the table, because the event source is the table
         // itself.
         this.owner.databaseMenu.show(table, event.getX(), event.getY());
      }

   }
}
