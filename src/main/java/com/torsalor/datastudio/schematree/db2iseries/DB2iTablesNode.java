/*
 * Lists one schema's tables as children of a folder node. getQuery selects name, schema and type
 * from QSYS2.systables, limited to two TABLE_TYPE codes and the folder's schema and sorted by
 * name. mapRow turns each row that passes the profile's filter into a DB2iTableNode.
 * createTableModel fills the grid from a separate SchemaTableLister call, using the inherited
 * _database field and the folder's schema.
 */
package com.torsalor.datastudio.schematree.db2iseries;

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
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.TablesTableModel;

/**
 * Tree node to hold tables on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iTablesNode extends SchemaFolderList {
	
    public static final String NAME = SchemaStrings.tables;
    private String _schema   = ""; 

    public DB2iTablesNode(ConnectionProfile pMainApp, Connection conn, String schema)  {
    	super (NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pMainApp, conn, pMainApp.getDatabase());
    	
        _schema   = schema;
        
    	setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }    
    
    @Override
    public String toString() { return NAME; }
    
    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    @Override
    public String getQuery() {
    	// Rows with any other TABLE_TYPE code are left out of the tree. The schema literal is
    	// escaped, so SALES'X is sent as 'SALES''X'.
    	return "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE from QSYS2.systables where (TABLE_TYPE = 'T' OR TABLE_TYPE = 'P') and TABLE_SCHEMA = '" + escapeLiteral(_schema) + "' ORDER BY TABLE_NAME";
    }


    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
    	String table = null;
    	String table_schem = null;
    	
        try {
            // Here column 1 is the table name and column 2 the schema, the reverse of the sequence
            // query. TABLE_TYPE is selected but not read. If either value is null, trim throws,
            // the catch clears both, and the row is dropped.
            table = rs.getString(1).trim();
            table_schem = rs.getString(2).trim();
        }catch(Exception ex){
            table = null;
            table_schem = null;
        }
        
        if (table == null) 
            return null;
        
        // The filter is keyed by the folder name NAME together with the row's schema and table, so
        // a table hidden here is not created as a node at all.
        if (connProps.isFilteredIn(NAME, table_schem, table))
            return new DB2iTableNode(connProps, sqlConnection, table_schem, table);
        else
            return null;
    }    
    
    @Override
    public TableModel createTableModel(){ 
        ArrayList alTables = null;
        // The listing comes back as a SchemaGroup, and its tables are copied into a new ArrayList
        // because TablesTableModel takes a list.
        SchemaGroup jvSchemae =SchemaTableLister.listAllTables(connProps, sqlConnection, _database, _schema, true, false);
        alTables = new ArrayList(jvSchemae.getTables());
        TableModel tableModel = new TablesTableModel(alTables);
        return tableModel;
    }    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){ 
        return initPopupSchemaFolderMenus.buildTableFolderMenu(sg, DbaToolsDatabase.DB2i);
    }
}
