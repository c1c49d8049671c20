/*
 * Represents one Oracle user in the schema tree. Expanding it calls populate, which appends four
 * grant folders keyed by the user name. getObject wraps the user for actions started from the
 * node, and the popup menu offers user-management entries. The node has no table view of its own.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerUser;

public class OraUserNode
    extends CachedListNode
{
    public final ConnectionProfile session;

    public OraUserNode(ConnectionProfile session, Connection connection, String schema, String objectName)
    {
        // The user name serves both as the node label and as the key passed to every child folder.
        super(objectName, "TREE_CONN_USERS", "TREE_CONN_USERS");
        this.session = session;
        this.objectName = objectName;
        this._schema = schema;
        this._conn = connection;
    }

    public ConnectionProfile getSession() {
        return this.session;
    }

    public Connection getConnection() {
        return this._conn;
    }

    public String getDatabase() {
        return this.session.getDatabase();
    }

    public String getSchema() {
        return this._schema;
    }

    public String getObjectName() {
        return this.objectName;
    }

    @Override
    public String toString() {
        return this.objectName;
    }

    @Override
    public void populate(ArrayList list)
    {
        // The four folders are appended in this fixed order, and each gets the same session,
        // connection and user name.
        list.add(new OraRolesGrantedNode(this.session, this._conn, this.objectName));
        list.add(new OraSystemPrivGrantedNode(this.session, this._conn, this.objectName));
        list.add(new OraObjectPrivGrantedNode(this.session, this._conn, this.objectName));
        list.add(new OraConGroupsGrantedNode(this.session, this._conn, this.objectName));
    }

    @Override
    public Object getObject()
    {
        // Built from toString, which returns objectName, so the wrapped ServerUser carries the
        // user name.
        return ServerObjectNode.wrapObject(this.session, this._conn, true, "USER", new ServerUser(toString()));
    } 

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener listener) {
        return initPopupManageMenus.buildUserMenu(listener, Menus.USER, true, DbaToolsDatabase.ORACLE);
    }

    /**
     * Field initializers run before the constructor body even though they are declared last, so
     * the constructor's assignments replace these defaults.
     */
    private Connection _conn = null;
    private String objectName = "";
    private String _schema = "";
}
