/*
 * Menu action that drops the server profile selected in the tree. It resolves the connection and
 * profile, looks up the named profile, asks for confirmation, builds the drop SQL and runs it.
 * Only after the statements succeed is the node removed from the tree.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DropServerProfileAction extends AppAction
{
	public DropServerProfileAction()
	{
		super("MANAGE_SERVERPROFILE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 info = ProfileNodeInfoFactory.createConnectionInfo(frame);
		if (info == null)
			return;
		// A resolved identity can still lack a connection or profile, for example when the
		// selected node is of a type the resolver does not handle.
		if ((info.connection == null) || (info.profile == null))
			return;
		ServerProfile profile = ProfileLoader.findProfile(info.profile, info.connection, info.objectName);
		if (profile == null)
			return;
		// Only Yes confirms; any other result leaves the profile in place.
		int i = DialogUtils.showOptionDialog(frame, Messages.getFormatted("ManageServerProfileDrop.msgConfirmDropProfile", "Are you sure you want to DROP the profile {0}?", profile.name), Messages.get("ManageServerProfileDrop.titleDropProfile", "Drop Profile"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (i != JOptionPane.YES_OPTION)
			return;
		// The result is read as a four-entry array, and entries 0 and 1 are passed to
		// dropProfileSql.
		String[] markers = SqlStatementUtil.quoteMarkers(info.profile);
		String openQuote = markers[0];
		String closeQuote = markers[1];
		String secondOpenQuote = markers[2];
		String secondCloseQuote = markers[3];
		String dropSql = ProfileSqlBuilder.dropProfileSql(info.profile, profile, "GO", openQuote, closeQuote, true, false);
		// If running the SQL fails, the tree is left unchanged.
		if (!SqlBatchRunner.runStatements(frame, info.profile, info.connection, true, dropSql))
			return;
		RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
	}
}
