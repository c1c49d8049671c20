/*
 * Confirmation dialog that issues a checkpoint on the database named in dbInfo. The superclass
 * receives the prompt and an empty SQL string. After resizing the window and installing the close
 * handler, the constructor builds the checkpoint script from the superclass's script options and
 * shows it through setSqlText.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class MssqlCheckpointDialog extends ExecuteStatementDialog {
    public MssqlCheckpointDialog(JFrame frame, ConnectionProfile profile, Connection connection, DatabaseInfo dbInfo) {
        super(frame, profile, connection, Messages.get("MssqlCheckpointDialog.titleCheckpoint", "Checkpoint"), Messages.getFormatted("MssqlCheckpointDialog.msgCheckpoint", "Issue Checkpoint on \"{0}\"?", dbInfo._database), "");
        reSize(frame, 480, 240);
        addWindowCloseHandler(null);
        // Built after the superclass constructor has set connectionProfile, connection and the
        // script options that this call reads.
        String script = DatabaseScriptBuilder.checkpointScript(this.schemaObject, dbInfo, this.batchSeparator, this.ownerName, this.tableName, true);
        setSqlText(script);
    }
}
