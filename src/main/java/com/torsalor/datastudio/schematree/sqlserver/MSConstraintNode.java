/*
 * Leaf tree node for one named constraint on a SQL Server table, holding the profile, connection,
 * database, schema, constraint name and table name it was created with. getObject packages these
 * into a CONSTRAINT object through DbObjectInfo2.create, createPopupMenu supplies the SQL Server
 * constraint menu, and the node offers no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class MSConstraintNode
    extends BaseTreeNode
{
    public ConnectionProfile context;

    private Connection _conn = null;
    private String _database = "";
    private String _schema = "";
    private String _name = "";
    private String _tableName;

    /**
     * Set from the same schema and database arguments as _schema and _database, so getTableSchema
     * returns the same value as getSchema.
     */
    private String schemaOfTable;
    private String databaseName;

    public MSConstraintNode(ConnectionProfile context, Connection conn, String database,
        String schema, String name, String tableName)
    {

        super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");

        this.context = context;

        this._conn = conn;
        this._database = database;
        this._schema = schema;
        this._name = name;
        this._tableName = tableName;
        this.schemaOfTable = schema;
        this.databaseName = database;

        this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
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

    public String getTableName()
    {
        return _tableName;
    }

    public String getTableSchema()
    {
        return schemaOfTable;
    }

    @Override
    public String toString()
    {
        return _name;
    }

    @Override
    public Object getObject()
    {
        // Ties the constraint name to its owning table, given as database, schema and table name,
        // before it is wrapped with this node's profile and connection.
        ConstraintInfo oi = new ConstraintInfo(_name, 0, "");
        oi.table = new TableInfo2(this.databaseName, this.schemaOfTable, _tableName);
        return DbObjectInfo2.create(true, "CONSTRAINT", oi, this.context, _conn);
    }

    @Override
    public TableModel createTableModel()
    {
        // Returns null, so this node has no table of details of its own.
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener al)
    {
        return initPopupSchemaMenus.buildConstraintMenu(al, DbaToolsDatabase.SQLSERVER);
    }

}
