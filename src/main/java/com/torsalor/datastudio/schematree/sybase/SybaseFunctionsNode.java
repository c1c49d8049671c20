/*
 * Lists the functions of one Sybase database as a schema-tree folder. getQueries returns a
 * three-statement batch that switches into the quoted database name, selects id, owner and name of
 * each sysobjects row of type SF ordered by name, then switches back to master. mapRow turns each
 * such row into a SybaseFunctionNode carrying its object id, which lets that node add a
 * dependencies child. createTableModel instead lists functions through RoutineFinder for the
 * folder's table view.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RoutineFinder;
import app.ui.SybaseFunctionsModel;

public final class SybaseFunctionsNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.functions;
    private String _database;
    /**
     * Refilled and returned by each getQueries call, so all callers share this one array.
     */
    private String[] batch = new String[3];

    public SybaseFunctionsNode(final ConnectionProfile context,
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
    	batch[1] = "SELECT id, OWNER = USER_NAME(uid), name FROM dbo.sysobjects WHERE type = N'SF' ORDER BY name";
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
        String functionName;
        String owner;
        int    objectId = 0;
        
        try
        {
            // Columns are read as id, owner, name, matching the select; if any read throws, the
            // name is nulled and the row gives no node.
            objectId = rs.getInt(1);
            owner = (String)rs.getObject(2); 
            functionName = (String)rs.getObject(3); 
        }
        catch (final Exception e)
        {
            functionName = null;
            owner = null;
        }
        if (functionName == null)
        {
            return null;
        }
        // Filtering uses the owner as well as the name, whereas the defaults and
        // extended-procedure folders pass an empty owner.
        if (connProps.isFilteredIn(NAME, owner, functionName))
        {
            return new SybaseFunctionNode(connProps, sqlConnection,
                    _database, owner, functionName, objectId);
        }
        return null; // function is filtered out
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList list = null;
        // Passes null as the fourth argument, where the tree query in getQueries has no owner
        // condition either.
        list = RoutineFinder.listFunctions(connProps, 
        		sqlConnection, _database, null);
        return new SybaseFunctionsModel(list);
    }

	/***************************************************************************
	 * Method is responsible for creating <code>JPopupMenu</code> for the functions folder
	 * @param l
	 *            Object implementing <code>FrameActionListener</code>
	 * @return Instance of generated menu
	 */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener l)
	{
		return initPopupSchemaFolderMenus.buildFunctionFolderMenu(l,true,true,false, DbaToolsDatabase.NONE);
	}
}
