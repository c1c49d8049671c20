/*
 * Opens a properties dialog for the database device selected in the workspace tree, after loading
 * the device's definition by its object name.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageDeviceAction extends AppAction
{

	public ManageDeviceAction()
	{
		super("MANAGE_DATABASEDEVICE_VIEW");
	}

	@Override
	public void performAction(WorkspaceFrame view, ActionEvent evt2)
	{
		ObjectIdentity2 info = NodeInfoResolver.resolve(view);
		if ( info == null ) return;
		if ( (info.connection == null) || (info.profile == null) ) return;
		// If the device lookup returns nothing, no dialog opens.
		ColumnDefinition3 script = SybaseDeviceQuery.findDevice(info.profile, info.connection,
				info.objectName);
		if ( script == null ) return;
		// The dialog is opened in properties mode.
		DatabaseDeviceDialog dialog = new DatabaseDeviceDialog(view, info.profile, info.connection,
				script, CommonSchemaDialog.MODE_PROPERTIES);
		dialog.setVisible(true);
		return;
	}
}
