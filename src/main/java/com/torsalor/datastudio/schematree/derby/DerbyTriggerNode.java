/*
 * Leaf tree node for one Derby trigger that holds the trigger's schema and name plus the schema
 * and table it fires on. toString appends the table when the parent folder lists triggers across a
 * whole schema. getObject packs the fields into a TriggerDef for detail views, and
 * createTableModel returns null, so there is no table listing.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TriggerDef;

public class DerbyTriggerNode extends BaseTreeNode {
	private ConnectionProfile profile;
	private Connection _conn;
	private String _database;
	private String _schema;
	private String _name = null;
	private String _tableName = null;
	private String targetSchema = null;
	/**
	 * Set by the parent folder: true under a schema-wide triggers folder and false under a single
	 * table's folder.
	 */
	private boolean showTable;

	public DerbyTriggerNode(boolean showTable, ConnectionProfile profile, Connection conn, String database, String schema, String name, String tableName, String targetSchema) {
		super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
		this.profile = profile;
		_conn = conn;
		_database = database;
		_schema = schema;
		_name = name;
		this.showTable = showTable;
		_tableName = tableName;
		this.targetSchema = targetSchema;
	}

	public ConnectionProfile getProfile() {
		return profile;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getDatabase() {
		return _database;
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return _name;
	}

	public String getTableName() {
		return _tableName;
	}

	public String getTableSchema() {
		return targetSchema;
	}

	@Override
	public String toString() {
		String display = profile.getSchemaDisplayName(_schema, _name);
		if (showTable) {
			// For example, trigger TR1 on table ORDERS shows the display name for its schema and
			// TR1, followed by [ORDERS]; only the table name is appended, not its schema.
			return display + " [" + _tableName + "]";
		}
		return display;
	}

	@Override
	public Object getObject() {
		return DbObjectInfo2.create(true, "TRIGGER", new TriggerDef(_database, _schema, _name, targetSchema, _tableName, "", "", ""), profile, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaMenus.buildTriggerMenu(sg, false, false, false, false, true, DbaToolsDatabase.DERBY);
	}
}//DerbyTriggerNode
