/*
 * Represents one Sybase extended stored procedure in the schema tree. When expanded, populate
 * always adds two children, a parameters node and a dependencies node, built from the connection,
 * database, owner schema and procedure name stored by the constructor; no table model is offered.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SybaseExtStoredProcedureNode extends CachedListNode
{
    public final ConnectionProfile context;
    private Connection _conn = null;
    private String _name = null;
    private String _database = null;
    private String schema = null;
    private int objectId = 0;

    public SybaseExtStoredProcedureNode(final ConnectionProfile context,
            final Connection conn, final String database, final String schema,
            final String procedureName, final int objectId)
    {
        super(procedureName, "TREE_CONN_STOREDPROCEDURES",
                "TREE_CONN_STOREDPROCEDURES");
        this.context = context;
        _conn = conn;
        _name = procedureName;
        _database = database;
        this.schema = schema;
        this.objectId = objectId;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString()
    {
        return _name;
    }

    @Override
    public void populate(final ArrayList list)
    {
        // The two child constructors take the same values in different orders: database, name,
        // schema for parameters, and database, schema, name for dependencies. Unlike
        // SybaseFunctionNode, the dependencies child is added whatever objectId holds.
        list.add(new SybaseParametersNode(context, _conn, _database, _name,schema,false));
        list.add(new SybaseDependanciesNode(context, _conn,_database, schema, _name));
    }

    @Override
    public TableModel createTableModel()
    {
        return null;
    }
}
