package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Asks for confirmation and shows the checkpoint SQL for database db.
 */
public class CheckpointDialog extends ExecuteStatementDialog {

	public CheckpointDialog(JFrame parent, ConnectionProfile connectionProfile, Connection con, DatabaseInfo db) {
		super(parent, connectionProfile, con, Messages.get("SybaseCheckpointDialog.titleCheckpoint",
				"Checkpoint"), Messages.getFormatted("SybaseCheckpointDialog.msgCheckpoint",
						"Issue Checkpoint on '{0}'?",
						db._database), "");
		reSize(parent, 480, 240);
		// There is no extra option component; the dialog shows only the message and the SQL.
		setExtraComponent(null);
		setSqlText(DatabaseScriptBuilder.checkpointScript(schemaObject, db, batchSeparator,
				ownerName, tableName, true));
	}
}
