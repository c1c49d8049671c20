/*
 * Leaf node for one constraint of a table. It keeps the constraint name and the owning table's
 * schema and name. getObject packs these into a ConstraintInfo linked to a TableInfo2 and wraps
 * them as a "CONSTRAINT" object for the actions on the constraint menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;
import app.ui.BaseTreeNode;

public final class OraConstraintNode extends BaseTreeNode {
	public ConnectionProfile session;

	private Connection _conn;
	private String _database = "";
	private String _schema = "";
	private String _name = "";
	private String _type = "";
	private String _tableName;
	/**
	 * Set from the same schema argument as _schema.
	 */
	private String tableSchema;
	private String database;

	public OraConstraintNode(ConnectionProfile session, Connection conn, String database, String schema, String name, String tableName, String type) {
		super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");

		this.session = session;

		_conn = conn;
		_database = database;
		_schema = schema;
		_name = name;
		_type = type;
		_tableName = tableName;
		tableSchema = schema;
		this.database = database;
	}
	
	public ConnectionProfile getSession() { return session; }
	public Connection getConnection() { return _conn; }
	/**
	 * This reads the database from the session profile, not the database value passed to the
	 * constructor.
	 */
	public String getDatabase() { return session.getDatabase(); }
	public String getSchema(){return _schema;}


	public String getObjectName() { return _name; }
	public String getTableName() { return _tableName; }
	public String getTableSchema() { return tableSchema; }
	@Override
	public String toString() {
		return _name;
	}

	@Override
	public Object getObject() {
		// The numeric and string arguments are fixed at 0 and the empty string; only the name
		// comes from this node.
		ConstraintInfo ci = new ConstraintInfo(_name, 0,"");
		
		// The table reference has an empty first argument, then the table schema and table name,
		// so consumers can find the owning table.
		ci.table = new TableInfo2("", tableSchema, _tableName);
		return DbObjectInfo2.create(true, "CONSTRAINT", ci, session, _conn);
	}
	@Override
	public TableModel createTableModel() {
		return null;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initPopupSchemaMenus.buildConstraintMenu(l, DbaToolsDatabase.ORACLE);
	}
}
