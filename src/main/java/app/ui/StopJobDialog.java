package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Implements the properties dialog for the stop job feature.
 */
public class StopJobDialog extends ExecuteStatementDialog {

 /**
  * Fixed-size confirmation whose OK button takes the focus. The only content is the generated stop-job
  * script.
  */
 public StopJobDialog(JFrame frame, ConnectionProfile p, Connection conn,
   ScheduledJob2 job) {
  super(frame, p, conn, Messages.get("OraStopJobDialog.titleStopJob",
    "Stop Job"), Messages.getFormatted("OraStopJobDialog.msgStopJob",
    "Stop Job '{0}'?", job.name), "");

  this.reSize(frame, 480, 240);

  this.addWindowCloseHandler(null);

  setSqlText(JobScriptBuilder.buildStopJobScript(p, job,
    "GO", "", "", true));

 }
}
