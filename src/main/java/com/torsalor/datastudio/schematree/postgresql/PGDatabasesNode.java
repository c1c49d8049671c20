/*
 * Lists the databases on the server as children of a folder node, running a one-column query over
 * the database catalog and turning each returned name into a node. Only the database the profile
 * is connected to becomes a full, expandable PGDatabaseNode; other included databases are shown as
 * PGDatabaseDisabledNode entries. The folder's table view is built separately from
 * DatabaseInfoQuery.listDatabases.
 */
package com.torsalor.datastudio.schematree.postgresql;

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
import app.ui.DatabasesTableModel;
import app.ui.FrameActionListener;

public class PGDatabasesNode extends SchemaFolderList {
    private Connection _conn = null;

    public PGDatabasesNode(ConnectionProfile connProps, Connection conn) {
        super (SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", connProps, conn, "");
        _conn = conn;
    }
    @Override
    public String toString() {
        return SchemaStrings.databases;
    }

    @Override
    public String getQuery() {
        // When this version check passes, the catalog table is qualified with the pg_catalog
        // schema; otherwise the unqualified name is used.
        if (connProps.isPostgresVersion (4, ConnectionProfile.VERSION_7_3))
            return "SELECT DATNAME FROM pg_catalog.PG_DATABASE";
        else
            return "SELECT DATNAME FROM PG_DATABASE";
    }

    // map query row to child node object; return null to drop row
    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name;
        try {
            // Any failure reading the column is treated like a null name, which drops the row
            // instead of aborting the listing.
            name = (String)rs.getObject(1);
        }
        catch (Exception e) {
            name = null;
        }
        if (name == null)
            return null;
        if (connProps.isSchemaIncluded (name)) {
            // For example, with the profile connected to sales, a row named sales yields a
            // PGDatabaseNode and a row named hr yields a disabled node. Names rejected by
            // isSchemaIncluded yield nothing.
            if (connProps.getDatabase().equals(name))
                return new PGDatabaseNode(connProps, sqlConnection, name);
            else
                return new PGDatabaseDisabledNode(connProps, sqlConnection, name);
        }
        return null;
    }

    // return table model listing the databases
    @Override
    public TableModel createTableModel() {
        ArrayList dbs = null;
        dbs = DatabaseInfoQuery.listDatabases (connProps, sqlConnection);
        // The model receives both the listed databases and the profile's current database name.
        return new DatabasesTableModel(dbs, connProps.getDatabase());
    }
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler) {
        return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(handler, DbaToolsDatabase.NONE);
    }
}
