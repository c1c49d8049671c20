/*
 * Handles the enable-job command. It resolves a connection, profile and object name from the
 * frame, looks the job up by that name, and either opens the enable dialog for it or warns that no
 * job is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

public class EnableJobAction extends AppAction
{
    public EnableJobAction()
			{
				super( "MANAGE_JOB_ENABLE" );  
			}

    @Override
    public void performAction( WorkspaceFrame frame, ActionEvent e )
    {
      // figure out the connection and profile.
      ObjectIdentity2 oid = JobConnectionResolver.resolveJobConnection( frame );
      // When the resolver finds nothing, the action ends without a message.
      if( oid == null )
      {
         return;
      }
      Connection connection = oid.connection;
      ConnectionProfile profile = oid.profile;
	
			if ((connection != null) && (profile != null)) {
				ScheduledJob2 job = DbaQueries.getJob(profile, connection, oid.objectName);
				if (job != null) {
					// The job is fetched again using the name returned by the first lookup, and
					// this second result is what the dialog receives.
					job = DbaQueries.getJob(profile, connection, job.name);
					MssqlEnableJobDialog d = new MssqlEnableJobDialog(frame, profile, connection, job);
					d.setVisible(true);
				} else {
					// A null lookup result is treated as no job being selected.
					final String msg = Messages.get("ManageJobEnable.msgSelectJobEnable", "Please select a Job before clicking Enable Job.");
					final String title = Messages.get("ManageJobEnable.titleEnableJob", "Enable Job");
					final int msgType = JOptionPane.WARNING_MESSAGE;
					DialogUtils.showMessageWithTitle(frame, msg, title, msgType);
				}
  		}
	
    }
    
}
