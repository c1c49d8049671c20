/*
 * Lists Oracle indexes under a schema-tree folder: either every index owned by a schema or, when a
 * table name is given, the indexes defined on that table. The inherited folder logic runs
 * getQuery() and turns each result row into a child through mapRow(), which drops unreadable and
 * filtered-out rows. createTableModel() loads richer index details through IndexLoader for the
 * folder's grid view. Both paths key off the same schema and table fields set by the constructors.
 */
package com.torsalor.datastudio.schematree.oracle;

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
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexLoader;
import app.ui.IndexTableModel;
import app.ui.TableInfo2;

public class OraIndexesNode extends SchemaFolderList {

	public final static String NAME = SchemaStrings.indexes;
    
    private String _schema = null;
    private String _tableName = null;
    
    // true if show table name in index display node
    private boolean showTableName = false;
    
    /**
     * Kind of object that the table name refers to. Only the six-argument constructor sets it, and
     * createTableModel() loads table indexes only when it equals TABLE.
     */
    private String objectType = null;
    
    public OraIndexesNode(boolean showTableName, ConnectionProfile context, Connection conn, String schema, String tableName) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", 
        	  context, conn, context.getDatabase(), schema, tableName);
        
        this.showTableName = showTableName;
        _schema = schema;
        _tableName = tableName;
    }
    
    public OraIndexesNode(boolean showTableName, ConnectionProfile context, Connection conn, String schema, String tableName, String objectType) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", 
        	  context, conn, context.getDatabase(), schema, tableName);
        
        this.showTableName = showTableName;
        _schema = schema;
        _tableName = tableName;
        this.objectType = objectType;
    }
    
    @Override
    public String toString() {
        
        return NAME;
    }
    
    @Override
    public String getQuery() {
    	
    	// Schema mode filters on the index OWNER. Doubling single quotes keeps a name such as
    	// O'NEIL a valid literal, 'O''NEIL'.
    	if (_tableName == null) {
	    	return "SELECT OWNER, INDEX_NAME, TABLE_OWNER, TABLE_NAME, GENERATED FROM " +
	               getPrefix() +
	       		   "_INDEXES WHERE OWNER = '" +
	               String.valueOf(_schema).replace("'", "''") +
	               "' ORDER BY INDEX_NAME";
    	} else {
	    	// Table mode filters on TABLE_OWNER, so indexes owned by another user on this table
	    	// are included. Ordering by GENERATED first puts the N rows, the user-named indexes,
	    	// before the Y rows.
	    	return "SELECT OWNER, INDEX_NAME, TABLE_OWNER, TABLE_NAME, GENERATED FROM " +
            	   getPrefix() + "_INDEXES" +
    		   	   " WHERE TABLE_OWNER = '" + String.valueOf(_schema).replace("'", "''") +
    		   	   "' AND TABLE_NAME = '" + String.valueOf(_tableName).replace("'", "''") + "'" +
    		   	   " ORDER BY GENERATED, INDEX_NAME";
    	}
    }
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
    	
    	String name = null;
    	String owner = "", tableSchema = "", tableName = "";
    	String generated = "";
    	
        try {
        
        	// Columns are read by position in SELECT order. A failed cast or read on any column is
        	// caught, and the row is skipped.
        	owner = (String)rs.getObject(1);
        	name = (String)rs.getObject(2);
        	tableSchema = (String)rs.getObject(3);
        	tableName = (String)rs.getObject(4);
        	generated = (String)rs.getObject(5);
        	
        } catch (Exception e) {
        
            // graceful, skip this row
            name = null;
        }
        
        if (name == null) {
            
            return null;
        }
        
        // return result
    	if (connProps.isFilteredIn(NAME, owner, name)) { 	    	
	    	// A GENERATED value of N selects the freeform icon; any other value keeps the
	    	// system-defined one.
	    	if (generated.equals("N")) {
		    	return new OraIndexNode(showTableName, true, 
		    		connProps, sqlConnection, _database, owner, name, tableSchema, tableName);
	    	
	    	} else {
		    	return new OraIndexNode(showTableName, false, 
		    		connProps, sqlConnection, _database, owner, name, tableSchema, tableName);
	    	}
	    	
    	} else {
    		return null;
    	}
    }
    
    @Override
    public TableModel createTableModel() {
    	
    	// describe indexes
    	ArrayList list = null;
    	if (_tableName == null)
    	{
    		list = IndexLoader.listIndexes(connProps, sqlConnection, _database, _schema);
    	}
    	else
    	{
    		if (objectType != null)
    		{
    			if (objectType.equals("TABLE"))
    			{
    				// For a table, the columns are read first because loadTableIndexes takes the
    				// resulting table info rather than the names.
    				TableInfo2 tableInfo = ColumnReader.readColumnsChecked(connProps, sqlConnection,
    						_database, _schema, _tableName, false, true, true);
    				list = IndexLoader.loadTableIndexes(connProps, sqlConnection, tableInfo).getIndexes();
    			}
    			else if (objectType.equals("VIEW"))
    			{
    			}
    		}
    	}
    	
    	return new IndexTableModel(list);
    }
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg) {
        return initPopupSchemaFolderMenus.buildIndexFolderMenu(sg, DbaToolsDatabase.ORACLE);
    }
}
