/*
 * Lists the users assigned to one Oracle profile as a folder of user nodes. getQuery selects
 * usernames from SYS.DBA_USERS whose PROFILE equals the name given at construction. mapRow turns
 * each username into an OraUserNode, and createTableModel loads users through UserListLoader for
 * the table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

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

public final class OraUserAssignedNode
    extends SchemaFolderList
{
    /**
     * Profile name that getQuery uses as its filter and that createTableModel passes to
     * UserListLoader.
     */
    private String _name;
    public final ConnectionProfile session;

    public OraUserAssignedNode(ConnectionProfile session, Connection connection, String name)
    {
        super(SchemaStrings.usersAssigned, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, connection, session.getDatabase());
        this.session = session;
        this._name = name;
    }

    @Override
    public String toString() {
        return SchemaStrings.usersAssigned;
    }

    @Override
    public String getQuery() {
        // quotes are doubled so the profile name stays inside the SQL string literal
        return "select USERNAME from SYS.DBA_USERS WHERE PROFILE = '" + String.valueOf(this._name).replace("'", "''") + "'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet resultSet) {
        String userName = null;
        try
        {
            userName = (String)resultSet.getObject(1);
        } catch (Exception e) {
            // the row is skipped below
        }
        if (userName == null) {
            return null;
        }
        // Each child gets an empty schema and this folder's session, so it expands into the same
        // grant folders as a user listed under the main users folder.
        return new OraUserNode(this.session, this._conn, "", userName);
    }

    @Override
    public TableModel createTableModel()
    {
        Object unused = null;
        // Given the same profile name as getQuery, so the table view is scoped to the same profile
        // as the tree.
        ArrayList users = UserListLoader.queryUsersByProfile(this.session, this.sqlConnection, this._name);
        return new OraUsersModel(users);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initSchemaTreeSystem.buildSchemaTreeMenu(listener, DbaToolsDatabase.ORACLE);
    }
}
