/*
 * Reads the editor's mode, schema object, connection, database and role name when the button is
 * clicked and passes them to a new ObjectBrowserDialog2, so the browser reflects the dialog's
 * state at that moment and not at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Object Permissions of the SQL Server role dialog: opens the object browser for the role's
 * grants, read-only (owner type 6) when the dialog is.
 */
class TableRoleEditorShowObjectBrowserListener implements ActionListener {
	final TableRoleEditor dialog;

	TableRoleEditorShowObjectBrowserListener(TableRoleEditor dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		int objectType = 5;
		if (dialog.mode == CommonSchemaDialog.MODE_PROPERTIES)
			objectType = 6;
		ObjectBrowserDialog2 browser = new ObjectBrowserDialog2(dialog, objectType, dialog.schemaObject, dialog._conn,
				dialog._database, dialog.role.name, 1);
		browser.setVisible(true);
	}
}
