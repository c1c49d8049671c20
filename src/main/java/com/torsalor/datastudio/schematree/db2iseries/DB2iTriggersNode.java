/*
 * Lists triggers as children of a folder node, in one of two scopes. With a null table name, the
 * folder covers every trigger whose event table lies in the schema; with a table name, it covers
 * only that table's triggers. getQuery and createTableModel both branch on _tableName. mapRow
 * creates a DB2iTriggerNode for each row that passes the profile filter, and passes along
 * showTableName so the leaf labels match the folder's scope.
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
import app.ui.TriggerLoader;
import app.ui.DB2iTriggersTableModel;

/**
 * Tree node to hold triggers on IBM DB2 for iSeries (AS/400). 
 */
public final class DB2iTriggersNode extends SchemaFolderList{
	
    public static final String NAME = SchemaStrings.triggers;
    private String _schema   = ""; 
    /**
     * Null marks the schema-wide folder. DB2iTableNode passes its own table name, which makes this
     * folder table-scoped.
     */
    private String _tableName = null;
    /**
     * This value is forwarded to every DB2iTriggerNode built in mapRow, where it decides whether
     * the label carries the table name.
     */
    private boolean showTableName;

    public DB2iTriggersNode (boolean pShowTableName, ConnectionProfile pMainApp, Connection conn, String schema, String table)  {
    	super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pMainApp, conn, pMainApp.getDatabase());
    	
        _schema   = schema;
        _tableName = table;
        showTableName = pShowTableName;
        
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
		// Both branches select the same four columns and sort by TRIGGER_NAME. They differ only in
		// the extra EVENT_OBJECT_TABLE condition below, so a change to the column list must be
		// made in both places to keep mapRow's indexes valid.
		if (_tableName == null) {
			String sql = "";
			sql += "select TRIGGER_NAME, TRIGGER_SCHEMA, EVENT_OBJECT_SCHEMA, EVENT_OBJECT_TABLE ";
			sql += "from QSYS2.systriggers ";
			sql += "where EVENT_OBJECT_SCHEMA = '" + escapeLiteral(_schema) + "' ";
			sql += "ORDER BY TRIGGER_NAME ";
	
			return sql;
		} else {
			String sql = "";
			sql += "select TRIGGER_NAME, TRIGGER_SCHEMA, EVENT_OBJECT_SCHEMA, EVENT_OBJECT_TABLE ";
			sql += "from QSYS2.systriggers ";
			sql += "where EVENT_OBJECT_SCHEMA = '" + escapeLiteral(_schema) + "' ";
			// The table name is escaped like the schema, so ORDER'S becomes 'ORDER''S' inside the
			// literal.
			sql += "AND EVENT_OBJECT_TABLE = '" + escapeLiteral(_tableName) + "' ";
			sql += "ORDER BY TRIGGER_NAME ";
	
			return sql;
		}	
    }


    @Override
    public BaseTreeNode mapRow(ResultSet rs){
    	String name = "";
		String table_schem = "";
    	String table = "";
    	String owner = "";
    	
        try {
        // Column 1 is TRIGGER_NAME and column 2 TRIGGER_SCHEMA; column 3 holds EVENT_OBJECT_SCHEMA
        // and column 4 EVENT_OBJECT_TABLE. A null in any of them, or a non-String value, throws.
        // The catch then nulls only the name, and the check below drops the row.
        name = (String) rs.getObject(1);
        name = name.trim();
        table_schem = (String) rs.getObject(2);
        table_schem = table_schem.trim();
        owner = (String) rs.getObject(3); // Result set doesn't have owner
        owner = owner.trim();
        table = (String)rs.getObject(4);
        table = table.trim();
        } catch (Exception ex) {name = null;}
        if ( name == null )
            return null;
        // The filter is checked against the trigger's own schema and name, not the table's. The
        // node gets the profile's database rather than the inherited _database field.
        if (connProps.isFilteredIn(NAME, table_schem, name))
            return new DB2iTriggerNode(showTableName, connProps, sqlConnection, connProps.getDatabase(), table_schem, name, owner, table);
        else
            return null;
    }    
    
    @Override
    public TableModel createTableModel(){ 
        ArrayList alTriggers;
		if ( _tableName == null ) {
        	// In the schema-wide case the schema is passed as the fourth argument, with the last
        	// two left null.
        	alTriggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database, _schema, null, null);
			
		}else{
			// In the table-scoped case the fourth argument is null, the schema moves to the fifth,
			// and the table name fills the sixth.
			alTriggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, _schema, _tableName);
		}
		TableModel tableModel = new DB2iTriggersTableModel(alTriggers);
        return tableModel;
    }   
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){ 
        return initPopupSchemaFolderMenus.buildTriggerFolderMenu(sg, true, true, DbaToolsDatabase.DB2i);
    }
}
