/*
 * Lists DB2 indexes as a folder, in one of two modes chosen by whether a table name was given.
 * With a null table name, it covers every index whose own schema matches. Otherwise it covers the
 * indexes of one table, with the schema taken as that table's schema. getQuery builds the catalog
 * SQL for the chosen mode. mapRow turns each row into a DB2IndexNode, subject to the profile's
 * filter. createTableModel loads full index definitions through IndexLoader in the matching mode.
 */
package com.torsalor.datastudio.schematree.db2;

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
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.Db2IndexesTableModel;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.TableInfo2;

public class DB2IndexesNode extends SchemaFolderList {
	/**
	 * NAME serves both as the folder label and as the category key passed to the profile's filter
	 * check in mapRow.
	 */
	public static final String NAME = SchemaStrings.indexes;
	
	private String _schema = null;
	private String _tableName = null;
	
	public DB2IndexesNode(ConnectionProfile connProps, Connection conn, String schema, String tableName) {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, connProps.getDatabase());
		_schema = schema;		
		_tableName = tableName;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

	@Override
	public String toString() {
        return NAME;
	}

    @Override
    public String getQuery() {
		String query = "";
		// The join with indexcoluse yields one row per key column, so DISTINCT is needed to reduce
		// the result to one row per index.
		query += "SELECT distinct coluse.INDSCHEMA, coluse.INDNAME, indexes.TABNAME, indexes.TABSCHEMA, indexes.USER_DEFINED ";
		query += "from syscat.indexcoluse coluse, syscat.indexes indexes ";
		query += "where coluse.INDSCHEMA = indexes.INDSCHEMA and coluse.INDNAME = indexes.INDNAME ";
		// In schema mode, _schema is matched against the index schema. In table mode, it is
		// matched against the table schema together with the table name.
		if(_tableName == null) {
			query += "AND indexes.INDSCHEMA = '" + sqlLiteral(_schema) + "' ";
		}
		else {
			query += "AND indexes.TABNAME = '" + sqlLiteral(_tableName) + "' ";
			query += "AND indexes.TABSCHEMA = '" + sqlLiteral(_schema) + "' ";
		}
		// Sorting USER_DEFINED descending puts rows with 1 ahead of rows with 0, so user-defined
		// indexes come first, each group ordered by name.
		query += "order by indexes.USER_DEFINED DESC, coluse.INDNAME";

		return query;
	}

	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String schema = "";
		String indexSchema = "";
		String tableName = "";
		String tableSchema = ""; 
		String name = "";
		int userDefined = 0;
		boolean showUserIndexIcons = false;
		
		try {
			// The values are trimmed before use. A null column makes trim throw, which the catch
			// turns into a skipped row.
			indexSchema = rs.getString(1).trim();
			name = rs.getString(2).trim();
			tableName = rs.getString(3).trim();
			tableSchema = rs.getString(4).trim();			
			userDefined = rs.getInt(5);
		}catch(Exception x) {
			name = null;
		}

		if(name == null)
			return null;
		// Any nonzero USER_DEFINED value selects the user index icons for the child.
		if(userDefined != 0)
			showUserIndexIcons = true;
		else
			showUserIndexIcons = false;
		
		// An index the profile filters out also yields null, just as a row that failed to read
		// does.
		if(this.connProps.isFilteredIn(NAME, indexSchema, name))
			return new DB2IndexNode(showUserIndexIcons, this.connProps, this.sqlConnection, this._database, indexSchema, name, tableSchema, tableName);
		else
			return null;
	}

	@Override
	public TableModel createTableModel() {
		ArrayList<IndexDefinition> indexList = null;
		if(_tableName == null)
			indexList = IndexLoader.listIndexes(this.connProps, this.sqlConnection, _database, _schema);
		else {
			// Table mode first reads the table's columns with the true/false flags shown. It then
			// loads that table's indexes from the resulting TableInfo2.
			TableInfo2 ti = ColumnReader.readColumnsChecked(this.connProps, this.sqlConnection, _database, _schema, _tableName, false, true, true);
			indexList = IndexLoader.loadTableIndexes(this.connProps, this.sqlConnection, ti).getIndexes();
		}
			
		return new Db2IndexesTableModel(indexList);
	}
	
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		return initPopupSchemaFolderMenus.buildIndexFolderMenu(listener, DbaToolsDatabase.DB2);
	}
}
