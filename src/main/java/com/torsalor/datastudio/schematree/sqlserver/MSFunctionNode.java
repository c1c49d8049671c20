/*
 * Tree node for one SQL Server user-defined function. It keeps the connection, database, schema
 * and name, shows a display name from the profile, and on expansion adds a parameters folder plus,
 * unless variant is -1, a dependencies folder. getObject wraps the same values in a
 * FunctionDefinition through DbObjectInfo2.create, and the popup menu comes from
 * initPopupSchemaMenus.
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
import app.ui.FunctionDefinition;
import app.ui.DbObjectInfo2;

public final class MSFunctionNode extends CachedListNode {
	public final ConnectionProfile context;
	private Connection _conn;
	private String _name;
	private String _database;
	private String schema;
	private int variant;

	public MSFunctionNode(ConnectionProfile context, Connection conn, String database, String schema, String name, int variant) {
		// The label passed up is schema and name joined by a dot, for example 'dbo.fnTax';
		// toString may show a different form.
		super(schema + "." + name, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
		this.context = context;
		this._conn = null;
		this._name = null;
		this._database = null;
		this.schema = "";
		this.variant = 0;
		this._conn = conn;
		this._name = name;
		this._database = database;
		this.schema = schema;
		this.variant = variant;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	public ConnectionProfile getContext() {
		return this.context;
	}

	public Connection getConnection() {
		return this._conn;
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
		// When the profile returns no formatted name, the fallback is the same dotted schema.name
		// form.
		String txt = this.context.formatDisplayName(schema, _name, true);
		if (txt == null)
			return schema + "." + _name;
		return txt;
	}

	@Override
	public void populate(ArrayList list) {
		list.add(new MSParametersNode(this.context, this._conn, this._database, this._name, this.schema, 1));
		// MSDependanciesNode creates function nodes with variant -1, so a function found as a
		// dependency gets no nested dependencies folder; MSFunctionsNode passes the sysobjects id
		// and MSDepiesObjNode passes 0.
		if (this.variant != -1)
			list.add(new MSDependanciesNode(this.context, this._conn, this._database, this.schema, this._name));
	}

	@Override
	public Object getObject() {
		// Only database, schema and name are filled in; the other five definition fields are empty
		// strings.
		return DbObjectInfo2.create(true, "FUNCTION", new FunctionDefinition(
				this._database, schema, _name, "", "", "", "", ""),
				this.context, this._conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		return initPopupSchemaMenus.buildFunctionMenu(listener, true, true, false, true, true, true,
				true, DbaToolsDatabase.SQLSERVER, true);
	}
}
