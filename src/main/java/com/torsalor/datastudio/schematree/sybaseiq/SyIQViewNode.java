/*
 * Stands for one view in the tree, holding profile, connection, database, owner, name and view id.
 * The base node is keyed "owner.name", toString asks the profile for the display label, and
 * populate supplies a single columns folder. getObject wraps the view as a VIEW object in a
 * ViewEntry, and createPopupMenu gives the view menu.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;
import app.ui.ViewEntry;

public final class SyIQViewNode extends CachedListNode
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = null;
    private String _database = null;
    private String _schema = null;

    private int objectId = 0;

    public SyIQViewNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String pSchema, String strName, int iObjectId) {
        // Owner and name join with a dot for the key; owner SYS and view SYSVIEWS give
        // SYS.SYSVIEWS.
        super(pSchema + "." + strName, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
		this.context = p_context;
        _conn = p_conn;
        _name = strName;
        _database = strTempDatabase;
        _schema = pSchema;
        objectId = iObjectId;
    }

	public ConnectionProfile getContext()
    {
        return context;
    }

	public Connection getConnection()
    {
        return _conn;
    }

	public String getDatabase()
    {
        return _database;
    }

	public String getSchema()
    {
        return _schema;
    }

	public String getObjectName()
    {
        return _name;
    }

	@Override
	public String toString()
    {
		return context.getSchemaDisplayName(_schema, _name);
    }

    @Override
    public void populate(ArrayList v)
    {
        // Views get only a columns folder, built with false where SyIQTableNode passes true.
        v.add(new SyIQColumnsNode(context, _conn, _database, _schema, _name, false));
    }

	@Override
    public Object getObject()
    {
		return DbObjectInfo2.create(true, "VIEW", new ViewEntry(_database, _schema , _name), context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        // A view node has no table view of its own, so null is returned.
        return null;
    }

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
        return initPopupSchemaMenus.buildViewMenu(aal, true, true, false, DbaToolsDatabase.NONE, true);
    }
}
