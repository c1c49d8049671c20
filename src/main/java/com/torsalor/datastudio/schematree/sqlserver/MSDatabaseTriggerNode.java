/*
 * Leaf tree node for one database-level trigger. It holds the profile, connection, database and
 * trigger name it was built with and exposes them through getters; it always reports an empty
 * schema and has no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class MSDatabaseTriggerNode extends BaseTreeNode {

	private ConnectionProfile context = null;
	private Connection _conn = null;
	private String _database = null;
	private String _name = "";

	public MSDatabaseTriggerNode(ConnectionProfile context, Connection conn, String database, String name) {
		super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
		this.context = context;
		_conn = conn;
		_database = database;
		_name = name;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}
	
	public ConnectionProfile getContext() {
		return context;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getDatabase() {
		return _database;
	}
	
	public String getSchema() {
		return "";
	}
	
	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		// Shows the bare trigger name, with no database or schema prefix.
		return _name;
	}

    @Override
    public TableModel createTableModel() {
    	return null;
    }
}
