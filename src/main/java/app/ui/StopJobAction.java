/*
 * Opens the stop-job dialog for the job that JobConnectionResolver finds for the frame, or warns
 * the user when no job is found.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class StopJobAction extends AppAction {

  public StopJobAction() {
    super("MANAGE_JOB_STOP");
  }

  @Override
  public void performAction(WorkspaceFrame parentFrame, ActionEvent e) {
    
    ObjectIdentity2 info = JobConnectionResolver.resolveJobConnection(parentFrame);

    if (info == null)
      return;

    // Without both a connection and a profile the job cannot be queried, so the action returns
    // without any message.
    if (info.connection == null || info.profile == null) {
      return;
    }

    ScheduledJob2 job = DbaQueries.getJob(info.profile, info.connection, info.objectName);
        
    if (job != null) {
      // The job is fetched a second time by the name the first lookup returned, and this second
      // result is what the dialog receives.
      ScheduledJob2 jobDtls = DbaQueries.getJob(info.profile, info.connection, job.name);
      new StopJobDialog(parentFrame, info.profile, info.connection, jobDtls).setVisible(true);
    } else {
      DialogUtils.showMessageWithTitle(parentFrame, Messages.get("ManageJobStop.msgSelectJobStop", "Please select a Job before clicking Stop Job."), Messages.get(
          "ManageJobStop.titleStopJob", "Stop Job"), JOptionPane.WARNING_MESSAGE);
    }
    
  }

}
