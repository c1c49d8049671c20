package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;

/** Implements "Manage Jobs/Tasks" -> "Drop" action. */
@SuppressWarnings("serial")
public class DropJobAction extends AppAction
{
	/**
	 * Class constructor.
	 */
	public DropJobAction()
	{
		super("MANAGE_JOB_DROP");
	}
	
	/**
	 * {@inheritDoc}
	 * @see app.ui.AppAction#a(app.ui.WorkspaceFrame, java.awt.event.ActionEvent)
	 */
	@Override
	public void performAction(final WorkspaceFrame parent, final ActionEvent event)
	{
		// Get the job's context.
		ObjectIdentity2 context = JobConnectionResolver.resolveJobConnection(parent);
		// Nothing happens unless a job context, connection, profile and loaded job are all
		// present.
		if (context == null)
			return;
		
		Connection conn = context.connection;
		ConnectionProfile profile = context.profile;
		
		if ((conn == null) || (profile == null))
			return;
		
		String jobName = context.objectName;
		
		// Load the job data.
		ScheduledJob2 job = DbaQueries.getJob(profile, conn, jobName);
		if (job == null)
			return;
		
		// Confirm drop.
		int selection = DialogUtils.showOptionDialog(parent,
				Messages.getFormatted("ManageJobDrop.msgConfirmDropJob",
						"Are you sure you want to DROP the job {0}?",
							job.name),
				Messages.get("ManageJobDrop.titleDropJob",
						"Drop Job"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		
		// Only Yes continues. Any other choice, including closing the dialog, aborts the drop.
		if (selection != JOptionPane.YES_OPTION)
			return;
		
		// Quote constants.
		String[] quotes = SqlStatementUtil.quoteMarkers(profile);
		String qs = quotes[0];
		String qe = quotes[1];
		String qu = quotes[2];
		String qr = quotes[3];
		
		// Build a drop statement.
		String newline = "\n\t";
		// The drop statement is quoted with the profile's own start and end markers.
		String sql =
			JobScriptBuilder.buildDeleteJobScript(profile, job, newline, qs, qe, true, false);
		
		// The tree node is removed only when the statements run successfully, so a failed drop
		// leaves the tree unchanged.
		if (!SqlBatchRunner.runStatements(parent, profile, conn, true, sql))
			return;
		
		// Remove from the tree.
		TreeSelection frame = (TreeSelection)parent.getDockedFrame(0); 
		RefreshService.removeSelectedNode(frame);
	}
}
