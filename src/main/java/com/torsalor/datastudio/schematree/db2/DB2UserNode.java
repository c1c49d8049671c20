package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerUser;

/**
 * User node.
 */
public class DB2UserNode extends BaseTreeNode
{
    // <editor-fold desc="Fields">

    public final ConnectionProfile context;

    private Connection _conn = null;
    private String _schema = "";
    private String userName = "";

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the conn object
     */
    public DB2UserNode(ConnectionProfile ctxt, Connection conn, String schema, String name)
    {
        // The same icon is used open and closed. The name is both the label and the identity later
        // given to ServerUser.
        super(name, "TREE_CONN_USERS", "TREE_CONN_USERS");

        this.context = ctxt;
        // The users folder passes an empty string here.
        _schema = schema;
        userName = name;
        _conn = conn;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    public ConnectionProfile getContext() {
        return context;
    }


    public Connection getConnection() {
        return (_conn);
    }


    public String getDatabase() {
        // The database is read from the profile on each call and is not captured in the
        // constructor.
        return(context.getDatabase());
    }


    public String getSchema() {
        return (_schema);
    }


    public String getObjectName() {
        return (userName);
    }


    /**
     * Get the node's display name.
     *
     * @return the node's name
     */
    @Override
    public String toString()
    {
        return (userName);
    }


    /**
     * Get the object this node represents.
     */
    @Override
    public Object getObject()
    {
        // A new ServerUser is built on every call. The true flag and the "USER" kind go to
        // wrapObject unchanged.
        ServerUser obj = new ServerUser(userName);
        return (ServerObjectNode.wrapObject(context, _conn, true, "USER",
                                                                obj));
    }

    /**
     * Create the table for table columns list if available.
     *
     * @return the table (null if not applicable)
     */
    @Override
    public TableModel createTableModel()
    {
        // A user has no column list, so there is no table model.
        return (null);
    }


    /**
     * Create the popup menu.
     *
     * @param lstnr
     *          the listener to use
     *
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener lstnr)
    {
        return (initPopupManageMenus.buildUserMenu(lstnr, Menus.USER, true,
                                                                DbaToolsDatabase.DB2));
    }
}
