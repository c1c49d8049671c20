/*
 * Tree node for one user group, created with the group name, a database and a schema. Expanding it
 * adds a single members folder for the group. getObject presents the group as a "ROLE" server
 * object, and its popup is the role menu labelled with the group string.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerRole;

public class SyIQGroupNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;

    public SyIQGroupNode(final ConnectionProfile connectionProfile, final Connection connection,
                         final String database, final String schema, final String name) {
        super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
        this._conn = null;
        this._name = null;
        this._database = null;
        this._schema = null;
        this.context = connectionProfile;
        this._conn = connection;
        this._name = name;
        this._database = database;
        this._schema = schema;
    }

    public ConnectionProfile getContext() {
        return this.context;
    }

    public Connection getConnection() {
        return this._conn;
    }

    public String getDatabase() {
        return this._database;
    }

    public String getSchema() {
        return this._schema;
    }

    public String getObjectName() {
        return this._name;
    }

    @Override
    public String toString() {
        return this._name;
    }

    /**
     * Exactly one child is added on every populate, and it receives the group name as its last
     * argument instead of the schema.
     */
    @Override
    public void populate(final ArrayList children) {
        children.add(new SyIQUserMembersNode(this.context, this._conn, this._database, this._name));
    }

    /**
     * The group is wrapped as a ServerRole named after the group, then passed with the true flag
     * and the "ROLE" type to ServerObjectNode.wrapObject.
     */
    @Override
    public Object getObject() {
        final String name = this._name;
        final ServerRole role = new ServerRole(name);
        return ServerObjectNode.wrapObject(this.context, this._conn, true, "ROLE", role);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    /**
     * The three boolean flags are false, true and false, and the database argument is
     * DbaToolsDatabase.NONE. There is no table model for a single group, so createTableModel
     * returns null.
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener frameActionListener) {
        return initPopupManageMenus.buildRoleMenu(frameActionListener, SchemaStrings.group,
                false, true, false, DbaToolsDatabase.NONE);
    }
}
