/*
 * Represents one Informix table in the schema tree, created by InfTablesNode and
 * InfSystemTablesNode from a SYSTABLES row. It keeps the connection, database, owner and table
 * name. When the node is expanded it hands these to four child folders, and when the table object
 * is requested it hands them to DbObjectInfo2. It has no table model of its own.
 */
package com.torsalor.datastudio.schematree.informix;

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
import app.ui.TableInfo2;

public final class InfTableNode extends CachedListNode {
	private Connection _conn = null;
  private String _database = null;
	/**
	 * Table owner, used as the schema in the label and passed to every child folder.
	 */
	private String schema = null;
	private String _name = null;

	public InfTableNode(ConnectionProfile _context, Connection _conn, String _database, String schema, String _name) {
		super(_name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
		this.context = _context;
		this._conn = _conn;
		this._database = _database;
		this.schema = schema;
		this._name = _name;
	}

	public final ConnectionProfile context;

  public ConnectionProfile getContext() { return context; }

  public Connection getConnection() { return _conn; }

  public String getDatabase() { return _database; }

  public String getSchema() { return schema; }

  public String getObjectName() { return _name; }


  @Override
	public String toString() {
		// The connection profile decides how owner and table name are combined into the label.
		return context.getSchemaDisplayName(schema, _name);
	}

	@Override
	public void populate(ArrayList result) {
		// Children are added in a fixed order: columns, indexes, constraints, triggers. The
		// triggers folder receives this table's owner and name, so it builds its table-filtered
		// query, and it gets showTableName false because the parent already names the table.
		result.add(new InfColumnsNode(context, _conn, _database, schema, _name, true));
    result.add(new InfIndexesNode(false, context, _conn, _database, schema, _name));
    result.add(new InfConstraintsNode(context, _conn, _database, schema, _name));
    result.add(new InfTriggersNode(false, context, _conn, _database, schema, _name));
	}

	@Override
	public Object getObject() {
		// Describes the object as type "TABLE" with a TableInfo2 built from database, owner and
		// name.
		return DbObjectInfo2.create(
				true, "TABLE",
				new TableInfo2(_database, schema, _name),
				context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
		return initPopupSchemaMenus.buildTableMenu(actionListener, true,
				DbaToolsDatabase.NONE, true);
	}
}
