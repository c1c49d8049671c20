/*
 * Shows a RemoteServerDialog in MODE_CREATE for the connection and profile of the object
 * DatabaseLinkResolver.resolveLinkContext returns for the frame. When hasBeenSaved is true, it
 * refreshes docked frame 0 as a TreeSelection; a null object, connection or profile ends the
 * action first.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RemoteServerNewAction extends AppAction {

	public RemoteServerNewAction() {
	    super("MANAGE_REMOTESERVER_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {

	    ObjectIdentity2 dbo = DatabaseLinkResolver.resolveLinkContext(frame);
	    if (dbo == null) {
	        return;
	    }
	
	    if ((dbo.connection == null) || (dbo.profile == null)) {
	        return;
	    }
	    CommonSchemaDialog schemaDialog = new RemoteServerDialog(frame, dbo.profile, dbo.connection, null, false, CommonSchemaDialog.MODE_CREATE);
	    
	    if (schemaDialog == null) {
	        return;
	    }
	
	    schemaDialog.setVisible(true);
	    if (schemaDialog.hasBeenSaved()) {
	        RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
	    }
	}
}
