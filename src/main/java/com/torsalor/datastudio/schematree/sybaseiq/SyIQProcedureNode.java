/*
 * Represents one stored procedure as an expandable tree node. The constructor stores the
 * connection, database, owner schema, name, and an int that SyIQProceduresNode fills from proc_id.
 * populate adds one SyIQParametersNode child that receives these values. getObject wraps a
 * StoredProcedure as a "PROCEDURE" object through DbObjectInfo2, and createPopupMenu supplies the
 * procedure menu.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

/**
 * A node to represent a stored procedure.
 */
public final class SyIQProcedureNode extends CachedListNode
{
    public final ConnectionProfile treeContext;
    private Connection _conn = null;
    private String _name = null;
    private String _database = null;
    private String schemaName = null;
    /**
     * Filled by SyIQProceduresNode from column 1 of its query, which is proc_id, and forwarded to
     * the parameters folder.
     */
    private int objectType = 0;

    public SyIQProcedureNode(ConnectionProfile treeContext, Connection conn, String database, String schema, String name, int objectType) {
        // The base node is named owner.name, e.g. DBA.sp_load, while toString shows the profile's
        // schema display name instead.
        super(schema + "." +name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
        this.treeContext = treeContext;
        _conn = conn;
        _name = name;
        _database = database;
        this.schemaName = schema;
        this.objectType = objectType;
    }//SyIQProcedureNode()

    public ConnectionProfile getTreeContext()
    {
        return treeContext;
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
        return schemaName;
    }

    public String getObjectName()
    {
        return _name;
    }

    @Override
    public String toString()
    {
        return treeContext.getSchemaDisplayName(schemaName, _name);
    }//toString()


    @Override
    public void populate(ArrayList list)
    {
        // The procedure name is passed before the schema, matching the parameter order of
        // SyIQParametersNode's constructor.
        list.add(new SyIQParametersNode(treeContext, _conn, _database, _name, schemaName, objectType));
    }//populate

    @Override
    public Object getObject()
    {
        // Only the database, schema and name are known here; the remaining StoredProcedure fields
        // are passed as empty strings.
        return DbObjectInfo2.create(true, "PROCEDURE", new StoredProcedure(_database, schemaName, _name, "","","","",""), treeContext, _conn);
    }//getObject()

    @Override
    public TableModel createTableModel()
    {
        return null;
    }//createTableModel()

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener ag)
    {
        return initPopupSchemaMenus.buildProcedureMenu(ag, true, true, false, true, false, true, false, DbaToolsDatabase.NONE, true);
    }//createPopupMenu

}//SyIQProcedureNode
