/*
 * A DB2 databases folder that has no child nodes; it keeps the profile and connection it is given
 * and offers, as its table view, a Db2DatabasesTableModel constructed with null.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;
import app.ui.Db2DatabasesTableModel;

public final class DB2DatabasesNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn = null;


    public DB2DatabasesNode(final ConnectionProfile context, Connection sqlConnection) {
        super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES");
        this.context = context;
        _conn = sqlConnection;
        this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    @Override
    public String toString() {
        return SchemaStrings.databases;
    }

    // no child nodes
    @Override
    public void populate(ArrayList list) {

    }


    /**
     * No rows are fetched here, unlike the query-driven folders; the model is constructed with
     * null rather than with a list.
     */
    @Override
    public TableModel createTableModel() {
        Db2DatabasesTableModel models = new Db2DatabasesTableModel(null);

        return models;
    }

}
