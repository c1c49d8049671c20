/*
 * Builds an ExecuteStatementDialog by passing the given frame, profile, connection, title, label
 * and script straight through. It then resizes the dialog and adds its window close handler with a
 * null argument.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class DbaSessionPanelStopTraceDialog extends ExecuteStatementDialog {
  public DbaSessionPanelStopTraceDialog(JFrame frame, ConnectionProfile profile, Connection connection, String title, String label, String dropScript) {
                super(frame, profile, connection, title, label, dropScript);
                // Sized to 480 by 240 against the frame, then the focus goes to the OK button.
                this.reSize(frame, 480, 240);
                this.addWindowCloseHandler(null);
          }
}
