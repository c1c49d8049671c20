/*
 * Represents a single DB2 group as a leaf in the schema tree. The constructor stores the profile,
 * connection, schema and group name, and tags the node as DB2. getObject describes the group to
 * the rest of the application by wrapping a ServerRole built from the name, so a group is handled
 * through the same path as a role. The popup comes from the shared role menu builder, labelled
 * with the group string. There is no table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerRole;

public class DB2GroupNode extends BaseTreeNode {
	/**
	 * Public and final; getDatabase reads the database name from this profile on each call rather
	 * than keeping its own copy.
	 */
	public final ConnectionProfile session;

	private Connection _conn = null;
	private String _schema = "";
	private String objectName = "";

    /**
     * Class constructor
     *
     * @param   session         The connection profile.
     * @param   conn            The active connection.
     * @param   schema          The schema for the object.
     * @param   objectName      The DB2 group.
     */
    public DB2GroupNode(ConnectionProfile session, Connection conn, String schema, String objectName) {
        // The group name is the node label, and the same icon is used whether the node is open or
        // closed.
        super(objectName, "TREE_CONN_ROLES", "TREE_CONN_ROLES");

        this.session = session;

		_schema = schema;
		this.objectName = objectName;
		_conn = conn;

		// Every node in this package records the DB2 database kind under this property key.
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    public ConnectionProfile getSession() { return this.session; }
    public Connection getConnection() { return _conn; }
    public String     getDatabase()   { return this.session.getDatabase(); }
    public String     getSchema()     { return _schema; }
    public String     getObjectName() {	return objectName;	}

    @Override
    public String toString() {
        return objectName;
    }

    @Override
    public Object getObject() {
        // The group is built from its name alone, then wrapped with the "ROLE" object type and the
        // true flag, together with this node's profile and connection.
        ServerRole u = new ServerRole(objectName);
        return ServerObjectNode.wrapObject(this.session, _conn, true, "ROLE", u);
    }

	@Override
	public TableModel createTableModel() {
		// Returning null means this node offers no table view.
		return null;
	}

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageMenus.buildRoleMenu(listener, SchemaStrings.group, false, true, false, DbaToolsDatabase.DB2);
    }
}
