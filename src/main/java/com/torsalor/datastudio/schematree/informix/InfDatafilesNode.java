/*
 * Lists Informix chunk files. getQueries switches to sysmaster and joins syschunks to sysdbspaces
 * on dbsnum, selecting each chunk's file name and dbspace name. When databaseName is set, the
 * select is narrowed to that one dbspace. mapRow wraps each trimmed file name in an
 * InfDatafileNode. createTableModel gets its rows from DatabaseFileQueries.listFiles with the same
 * name filter.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseFileQueries;
import app.ui.DatafilesTableModel;

public final class InfDatafilesNode extends SchemaFolderList {

	/**
	 * container for tree elements that represent Informix "datafiles" (chunks)
	 */
	private String databaseName = null;
	private String[] statements = new String[2];
	
	/**
	 * Constructor
	 */
	public InfDatafilesNode(ConnectionProfile context, Connection SqlConnection, String db) {
		super( SchemaStrings.datafiles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
				context, SqlConnection, "");
		databaseName = db;
	}

	@Override
	public String toString() {
		return SchemaStrings.datafiles;
	} 
 
	@Override
	public  String[] getQueries() { 

		statements[0] =  "DATABASE sysmaster";			
		// A null name lists chunks from every dbspace. Otherwise the name is embedded as a SQL
		// literal with each single quote doubled, so the name o'x becomes 'o''x'.
		if (databaseName == null)		
			statements[1] =  "select chk.fname, dbs.name from informix.syschunks chk, informix.sysdbspaces dbs where chk.dbsnum = dbs.dbsnum";	
		else
			statements[1] =  "select chk.fname, dbs.name from informix.syschunks chk, informix.sysdbspaces dbs where chk.dbsnum = dbs.dbsnum and dbs.name = '"+ databaseName.replace("'", "''") +"'";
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
			// If the file name is null or not a String, the exception is caught and the row maps
			// to null.
			traceValue = ((String)rs.getObject(1)).trim();			
		}
		catch ( Exception ex ) {
			traceValue = null;
		}

		if ( traceValue == null )
			return null;

		// Every non-null file name becomes a leaf, because no profile filter is applied here.
		return new InfDatafileNode(connProps, _conn, traceValue);
			
	}  

	// default table model
	@Override
	public TableModel createTableModel() {

		// retrieve the ArrayList that will be used
		// for table data
		ArrayList files = null;		
		files = DatabaseFileQueries.listFiles ( this.connProps, this.sqlConnection, databaseName, null );

		// return table model
		return new DatafilesTableModel( files );
	} 

}
