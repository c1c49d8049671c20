/*
 * Tree node for one SQL Server stored procedure. Expanding it yields a Parameters folder and,
 * unless the id given at construction is -1, a dependencies folder. Both children reuse this
 * node's profile, connection, database, schema and name. getObject wraps a StoredProcedure
 * description, and the node has no grid of its own.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

@SuppressWarnings({"serial"})
public final class MSProcedureNode extends CachedListNode {
	public final ConnectionProfile context;

	private Connection _conn = null;

	private String _name = null;

	private String _database = null;

	private String schema = null;

	// Holds the id passed to the constructor; only the value -1 is checked, and it suppresses the
	// dependencies child.
	private int listDependencies = 0;

	public MSProcedureNode(ConnectionProfile context, Connection conn, String database, String schema, String name, int id) {
		super(schema + "." + name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");

		this.context = context;
		this._conn = conn;
		this._name = name;
		this._database = database;
		this.schema = schema;
		this.listDependencies = id;

		setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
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
		return schema;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		// The profile formats the schema-qualified label. When it returns null, the label falls
		// back to schema.name, for example dbo.usp_load.
		String displayName = context.formatDisplayName(schema, _name, true);
		if (displayName == null) {
			return schema + "." + _name;

		} else {
			return displayName;
		}
	}

	@Override
	public void populate(ArrayList list) {
		// procedureType 0 marks the routine as a procedure, so MSParametersNode takes its
		// procedure path and filters rows accordingly.
		list.add(new MSParametersNode(context, _conn, _database, _name, schema, 0));
		if (listDependencies != -1) {
		  list.add(new MSDependanciesNode(context, _conn, _database, schema, _name));
		}
	}

	@Override
	public Object getObject() {
		return DbObjectInfo2.create(true, "PROCEDURE", new StoredProcedure(_database, schema, _name, "", "", "", "", ""), context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener g) {
		return initPopupSchemaMenus.buildProcedureMenu(g, true, true, false, true, true, true, true,DbaToolsDatabase.SQLSERVER, true);
	}
}
