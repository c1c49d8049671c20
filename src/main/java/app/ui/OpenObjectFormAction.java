/*
 * Action handler that opens an object browser dialog for the role shown in a PGRoleDialog, passing
 * that role's name as the owner.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenObjectFormAction implements ActionListener {
	final PGRoleDialog form;
	
	OpenObjectFormAction(PGRoleDialog form) {
		this.form = form;
	}

	public void actionPerformed(ActionEvent arg0) {
		String roleOwner = form.role._name;
		// Object type 5 by default, switched to 6 when the form is in properties mode.
		int objectType = 5;
		if (form.mode == CommonSchemaDialog.MODE_PROPERTIES)
			objectType = 6;
		ObjectBrowserDialog2 dialog = new ObjectBrowserDialog2(form, objectType,form.schemaObject,form._conn, form._database, roleOwner, 1);
		dialog.setVisible(true);
	}
	
}
