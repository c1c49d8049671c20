/*
 * Opens an ObjectBrowserDialog4 for the role shown in a SyIQRoleDialog, passing the dialog's
 * schema object, connection, database and role name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenEditorListener implements ActionListener {
   final SyIQRoleDialog dialog;

   OpenEditorListener(SyIQRoleDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      String rolename = this.dialog.role._name;
      // Context 5 is used unless the role dialog is in MODE_PROPERTIES, in which case 6 is passed.
      byte context = 5;
      if(this.dialog.mode == CommonSchemaDialog.MODE_PROPERTIES) {
         context = 6;
      }

      ObjectBrowserDialog4 dbOwner = new ObjectBrowserDialog4(this.dialog, context, this.dialog.schemaObject, this.dialog._conn, this.dialog._database, rolename, 1);
      dbOwner.setVisible(true);
   }
}
