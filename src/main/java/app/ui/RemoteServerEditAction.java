/*
 * Opens the remote server dialog in alter mode for the selected database link, then refreshes the
 * selected tree node if the dialog reports a save.
 */
package app.ui;

import java.sql.Connection;
import java.awt.event.ActionEvent;

public class RemoteServerEditAction extends AppAction {

	public RemoteServerEditAction() {
		super("MANAGE_REMOTESERVER_EDIT");
	}
	
	@Override
	public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
        //obtain link info from the current selection
        ObjectIdentity2 info = DatabaseLinkResolver.resolveLinkContext(workspaceframe);
        // Without a resolved selection, a connection and a profile, the action does nothing.
        if (info == null) return;

        Connection connection = info.connection;
        ConnectionProfile profile = info.profile;
        if (connection == null || profile == null) return;
        
		// A null role is passed to the server lookup as an empty string.
		String pk = profile.getRole();
		if (pk == null)
			pk = "";

		ServerConnection2 tcr = DatabaseLinkLoader.findServer(profile,
				connection, info._database, info._schema,
				info.objectName, pk);
		CommonSchemaDialog tsd = new RemoteServerDialog(
				workspaceframe, profile, connection, tcr,
				tcr.isLocalMode, CommonSchemaDialog.MODE_ALTER);

		if (tsd != null) {
			tsd.setVisible(true);
			// hasBeenSaved is read once setVisible returns, and the tree is refreshed only after a
			// save.
			if (tsd.hasBeenSaved()) {
				TreeSelection strr = (TreeSelection) workspaceframe
						.getDockedFrame(0);
				RefreshService.refreshSelectedNode(strr);
			}
		}
	}

}
