/*
 * Action that resolves the job connection from the workspace, shows JobDialog in create mode with
 * no job, and refreshes the selected tree node when the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class JobNewAction extends AppAction
{
	public JobNewAction() { super("MANAGE_JOB_NEW"); }

	/**
	 * Opens the job dialog in create mode. Stops silently if no job connection resolves or the
	 * profile or connection is missing.
	 */
	@Override
	public void performAction( WorkspaceFrame owner, ActionEvent ae )
	{
		ObjectIdentity2	objectIdentity = JobConnectionResolver.resolveJobConnection( owner );
		if ( objectIdentity == null || objectIdentity.profile == null || objectIdentity.connection == null ) { return; }

		JobDialog	dialog = new JobDialog
			(
			 owner, objectIdentity.profile, objectIdentity.connection,
			 null, CommonSchemaDialog.MODE_CREATE
			);
		dialog.setVisible(true);

		if ( dialog.hasBeenSaved() )
		{
			// Only the selected node of docked frame 0 is refreshed; without a save, nothing is
			// refreshed.
			RefreshService.refreshSelectedNode( (TreeSelection) owner.getDockedFrame(0) );
		}
	}
}
