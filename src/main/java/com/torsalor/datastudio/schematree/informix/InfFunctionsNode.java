/*
 * Lists the functions of one Informix database. getQueries switches to that database and selects
 * from sysprocedures in procname order, using a query that depends on the server's major version.
 * The last statement switches back to sysmaster. mapRow reads each row's name, owner and
 * parameter-type string and keeps only the rows that the profile's isFilteredIn accepts, wrapping
 * them in InfFunctionNode. createTableModel gets its grid rows from RoutineFinder.listFunctions
 * for the same database.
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
import app.ui.FrameActionListener;
import app.ui.RoutineFinder;
import app.ui.InfFunctionsTableModel;

public final class InfFunctionsNode extends SchemaFolderList {

	/**
	 * container for Informix Functions at schema level
	 */

	public static final  String NAME = SchemaStrings.functions;

	private String[] statements = new String[3];
	private String _database;

	public InfFunctionsNode(ConnectionProfile context, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		_database = database;
	}

	@Override
	public String toString() {
                 return NAME;
	}
 
	/**
	 * Query begun when the node is expanded
	 */
	@Override
	public  String[] getQueries() {

		statements[0] =  "DATABASE " + _database;			

		// From major version 9 on, only rows with a non-null externalname are kept, and
		// ifx_param_types(procid) supplies column 4. Earlier versions list every procedure with an
		// empty param_types literal, so on version 7 every node shows as name().
		if (connProps.getDatabaseMajorVersion() >= 9)			
			statements[1] =  "select procname, owner, procid, ifx_param_types(procid) param_types from informix.sysprocedures where externalname is not null order by procname";	
		else 
			statements[1] =  "select procname, owner, procid, '' param_types from informix.sysprocedures order by procname";	
	
		statements[2] =  "DATABASE sysmaster";
		return statements;
	}

	@Override
	public String getQuery() {
		return "";
	}
 
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {

		// read name, owner and parameter types
		String traceValue= "";
		String traceOwner= "";
		String traceParamTypes= "";

		try {
			// A null name, owner or parameter string makes trim throw, and the catch then drops
			// the row.
			traceValue = ((String)rs.getObject(1)).trim();	
			traceOwner = (String)rs.getObject(2);
			traceOwner = traceOwner.trim();
			traceParamTypes  = (String)rs.getObject(4);		
			traceParamTypes = traceParamTypes.trim();
		}
		catch ( Exception ex ) {
			traceValue = null;
		}
		// Rows that pass the null check are still returned as null when isFilteredIn rejects this
		// owner and name under the functions folder.
		if ( traceValue == null )
		    return null;

		// only add functions that pass the connection's filter
		if (this.connProps.isFilteredIn(NAME, traceOwner, traceValue))
			return new InfFunctionNode( this.connProps, this.sqlConnection, _database, traceOwner, traceValue , traceParamTypes);
		else
			return null;
	}

	// default table model
	@Override
	public TableModel createTableModel() {
		ArrayList funcArray = null;		
		// Passing null for the last argument leaves the listing unfiltered beyond the database.
		funcArray = RoutineFinder.listFunctions ( this.connProps, this.sqlConnection, _database, null );
		return new InfFunctionsTableModel(funcArray);
	}	

	/**
	 * Build popup menu
	 */

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener frameListener) {
		// The three boolean flags and NONE are positional arguments whose meaning is defined by
		// buildFunctionFolderMenu.
		return initPopupSchemaFolderMenus.buildFunctionFolderMenu(frameListener, 
				true, true, true, DbaToolsDatabase.NONE);
	}

}
