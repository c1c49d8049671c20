package app.ui;

import java.awt.event.ActionEvent;

public class ViewJobHistoryAction extends AppAction
{
	public ViewJobHistoryAction()
	{
		super("MANAGE_JOB_VIEWHISTORY");
	}

	@Override
	public void performAction(WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent)
	{
		ObjectIdentity2 localObjectIdentity2 = JobConnectionResolver.resolveJobConnection(paramWorkspaceFrame);
		if (localObjectIdentity2 == null)
			return;
		if ((localObjectIdentity2.connection == null) || (localObjectIdentity2.profile == null))
			return;
		ScheduledJob2 localScheduledJob21 = DbaQueries.getJob(localObjectIdentity2.profile, localObjectIdentity2.connection, localObjectIdentity2.objectName);
		if (localScheduledJob21 == null)
			return;
		ScheduledJob2 localScheduledJob22 = DbaQueries.loadJobHistory(localObjectIdentity2.profile, localObjectIdentity2.connection, localScheduledJob21);
		// A loaded job with no arguments counts as having no history. In that case a message is
		// shown and the dialog is not opened.
		if (localScheduledJob22.arguments.size() == 0)
		{
			DialogUtils.showMessageWithTitle(paramWorkspaceFrame, Messages.get("ManageJobViewHistory.msgNoHistory", "There is no history information for this job."), Messages.get("ManageJobViewHistory.titleJobHistory", "Job History"), 1);
			return;
		}
		JobHistoryDialog localJobHistoryDialog = new JobHistoryDialog(paramWorkspaceFrame, localObjectIdentity2.profile, localObjectIdentity2.connection, localScheduledJob22, CommonSchemaDialog.MODE_PROPERTIES);
		localJobHistoryDialog.setVisible(true);
	}
}
