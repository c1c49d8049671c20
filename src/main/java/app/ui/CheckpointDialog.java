/*
 * Confirmation dialog built on the statement-executing dialog. The base receives a title and a
 * prompt naming db._database, the dialog is resized to 480 by 240, and the checkpoint script from
 * DatabaseScriptBuilder becomes its SQL text.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class CheckpointDialog extends ExecuteStatementDialog {

	public CheckpointDialog(JFrame parent, ConnectionProfile connectionProfile, Connection con, DatabaseInfo db) {
		super(parent, connectionProfile, con, Messages.get("SybaseCheckpointDialog.titleCheckpoint",
				"Checkpoint"), Messages.getFormatted("SybaseCheckpointDialog.msgCheckpoint",
						"Issue Checkpoint on '{0}'?",
						db._database), "");
		reSize(parent, 480, 240);
		// Focus goes to the OK button when the dialog opens.
		addWindowCloseHandler(null);
		setSqlText(DatabaseScriptBuilder.checkpointScript(schemaObject, db, batchSeparator,
				ownerName, tableName, true));
	}
}
