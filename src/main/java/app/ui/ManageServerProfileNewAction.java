/*
 * Opens a profile dialog in create mode for the connection info derived from the workspace, and
 * refreshes the selected tree node only when the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageServerProfileNewAction extends AppAction {

	public ManageServerProfileNewAction() {
		super("MANAGE_SERVERPROFILE_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame ctx, ActionEvent evt) {
		ObjectIdentity2 fi = ProfileNodeInfoFactory.createConnectionInfo(ctx);
		if (fi == null) {
			return;
		}

		// Both a connection and a profile are required; if either is missing, the action silently
		// does nothing.
		if (fi.connection == null || fi.profile == null) {
			return;
		}

		ProfileDialog dlg = new ProfileDialog(ctx, fi.profile, fi.connection, null, CommonSchemaDialog.MODE_CREATE);
		dlg.setVisible(true);
		if (dlg.hasBeenSaved()) {
			// The first docked frame is cast to TreeSelection.
			RefreshService.refreshSelectedNode((TreeSelection) ctx.getDockedFrame(0));
		}
	}

}
