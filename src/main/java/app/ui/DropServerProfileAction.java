package app.ui;

import java.awt.event.ActionEvent;

public class DropServerProfileAction extends AppAction
{
	public DropServerProfileAction()
	{
		super("MANAGE_SERVERPROFILE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent)
	{
		ObjectIdentity2 localObjectIdentity2 = ConnectionInfoFactory3.createConnectionInfo(paramWorkspaceFrame);
		if (localObjectIdentity2 == null)
			return;
		if ((localObjectIdentity2.connection == null) || (localObjectIdentity2.profile == null))
			return;
		ServerProfile localServerProfile = ProfileLoader.findProfile(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2.objectName);
		if (localServerProfile == null)
			return;
		// Only a result of 0 confirms; any other result leaves the profile in place.
		int i = DialogUtils.showOptionDialog(paramWorkspaceFrame, Messages.getFormatted("ManageServerProfileDrop.msgConfirmDropProfile", "Are you sure you want to DROP the profile {0}?", localServerProfile.name), Messages.get("ManageServerProfileDrop.titleDropProfile", "Drop Profile"), 0, 3);
		if (i != 0)
			return;
		// Only the first two quote markers are passed to the drop statement.
		String[] arrayOfString = SqlStatementUtil.quoteMarkers(localObjectIdentity2.profile);
		String str1 = arrayOfString[0];
		String str2 = arrayOfString[1];
		String str3 = arrayOfString[2];
		String str4 = arrayOfString[3];
		// The batch separator is fixed to "GO" instead of the profile's statement separator.
		String str5 = ProfileSqlBuilder.dropProfileSql(localObjectIdentity2.profile, localServerProfile, "GO", str1, str2, true, false);
		if (!SqlBatchRunner.runStatements(paramWorkspaceFrame, localObjectIdentity2.profile, localObjectIdentity2.connection, true, str5))
			return;
		// The tree node is removed only after the statements have run successfully.
		RefreshService.removeSelectedNode((TreeSelection) paramWorkspaceFrame.getDockedFrame(0));
	}
}
