/*
 * Opens the database properties dialog in alter mode for the database picked in the workspace. It
 * resolves the selection to an ObjectIdentity2, loads the database details and then its file
 * groups, and stops silently when any step yields null. The profile flag decides between showing
 * the dialog and an access-denied message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaDatabaseEditAction extends AppAction {

    public SchemaDatabaseEditAction() {
        super("SCHEMA_DATABASE_EDIT");
    }

	@Override
	public void performAction(WorkspaceFrame ws, ActionEvent e) {
		// Get the selected tree action node
		ObjectIdentity2 info = DatabaseInfoFactory.createDatabaseInfo(ws);
		if (info == null)
			return;
		// Without both a connection and a profile there is nothing to query, so the action ends
		// silently, as it does for each null result below.
		if (info.connection == null || info.profile == null)
			return;
		
	        // Get details for the database to alter
	        DatabaseInfo details = DatabaseInfoQuery.getDatabase(info.profile, info.connection, info._database);	
	        if (details == null)
	        	return;
	        
		    // Get database file groups
		    DatabaseInfo dbfullInfo = DatabaseInfoQuery.loadFileGroups(info.profile, info.connection, details);
		    if (dbfullInfo == null)
		    	return;
		    	
		    // A profile that never set property.visualeditingalter counts as allowed, because true
		    // is the default passed.
		    boolean propPermission = info.profile.getPropertyBool("property.visualeditingalter", true);
		    if (propPermission) {
		        DatabasePropertiesDialog odlg = new DatabasePropertiesDialog(ws, info.profile, info.connection, dbfullInfo, CommonSchemaDialog.MODE_ALTER);
		       TreeSelection sel;
		        odlg.setVisible(true);
		        if (odlg.hasBeenSaved() ) {
		            // if the changes are saved refresh the database from the server
		            sel = (TreeSelection) ws.getDockedFrame(0);
		            RefreshService.refreshSelectedNode(sel);
		        }
		    } else {
		        String message = Messages.get("SchemaDatabaseEdit.Msg-PermissionFail",
							"Local Permission: ALTER not allowed. [Change in Server Registration->Permissions].");
		        DialogUtils.showOptionDialog(ws, message, accessDeniedMessage,
		                JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		    }
    }
}
