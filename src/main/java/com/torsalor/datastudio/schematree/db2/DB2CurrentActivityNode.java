/*
 * Groups live-activity views for one DB2 connection under a single folder. populate adds three
 * fixed children in this order: process info, locks by process and locks by object. Each child is
 * built with the same profile and connection that this node keeps.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

public final class DB2CurrentActivityNode extends CachedListNode {
    public final ConnectionProfile context;
    /**
     * Held only to hand on to the child nodes; neither populate nor createTableModel runs a query
     * here.
     */
    private Connection _conn = null;

    public DB2CurrentActivityNode(final ConnectionProfile context, Connection sqlConnection) {
        super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
        this.context = context;
        _conn = sqlConnection;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.currentActivity;
    }


    /**
     * adds the process info and lock nodes
     * @param list List of Nodes to add to
     */
    @Override
    public void populate(ArrayList list) {
        list.add(new DB2ProcessInfoNode(context, _conn));
        list.add(new DB2LocksProcessNode(context, _conn));
        list.add(new DB2LocksObjectNode(context, _conn));

    }

    @Override
    public TableModel createTableModel() {

        GeneralNodeModel models;
        // The model is given null instead of a row list, because the detail for this folder lives
        // in its three children.
        models = new GeneralNodeModel(null);

        return models;
    }
}
