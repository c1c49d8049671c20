/*
 * Lists the extended stored procedures of one Sybase database as a schema-tree folder. getQueries
 * returns a batch that switches into the quoted database, selects id, owner and name of every
 * sysobjects row of type XP sorted by name, then switches back to master. mapRow turns each row
 * into a SybaseExtStoredProcedureNode. createTableModel builds the folder's table view separately
 * through ProcedureQueries with the extended-procedure kind.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ProcedureQueries;
import app.ui.SybaseProceduresModel;

public final class SybaseExtStoredProceduresNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.extendedStoredProcedures;
    private String _database;
    /**
     * Refilled and returned by every getQueries call, so callers share this one array.
     */
    private String[] batch = new String[3];

    public SybaseExtStoredProceduresNode(final ConnectionProfile context,
            final Connection conn, final String database)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context,
                conn, database);
        _database = database;
        setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }

    @Override
    public String toString()
    {
        return NAME;
    }

    @Override
    public String[] getQueries() {
    	batch[0] = "USE " + connProps.quoteIdentifier(_database) + "";
    	// The column order id, owner, name must match the indexes read in mapRow.
    	batch[1] = "SELECT id, OWNER = USER_NAME(uid), name FROM dbo.sysobjects WHERE type = N'XP' ORDER BY name";
        batch[2] = "USE master";
        return batch;
    }
    
    @Override
    public String getQuery()
    {
        return "";
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        String procedureName;
        String owner;
        int    objectId = 0;
        // A failure reading any of the three columns nulls the name, so the row yields no node
        // even when the id was already read.
        try
        {
            objectId = rs.getInt(1);
            owner = (String)rs.getObject(2); 
            procedureName = (String)rs.getObject(3);
        }
        catch (final Exception e)
        {
            procedureName = null;
            owner = null;
        }
        if (procedureName == null)
        {
            return null;
        }
        // Filtering passes an empty owner, so only the procedure name is checked;
        // SybaseFunctionsNode passes the owner instead.
        if (connProps.isFilteredIn(NAME, "", procedureName))
        {
            // The owner read from column 2 becomes the child's schema argument, and the id from
            // column 1 its objectId.
            return new SybaseExtStoredProcedureNode(connProps, sqlConnection, 
            		_database, owner, procedureName, objectId);
        }
        return null; // procedure is filtered out
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList list = null;
        list = ProcedureQueries.listProceduresByKind(connProps,
                sqlConnection, _database, null, ProcedureQueries.PROC_KIND_EXTENDED);
        return new SybaseProceduresModel(list);
    }
}
