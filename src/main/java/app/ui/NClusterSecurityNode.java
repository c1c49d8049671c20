/*
 * Keeps the connection profile and JDBC connection passed to the constructor and hands both to the
 * child folders that populate adds. Its label is always SchemaStrings.security, and its table
 * model is a GeneralNodeModel built with null, so the folder itself shows no rows of its own.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * The security folder of an nCluster connection: its roles and role lists.
 */
public final class NClusterSecurityNode extends CachedListNode {
	public final ConnectionProfile owner;
	private Connection _conn = null;

	/**
	 * The profile and connection are handed on to the child folders.
	 */
	public NClusterSecurityNode(ConnectionProfile node, Connection conn) {
		super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
		owner = node;
		_conn = conn;
	}

	public String toString() {
		return SchemaStrings.security;
	}

	/**
	 * Always two children, in this order, sharing this node's profile and connection.
	 */
	public void populate(ArrayList targetList) {
		targetList.add(new RolesFolder(owner, _conn));
		targetList.add(new RoleFolderList(owner, _conn));
	}

	public TableModel createTableModel() {
		return new GeneralNodeModel(null);
	}
}
