/*
 * Tree node for one Derby table, used for both user and system tables. When expanded it adds four
 * folders in fixed order: columns, indexes, constraints and triggers, each scoped to this table's
 * schema and name. getObject packs the table into a TableInfo2 for detail views, and the popup
 * menu is the Derby table menu.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public class DerbyTableNode extends CachedListNode {
	public final ConnectionProfile profile;
	private Connection _conn = null;
	private String _schema = "";
	private String _database = "";
	private String _name = "";

	public DerbyTableNode(ConnectionProfile profile, Connection conn, String database, String schema, String tableName) {
		super(tableName, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
		this.profile = profile;
		_name = tableName;
		_schema = schema;
		_database = database;
		_conn = conn;
	}

	public ConnectionProfile getProfile() {
		return profile;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getDatabase() {
		return profile.getDatabase();
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		return profile.getSchemaDisplayName(_schema, _name);
	}

	/**
	 * Unlike the schema node, this does not consult the profile, so all four folders appear
	 * whatever kinds the profile excludes. The triggers folder gets false so trigger labels omit
	 * the table, since every listed trigger is on this table, and the table name limits its query
	 * to it.
	 */
	@Override
	public void populate(ArrayList children) {
		// add Columns folder
		children.add(new DerbyColumnsNode(profile, _conn, _schema, _name, true));

		// add indexes folder
		children.add(new DerbyIndexesNode(false, profile, _conn, _schema, _name, "TABLE"));

		// add constraints folder
		children.add(new DerbyConstraintsNode(profile, _conn, _schema, _name));

		// add triggers folder
		children.add(new DerbyTriggersNode(false, profile, _conn, _schema, _name));
	}

	@Override
	public Object getObject() {
		return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database, _schema, _name), profile, _conn);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaMenus.buildTableMenu(sg, true, DbaToolsDatabase.DERBY, false);
	}

}
