/*
 * Resolves the selected dump device node, loads the device by object name, asks for confirmation,
 * builds a drop script and runs it, then removes the node from the tree. Each step returns early
 * on a missing value, a refusal or a failed run, so the tree changes only after the statements
 * succeed.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the dump device selected in the tree after a yes/no confirmation, and removes its node once
 * the statements succeed.
 */
public class ManageDumpDeviceDropAction extends AppAction
{
    public ManageDumpDeviceDropAction()
    {
	super("MANAGE_DUMPDEVICE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
	ObjectIdentity2 ci = DumpDeviceNodeInfoFactory.createInfo(cp);
	if(ci == null || ci.connection == null || ci.profile == null) return;

	DumpDevice device = DumpDeviceLoader.findDumpDevice(ci.profile, ci.connection, ci.objectName);
	if(device == null) return;

	int option = DialogUtils.showOptionDialog(cp,
		Messages.getFormatted("ManageDumpDeviceDrop.msgConfirmDrop", "Are you sure you want to DROP the dump device {0}?", ci.objectName),
		Messages.get("ManageDumpDeviceDrop.titleDrop", "Drop Dump Device"),
		JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
	// Any result other than YES_OPTION stops here.
	if(option != JOptionPane.YES_OPTION) return;

	String[] quote = SqlStatementUtil.quoteMarkers(ci.profile);
	String sql = MssqlDeviceScripts.dropDeviceScript(ci.profile, device, "GO", quote[0], quote[1], true, false);
	// A false result leaves the node in place.
	if(!SqlBatchRunner.runStatements(cp, ci.profile, ci.connection, true, sql)) return;

	RefreshService.removeSelectedNode((TreeSelection) cp.getDockedFrame(0));
    }
}
