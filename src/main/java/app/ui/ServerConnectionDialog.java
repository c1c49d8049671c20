/*
 * Statement execution dialog resized to 480 by 240 relative to its frame, with a close handler
 * registered using a null argument.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class ServerConnectionDialog extends ExecuteStatementDialog {
    public ServerConnectionDialog(JFrame frame, ConnectionProfile profile,
                                  Connection connection, String paramString1, String paramString2, String databaseName) {
        super(frame, profile, connection, paramString1, paramString2, databaseName);
        reSize(frame,480,240);
        addWindowCloseHandler(null);
    }

}
