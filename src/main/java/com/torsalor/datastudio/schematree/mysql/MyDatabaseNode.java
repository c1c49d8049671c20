/*
 * Tree node for one MySQL database that fills its children with object folders chosen by the
 * connection profile. The tables folder depends only on the object filter, while the views,
 * triggers, procedures and functions folders also require the profile's MySQL version check to
 * pass. Every child shares this node's profile, connection and database name. getObject wraps the
 * database as a server-level DATABASE object, and the popup menu is always the MySQL database
 * menu.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfo;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public class MyDatabaseNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String database = "";

    public MyDatabaseNode(ConnectionProfile props, Connection conn, String name) {
        super(name, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");

        context = props;
        database = name;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return database;
    }

    /**
     * The node reports an empty schema, and its child folders are built from the database name
     * alone.
     */
    public String getSchema() {
        return "";
    }

    public String getObjectName() {
        return database;
    }

    @Override
    public String toString() {
        return database;
    }

    @Override
    public void populate(ArrayList target) {
        // Children are added in a fixed order: tables, then views, triggers, procedures and
        // functions. Each folder is skipped when the profile excludes it.
        if (context.isObjectIncluded(MyTablesNode.NAME)) {
            target.add(new MyTablesNode(context, _conn, database));
        }

        if (context.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
            if (context.isObjectIncluded(MyViewsNode.NAME)) {
                target.add(new MyViewsNode(context, _conn, database));
            }
            if (context.isObjectIncluded(MyTriggersNode.NAME))
            {
                target.add(new MyTriggersNode(true, context, _conn, database, null));
            }
            if (context.isObjectIncluded(MyProceduresNode.NAME)) {
                target.add(new MyProceduresNode(context, _conn, database));
            }
            if (context.isObjectIncluded(MyFunctionsNode.NAME)) {
                target.add(new MyFunctionsNode(context, _conn, database));
            }
        }
    }

    @Override
    public Object getObject() {
        // Only the name is set; the other descriptor fields are empty or false.
        DatabaseInfo sfo = new DatabaseInfo(database, "", false, false, false);
        return ServerObjectNode.wrapObject(context, _conn, true, "DATABASE", sfo);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaMenus.buildDatabaseMenu(sg, true, DbaToolsDatabase.MYSQL);
    }
}
