/*
 * Opens a TablePermissionDialog for the existing user of the owning edit dialog, passing the
 * dialog's connection, host, database and schema object along with the USER kind.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the login editor for the user being edited in the owning dialog.
 */
class UserEditDialogOpenObjectPermissionsListener implements ActionListener
{
	final UserEditDialog owner;

	UserEditDialogOpenObjectPermissionsListener(UserEditDialog owner_) 
	{
		this.owner = owner_;
	}
	public void actionPerformed(ActionEvent ae)
	{
		// existingUser must be set before this listener runs, or reading its name throws
		// NullPointerException.
		String loginName = owner.existingUser._name;
		// Mode 3 opens the login dialog with action type 6; every other mode uses 5.
		int actionType = (owner.mode == CommonSchemaDialog.MODE_PROPERTIES ? 6 : 5);
		TablePermissionDialog dlg = new TablePermissionDialog(owner, actionType, owner.schemaObject, 
			owner._conn, owner._host, owner._database, loginName, ObjectPermissionDialog.USER);
		dlg.setVisible(true);
	}
}
