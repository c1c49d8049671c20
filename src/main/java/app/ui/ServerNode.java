/*
 * Tree node for one database reached through a server connection. It reports the database type
 * name and hands the connection and database name to DatabaseObject, which holds them.
 */
package app.ui;

/**
 * Node for one database of the server, listed under root.
 */
public class ServerNode extends DatabaseObject implements SelectableItem2 {
	/**
	 * root only names where the node is listed; the node itself is the database.
	 */
	public ServerNode(ServerConnection context, String root, String database) {
		super(context, database);
	}

	public String getTypeName() {
		return DatabaseInfo.DATABASE_TYPE;
	}

	public String getSchemaName2() {
		throw new NotImplementedYetException();
	}

	public String getDatabaseName2() {
		throw new NotImplementedYetException();
	}
}
