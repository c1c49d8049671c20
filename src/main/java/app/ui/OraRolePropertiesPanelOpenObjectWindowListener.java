/*
 * Action listener that, when fired, reads the selected role's name from the owning properties
 * panel and opens a view-mode ObjectTypePanel for that role. It reuses the panel's server
 * connection, database state, connection and database.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraRolePropertiesPanelOpenObjectWindowListener implements ActionListener {
	final OraRolePropertiesPanel owner;

	OraRolePropertiesPanelOpenObjectWindowListener(OraRolePropertiesPanel _owner) {
		owner = _owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Throws NullPointerException if no role is selected.
		String curRoleName = owner.selectedRole._name;
		// Opens the object window for the currently selected role.
		ObjectTypePanel otb = new ObjectTypePanel(owner.serverConnection,
				CommonSchemaDialog.MODE_VIEW, owner.dbState, owner._conn,
				owner._database, curRoleName, 1);
		otb.setVisible(true);
	}
}
