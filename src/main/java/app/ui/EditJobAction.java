/*
 * Opens the job editor for a job chosen in the workspace. It resolves a profile and connection,
 * fetches the job by name, loads its steps and then its schedules, and shows a JobDialog in alter
 * mode. A missing profile, connection or job ends the action silently.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;

public class EditJobAction extends AppAction
{
	public EditJobAction() { super("MANAGE_JOB_EDIT"); }

	@Override
	public void performAction( WorkspaceFrame owner, ActionEvent ae )
	{
		ObjectIdentity2	objectIdentity = JobConnectionResolver.resolveJobConnection( owner );
		if ( objectIdentity == null ) { return; }

		// and edit job
		ScheduledJob2	job = null;
		ConnectionProfile	scriptProfile = objectIdentity.profile;
		Connection	scriptConnection = objectIdentity.connection;

		// basic connection is required
		if ( scriptConnection != null && scriptProfile != null )
		{
			job = DbaQueries.getJob
				(
				 scriptProfile, scriptConnection,
				 objectIdentity.objectName
				);
		} else { return; }
		if ( job == null ) { return; }

		// Steps and schedules are loaded only after the base job is found, and each call returns
		// the job that the next call receives. This way the dialog gets the job together with its
		// steps and schedules.
		job = DbaQueries.loadJobSteps
			( scriptProfile, scriptConnection, job );
		job = DbaQueries.loadJobSchedules
			( scriptProfile, scriptConnection, job );

		JobDialog	dialog = new JobDialog
			(
			 owner, scriptProfile, scriptConnection,
			 job, CommonSchemaDialog.MODE_ALTER
			);
		dialog.setVisible(true);

		// Only a confirmed dialog refreshes the selected node. Docked frame 0 is cast to
		// TreeSelection.
		if ( dialog.hasBeenSaved() )
		{
			RefreshService.refreshSelectedNode( (TreeSelection) owner.getDockedFrame(0) );
		}
	}
}
