/*
 * Builds the users folder of the tree: getQuery selects usename from PG_USER ordered by name, and
 * mapRow wraps each name in a PGUser73Node or PGUserNode. Both use the connection profile and JDBC
 * connection held by SchemaFolderList. The table view fetches its rows through
 * UserListLoader.listUsers instead, and the popup menu passes true as the third argument to
 * buildUserMenu.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.UserTableModel;
import app.ui.FrameActionListener;
import app.ui.UserListLoader;
import app.ui.BaseTreeNode;

/**
 * The node for the Postgres database users group.
 *
 */
public class PGUsersNode extends SchemaFolderList {

    /**
     * Constructs a tree node for the users group.
     * @param context context
     * @param conn connection to the database
     */
    public PGUsersNode(final ConnectionProfile context,
                         final Connection conn) {
        super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER",
        		"TREE_CONN_OPENFOLDER", context, conn, "");
    }

    @Override
    public String toString() {
        return SchemaStrings.users;
    }

    /**
     * Returns query for user names.
     * @return query text
     */
    @Override
    public String getQuery() {
        // When this check passes the query names pg_catalog explicitly; otherwise it uses the bare
        // PG_USER name.
        if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
            return "SELECT usename FROM pg_catalog.PG_USER order by usename";
        } else {
            return "SELECT usename FROM PG_USER order by usename";
        }
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet data) {
        String name = null;
        try {
            name = (String)data.getObject(1);
        } catch (Exception ex) {
            name = null;
        }
        // The name is null when the value is null or reading or casting column 1 threw, and the
        // method then returns null.
        if (name == null) {
            return null;
        }
        // This check uses 5 as its first argument while getQuery uses 4, so the node class and the
        // query form are chosen separately.
        if (connProps.isPostgresVersion(5, ConnectionProfile.VERSION_7_3)) {
            return new PGUser73Node(connProps, sqlConnection, name);
        } else {
            return new PGUserNode(connProps, sqlConnection, name);
        }
    }

    @Override
    public TableModel createTableModel() {
        ArrayList<? extends Object> data;        
        data = UserListLoader.listUsers(connProps, sqlConnection);
        return new UserTableModel(data);
    }
    
    /**
     * Creates a popup menu.
     * @param listener the menu action listener
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener listener) {
        // PGUsers73Node makes the same call with false here.
        return initPopupManageFolderMenus.buildUserMenu(listener,
                Menus.USER, true, DbaToolsDatabase.NONE);
    }
}
