/*
 * Fixed folder that groups three live-activity views for one connection. populate adds the same
 * three children every time: process info, locks by process and locks by object. Each child shares
 * this node's profile and connection, so nothing is queried here. The folder's own grid is a
 * general model built with null.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2iCurrentActivityNode extends CachedListNode {

    public final ConnectionProfile connInfo;

    private Connection _conn = null;

    /**
     * No connection is opened here; the instance passed in is the one handed to every child in
     * populate.
     */
    public DB2iCurrentActivityNode(ConnectionProfile connInfo, Connection conn) {
        super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
        this.connInfo = connInfo;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.currentActivity;
    }

    @Override
    public void populate(ArrayList list) {
        list.add(new DB2iProcessInfoNode(connInfo, _conn));
        list.add(new DB2iLocksProcessNode(connInfo, _conn));
        list.add(new DB2iLocksObjectNode(connInfo, _conn));
    }

    @Override
    public TableModel createTableModel() {
        return new GeneralNodeModel(null);
    }
}
