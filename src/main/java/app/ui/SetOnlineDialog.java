/*
 * A dialog that runs a statement to take a database online or offline, depending on its current
 * status. The constructor works out the title and message from that status and sets the SQL text
 * through DatabaseScriptBuilder.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class SetOnlineDialog extends ExecuteStatementDialog {

	public SetOnlineDialog(JFrame parent, ConnectionProfile settings, Connection con, DatabaseInfo dbRecord) {
		// The title and message come from static methods because they are needed before the
		// superclass constructor runs.
		super(parent, settings, con, getTitle(dbRecord), getMessage(dbRecord), "");

		this.reSize(parent, 480, 240);
		this.addWindowCloseHandler(null);
		this.setSqlText(DatabaseScriptBuilder.setOnlineStateScript(this.schemaObject, dbRecord, this.batchSeparator,
				this.ownerName, this.tableName, true));		
	}

	@Override
	public boolean isTransactional() {
		return false;
	}

	public static String getTitle(DatabaseInfo dbRecord) {
		return dbRecord.status.isOffline() ? Messages.get("MssqlSetOnlineDialog.titleSetOnline", "Set Online")
				: Messages.get("MssqlSetOnlineDialog.titleSetOffline", "Set Offline");
	}

	public static String getMessage(DatabaseInfo dbRecord) {
		// For example, an offline database named "inventory" gives "Set Database "inventory"
		// Online"; any other status gives the Offline text.
		if (dbRecord.status.isOffline())
			return Messages.getFormatted("MssqlSetOnlineDialog.msgSetOnline", "Set Database \"{0}\" Online",
					dbRecord._database);		
		return Messages.getFormatted("MssqlSetOnlineDialog.msgSetOffline", "Set Database \"{0}\" Offline",
				dbRecord._database);
	}


}
