/*
 * Leaf node for one database link owned by a schema. It shows a schema-qualified display name
 * built by the session profile. getObject packs the link name, database and owner into a
 * ServerConnection2 wrapped as a "DATABASE_LINK" object for the link menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.ServerConnection2;
import app.ui.BaseTreeNode;

public class OraDatabaseLinkNode extends BaseTreeNode {
	public final ConnectionProfile session;

	private Connection _conn = null;
	private String _name = null;
	private String _schema = null;
	/**
	 * Database value passed in by the folder; getObject copies it into the link description, while
	 * getDatabase reads the session profile instead.
	 */
	private String _database = null;

	public OraDatabaseLinkNode(ConnectionProfile session, Connection conn, String database, String schema, String name) {
		super(name, "TREE_CONN_DBLINK", "TREE_CONN_DBLINK");

		this.session = session;

		_conn = conn;
		_name = name;
		_schema = schema;
		_database = database;
	}


	public ConnectionProfile getSession() { return session; }
	public Connection getConnection() { return _conn; }
	public String getDatabase() { return session.getDatabase(); }
	public String getSchema() { return _schema; }
	public String getObjectName() { return _name; }


	@Override
	public String toString() {
		// The label is formatted by the profile from owner and link name, so the same link can
		// read differently under other profile settings.
		return session.getSchemaDisplayName(_schema, _name);
	}

	@Override
	public Object getObject() {
		ServerConnection2 s = new ServerConnection2(_name);
		s._database = _database;
		// The owning schema is carried in linkKey, and the link name goes to the constructor.
		s.linkKey = _schema;
		return DbObjectInfo2.create(true, "DATABASE_LINK", s, session, _conn);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}


	@Override
	public JPopupMenu createPopupMenu(FrameActionListener l) {
		return initPopupSchemaMenus.buildDatabaseLinkMenu(l, DbaToolsDatabase.ORACLE);
	}
}
