/*
 * Runnable that removes one database of a Derby network server. It shuts the database down through
 * the client driver and deletes its folder. Only when the delete succeeds does it drop the entry
 * and save the list.
 */
package app.ui;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Drops one database of a Derby server: shuts the database down, deletes its folder and removes
 * it from the server's list.
 */
class CommandTask implements Runnable {
	final ServerServiceManager owner;
	final FilePathRef ref;

	CommandTask(ServerServiceManager owner, FilePathRef ref) {
		this.owner = owner;
		this.ref = ref;
	}

	public void run() {
		ServerConfig server = ref.getOwner();
		try {
			// Backslashes become forward slashes, so a Windows path still forms the path part of
			// the URL.
			String url = "jdbc:derby://" + server.getHost() + ":" + server.getPort() + "/" + ref.getPath().replace("\\", "/") + ";shutdown=true";
			Class.forName("org.apache.derby.jdbc.ClientDriver").newInstance();
			try {
				GuiUtils.close(DriverManager.getConnection(url));
			} catch (SQLException e) {
				// Derby reports a completed shutdown as an SQLException.
			}
			if (owner.recursiveDelete(new File(ref.getPath()))) {
				server.removeChild(ref);
				owner.save();
			} else {
				owner.log.warn("Failed to delete " + ref.getPath());
			}
		} catch (Exception e) {
			// Any failure, such as the driver class not being found, is only logged.
			owner.log.error(e);
		}
		// Listeners refresh on success and on failure.
		owner.notifyServiceChanged(server);
	}
}
