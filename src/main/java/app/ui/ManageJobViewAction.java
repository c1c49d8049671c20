/*
 * Opens the properties dialog for the scheduled job behind the current workspace selection. It
 * resolves the profile, connection and job name, fetches the job, loads its steps and then its
 * schedules, and shows JobDialog in properties mode.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageJobViewAction extends AppAction
{
    public ManageJobViewAction()
    {
        super("MANAGE_JOB_VIEW");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        final ObjectIdentity2 identity = JobConnectionResolver.resolveJobConnection(frame);
        if (identity == null)
        {
            return;
        }
        if (identity.connection != null && identity.profile != null)
        {
            // A missing job, or missing connection details, ends the action without any message.
            ScheduledJob2 job = DbaQueries.getJob(identity.profile, identity.connection, identity.objectName);
            if (job == null)
            {
                return;
            }
            job = DbaQueries.loadJobSteps(identity.profile, identity.connection, job);
            job = DbaQueries.loadJobSchedules(identity.profile, identity.connection, job);
            new JobDialog(frame, identity.profile, identity.connection, job, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
            return;
        }
    }
}
