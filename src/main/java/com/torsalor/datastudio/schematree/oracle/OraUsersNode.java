/*
 * Lists the users in SYS.DBA_USERS, sorted by name, as a folder of OraUserNode children.
 * createTableModel loads a user list through UserListLoader for the table view, and the popup menu
 * offers user-management entries.
 */
package com.torsalor.datastudio.schematree.oracle;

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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.UserListLoader;
import app.ui.OraUsersModel;

public class OraUsersNode
    extends SchemaFolderList
{
    public OraUsersNode(ConnectionProfile session, Connection connection)
    {
        super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, connection, session.getDatabase());
    }

    @Override
    public boolean printStackTrace() {
        return false;
    }

    @Override
    public String toString() {
        return SchemaStrings.users;
    }

    @Override
    public String getQuery() {
        return "select USERNAME from SYS.DBA_USERS ORDER BY USERNAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet) {
        String userName = null;

        try {
            userName = (String)resultSet.getObject(1);
        } catch (Exception e) {
            // the row is skipped below
        }
        if (userName == null) {
            return null;
        }
        // Unlike the triggers and views folders, no isFilteredIn check is applied here, so each
        // non-null username becomes a node with an empty schema.
        return new OraUserNode(connProps, this.sqlConnection, "", userName);
    }

    @Override
    public TableModel createTableModel() {
        Object unused = null;
        // Only the connection profile and connection are passed, with no profile or name filter,
        // unlike the assigned-users folder.
        ArrayList users = UserListLoader.listUsers(connProps, this.sqlConnection);
        return new OraUsersModel(users);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageFolderMenus.buildUserMenu(listener, Menus.USER, true, DbaToolsDatabase.ORACLE);
    }
}
