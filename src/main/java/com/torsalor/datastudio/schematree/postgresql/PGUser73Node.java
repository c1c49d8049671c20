package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;
import app.ui.FrameActionListener;
import app.ui.ServerUser;
import app.ui.BaseTreeNode;

/**
 * Postgres 7.3 + user node.
 *
 */
public class PGUser73Node extends BaseTreeNode {

    /** Database connection model */
    public final ConnectionProfile context;

    /** Connection */
    private Connection _conn = null;

    /** Base name of the node */
    private String _name = null;

    /**
     * @param context context
     * @param conn conn
     * @param user the user
     */
    public PGUser73Node(final ConnectionProfile context,
                      final Connection conn, final String user) {
        // The user name is both the base label and the toString text. Open and closed states use
        // the same icon.
        super(user, "TREE_CONN_USERS", "TREE_CONN_USERS");

        this.context = context;
        _name = user;
        _conn = conn;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection () {
        return _conn;
    }

    /**
     * A user belongs to the server, so database and schema are always empty strings.
     */
    public String getDatabase() {
        return "";
    }

    public String getSchema() {
        return "";
    }

    public String getObjectName() {
        return _name;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public Object getObject() {
        // Each call builds a new ServerUser and wrapper. Nothing is cached between calls.
        ServerUser object = new ServerUser(_name);
        return ServerObjectNode.wrapObject(
                context, _conn, true, "USER", object);
    }

    /**
     * Returns the table model, could be null if there is no table representation.
     * @return the table model
     */
    @Override
    public TableModel createTableModel() {
        // Null means the node has no table view.
        return null;
    }

    /**
     * Creates a popup menu.
     * @param listener the menu action listener
     * @return the popup menu
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener listener) {
        // Same call as in PGUserNode except the third flag, which is false here.
        return initPopupManageMenus.buildUserMenu(
                listener, Menus.USER, false, DbaToolsDatabase.NONE);
    }
}
