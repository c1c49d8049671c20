/*
 * Delegates every action to the properties dialog's encryption-control update. The owner is fixed
 * at construction and is dereferenced directly in actionPerformed, so it must not be null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabasePropertiesDialogEncryptListener implements ActionListener {
   final DatabasePropertiesDialog owner;

   DatabasePropertiesDialogEncryptListener(DatabasePropertiesDialog dialog) {
      this.owner = dialog;
   }

   /**
    * Every action event, whatever its source or command, refreshes the dialog's encryption
    * controls.
    */
   @Override
   public void actionPerformed(ActionEvent event) {
      this.owner.updateEncryptionControls();
   }
}
