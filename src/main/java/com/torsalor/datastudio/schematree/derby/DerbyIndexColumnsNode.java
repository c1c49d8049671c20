/*
 * Builds the Columns folder under one Derby index. The constructor parses the index's column list
 * text into column numbers with ASC or DESC order. getQuery looks each number up in the SYS
 * catalog for the index's table, and mapRow labels each found column with its order.
 * createTableModel finds the index by name among the schema's indexes for the table display.
 */
package com.torsalor.datastudio.schematree.derby;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DerbyIndexColumnsModel;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;

public class DerbyIndexColumnsNode  extends SchemaFolderList
{

	private String indexName;
	private String _tableName;
	private String _schema;
	private String _database;
	/**
	 * Column entries in index order; each is the text of a column number placed directly into the
	 * query, and columnOrder maps it to ASC or DESC.
	 */
	private ArrayList<String> columnNames = new ArrayList<String>();
	private HashMap<String, String> columnOrder = new HashMap<String, String>();
	

	public DerbyIndexColumnsNode(ConnectionProfile connectionProperties, Connection conn, String database, String schema, String tableName, String indexName, String cols)
	{
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			connectionProperties, conn, connectionProperties.getDatabase());
		this.indexName = indexName;
		_tableName = tableName;
		_schema = schema;
		_database = database;
		if(cols != null)
		{
			// For cols 1, 3 DESC the split gives 1 and 3 DESC; the second ends with DESC, which is
			// removed and the rest trimmed, so columnNames becomes 1, 3 and columnOrder maps 1 to
			// ASC and 3 to DESC.
			String[] ra = cols.split(",\\s*");
			for(int i = 0; i < ra.length; ++i)
			{
				String colName = ra[i];
				String colOrder = "";
				if(colName.endsWith("DESC"))
				{
					colName = colName.replaceAll("DESC", "");
					colOrder = "DESC";
				}
				else
				{
					colOrder = "ASC";
				}
				colName = colName.trim();
				columnNames.add(colName);
				columnOrder.put(colName, colOrder);
			}
		}
	}
	
	
	@Override
	public String toString()
	{
		return SchemaStrings.columns;
	}
	
	
	@Override
	public String getQuery()
	{
		// single quotes are doubled so the names stay inside the SQL literals
		String ret = "";
		for(String columnName : columnNames)
		{
			if(ret.length() > 0)
			{
				ret += "\nUNION\n";
			}
			// Each entry becomes one SELECT whose COLPOSITION is its place in the list, and the
			// UNION of them is sorted on it so rows follow index key order; a repeated entry takes
			// the place of its first occurrence.
			ret += "SELECT C.COLUMNNAME, C.COLUMNNUMBER, " + columnNames.indexOf(columnName) + " AS COLPOSITION ";
			ret += "from SYS.SYSCOLUMNS C, SYS.SYSTABLES T, SYS.SYSSCHEMAS S, SYS.SYSCONGLOMERATES I ";
			ret += "where C.REFERENCEID = T.TABLEID AND T.SCHEMAID = S.SCHEMAID AND I.TABLEID = T.TABLEID AND S.SCHEMAID = I.SCHEMAID ";
			ret += "and T.TABLENAME = '" + String.valueOf(_tableName).replace("'", "''") + "' AND S.SCHEMANAME = '" + String.valueOf(_schema).replace("'", "''") + "' AND I.CONGLOMERATENAME = '" + String.valueOf(indexName).replace("'", "''") + "' ";
			ret += "and C.COLUMNNUMBER = " + columnName + " ";
		}
	
		ret += "order by COLPOSITION";
		return ret;
	}
	

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String name = "";
		String colNumber = "";
		String order = "";
		try
		{
			name = rs.getString(1);
			colNumber = rs.getString(2); 
			// The order is looked up by the COLUMNNUMBER text, matching the keys the constructor
			// stored; a number with no entry gives null and is labelled ASC.
			order = columnOrder.get(colNumber);
		}
		catch(Exception x) { name = null; }
		
		if (name == null) {
			return null;
		}
		
		if(order != null && order.equals("DESC"))
		{
			return new DerbyColumnNode(connProps, _conn, _database, _schema, _tableName, name, name+" (DESC)", false);		
		}
		else
		{
			return new DerbyColumnNode(connProps, _conn, _database, _schema, _tableName, name, name+" (ASC)", false);		
		}
	}
	
	@Override
	public TableModel createTableModel()
	{		
		ArrayList al = IndexLoader.listIndexes(connProps, _conn, _database, _schema);
		IndexDefinition indexRef = null;
		// The loop does not stop at a match, so if several indexes share the name the last one is
		// used; with no match the model is built with null.
		for(int i = 0; i < al.size(); ++i)
		{ 
			IndexDefinition abstractSQLIndex = (IndexDefinition)al.get(i);
			if(abstractSQLIndex.name.equals(indexName))
			{
				indexRef = abstractSQLIndex;
			}
		}
		if(indexRef == null)
		{
			return new DerbyIndexColumnsModel(null);
		}
		else
		{
			return new DerbyIndexColumnsModel(indexRef.columns);
		}
	}		
	
}
