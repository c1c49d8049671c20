/*
 * Represents one Derby schema as an expandable tree node that carries the connection profile, JDBC
 * connection and schema name down to its children. When expanded, populate adds one folder node
 * for each object kind the profile includes, and each folder gets the same profile, connection and
 * schema. getObject wraps the schema in a SchemaGroup for detail views. compareTo orders sibling
 * schemas by name ignoring case, and the popup menu comes from the shared Derby schema menu
 * builder.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.ServerObjectNode;

public class DerbySchemaNode extends CachedListNode implements Comparable {
	public final ConnectionProfile profile;
	private String _schemaName = "";
	private String _database = "";
	private Connection _conn = null;

	public DerbySchemaNode(ConnectionProfile profile, Connection conn, String database, String schemaName) {
		// The schema name is passed to the superclass as the node label, and toString and
		// getObjectName also return it.
		super(schemaName, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
		this.profile = profile;
		_conn = conn;
		_schemaName = schemaName;
		_database = database;
	}

	public ConnectionProfile getProfile() {
		return profile;
	}

	public Connection getConnection() {
		return _conn;
	}

	public String getDatabase() {
		// Reads the database from the profile rather than from the database argument kept by the
		// constructor; getObject uses the kept value instead.
		return profile.getDatabase();
	}

	public String getSchema() {
		return _schemaName;
	}

	public String getObjectName() {
		return _schemaName;
	}

	@Override
	public String toString() {
		return _schemaName;
	}

	@Override
	public void populate(ArrayList children) {
		// add tables node
		if (profile.isObjectIncluded(DerbyTablesNode.NAME)) {
			// Each folder is added only when the profile includes its kind, so the children keep
			// this fixed order and excluded kinds are simply absent; for example, a profile that
			// excludes synonyms and functions yields six folders.
			children.add(new DerbyTablesNode(profile, _conn, _schemaName));
		}

		// add system tables node
		if (profile.isObjectIncluded(DerbySystemTablesNode.NAME)) {
			children.add(new DerbySystemTablesNode(profile, _conn, _schemaName));
		}

		// add views node
		if (profile.isObjectIncluded(DerbyViewsNode.NAME)) {
			children.add(new DerbyViewsNode(profile, _conn, _schemaName));
		}

		// add synonyms node
		if (profile.isObjectIncluded(DerbySynonymsNode.NAME)) {
			children.add(new DerbySynonymsNode(profile, _conn, _schemaName));
		}

		// add indexes node
		if (profile.isObjectIncluded(DerbyIndexesNode.NAME)) {
			children.add(new DerbyIndexesNode(true, profile, _conn, _schemaName, null));
		}

		// add triggers node (all triggers of the schema)
		if (profile.isObjectIncluded(DerbyTriggersNode.NAME)) {
			// Passing true makes each trigger label show its table. The null table name leaves the
			// trigger query with no table filter, so it lists every trigger whose own schema is
			// this one.
			children.add(new DerbyTriggersNode(true, profile, _conn, _schemaName, null));
		}

		// add procedures node
		if (profile.isObjectIncluded(DerbyProceduresNode.NAME)) {
			children.add(new DerbyProceduresNode(profile, _conn, _schemaName));
		}

		// add functions node
		if (profile.isObjectIncluded(DerbyFunctionsNode.NAME)) {
			children.add(new DerbyFunctionsNode(profile, _conn, _schemaName));
		}
	} //populate

	@Override
	public Object getObject() {
		SchemaGroup schema = new SchemaGroup(_database, _schemaName);
		return ServerObjectNode.wrapObject(profile, _conn, true, "SCHEMA", schema);
	}

	@Override
	public int compareTo(Object obj) {
		if (obj instanceof DerbySchemaNode) {
			DerbySchemaNode node = (DerbySchemaNode) obj;
			// Because case is ignored, APP sorts before sys (a before s). Any object that is not a
			// schema node makes this return 1, so this node sorts after it.
			return _schemaName.compareToIgnoreCase(node._schemaName);
		}
		return 1;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaMenus.buildSchemaMenu(sg, DbaToolsDatabase.DERBY);
	}
} //DerbySchemaNode
