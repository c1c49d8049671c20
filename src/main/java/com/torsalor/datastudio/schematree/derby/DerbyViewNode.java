/*
 * Represents one Derby view in the schema tree as an expandable node whose children are its
 * columns, indexes and triggers folders, all built from the profile, connection, schema and view
 * name held here. getObject wraps those names into a view descriptor for detail panels, and
 * createPopupMenu asks the schema-menu builder for the Derby view menu.
 */
package com.torsalor.datastudio.schematree.derby;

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
import app.ui.ViewEntry;

public class DerbyViewNode extends CachedListNode {

	public final ConnectionProfile context;
	private Connection _conn = null;
	private String _schema = "";
	private String _database = "";
	private String _name = "";

	public DerbyViewNode(ConnectionProfile context, Connection _conn,
			String db, String schema, String name) {
		super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");

		this.context = context;
		this._name = name;
		this._schema = schema;
		this._database = db;
		this._conn = _conn;
	}

	public ConnectionProfile getContext() {
		return context;
	}

	public Connection getConnection() {
		return _conn;
	}

	/**
	 * Reads the database from the profile, not from the db argument stored in _database; only
	 * getObject uses that stored value.
	 */
	public String getDatabase() {
		return this.context.getDatabase();
	}

	public String getSchema() {
		return _schema;
	}

	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		return context.getSchemaDisplayName(_schema, _name);
	}

	/**
	 * Children are added in a fixed order: columns, indexes and then triggers. The columns folder
	 * gets false as its table flag, and the indexes folder is told the object type is VIEW.
	 */
	@Override
	public void populate(ArrayList children) {
		boolean isEmpty = false;

		children.add(new DerbyColumnsNode(context, _conn, _schema, _name, false));
		children.add(new DerbyIndexesNode(isEmpty, context, _conn, _schema, _name, "VIEW"));
		children.add(new DerbyTriggersNode(isEmpty, context, _conn, _schema, _name));
	}

	@Override
	public Object getObject() {
		ViewEntry entry = new ViewEntry(_database, _schema, _name);
		return DbObjectInfo2.create(true, "VIEW", entry, context, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener frame) {
		boolean isViewNode = true;
		boolean writeln = false;
		boolean isTriggerFldr = false;
		return initPopupSchemaMenus.buildViewMenu(frame, isViewNode, writeln, isTriggerFldr, DbaToolsDatabase.DERBY, false);
	}

}
