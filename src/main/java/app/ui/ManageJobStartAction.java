/*
 * Resolves the job selected in the workspace and opens a dialog to start it, or shows a warning if
 * no job matches the selected name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ManageJobStartAction extends AppAction
{
	public ManageJobStartAction()
	{
		super("MANAGE_JOB_START");
	}

	public void performAction(WorkspaceFrame w, ActionEvent ev)
	{
		ObjectIdentity2 objDetails = JobConnectionResolver.resolveJobConnection(w);
		if (objDetails == null)
		{
			return;
		}

		if (objDetails.connection != null && objDetails.profile != null)
		{
			// The second lookup uses the name taken from the first result, so the dialog gets the
			// job fetched under that name.
			ScheduledJob2 job = DbaQueries.getJob(objDetails.profile, objDetails.connection, objDetails.objectName);
			if (job != null)
			{
				job = DbaQueries.getJob(objDetails.profile, objDetails.connection, job.name);
				StartJobDialog dialog = new StartJobDialog(w, objDetails.profile, objDetails.connection, job);
				dialog.setVisible(true);
			}
			else
			{
				DialogUtils.showMessageWithTitle(
					w,
					Messages.get("ManageJobStart.selectJobStart", "Please select a Job before clicking Start Job."),
					Messages.get("ManageJobStart.titleStartJob", "Start Job"),
					JOptionPane.WARNING_MESSAGE);
			}
		}
		else
		{
			return;
		}
	}

}
