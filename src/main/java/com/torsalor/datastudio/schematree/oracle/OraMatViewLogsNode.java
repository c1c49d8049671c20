/*
 * Folder node that lists a schema's materialized view logs. getQuery selects LOG_TABLE and MASTER
 * from the prefixed _SNAPSHOT_LOGS view for the schema. mapRow turns each row's first column into
 * an OraMatViewLogNode when the profile filter admits it. createTableModel builds a separate
 * detail table from CatalogQuery.listSnapshotLogs for the same schema.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.CatalogQuery;
import app.ui.ConnectionProfile;
import app.ui.MaterializedViewLogsTableModel;

public final class OraMatViewLogsNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.materializedViewLogs;
    private String _schema = null;
    private String _tableName = null;

    public OraMatViewLogsNode(ConnectionProfile context, Connection conn, String schema, String tableName)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        this._schema = schema;
        this._tableName = tableName;
    }

    @Override
    public String toString()
    {
        return NAME;
    }

    @Override
    public String getQuery()
    {
        // Single quotes in the schema are doubled so the value stays inside the SQL literal, e.g.
        // O'NEIL is sent as 'O''NEIL'. A null schema becomes the text null through String.valueOf.
        return ("SELECT LOG_TABLE, MASTER FROM "
                + getPrefix()
                + "_SNAPSHOT_LOGS WHERE LOG_OWNER = '"
                + String.valueOf(_schema).replace("'", "''")
                + "' ORDER BY LOG_TABLE");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String logTable = null;
        try
        {
            // Any failure reading or casting the column is swallowed and leaves logTable null, so
            // the method returns null for that row.
            logTable = (String) rs.getObject(1);
        }
        catch (Exception e)
        {
        }

        if (logTable != null)
        {
            // check filter vs. name
            if (connProps.isFilteredIn(NAME, "", logTable))
                return new OraMatViewLogNode(connProps, sqlConnection, _schema, logTable);
        }
        return null;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList v = null;

        v = CatalogQuery.listSnapshotLogs(connProps, sqlConnection, _database, _schema);

        return new MaterializedViewLogsTableModel(v);
    }
}
