package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.IndexColumn;
import app.ui.DB2iIndexColumnsModel;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;

/*
********************************************************************************
*
* G E N E R A L    D E S C R I P T I O N
*
********************************************************************************
*
* This class represents a list of columns that are indexed in an index.
*
********************************************************************************
*
* M E M B E R    F U N C T I O N S
*
********************************************************************************
*
* DB2iIndexColumnsNode() - Constructor for the class. Sets the name it is to display
* and the icons to use for an opened and closed folder, besides a lot of other
* things like the database name to be used when querying the data for this node.
*
* createTableModel() - Overriding base class method, supplies the table
* model for the columns of the index.
*
* getQuery() - Returns the query to use to populate this folder. The query results will
* have one row per column that is indexed by the index being expanded.
*
* mapRow() - Returns an instance of the DB2iColumnNode class for the column at the
* current row in the resultset. 
*/
public final class DB2iIndexColumnsNode extends SchemaFolderList {

	public final ConnectionProfile context;
	private Connection _conn = null;

	private String indexName = "";
	private String indexSchema = "";
	private String _tableName = "";
	private String tableSchema = "";
	private String _database = "";
	

	public DB2iIndexColumnsNode(ConnectionProfile context, Connection conn, String databaseName, String tableSchema, String tableName, String indexSchema, String indexName) {
		// Both icons are the closed-folder icon, and the base class gets an empty database name.
		// The database passed in is kept in _database for the child nodes.
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_CLOSEDFOLDER", context, conn, "");
		this.context = context;
		this._conn = conn;
		this.indexName = indexName;
		this.indexSchema = indexSchema;
		this._tableName = tableName;
		this.tableSchema = tableSchema;
		this._database = databaseName;
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);

	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	@Override
	public String getQuery() {
		String strSQL = "";

		// createNode reads index schema, index name, column name, ordinal position and ordering as
		// columns 1 to 5. The table columns 6 and 7 are selected but not read.
		strSQL += "select col.INDEX_SCHEMA, col.INDEX_NAME, col.COLUMN_NAME, col.ORDINAL_POSITION, col.ORDERING, ind.TABLE_NAME, ind.TABLE_SCHEMA ";
		strSQL += "from QSYS2.SYSKEYS col, QSYS2.SYSINDEXES ind ";
		
		// Keys are joined to their index on both schema and name, since the same index name can
		// exist in another schema.
		strSQL += "where col.INDEX_SCHEMA = ind.INDEX_SCHEMA and col.INDEX_NAME = ind.INDEX_NAME ";
		// Every value is embedded as a quoted literal through escapeLiteral, so A'B is sent as
		// 'A''B'.
		strSQL += "and ind.TABLE_SCHEMA = '" + escapeLiteral(tableSchema) + "' ";
		strSQL += "and ind.TABLE_NAME = '" + escapeLiteral(_tableName) + "' ";
		strSQL += "and col.INDEX_SCHEMA = '" + escapeLiteral(indexSchema) + "' ";
		strSQL += "and col.INDEX_NAME = '" + escapeLiteral(indexName) + "' ";

		// Ordinal position lists columns in key order. Only one index is selected, so the
		// index-name sort has no effect.
		strSQL += "order by ind.INDEX_NAME, col.ORDINAL_POSITION ";

		return strSQL;
	}

	// doubles single quotes so a name can sit inside a SQL string literal
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String indSchemaName = "";
		String indName = "";
		String releaseName = "";
		int dartNumber = 0;
		String startDate = "";
		int timesUsed = 0;
		int columnCount = 0;
		int sortOrder = IndexColumn.ASC;
		String columnName = null;

		try {
			indSchemaName = rs.getString(1);
			indName = rs.getString(2);
			columnName = rs.getString(3);
			dartNumber = rs.getInt(4);
			String strOrdering = rs.getString(5);
			if (columnCount != 0) {
				timesUsed = 1;
			}
			// Only 'A' maps to ascending, and any other value shows as descending. A null ordering
			// throws in equals, lands in the catch and yields no node.
			if (strOrdering.equals("A"))
				sortOrder = IndexColumn.ASC;
			else
				sortOrder = IndexColumn.DESC;
		} catch (Exception e) {
			columnName = null;
		}
		if (columnName == null) {
			return null;
		} 
			
		// Children are column nodes of the table, labelled with the column name and the direction.
		// For example, PRICE sorted descending shows as "PRICE (DESC)".
		if (sortOrder == IndexColumn.ASC)
			return new DB2iColumnNode(context, _conn, _database, tableSchema, _tableName, columnName, columnName + " (ASC)");
		
		return new DB2iColumnNode(context, _conn, _database, tableSchema, _tableName, columnName, columnName + " (DESC)");
	}

	@Override
	public TableModel createTableModel() {
		// Indexes are listed for the whole index schema and matched by name only. If several share
		// the name, the last one in the list wins.
		ArrayList indexes = IndexLoader.listIndexes(context, _conn, _database, indexSchema);
		
		// find our index, then use it to create the table model...
		IndexDefinition indexDef = null;
		for (int i = 0; i < indexes.size(); i++) {
			IndexDefinition def = (IndexDefinition)indexes.get(i);
			if (def.name.equals(indexName)) {
				indexDef = def;
			}
		}
		
		// With no matching index, a model is still returned, built from null columns.
		if (indexDef == null) {
			return new DB2iIndexColumnsModel(null);
		}
		
		return new DB2iIndexColumnsModel(indexDef.columns);
	}
	
}
