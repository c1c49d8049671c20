/*
 * Groups the Oracle security folders under one tree node that runs no query of its own. populate
 * adds the users, roles and profiles folders in that order, each sharing this node's profile and
 * connection. The table view is a GeneralNodeModel built with null.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraSecurityNode extends CachedListNode {

    public final ConnectionProfile context;
    private Connection _conn = null;

    public OraSecurityNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
        this.context = context;
        _conn = conn;
    }

    @Override
    public String toString() {
        return SchemaStrings.security;
    }

    @Override
    public void populate(ArrayList children) {
        // Unlike the folders in OraSchemaNode, these children are not checked against the
        // profile's isObjectIncluded filter.
        children.add(new OraUsersNode(context, _conn));
        children.add(new OraRolesNode(context, _conn));
        children.add(new OraProfilesNode(context, _conn));
    }

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(listener, DbaToolsDatabase.ORACLE);
    }

}
