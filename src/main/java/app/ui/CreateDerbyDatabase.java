/*
 * Runnable that creates a Derby database through the network client driver by opening and closing
 * a connection with create=true, then adds the path under the server config and saves the owner.
 * The owner is notified of the server change after success and after a logged exception alike.
 */
package app.ui;

import java.sql.Connection;
import java.sql.DriverManager;

class CreateDerbyDatabase implements Runnable {
	final ServerConfig server;
	final String path;
	final ServerServiceManager owner;

	CreateDerbyDatabase(ServerServiceManager owner, ServerConfig server, String path) {
		this.owner = owner;
		this.server = server;
		this.path = path;
	}

	
	public void run() {
		try {
			// Backslashes become forward slashes, so a path of C:\db\x appears as C:/db/x in the
			// URL.
			String url = "jdbc:derby://" + server.getHost() + ":" + server.getPort() + "/" + path.replace("\\", "/") + ";create=true";
			Class.forName("org.apache.derby.jdbc.ClientDriver").newInstance();
			Connection connection = DriverManager.getConnection(url);
			GuiUtils.close(connection);
			FilePathRef ref = new FilePathRef(path, server);
			server.addChild(ref);
			owner.save();
		} catch (Exception e) {
			owner.log.error(e);
		} 
		owner.notifyServiceChanged(server);
	}
}
