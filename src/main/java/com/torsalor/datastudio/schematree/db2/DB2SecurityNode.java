/*
 * Groups DB2 security objects under one folder. populate always adds a users node, then a groups
 * node, both sharing this node's profile and connection, and applies no profile filter. The
 * folder's own table is a general model built with null.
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

/**
 * A DB2 security node.
 */
public final class DB2SecurityNode extends CachedListNode {
    /**
     * the connection profile
     */
    public final ConnectionProfile context;

    /**
     * the database connection to use
     */
    private Connection _conn = null;

    /**
     * Create a DB2 security node.
     *
     * @param props connection properties
     * @param conn  SQL connection
     */
    public DB2SecurityNode(ConnectionProfile props, Connection conn) {
        super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
        context = props;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return (SchemaStrings.security);
    }

    @Override
    public void populate(ArrayList list) {
        // The order here sets the child order: users first, then groups.
        list.add(new DB2UsersNode(context, _conn));
        list.add(new DB2GroupsNode(context, _conn));
    }

    @Override
    public TableModel createTableModel() {
        // The folder has no rows of its own, so the general model is built with null.
        return (new GeneralNodeModel(null));
    }
}
