/*
 * Represents one SQL Server trigger as a leaf of the schema tree. It carries the trigger
 * definition and owning table name it was constructed with, and it does not fetch them itself.
 * toString chooses between a plain and a table-qualified label. getObject packs the stored values
 * into a TriggerDef wrapped by DbObjectInfo2, and createPopupMenu returns the SQL Server trigger
 * menu.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TriggerDef;

public final class MSTriggerNode extends BaseTreeNode
{
    private ConnectionProfile context;
    private Connection _conn;
    private String _database;
    private String _schema;
    private String _name;
    /**
     * Definition text supplied by the caller; it is passed into TriggerDef unchanged.
     */
    private String triggerDefinition;
    private String _tableName;
    /**
     * When true, the label includes the owning table's name.
     */
    private boolean ok;

    public MSTriggerNode(boolean ok, ConnectionProfile context, Connection conn, String database, String schema, String name, String definition, String tableName) {
        super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
        _name = "";
        triggerDefinition = "";
        _tableName = "";
        this.context = context;
        _conn = conn;
        _database = database;
        _schema = schema;
        _name = name;
        this.ok = ok;
        triggerDefinition = definition;
        _tableName = tableName;
        setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
    }

    public ConnectionProfile getContext() {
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

    @Override
    public String toString()
    {
        if(ok)
        {
            // With ok true, trigger trg_audit on table Orders shows as "trg_audit [Orders]";
            // otherwise just "trg_audit".
            return (new StringBuilder()).append(_name).append(" [").append(_tableName).append("]").toString();
        } else
        {
            return _name;
        }
    }

    @Override
    public Object getObject()
    {
        // The stored definition and table name fill TriggerDef, and its last three arguments are
        // empty strings.
        TriggerDef md = new TriggerDef(_database, _schema, _name, triggerDefinition, _tableName, "", "", "");
        DbObjectInfo2 sql = DbObjectInfo2.create(true, "TRIGGER", md, context, _conn);
        return sql;
    }

    @Override
    public TableModel createTableModel()
    {
        // Null means this leaf offers no table view.
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg)
    {
        // Trigger menu for SQL Server; only the third boolean option is false.
        return initPopupSchemaMenus.buildTriggerMenu(sg, true, true, false, true, true, DbaToolsDatabase.SQLSERVER);
    }
}
