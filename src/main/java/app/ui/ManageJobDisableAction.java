/*
 * Opens DisableJobDialog for the job matching the selected workspace node, or shows a warning box
 * when no job is found. It returns quietly when no node, connection or profile is available.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ManageJobDisableAction extends AppAction
{
	public ManageJobDisableAction()
	{
		super("MANAGE_JOB_DISABLE");	//NON-NLS
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent e )
	{
		ObjectIdentity2 ni = JobConnectionResolver.resolveJobConnection(frame);	
		if( ni == null )
			return;

		if( ni.connection == null || ni.profile == null )
			return;

		ScheduledJob2 jv = DbaQueries.getJob(ni.profile, ni.connection, ni.objectName);

		if( jv != null )
		{
			// The job is fetched a second time, by the name the first result reports.
			jv = DbaQueries.getJob(ni.profile, ni.connection, jv.name);
			DisableJobDialog d = new DisableJobDialog(frame,ni.profile, ni.connection, jv);
			d.setVisible(true);
		}
		else
		{
			String strMessage = Messages.get("ManageJobDisable.msgSelectJobDisable", "Please select a Job before clicking Disable Job.");
			String strTitle = Messages.get("ManageJobDisable.titleDisableJob", "Disable Job");
			DialogUtils.showMessageWithTitle(frame, strMessage, strTitle, JOptionPane.WARNING_MESSAGE);
		}
	}
}
