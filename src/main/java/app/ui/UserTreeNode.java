/*
 * Tree node for a users entry that carries the connection profile, JDBC connection, schema and
 * name it was built with, and hands them back through getters. The same name serves as its label,
 * object name and toString text.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class UserTreeNode extends BaseTreeNode
{

	public final ConnectionProfile serverInfo;
	private Connection _conn = null;
	private String _schema = "";
	private String objectName = "";

	public UserTreeNode(ConnectionProfile serverinfo, Connection conn, String schema, String n)
	{
		super(n, "TREE_CONN_USERS", "TREE_CONN_USERS");
		serverInfo = serverinfo;
		_schema = schema;
		objectName = n;
		_conn = conn;
	}

	public ConnectionProfile getServerInfo()
	{
		return serverInfo;
	}

	public Connection getConnection()
	{
		return _conn;
	}

	public String getDatabase()
	{
		// Read from the profile on every call rather than stored in the node.
		return serverInfo.getDatabase();
	}

	public String getSchema()
	{
		return _schema;
	}

	public String getObjectName()
	{
		return objectName;
	}

	@Override
	public String toString()
	{
		return objectName;
	}

	@Override
	public TableModel createTableModel()
	{
		// This node supplies no table model; callers always receive null.
		return null;
	}

}
