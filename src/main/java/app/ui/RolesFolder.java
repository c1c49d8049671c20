/*
 * Schema tree folder of roles that can log in, ordered by name. getQuery lists them, mapRow makes
 * a user node from each row, createTableModel fills a table model through UserListLoader, and
 * createPopupMenu supplies the user management menu. The tree rows and the table model come from
 * separate loads on the same profile and connection.
 */
package app.ui;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;
import com.torsalor.datastudio.schematree.postgresql.PGUserNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class RolesFolder extends SchemaFolderList {
    public RolesFolder(ConnectionProfile cp, Connection conn) {
        super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", cp, conn, "");
    }

    @Override
    public String toString() {
        return SchemaStrings.users;
    }

    @Override
    public String getQuery() {
        return "select roleid, rolename from nc_user_roles where canlogin = 'true' order by rolename";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String user;
        try {
            // Reads rolename by position, so it must stay the second selected column. A failed
            // read or a null name yields null instead of a node.
            user = rs.getString(2);
        } catch (Exception e) {
            user = null;
        }
        if (user == null) {
            return null;
        }
        return new PGUserNode(this.connProps, this.sqlConnection, user);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList result = UserListLoader.listUsers(this.connProps, this.sqlConnection);
        return new ConnectionUsersModel(result);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener handler) {
        return initPopupManageFolderMenus.buildUserMenu(handler, Menus.USER, true, DbaToolsDatabase.NONE);
    }
}
