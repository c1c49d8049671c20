/*
 * Schema tree folder that lists the stored procedures of one schema. getQuery reads procedure rows
 * from the DBC.Tables catalog for that schema. mapRow turns each result row into a procedure node,
 * giving null for rows it cannot read or that the connection filters out. createTableModel builds
 * the folder's table view from a separate procedure listing for the same database and schema.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class TableListFolder extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.storedProcedures;
	
	private String _schema = "";
	
	public TableListFolder(ConnectionProfile connProps, Connection sqlConnection, String schemaName)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps.getDatabase());
		_schema = schemaName;
	}
	
	@Override
	public String toString()
	{
		return NAME;
	}

	@Override
	public String getQuery()
	{
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT DatabaseName, TableName, TableKind FROM DBC.Tables WHERE ");
		// For a schema named ab'c the clause reads DatabaseName = 'ab''c'.
		sql.append("DatabaseName = '");
		// Escape quotes in the schema name
		sql.append(String.valueOf(_schema).replace("'", "''"));
		sql.append("' AND ");
		sql.append("(UPPER(TableKind) = 'E' OR UPPER(TableKind) = 'P') ");	//Table kind: E=external stored procedure, P=stored procedure
		sql.append("ORDER BY TableName");
		return sql.toString();
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String schema = null, name = null, kind = null;
		
		try
		{	
			int column = 0;
			// Columns are read by position 1 to 3, matching the SELECT order DatabaseName,
			// TableName, TableKind.
			column++;
			schema = rs.getString(column).trim();
			column++;
			name = rs.getString(column).trim();
			column++;
			kind = rs.getString(column).trim();
		}
		catch (Exception ex)
		{
			// Any read failure, including a null column value failing on trim, marks the row as
			// unreadable so no node is built.
			schema = null;
		}
		
		// Stays null both for unreadable rows and for rows that connProps.isFilteredIn rejects.
		StoredProcedureNode8 node = null;
		if (schema != null)
		{
			// Skip objects the connection does not list in this folder
			if (connProps.isFilteredIn(NAME, schema, name))
			{
				node = new StoredProcedureNode8(connProps, sqlConnection, 
					connProps.getDatabase(), schema, name, schema, name);
			}
		}
		
		return node;
	}
	
	@Override
	public TableModel createTableModel()
	{
		// The table view takes its rows from ProcedureQueries rather than from getQuery, using
		// _database from the superclass and this folder's schema.
		ArrayList rows = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, _schema);
		
		return new GenProceduresModel(rows);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener c)
	{
		return initPopupSchemaFolderMenus.buildProcedureFolderMenu(c, true, true, true,
			DbaToolsDatabase.NONE);
	}
}
