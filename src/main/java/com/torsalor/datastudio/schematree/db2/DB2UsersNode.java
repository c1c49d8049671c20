package com.torsalor.datastudio.schematree.db2;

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
import app.ui.UsersTableModel;

/**
 * Folder listing the users of a DB2 connection. Unlike the schema folders, it takes no schema.
 */
public class DB2UsersNode extends SchemaFolderList
{

    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the conn object
     */
    public DB2UsersNode(ConnectionProfile ctxt, Connection conn)
    {
        super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER",
                                    "TREE_CONN_OPENFOLDER", ctxt, conn,
                                    ctxt.getDatabase());
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    // <editor-fold desc="Overrides of SchemaFolderList">

    /**
     * Get the display name.
     *
     * @return the display name
     */
    @Override
    public String toString()
    {
        return (SchemaStrings.users);
    }

    /**
     * Get the query.
     *
     * @return the query
     */
    @Override
    public String getQuery()
    {
        // Only grantees of type 'U' are listed, so groups and roles holding database authority are
        // left out. There is no ORDER BY, so rows come in the database's order.
        return ("select GRANTEE from syscat.dbauth "
                    +    "where granteetype = 'U'");
    }

    /**
     * Map a row to a tree.
     *
     * @param rawRS
     *          the tree's source
     *
     * @return the node
     */
    @Override
    public BaseTreeNode mapRow(ResultSet rawRS)
    {
        String name = null;

        try
        {
            // Column 1 is GRANTEE, the only column selected.
            name = (String) rawRS.getObject(1);
        }
        catch (Exception ex)
        {
            // A read or cast failure gives null, and the row yields no node.
            name = null;
        }

        if (name == null)
        {
            return (null);
        }

        // No filter check is made here. Every non-null grantee becomes a node with an empty
        // schema.
        return (new DB2UserNode(connProps, sqlConnection, "", name));
    }

    /**
     * Create the table to show for table list.
     *
     * @return the table model
     */
    @Override
    public TableModel createTableModel()
    {
        ArrayList users = null;

        // The table view loads users through UserListLoader, separately from getQuery.
        users = UserListLoader.listUsers(connProps, sqlConnection);
        return (new UsersTableModel(users));
    }

    /**
     * Create the popup menu.
     *
     * @param lstnr
     *          the listener to use
     *
     * @return the popup menus
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener lstnr)
    {
        return (initPopupManageFolderMenus.buildUserMenu(lstnr, Menus.USER, true,
                                                                    DbaToolsDatabase.DB2));
    }
    // </editor-fold>
}
