/*
 * Menu action that shows the run history of the scheduled job selected in the tree. It resolves
 * the connection, loads the job and its history, and opens a properties-mode history dialog. If
 * there is no history, it shows an information message instead.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ViewJobHistoryAction extends AppAction
{
	public ViewJobHistoryAction()
	{
		super("MANAGE_JOB_VIEWHISTORY");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 info = JobConnectionResolver.resolveJobConnection(frame);
		if (info == null)
			return;
		// Nothing happens when the connection or the profile could not be resolved.
		if ((info.connection == null) || (info.profile == null))
			return;
		ScheduledJob2 job = DbaQueries.getJob(info.profile, info.connection, info.objectName);
		if (job == null)
			return;
		ScheduledJob2 jobHistory = DbaQueries.loadJobHistory(info.profile, info.connection, job);
		// An empty arguments list means the job has no recorded history.
		if (jobHistory.arguments.size() == 0)
		{
			DialogUtils.showMessageWithTitle(frame, Messages.get("ManageJobViewHistory.msgNoHistory", "There is no history information for this job."), Messages.get("ManageJobViewHistory.titleJobHistory", "Job History"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		JobHistoryDialog dialog = new JobHistoryDialog(frame, info.profile, info.connection, jobHistory, CommonSchemaDialog.MODE_PROPERTIES);
		dialog.setVisible(true);
	}
}
