/*
 * Represents one Oracle refresh group as a leaf node labeled with its name, with no grid view of
 * its own.
 */
package com.torsalor.datastudio.schematree.oracle;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraRefreshGroupNode extends BaseTreeNode {

    public final ConnectionProfile context;

    private Connection _conn = null;
    private String _name = null;

    public OraRefreshGroupNode(ConnectionProfile context, Connection conn, String name) {
        // The name is both the base label and the text toString returns.
        super(name, "TREE_CONN_REFRESHGROUP", "TREE_CONN_REFRESHGROUP");

        this.context = context;
        _conn = conn;
        _name = name;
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
