/*
 * Drops a database device chosen in the workspace tree after the user confirms. performAction
 * resolves the selected node and looks up the device by name, then asks a yes/no question. On yes,
 * it runs a generated drop script with "GO" as the batch separator. The tree node is removed only
 * when that script runs successfully. A null node, connection, profile or device ends the action
 * with no message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DropDatabaseDeviceAction extends AppAction {
	public DropDatabaseDeviceAction() {
		super("MANAGE_DATABASEDEVICE_DROP");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
    	ObjectIdentity2 ref = NodeInfoResolver.resolve(frame);
    	if (ref == null)
    		return;
		
    	if (ref.connection == null || ref.profile == null)
    		return;
    	
		ColumnDefinition3 devInfo = SybaseDeviceQuery.findDevice(ref.profile, ref.connection, ref.objectName);
		if (devInfo == null)
			return;
		
		String message = Messages.getFormatted("ManageDatabaseDeviceDrop.msgConfirmDropDatabaseDevice", "Are you sure you want to DROP the database device {0}?", devInfo.name);
		String title = Messages.get("ManageDatabaseDeviceDrop.titleDropDatabaseDevice", "Drop Database Device");
		int val = DialogUtils.showOptionDialog2(frame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		if (val == JOptionPane.YES_OPTION){
			// quoteMarkers returns the profile's quote strings. Elements 0 and 1 are the
			// identifier quotes passed to the drop-script generator.
			String[] ids = SqlStatementUtil.quoteMarkers(ref.profile);
			String identifierQuoteStart = ids[0];
			String identifierQuoteEnd = ids[1];
			String stringQuoteStart = ids[2];
			String stringQuoteEnd = ids[3];

			String dropScript = DiskScriptGenerator.dropDeviceScript(ref.profile, devInfo, "GO", identifierQuoteStart, identifierQuoteEnd, true, false);
			boolean succeeded = SqlBatchRunner.runStatements(frame, ref.profile, ref.connection, true, dropScript);
			// A failed run returns before the tree is touched, so the node stays in place.
			if (!succeeded)
				return;

			RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
		}
	}
}
