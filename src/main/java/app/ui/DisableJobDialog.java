/*
 * Confirmation dialog that disables a SQL Server Agent job by running msdb's sp_update_job with
 * @enabled = 0.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class DisableJobDialog
    extends ExecuteStatementDialog
{
    public DisableJobDialog(
        final JFrame owner,
        final ConnectionProfile profile,
        final Connection connection,
        final ScheduledJob2 job)
    {
        // Title and prompt come from message keys with English fallbacks; {0} in the prompt
        // becomes the job name.
        super(owner, profile, connection,
            Messages.get("MssqlDisableJobDialog.titleDisableJob", "Disable Job"),
            Messages.getFormatted("MssqlDisableJobDialog.msgDisableJob",
                 "Disable Job \'{0}\'?", job.name), "");

        reSize(owner, 480, 240);

        // The @job_id argument is built from job.owner through toNStringLiteralOrNull, not pasted
        // into the SQL as raw text.
        final String sql = "exec msdb..sp_update_job @job_id = " +
            SqlServerAdmin.toNStringLiteralOrNull(job.owner) +
            ", @enabled = 0";

        setSqlText(sql);
    }
}
