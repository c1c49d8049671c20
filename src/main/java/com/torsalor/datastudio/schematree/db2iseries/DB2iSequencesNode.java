/*
 * Lists the sequences of one schema as children of a folder node. getQuery asks QSYS2.SYSSEQUENCES
 * for the schema and name of every sequence in the folder's schema. mapRow turns each result row
 * into a DB2iSequenceNode, but only when the profile's filter accepts it. createTableModel builds
 * the grid view from a separate SequenceQueries listing rather than from that query. The profile
 * and connection come from the inherited connProps and sqlConnection fields.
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
import app.ui.SequenceQueries;
import app.ui.DB2iSequencesModel;

/**
 * Tree node to hold sequences on IBM DB2 for iSeries (AS/400). 
 */
public class DB2iSequencesNode extends SchemaFolderList {
	
    public static final String NAME = SchemaStrings.sequences;
    private String _schema   = ""; 

    public DB2iSequencesNode(ConnectionProfile context, Connection conn, String schema)  {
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
		String sql = "";
		sql += "select SEQUENCE_SCHEMA, SEQUENCE_NAME ";
		sql += "from QSYS2.SYSSEQUENCES ";
		// The schema is escaped before being embedded, so O'HARA becomes 'O''HARA'. Sorting by
		// SEQUENCE_NAME sets the order in which rows reach mapRow.
		sql += "WHERE SEQUENCE_SCHEMA = '" + escapeLiteral(_schema) + "' ";
		sql += "ORDER BY SEQUENCE_NAME";
	
		return sql;	
    }


    @Override
    public BaseTreeNode mapRow(ResultSet rs){
    	String table_schem = null;
    	String table = null;

        try {
        	// Column 2 is SEQUENCE_NAME and column 1 is SEQUENCE_SCHEMA. If either is null, trim
        	// throws, the catch clears both values, and the null check below then skips the row.
        	table = rs.getString(2).trim();
        	table_schem = rs.getString(1).trim();
        }catch(Exception ex) {
        	table = null;
        	table_schem = null;
        }

        if (table == null)
            return null;

        if (connProps.isFilteredIn(NAME, table_schem, table))
            return new DB2iSequenceNode(connProps, sqlConnection, connProps.getCurrentDatabaseName(sqlConnection), table_schem, table);

        return null;
    }    
    
    @Override
    public TableModel createTableModel(){ 
        ArrayList sequences = null;
        // This uses the inherited _database field, which the constructor filled from
        // context.getDatabase().
        sequences = SequenceQueries.listSequences(connProps, sqlConnection, _database, _schema);
        TableModel tableModel = new DB2iSequencesModel(sequences);
        return tableModel;
    }   
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener sg){
        return initPopupSchemaFolderMenus.buildSequenceFolderMenu(sg, DbaToolsDatabase.DB2i);
    }
}
