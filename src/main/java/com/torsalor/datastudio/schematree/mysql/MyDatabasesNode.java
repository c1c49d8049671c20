/*
 * Top folder node that lists the databases on a MySQL server by running SHOW DATABASES and mapping
 * each name to a MyDatabaseNode. Names that the profile's schema filter excludes produce no node.
 * The table view comes from DatabaseInfoQuery rather than from the tree query, and it uses one of
 * two models depending on the profile's MySQL version check.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfoQuery;
import app.ui.DatabaseListTableModel2;
import app.ui.MyDatabasesModel;
import app.ui.FrameActionListener;

public class MyDatabasesNode extends SchemaFolderList {

    public MyDatabasesNode(ConnectionProfile props, Connection conn) {
        // The database passed to the base class is empty, because this folder lists every database
        // instead of working inside one.
        super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", props, conn, "");
        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    @Override
    public String toString() {
        return SchemaStrings.databases;
    }

    @Override
    public String getQuery() {
        return "SHOW DATABASES";
    }

    // query returns the database name
    @Override
    public BaseTreeNode mapRow(ResultSet r) {
        String database_name;

        try {
            // The cast sits inside the try block, so a non-string value is treated like a failed
            // read and the row is dropped.
            database_name = (String) r.getObject(1);
        } catch (Exception ex) {
            database_name = null;
        }

        if (database_name == null) {
            return null;
        }

        // Example: if the profile leaves out database test, that row returns null and no node is
        // created for it.
        if (!connProps.isSchemaIncluded(database_name))
        {
            return null;
        }

        return new MyDatabaseNode(connProps, sqlConnection, database_name);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList items = null;
        items = DatabaseInfoQuery.listDatabases(connProps, sqlConnection);

        if (connProps.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
            return new MyDatabasesModel(items);
        } else {
            return new DatabaseListTableModel2(items);
        }
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(sg, DbaToolsDatabase.MYSQL);
    }
}
