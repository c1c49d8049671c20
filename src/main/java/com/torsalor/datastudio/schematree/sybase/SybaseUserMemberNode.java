/*
 * Leaf node that shows one member user name under a Sybase group's member folder; it carries no
 * connection, table model or popup menu of its own, and its label is the user name exactly as
 * given.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SybaseUserMemberNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private String _name;

    public SybaseUserMemberNode(ConnectionProfile ctx, String user) {
        super(user, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");
        _name = "";
        context = ctx;
        _name = user;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }
}
