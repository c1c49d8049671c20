/*
 * Represents one Sybase user-defined function in the schema tree, identified by database, owner
 * schema and name. Its label is the profile's formatted display name, or schema.name when that is
 * not available. Expanding it adds a parameters node and, unless the object id is -1, a
 * dependencies node. getObject packs the known names into a FunctionDefinition wrapped by
 * DbObjectInfo2, and createPopupMenu supplies the function's context menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.FunctionDefinition;

public final class SybaseFunctionNode extends CachedListNode
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = null;
    private String _database = null;
    private String schema = null;
    private int objectId = 0;

    public SybaseFunctionNode(final ConnectionProfile context,
            final Connection conn, final String database, final String schema,
            final String functionName, final int objectId)
    {
        // The initial label is schema.name, so owner dbo and name fn_total give "dbo.fn_total".
        super(schema + "." + functionName, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
        this.context = context;
        _conn = conn;
        _name = functionName;
        _database = database;
        this.schema = schema;
        this.objectId = objectId;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    /**
     * @return The connection object used to invoke the database
     */
    public ConnectionProfile getContext()
    {
        return context;
    }

    /**
     * @return The <code>Connection</code> object assoicated with the node
     */
    public Connection getConnection()
    {
        return _conn;
    }

    /**
     * @return The name of the database
     */
    public String getDatabase()
    {
        return _database;
    }

    /**
     * @return The name of the schema
     */
    public String getSchema()
    {
        return schema;
    }

    /**
     * @return The name of the object
     */
    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        final String id = context.formatDisplayName(schema, _name, true);
        // When formatDisplayName returns null, the label falls back to the same schema.name form
        // the constructor uses.
        return (id != null) ? id : (schema + "." + _name);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void populate(final ArrayList list)
    {
        list.add(new SybaseParametersNode(context, _conn,_database, _name, schema, true));
        // A node built with objectId -1 gets only the parameters child; SybaseFunctionsNode passes
        // the id read from sysobjects, so functions listed there also get a dependencies child.
        if (objectId != -1)
        {
            list.add(new SybaseDependanciesNode(context, _conn, _database, schema, _name));
        }
        
    }

    @Override
    public Object getObject()
    {
        // Only database, schema and name are known here. The remaining FunctionDefinition fields are
        // empty strings.
        return DbObjectInfo2.create(true, "FUNCTION", new FunctionDefinition(
                _database, schema, _name, "", "", "", "", ""), context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        // Returns null, so a single function has no table view.
        return null;
    }

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener listener)
	{
		return initPopupSchemaMenus.buildFunctionMenu(listener, false, false,false, true, false, false,false, DbaToolsDatabase.NONE, true);
	}
}
