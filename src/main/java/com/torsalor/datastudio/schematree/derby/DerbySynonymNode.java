/*
 * Leaf tree node for one Derby synonym that holds the synonym's own schema and name plus the
 * schema and table it points to. toString shows both sides, and getObject packs them into a
 * SynonymInfo for detail views. createTableModel returns null, so the node offers no table
 * listing.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.SynonymInfo;

public class DerbySynonymNode extends BaseTreeNode {
	public final ConnectionProfile profile;
	private Connection _conn = null;
	private String _database = null;
	private String _name = null;
	private String _schema = null;
	private String databaseAlias = null;
	private String targetSchema = null;
	private String _tableName = null;

	public DerbySynonymNode(ConnectionProfile profile, Connection conn, String database, String schema, String objectName, String targetSchema, String tableName) {
		super(objectName, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");
		this.profile = profile;
		_conn = conn;
		_name = objectName;
		_schema = schema;
		_database = database;
		this.targetSchema = targetSchema;
		_tableName = tableName;
		// The alias field is filled with the same database value, so SynonymInfo receives the
		// database twice.
		databaseAlias = database;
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
		// For example, a synonym S1 in APP that points at SALES.ORDERS shows as the profile's
		// display name for APP and S1, followed by [SALES.ORDERS].
		return profile.getSchemaDisplayName(_schema, _name) + " [" + targetSchema + "." + _tableName + "]";
	}

	@Override
	public Object getObject() {
		// The target schema and table passed here are the ones given to the constructor, so the
		// detail view sees the same target as the label.
		return DbObjectInfo2.create(true, "SYNONYM", new SynonymInfo(_database, _schema, _name, databaseAlias, targetSchema, _tableName, 0), profile, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaMenus.buildSynonymMenu(sg, Menus.SYNONYM, false, DbaToolsDatabase.DERBY);
	}
}//DerbySynonymNode
