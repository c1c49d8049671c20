/*
 * Lists the key columns of one DB2 index under that index's tree node. getQuery joins
 * syscat.indexcoluse with syscat.indexes. It filters on the table's schema and name and on the
 * index's schema and name, escaping each value with sqlLiteral first. mapRow turns each row into a
 * DB2ColumnNode whose label ends in the column's sort direction. createTableModel does not use
 * that query. It loads every index in the index schema through IndexLoader, picks the one whose
 * name matches, and shows its column definitions.
 */
package com.torsalor.datastudio.schematree.db2;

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
import app.ui.IndexColumnsTableModel;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;

public final class DB2IndexColumnsNode extends SchemaFolderList {
	public final ConnectionProfile session;

	private Connection _conn = null;
	private String indexSchema, indexName;
	private String tableSchema, _tableName, _database;

    public DB2IndexColumnsNode(ConnectionProfile session, Connection conn, String database, String tableSchema, String tableName, String indexSchema, String indexName) {
        // Both icon states use the closed-folder icon. The base class receives an empty database
        // name, while the real one is kept in _database for child nodes and the table view.
        super(SchemaStrings.indexColumns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_CLOSEDFOLDER", session, conn, "");

        this.session = session;

        _conn = conn;

        this.indexName = indexName;
		this.indexSchema = indexSchema;
		_tableName = tableName;
		this.tableSchema = tableSchema;
		_database = database;
		
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

	@Override
	public String toString() {
		return SchemaStrings.indexColumns;
	}

	@Override
	public String getQuery() {
		String query = "";
		// mapRow reads only positions 3, 4, 5 and 8 of this select list, so changing the column
		// order here means changing those indexes too.
		query += "select coluse.INDSCHEMA, coluse.INDNAME, coluse.COLNAME, coluse.COLSEQ, coluse.COLORDER, indexes.TABNAME, indexes.TABSCHEMA, indexes.USER_DEFINED ";

		query += "from syscat.indexcoluse coluse, syscat.indexes indexes ";
		query += "where coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ";
		query += "and indexes.tabschema = '" + sqlLiteral(tableSchema) + "' ";
		query += "and indexes.tabName = '" + sqlLiteral(_tableName) + "' ";
		query += "and coluse.INDSCHEMA = '" + sqlLiteral(indexSchema) + "' ";
		query += "and coluse.INDNAME = '" + sqlLiteral(indexName) + "' ";
		// Because the filters pin a single index, this ordering effectively lists the columns by
		// their position in the key.
		query += "order by indname, colseq ";

		return query;
	}

	/**
	 * Doubles each single quote so the value stays inside its quoted literal. For example, O'NEIL
	 * becomes O''NEIL. A null value is returned as null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String columnSchema = "";
		String columnIndexName = "";
		String name = "";
		int seq = 0;
		String colOrder = "";
		int colOrderVal = 0;
		int pseudo = 0;
		boolean userDefined = false;
		int flags = IndexColumn.ASC;
		
		try {			
			// If any read fails, including equals on a null COLORDER, the catch sets name to null
			// and the row is dropped.
			columnSchema = rs.getString(1);
			columnIndexName = rs.getString(2);
			name = rs.getString(3);
			seq = rs.getInt(4);
			colOrder = rs.getString(5);
			pseudo = rs.getInt(8);			
			userDefined = pseudo != 0;			
			
			// Only the code "A" gives ascending; any other value, such as "D", is treated as
			// descending.
			if(colOrder.equals("A"))
				flags = IndexColumn.ASC;
			else
				flags = IndexColumn.DESC;
			
		}catch(Exception e) {            
			name = null;
		}
		
		if(name == null)
			return null;

		// The column name is kept as the node's name, and its label gets the direction suffix, so
		// a column ID becomes "ID (ASC)".
		if(flags == IndexColumn.ASC)
			return new DB2ColumnNode(this.session, _conn, _database, tableSchema, _tableName, name, name + " (ASC)", false);
		else
			return new DB2ColumnNode(this.session, _conn, _database, tableSchema, _tableName, name, name + " (DESC)", false);
	
}

	@Override
	public TableModel createTableModel() {
        // The loop does not stop at the first match, so the last index with this name wins. If
        // none matches, the model is built from null.
        ArrayList<IndexDefinition> indexList = IndexLoader.listIndexes(this.session, _conn, this._database, this.indexSchema);
		TableModel model = null;
		IndexDefinition def = null;

		for(int i = 0; i < indexList.size(); i++) {
			IndexDefinition idx = indexList.get(i);
			if(idx.name.equals(this.indexName))
				def = idx;
		}
		if(def == null)
			model = new IndexColumnsTableModel(null);
		else
			model = new IndexColumnsTableModel(def.columns);
		
		return model;
	}
}
