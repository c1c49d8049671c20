package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

/*
********************************************************************************
*
* G E N E R A L    D E S C R I P T I O N
*
********************************************************************************
*
* This class represents a single group.
*
********************************************************************************
*
* M E M B E R    F U N C T I O N S
*
********************************************************************************
*
* DB2iGroupNode() - Constructor for the class. Sets the name it is to display
* and the icons to use for an opened and closed group.
*/
public final class DB2iGroupNode extends BaseTreeNode {

	public final ConnectionProfile context;
	private Connection _conn = null;

	private String _schema = "";
	private String roleName = "";

	/**
	 * The schema is stored as given; the groups folder always passes an empty string. The role
	 * name is both the base-class label and the text toString shows.
	 */
	public DB2iGroupNode(ConnectionProfile context, Connection conn, String schema, String roleName) {
		super(roleName, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
		this.context = context;
		this._schema = schema;
		this.roleName = roleName;
		this._conn = conn;
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	public ConnectionProfile getContext() {
		return context;
	}

	public Connection getConnection() {
		return _conn;
	}

	/**
	 * The database is read from the profile on each call instead of being stored in a field.
	 */
	public String getDatabase() {
		return context.getDatabase();
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return roleName;
	}


	@Override
	public String toString() {
		return roleName;
	}


	@Override
	public TableModel createTableModel() {
		return null;
	}

}
