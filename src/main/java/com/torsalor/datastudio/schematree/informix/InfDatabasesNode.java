/*
 * Lists the Informix databases as children of a tree folder. getQueries switches to sysmaster and
 * selects each database's name and owner in name order. mapRow turns the trimmed first column of
 * each row into an InfDatabaseNode when the connection profile includes that name. getQuery
 * returns an empty string, while getQueries supplies the two statements, rewriting the same array
 * on each call. createTableModel builds the grid view from DatabaseInfoQuery.listDatabases instead
 * of from these rows.
 */
package com.torsalor.datastudio.schematree.informix;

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
import app.ui.DatabaseInfoQuery;
import app.ui.InfDatabasesTableModel;
import app.ui.FrameActionListener;

public class InfDatabasesNode extends SchemaFolderList {

	/**
	 * container for tree entries on databases overall node
	 */
	private String[] statements = new String[2];

public InfDatabasesNode(ConnectionProfile context, Connection SqlConnection){
	super (SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", context, SqlConnection, "");
}

@Override
public String toString() {
                 return SchemaStrings.databases;
}

@Override
public  String[] getQueries() { 

	// The sysdatabases catalog lives in sysmaster, so the DATABASE statement has to come before
	// the select.
	statements[0] =  "DATABASE sysmaster";
	statements[1] =  "select name, owner from informix.sysdatabases order by name";
	return statements;
}

@Override
public String getQuery() {
	return "";
}

@Override
public BaseTreeNode mapRow(ResultSet rs) {

	// trap the first column
	String traceValue= null;
	try {
		// A null first column (the trim throws), a non-string value (the cast throws) or a SQL
		// error is caught and leaves the name null, and mapRow then returns null for that row.
		traceValue = ((String)rs.getObject(1)).trim();			
	}
	catch ( Exception ex ) {
		traceValue = null;
	}

	if ( traceValue == null )
		return null;

	// Names that the profile's isSchemaIncluded rejects also map to null, so only the included
	// databases get nodes.
	if (connProps.isSchemaIncluded(traceValue))
		return new InfDatabaseNode( connProps, this.sqlConnection, traceValue ); 
	else
		return null;
} // mapRow
 
	// default table model
	@Override
	public TableModel createTableModel() {

		// retrieve the ArrayList that will be used
		// for table data
		ArrayList databases = null;		
		databases = DatabaseInfoQuery.listDatabases( this.connProps, this.sqlConnection );

		// return table model
		return new InfDatabasesTableModel( databases );

	} 

	/**
	 * Build popup menu
	 */

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frameListener) {
		// NONE is passed for the DBA tools database.
		return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(frameListener, DbaToolsDatabase.NONE);
	}

}
