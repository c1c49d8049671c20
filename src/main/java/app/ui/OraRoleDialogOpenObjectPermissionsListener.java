/*
 * Opens an ObjectTypePanel for the owner dialog's original role each time the action fires. It
 * passes the dialog's schema object, connection and database, and picks the panel type from the
 * dialog's mode.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraRoleDialogOpenObjectPermissionsListener implements ActionListener
{
  OraRoleDialogOpenObjectPermissionsListener(OraRoleDialog dialog)
  {
    this.owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The name comes from originalRole rather than from any edited value, so originalRole must be
    // set before this action can fire.
    String role = this.owner.originalRole._name;
    // Panel type defaults to 5. Dialog mode 3 switches it to 6.
    int type = 5;

    if (this.owner.mode == CommonSchemaDialog.MODE_PROPERTIES) {
      type = 6;
    }
    new ObjectTypePanel(this.owner, type, this.owner.schemaObject, this.owner._conn, this.owner._database, role, 1).setVisible(true);
  }

  final OraRoleDialog owner;
}
