/*
 * Type-selector listener for the tablespace dialog: every action calls updateOracleStorageState on
 * the dialog passed to the constructor, without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablespaceDialogTypeListener implements ActionListener {

   final TablespaceDialog target;

   TablespaceDialogTypeListener(TablespaceDialog target) {
      this.target = target;
   }

   /**
    * Re-reads the Oracle storage state on every action event.
    */
   public void actionPerformed(ActionEvent e) {
      target.updateOracleStorageState();
   }
}
