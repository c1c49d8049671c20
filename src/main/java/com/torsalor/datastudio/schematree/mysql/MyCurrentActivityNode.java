/*
 * Tree node for current server activity whose only child is a MyProcessInfoNode. That child shares
 * this node's connection profile and connection. populate adds one such child each time it is
 * called, and the node's own table view is a GeneralNodeModel built with null.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class MyCurrentActivityNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn = null;

    public MyCurrentActivityNode(ConnectionProfile props, Connection conn) {
        super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
        context = props;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    @Override
    public String toString() {
        return SchemaStrings.currentActivity;
    }

    @Override
    public void populate(ArrayList target) {
        // The child receives the same profile and the same Connection object, so both nodes work
        // over one JDBC connection.
        target.add(new MyProcessInfoNode(context, _conn));
    }

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }
}
