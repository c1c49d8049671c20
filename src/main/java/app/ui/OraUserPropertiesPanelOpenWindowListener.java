/*
 * Opens an ObjectTypePanel in view mode for the user currently set on the owning properties panel,
 * using that panel's server, server info, connection and database name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the object window for the current user
 */
class  OraUserPropertiesPanelOpenWindowListener implements ActionListener {

    final OraUserPropertiesPanel panel;
    OraUserPropertiesPanelOpenWindowListener(OraUserPropertiesPanel u){panel = u;}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Does nothing when no user is selected.
		if (panel.currentUser != null)
		{
			// serverInfo is dereferenced for getDatabase on the next line, so it must be non-null
			// whenever a user is set.
			String userName = panel.currentUser._name;
			// Each action opens a new window for the selected user's name.
			new ObjectTypePanel(panel.server, CommonSchemaDialog.MODE_VIEW, panel.serverInfo, panel._conn, panel.serverInfo.getDatabase(), userName, 0).setVisible(true);
		}

	}

}
