/*
 * Opens a properties dialog for the server profile selected in the workspace, looked up by
 * profile, connection and object name. It returns without a dialog when the selection, its
 * connection or profile, or the lookup result is null.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ServerProfileViewAction extends AppAction 
{
	public ServerProfileViewAction()
	{
		super("MANAGE_SERVERPROFILE_VIEW");
	}

	@Override
	public void performAction(WorkspaceFrame w, ActionEvent ev)
	{
		ObjectIdentity2 ci = ProfileNodeInfoFactory.createConnectionInfo(w);
		if (ci == null)
			return;

		if (ci.connection == null || ci.profile == null)
			return;
			
		ServerProfile tableDef = ProfileLoader.findProfile(ci.profile, ci.connection, ci.objectName);
		if (tableDef == null)
		{	
			return;
		}
			
		ProfileDialog dialog = 
			new ProfileDialog(w, ci.profile, ci.connection, 
				tableDef, CommonSchemaDialog.MODE_PROPERTIES);
		dialog.setVisible(true);
	}        
}
