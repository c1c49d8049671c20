/*
 * Stands for one table in the tree and holds everything its child folders need: profile,
 * connection, database, owner, name and table id. The base node is given "owner.name" as its key,
 * while toString asks the profile for the label shown. populate creates the child folders on
 * demand, each sharing this node's connection and identifiers, getObject wraps the table for
 * actions as a TABLE object, and createPopupMenu supplies the table menu.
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
import app.ui.TableInfo2;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;

/**
 * Node for one table. populate supplies its columns, indexes, constraints and triggers
 * subfolders.
 */
public final class SyIQTableNode extends CachedListNode
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = null;
    private String schema = null;
    private String _database = null;
    private int objectId = 0;

    public SyIQTableNode(ConnectionProfile p_context, Connection p_conn, String strTempDatabase, String strSchema_l, String strName, int iObjectId) {
        // The base key joins owner and name with a dot; for example owner DBA and table orders
        // give DBA.orders.
        super(strSchema_l + "." + strName,"TREE_CONN_TABLES", "TREE_CONN_TABLES");
		this.context = p_context;
        _conn = p_conn;
        _name = strName;
        schema = strSchema_l;
        _database = strTempDatabase;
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
        return schema;
    }

	public String getObjectName()
    {
        return _name;
    }

	@Override
	public String toString()
    {
		// The displayed label comes from the profile, so it may differ from the key passed to the
		// base constructor.
		return context.getSchemaDisplayName(schema, _name);
    }

    @Override
    public void populate(ArrayList v)
    {
        // The columns folder gets true here, where SyIQViewNode passes false. The triggers folder
        // gets false, and SyIQTriggerNode appends the table name to its label only when that flag
        // is true, so triggers under a table show without it.
        v.add(new SyIQColumnsNode(context, _conn, _database, schema, _name, true));
        v.add(new SyIQIndexesNode(false, context, _conn, _database, schema, _name));
        v.add(new SyIQConstraintsNode(context, _conn, _database, schema, _name));
        // Passing the table name makes the triggers folder's query and table model narrow to this
        // table and owner.
        v.add(new SyIQTriggersNode(false, context, _conn, _database, schema, _name));
    }

	@Override
	public Object getObject()
    {
        return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database, schema, _name), context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        // A table node has no table view of its own, so null is returned.
        return null;
    }

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener aal)
    {
        return initPopupSchemaMenus.buildTableMenu(aal, true, DbaToolsDatabase.NONE, true);
    }
}
