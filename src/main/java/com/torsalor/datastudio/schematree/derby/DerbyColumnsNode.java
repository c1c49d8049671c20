/*
 * Builds the Columns folder for one Derby table. getQuery reads the table's columns from the SYS
 * catalog in column order. mapRow turns each row into a column node labelled with its type.
 * createTableModel reads the same columns through the shared column reader for the table display.
 * The table flag given at construction passes on to every column node.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.DerbyColumnsTableModel;
import app.ui.TableInfo2;

/**
 * DerbyColumnsNode implements a treenode for the list of columns in a table.
 */
public class DerbyColumnsNode extends SchemaFolderList
{
	private String _tableName;
	private String _schema;
	private boolean table = false;
	
	
	public DerbyColumnsNode(ConnectionProfile connectionProperties, Connection conn, String schema, String tableName, boolean table)
	{
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			connectionProperties, conn, connectionProperties.getDatabase());
		_tableName = tableName;
		_schema = schema;
		this.table = table;		
	}
	
	
	@Override
	public String toString()
	{
		return SchemaStrings.columns;
	}
	
	
	/**
	 * Columns join to their table on REFERENCEID and the table to its schema on SCHEMAID, so both
	 * the table name and the schema name must match; ordering by COLUMNNUMBER keeps the tree in
	 * the table's column order.
	 */
	@Override
	public String getQuery()
	{
		// single quotes are doubled so the names stay inside the SQL literals
		String ret = "SELECT C.COLUMNNAME, C.COLUMNDATATYPE ";
		ret += "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S ";
		ret += "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID ";
		ret += "and T.TABLENAME = '" + String.valueOf(_tableName).replace("'", "''") + "' AND S.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' ";
		ret += "order by C.COLUMNNUMBER";
		return ret;
	}
	
	
	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = "";
		String type = "";
		String len = "";
		String scale = "";
		String identity = "";
		try
		{
			// Column 1 is the name and column 2 the type text; a failure reading either clears the
			// name so the row is dropped.
			name = rs.getString(1);
			type = rs.getString(2); 	
		}
		catch(Exception x) { name = null; }
		
		if (name == null) {
			return null;
		}
		
		if (type.equalsIgnoreCase("DECIMAL")) { len = len + ","+scale; }
		// Only the first NOT NULL suffix is removed from the type text, so a column ID of type
		// INTEGER NOT NULL is labelled ID (INTEGER) while the node's name stays ID.
		String dataType = type.replaceFirst(" NOT NULL", "");
		return new DerbyColumnNode(connProps, _conn, connProps.getDatabase(), _schema, _tableName, name, name + " (" + dataType + ")", table);		
	}
	
			
	@Override
	public TableModel createTableModel()
	{		
		TableInfo2 tableInfo = ColumnReader.readColumnsChecked(connProps, _conn, _database, _schema, _tableName, false, true, true);
		ArrayList columns = tableInfo.getColumns();
		return new DerbyColumnsTableModel(columns);
	}		
	
}
