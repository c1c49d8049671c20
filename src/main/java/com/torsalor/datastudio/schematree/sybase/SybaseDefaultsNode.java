/*
 * Lists the Sybase defaults of one database as child nodes of a schema-tree folder. getQueries
 * builds a three-statement batch that switches into the database, selects each default with its
 * owning user and CREATE text, then switches back to master. mapRow turns each row of that select
 * into a SybaseDefaultNode unless the connection profile filters its name out. createTableModel
 * fills the folder's table view through SqlObjectLister rather than through that batch, and
 * createPopupMenu supplies the folder's context menu.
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
import app.ui.DefaultsModel;
import app.ui.FrameActionListener;
import app.ui.SqlObjectLister;

public class SybaseDefaultsNode extends SchemaFolderList
{

    public static final String NAME = SchemaStrings.defaults;
    private String _database;
    /**
     * Holds the three statements returned by getQueries; every call overwrites this same array and
     * returns it, so all callers share one instance.
     */
    private String[] batch = new String[3];

    public SybaseDefaultsNode(final ConnectionProfile context,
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
    	// The database name goes through quoteIdentifier before it follows USE, and the closing
    	// "USE master" switches the connection back after the select.
    	batch[0] = "USE " + connProps.quoteIdentifier(_database) + "";
    	String q = "";
    	q += "select o.name objectname, u.name username, o.id, co.text ";
	    q += "from dbo.sysobjects o, dbo.sysusers u, dbo.syscomments co ";
	    q += "where o.uid = u.uid ";
	    q += "and o.id = co.id ";
	    q += "and o.type = 'D' ";
	    // Keeps only syscomments rows whose text begins with CREATE in any letter case, so a row
	    // reading "create default zero_def as 0" matches while a row starting with other text is
	    // dropped.
	    q += "and UPPER(substring(co.text, 1, 6)) = 'CREATE' ";
	    q += "order by objectname ";

	    batch[1] = q;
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
        // select o.name objectname, u.name username
        String objectName;
        String userName;
        
        try
        {
        	// Column 2 is the owner and column 1 the default name, as in the select; any read
        	// failure nulls both, so the row yields no node.
        	userName = (String)rs.getObject(2);
            objectName = (String)rs.getObject(1);
    		
        }
        catch (final Exception e)
        {
            objectName = null;
            userName = null;
        }
        if (objectName == null)
        {
            return null;
        }
        // The filter checks the name alone, with an empty owner argument.
        if (connProps.isFilteredIn(NAME, "", objectName))
        {
            return new SybaseDefaultNode(connProps, sqlConnection,
                    _database, userName, objectName);
        }
        return null; // default is filtered out
    }
    
    @Override
    public TableModel createTableModel()
    {
        ArrayList list = null;
        list = SqlObjectLister.listObjects(connProps, sqlConnection,
                _database, schemaName);
        return new DefaultsModel(list);
    }
    
    /***************************************************************************
	 * Method is responsible for creating <code>JPopupMenu</code> for the defaults folder node
	 * @param listener
	 *            Object implementing <code>FrameActionListener</code>
	 * @return Instance of generated menu
	 */

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener listener)
	{
		return initPopupSchemaFolderMenus.buildDefaultObjectFolderMenu(listener,DbaToolsDatabase.SYBASE);
	}

}
