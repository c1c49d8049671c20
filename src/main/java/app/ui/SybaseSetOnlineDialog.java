/*
 * Statement dialog that brings an offline database online. Both the window title, through
 * buildTitle, and the SQL text depend on whether the database status reports offline. Offline
 * gives a set-online script built by DatabaseScriptBuilder; any other status gives a notice and a
 * commented placeholder. The superclass starts with empty SQL text, which is replaced here once
 * the status is known.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class SybaseSetOnlineDialog extends ExecuteStatementDialog {
	public SybaseSetOnlineDialog(JFrame parent, ConnectionProfile cp, Connection connection, DatabaseInfo database) {
		super(parent, cp, connection, Messages.get("SybaseSetOnlineDialog.titleSetOnline", "Set Online"),
				buildTitle(database), "");
		// Resizes the dialog to 480 by 240 relative to the parent window.
		reSize(parent, 480, 240);
		addWindowCloseHandler(null);
		// When the database is not offline, the dialog shows a notice and a commented-out
		// placeholder instead of a set-online script.
		if (!database.status.isOffline()) {
			setResultMode(false,
					Messages.get("SybaseSetOnlineDialog.msgDatabaseAlreadyOnline", "The Database is Already Online"));
			setSqlText(Messages.get("SybaseSetOnlineDialog.msgInvalidAlredyOnline",
					"/* Invalid: Database is already online */"));
		} else {
			setSqlText(DatabaseScriptBuilder.setOnlineStateScript(schemaObject, database, batchSeparator, ownerName, tableName,
					true));
		}

	}

	/**
	 * Uses the same offline check as the constructor, so the title always agrees with the dialog
	 * body.
	 */
	public static String buildTitle(DatabaseInfo db) {
		if (db.status.isOffline()) {
			// {0} takes the database name, so a database named sales gives "Set Database 'sales'
			// Online".
			return Messages.getFormatted("SybaseSetOnlineDialog.msgSetOnline", "Set Database '{0}' Online", db._database);
		}
		return Messages.get("SybaseSetOnlineDialog.msgAlreadyOnline", "Database is Already Online");
	}
}
