/*
 * Opens the properties dialog for the dump device selected in the workspace tree. Node info from
 * the frame gives the profile, connection and name, and the loader fetches the device that
 * DumpDeviceDialog shows in MODE_PROPERTIES.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageDumpDeviceViewAction extends AppAction
{
    public ManageDumpDeviceViewAction()
    {
	super("MANAGE_DUMPDEVICE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
	ObjectIdentity2 ci = DumpDeviceNodeInfoFactory.createInfo(cp);
        
	if(ci == null) return;

	// The dialog opens only when the selection gave both a connection and a profile.
	if(ci.connection == null || ci.profile == null) return;

	// The device is looked up by the selected object's name, not taken from the tree node.
	DumpDevice device = DumpDeviceLoader.findDumpDevice(ci.profile,
                                                            ci.connection,
                                                            ci.objectName);

	// A name with no matching dump device does nothing.
	if(device == null) return;

	DumpDeviceDialog dialog = new DumpDeviceDialog(
	    cp, ci.profile,ci.connection,device,CommonSchemaDialog.MODE_PROPERTIES);
	dialog.setVisible(true);
    }
}
