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
import app.ui.DB2iFunctionsModel;
import app.ui.FrameActionListener;
import app.ui.RoutineFinder;

/*
********************************************************************************
*
* G E N E R A L    D E S C R I P T I O N
*
********************************************************************************
*
* This tree node represents the "Functions" folder in a DB2 for
* i schema. Parent of all user defined functions in the schema.
*
********************************************************************************
*
* M E M B E R    F U N C T I O N S
*
********************************************************************************
*
* DB2iFunctionsNode() - Constructor for the class. Supply the connection
* profile, the connection and the schema to be expanded.
*
* getQuery() - Returns the query to use to populate the functions folder.
*
* mapRow() - Returns a new instance of the DB2iFunctionNode class to be added
* under the folder. 
*/
public final class DB2iFunctionsNode extends SchemaFolderList {

	public static final String NAME = SchemaStrings.userDefinedFunctions;
	private String _schema				= "";		// schema being expanded.

	public DB2iFunctionsNode(ConnectionProfile context, Connection conn, String schema) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());

		_schema = schema;
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		// Column order matters: createNode reads routine schema, routine name, specific schema and
		// specific name by position 1 to 4.
		String strQuery = "select ROUTINE_SCHEMA, ROUTINE_NAME, SPECIFIC_SCHEMA, SPECIFIC_NAME ";
		strQuery += "from QSYS2.SYSFUNCS "; 
		// Only rows with function origin 'E' or 'U' are listed. Functions of any other origin
		// never appear in this folder.
		strQuery += "where (FUNCTION_ORIGIN = 'E' OR FUNCTION_ORIGIN = 'U') AND ";
		// The schema is embedded as a quoted literal, so it goes through escapeLiteral first.
		// Sorting by routine name keeps overloads next to each other.
		strQuery += "ROUTINE_SCHEMA = '" + escapeLiteral(_schema) + "' ORDER BY ROUTINE_NAME";
		
		return strQuery;
	}

	// doubles single quotes so a name can sit inside a SQL string literal
	private static String escapeLiteral(String value) {
		// A name like O'NEIL becomes O''NEIL. A null value stays null, and string concatenation
		// then puts the word null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	// construct tree node for the current resultset row
	//
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {

		// get column values
		String strRoutineSchema = "";
		String strRoutineName = "";
		String strSpecificSchema = "";
		String strSpecificName = "";
		
		// Any read failure clears the routine name, so the method returns null for that row.
		try {
			strRoutineSchema = rs.getString(1);
			strRoutineName = rs.getString(2);
			strSpecificSchema = rs.getString(3);
			strSpecificName = rs.getString(4);
		} catch (Exception e) {
			strRoutineName = null;
			strRoutineSchema = null;
		}
		// A null routine name, whether read as SQL NULL or left by a failed read, yields no node.
		if (strRoutineName == null) {
			return null;
		}

		// apply filter to column name
		//
		if (connProps.isFilteredIn(NAME, strRoutineSchema, strRoutineName)) {
			return new DB2iFunctionNode(connProps, sqlConnection, connProps.getDatabase(), strRoutineSchema, strRoutineName, strSpecificSchema, strSpecificName);
		}

		return null;
	}

	@Override
	public TableModel createTableModel() {
		// The table view is loaded separately through RoutineFinder and does not use the rows of
		// getQuery.
		ArrayList items = RoutineFinder.listFunctions(connProps, sqlConnection, _database, _schema);
		
		return new DB2iFunctionsModel(items);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		JPopupMenu popup = initPopupSchemaFolderMenus.buildFunctionFolderMenu(listener, true, true, true, DbaToolsDatabase.DB2i);
		return popup;
	}
	
}
