/*
 * Lists the distinct user-defined types of one schema as children of a folder node. getQuery reads
 * schema, name and data type from SYSIBM.USER_DEFINED_TYPES, limited to the folder's schema and
 * sorted by type name. mapRow turns each row that passes the profile filter into a DB2iUDDTNode
 * carrying its data type for the label. createTableModel builds the grid from a separate
 * DataTypeQuery listing.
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
import app.ui.DB2iUDDTsTableModel;
import app.ui.DataTypeQuery;
import app.ui.FrameActionListener;

/**
 * Tree node for UDDT folder on IBM DB2 for iSeries (AS/400). 
 */
public class DB2iUDDTsNode extends SchemaFolderList {
	
    public static final String NAME = SchemaStrings.userDefinedDistinctDatatypes;
    private String _schema   = ""; 

    public DB2iUDDTsNode(ConnectionProfile context, Connection conn, String schema)  {
    	super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    	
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
		// The schema is escaped, so A'B becomes 'A''B'. Because the WHERE clause fixes the schema,
		// every returned row belongs to the folder's _schema.
		return "select USER_DEFINED_TYPE_SCHEMA, USER_DEFINED_TYPE_NAME, DATA_TYPE from SYSIBM.USER_DEFINED_TYPES where USER_DEFINED_TYPE_SCHEMA = '" + escapeLiteral(_schema) + "' ORDER BY USER_DEFINED_TYPE_NAME";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs){
        String schema = "";
        String name = "";
        String dataType = "";

        try {
            // Column 1 is not read; mapRow relies on the query's schema condition and uses _schema
            // instead. Values are used as returned, without trimming. Only a null name drops the
            // row, so a null DATA_TYPE still produces a node.
            name = (String)rs.getObject(2);
            dataType = (String)rs.getObject(3);
        }catch(Exception ex) {name = null;}

        if (name == null) 
            return null;

        // The node receives the inherited _database field, which the constructor set from
        // context.getDatabase().
        if (connProps.isFilteredIn(NAME, _schema, name))
            return new DB2iUDDTNode(connProps, sqlConnection, _database, _schema, name, dataType);
        else
            return null;
    }    

    @Override
    public TableModel createTableModel(){ 
        ArrayList types = null;
		types = DataTypeQuery.listTypes(connProps, sqlConnection, _database, _schema);
        TableModel tableModel = new DB2iUDDTsTableModel(types);
        return tableModel;
    }   
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){
        return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(sg, DbaToolsDatabase.DB2i);
    }

}
