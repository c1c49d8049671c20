/*
 * Represents one Oracle role in the tree. populate gives it four child nodes, each built from the
 * role name and sharing this node's profile and connection. getObject wraps the role as a ROLE
 * object for the actions of the role menu, and createTableModel offers no grid view.
 */
package com.torsalor.datastudio.schematree.oracle;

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

public class OraRoleNode extends CachedListNode {

    public final ConnectionProfile context;

    private Connection _conn = null;
    private String objectName = "";
    private String _schema = "";

    public OraRoleNode(ConnectionProfile context, Connection conn, String schema, String role) {
        // The role name serves as base label, display text and key for every child and for the
        // wrapped object.
        super(role, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
        this.context = context;
        this.objectName = role;
        _conn = conn;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return context.getDatabase();
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return objectName;
    }

    @Override
    public String toString() {
        return objectName;
    }

    @Override
    public void populate(ArrayList list) {
        list.add(new OraRolesGrantedNode(context, _conn, objectName));
        list.add(new OraSystemPrivGrantedNode(context, _conn, objectName));
        list.add(new OraObjectPrivGrantedNode(context, _conn, objectName));
        list.add(new OraConGroupsGrantedNode(context, _conn, objectName));
    }

    @Override
    public Object getObject() {
        // The ServerRole is built from the name alone, without schema or database.
        ServerRole user = new ServerRole(objectName);

        return ServerObjectNode.wrapObject(context, _conn, true, "ROLE", user);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        // The Oracle role menu is built with the flags false, true, false; what each flag turns on
        // is decided inside initPopupManageMenus.
        return initPopupManageMenus.buildRoleMenu(parent, SchemaStrings.role, false,
                true, false, DbaToolsDatabase.ORACLE);
    }
}
