/*
 * Folder node for a schema's Java source objects. Rows from getQuery() pass through mapRow(),
 * which discards those with no readable name or rejected by the connection filter and makes an
 * OraJavaObjectNode for the rest. The grid view comes from JavaObjectQuery.listJavaSources,
 * separately from the tree query.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.JavaObjectQuery;
import app.ui.JavaSourcesTableModel;

public final class OraJavaSourcesNode extends SchemaFolderList {

	public static final String NAME = SchemaStrings.javaSources;
	
    private String _schema;
    
    public OraJavaSourcesNode(ConnectionProfile context, Connection conn, String schema)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        _schema = schema;
    }
    
    @Override
    public String toString()
    {    
        return NAME;
    }
    
    //
    // SchemaFolderList overrides
    //
    /**
     * Get query that retrieves objects
     */
    @Override
    public String getQuery()
    {
        // Filters the object dictionary on owner and on the JAVA SOURCE type, compared in upper
        // case, and orders by OBJECT_NAME so children appear alphabetically.
        return
        	"SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS FROM " +
			getPrefix() + "_OBJECTS WHERE OWNER = '" + String.valueOf(_schema).replace("'", "''") + "' " +
            "AND UPPER(OBJECT_TYPE) = 'JAVA SOURCE' " +
            "ORDER BY OBJECT_NAME"
            ;
    }
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs) 
    {
        String name = null;
        try 
        {
            // Only the first column, OBJECT_NAME, is read; the other selected columns are not used
            // here.
            name = rs.getString(1);
        } 
        catch (Exception e) 
        {
            // graceful, fall through
        }
        
        if (name == null) 
        {
            return null;
        }
        
        // The owner argument is empty here, unlike the index folder, which passes the row's owner.
        if (connProps.isFilteredIn(NAME, "", name)) 
        {
            return new OraJavaObjectNode(connProps, sqlConnection, _schema, name);
        } 
        else 
        {
            return null;
        }
    }
    
    @Override
    public TableModel createTableModel() 
    {
        ArrayList list = null;
        list = JavaObjectQuery.listJavaSources(connProps, sqlConnection, _database, _schema);
        return new JavaSourcesTableModel(list);
    }
}
