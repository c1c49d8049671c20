/*
 * Confirmation dialog for starting a scheduled job. The superclass shows the title and a prompt
 * naming the job, and the SQL area is filled with the start script built for that job and
 * connection profile.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class OraStartJobDialog
  extends ExecuteStatementDialog
{
  public OraStartJobDialog(JFrame frame, ConnectionProfile profile, Connection connection, ScheduledJob2 job)
  {
    super(frame, profile, connection, Messages.get("OraStartJobDialog.titleStartJob", "Start Job"), Messages.getFormatted("OraStartJobDialog.msgStartJob", "Start Job '{0}'?", job.name), "");
    // Sets the size to 480 by 240 against the parent frame.
    reSize(frame, 480, 240);
    // Without an options panel, the dialog shows only the confirmation message and the job's start
    // script.
    addWindowCloseHandler(null);
    setSqlText(JobScriptBuilder.buildStartJobScript(profile, job, "GO", "", "", true));
  }
}
