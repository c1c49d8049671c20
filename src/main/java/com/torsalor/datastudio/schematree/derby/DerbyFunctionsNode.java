/*
 * Builds the Functions folder of one Derby schema. getQuery lists function aliases with their
 * ALIASINFO from the SYS catalog, and mapRow turns each unfiltered row into a function node
 * carrying its signature text. createTableModel lists the schema's functions through the routine
 * finder for the table display.
 */
package com.torsalor.datastudio.schematree.derby;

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
import app.ui.DerbyProceduresTableModel;
import app.ui.FrameActionListener;
import app.ui.RoutineFinder;

/**
 * 
 * DerbyFunctionsNode implements a treenode for "functions".
 * 
 */
public class DerbyFunctionsNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.functions;
	private String _schema;
	
	
	public DerbyFunctionsNode(ConnectionProfile context, Connection conn, String schema)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			context, conn, context.getDatabase());
		_schema = schema;	
	}
	
	@Override
	public String toString()
	{
		return NAME;	
	}
	
	@Override
	public String getQuery() {
		// single quotes are doubled so the name stays inside the SQL literal
		String ret = "SELECT ALIAS, ALIASINFO ";
		ret += "FROM SYS.SYSALIASES A, SYS.SYSSCHEMAS S ";
		// ALIASTYPE F keeps only functions from the aliases catalog, and the schema is matched by
		// name through the SCHEMAID join.
		ret += "WHERE ALIASTYPE = 'F' AND A.SCHEMAID = S.SCHEMAID ";
		ret += "AND S.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' ";
		ret += "ORDER BY ALIAS ";
		return ret;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = null;
		String signature = null;
		try
		{
			// Any exception here sets name to null and drops the row. ALIASINFO is read as its
			// text, the signature, without the quotes around its parameter names.
			name = (String)rs.getObject(1);
			signature = rs.getString(2).replace("\"", "");
		}
		catch (Exception x) { name = null; }
		
		if (name == null)
		{ return null; }
		
		// Functions hidden by the profile's filter for this folder and schema give null; the
		// signature is handed to the node, which parses it only when expanded.
		if (connProps.isFilteredIn(NAME, _schema, name))
		{
			return new DerbyFunctionNode(connProps, sqlConnection, connProps.getDatabase(), _schema, name, signature);
		}	
				
		return null;
	}	
	
	@Override
	public TableModel createTableModel()
	{
		// The table display does not use the catalog query above; it asks the routine finder for
		// the schema's functions and feeds them to a model class named for procedures.
		ArrayList al = RoutineFinder.listFunctions(connProps, sqlConnection, _database, _schema);
		
		return new DerbyProceduresTableModel(al);
	}	
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaFolderMenus.buildFunctionFolderMenu(al, true, true, true, DbaToolsDatabase.DERBY);
	}	

}
