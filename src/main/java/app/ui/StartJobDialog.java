/*
 * Confirmation dialog that asks whether to start a named job and carries the msdb..sp_start_job
 * statement that starts it.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class StartJobDialog extends ExecuteStatementDialog {

  public StartJobDialog(JFrame parent, ConnectionProfile cp, Connection conn, ScheduledJob2 job) {
    super(parent,
        cp,
        conn,
        Messages.get("MssqlStartJobDialog.titleStartJob", "Start Job"),
        Messages.getFormatted("MssqlStartJobDialog.msgStartJob", "Start Job '{0}'?", job.name),
        "");
    reSize(parent, 480, 240);
    addWindowCloseHandler(null);
    // The @job_id argument is built from job.owner through SqlServerAdmin.toNStringLiteralOrNull.
    setSqlText("exec msdb..sp_start_job @job_id = " + SqlServerAdmin.toNStringLiteralOrNull(job.owner));
  }
}
