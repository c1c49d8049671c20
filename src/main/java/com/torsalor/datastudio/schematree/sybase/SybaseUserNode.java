/*
 * Represents one Sybase database user as a leaf in the schema tree, built by SybaseUsersNode from
 * one sysusers row. The label pairs the user name with its login name. getObject wraps both,
 * together with the database, in a UserObject so that the user menu actions can act on it.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.UserObject;

public class SybaseUserNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;
    private String loginName;
    private int userId;

    public SybaseUserNode(ConnectionProfile ctx, Connection conn, String db, String schema, String name, String login, int uid) {
        super(name, "TREE_CONN_USERS", "TREE_CONN_USERS");
        _conn = null;
        _name = null;
        _database = null;
        _schema = null;
        loginName = null;
        context = ctx;
        _conn = conn;
        _name = name;
        loginName = login;
        _database = db;
        userId = uid;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getDatabase() {
        return _database;
    }

    public String getSchema() {
        return _schema;
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        // For the guest user with no login, the listing passes an empty login, so the label reads
        // "guest []".
        return _name + " [" + loginName + "]";
    }

    @Override
    public Object getObject() {
        // Passes the database, the login name and the user name in that order; the schema is not
        // part of the object.
        return DbObjectInfo2.create(true, "DATABASE_USER", new UserObject(_database, loginName, _name), context, _conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener cmdProc) {
        return initPopupSchemaMenus.buildUserMenu(cmdProc, DbaToolsDatabase.SYBASE);
    }
}
