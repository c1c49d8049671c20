/*
 * Tree node for one extended stored procedure with two fixed children, a parameters folder and a
 * dependencies folder. populate builds both from the connection, database, schema and name given
 * to the constructor; the node itself has no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class MSExtStoredProcedureNode extends CachedListNode {
	private Connection _conn;
	private String _name;
	private String _database;
	private String schema;
	private int variant;
	public final ConnectionProfile context;

	public MSExtStoredProcedureNode(ConnectionProfile context, Connection conn,
			String database, String schema, String name, int variant) {
		super(name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
		this.context = context;
		this._conn = null;
		this._name = null;
		this._database = null;
		this.schema = null;
		this.variant = 0;
		this._conn = conn;
		this._name = name;
		this._database = database;
		this.schema = schema;
		this.variant = variant;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public void populate(ArrayList list) {
		// The final argument is 0 here, while MSFunctionNode passes 1 for its parameters folder.
		list.add(new MSParametersNode(this.context, this._conn, this._database,
				this._name, this.schema, 0));
		// The schema is passed as the owner of the object whose dependencies are listed.
		list.add(new MSDependanciesNode(this.context, this._conn, this._database, this.schema, this._name));
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}
}
