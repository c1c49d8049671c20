/*
 * Folder listing the key columns of one index on a SQL Server table. getQuery builds a batch that
 * switches to the database and selects the index's columns in key order, and mapRow labels each
 * column with its sort direction. The table view does not use that query: createTableModel loads
 * all indexes of the schema through IndexLoader and shows the columns of the one matching this
 * index and table name.
 */
package com.torsalor.datastudio.schematree.sqlserver;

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
import app.ui.MSIndexColumnsModel;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;

public final class MSIndexColumnsNode extends SchemaFolderList {
	private String indexName;
	private String _tableName;
	private String _schema;
	private String _database;

	public MSIndexColumnsNode(ConnectionProfile context, Connection conn,
			String database, String schema, String tableName, String indexName) {
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",context , conn,database);
		this.indexName = indexName;
		this._tableName = tableName;
		this._schema = schema;
		this._database = database;
		this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	@Override
	public String getQuery() {
		String q0;

		// The USE is sent with the select in one string, so the catalog names below resolve in
		// this database.
		q0 = "use " + connProps.quoteIdentifier(this._database) + "; ";

		// owner lookup function depends on the server version
		String ownSingx = "user_name";
		if (connProps.isSqlServerVersion(4,
				ConnectionProfile.VERSION_9_0_C))
			ownSingx = "schema_name";

		q0 += "select " + ownSingx
				+ "(tab.uid) as owner, tab.name table_name, i.name index_name, col.name column_name, col.colorder, ";
		// When this version check is true the IsDescending property is not queried and an empty
		// string takes its place, which mapRow reads as ascending.
		if (connProps.isSqlServerVersion(5, ConnectionProfile.VERSION_7_0_C))
			q0 += "'' as isDesc ";
		else
			q0 += "INDEXKEY_PROPERTY ( ik.id , ik.indid , ik.keyno , 'IsDescending' ) isDesc ";
		// Following sysindexkeys, sysindexes and syscolumns from the table yields one row per key
		// column of each index.
		q0 += "from ((sysobjects tab left join sysindexkeys ik on tab.id = ik.id) ";
		q0 += "left join sysindexes i on ik.indid = i.indid and ik.id = i.id) ";
		q0 += "left join syscolumns col on ik.colid = col.colid and ik.id = col.id ";
		q0 += "where ( tab.type = N'U' OR tab.type = N'S') ";
		// Only indid values strictly between 0 and 255 are kept, statistics and hypothetical
		// indexes are excluded, and the sub-select drops any index named like a constraint object
		// of the same table.
		q0 += "and i.indid > 0.0 and i.indid < 255.0 and INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 ";
		q0 += "and INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 and i.name not in ";
		q0 += "(select O.name from dbo.sysobjects O where O.parent_obj = i.id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ";
		// Table, index and owner are all matched exactly, so the batch returns the columns of this
		// one index, and ordering by keyno keeps them in key order.
		q0 += "and tab.name = N'" + escapeLiteral(this._tableName) + "' ";
		q0 += "and i.name = N'" + escapeLiteral(this.indexName) + "' ";
		q0 += "and " + ownSingx + "(tab.uid) = N'" + escapeLiteral(this._schema) + "' ";
		q0 += "order by tab.name, i.name, ik.keyno ";

		return q0;
	}

	// doubles single quotes so the value can sit inside an N'...' literal
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String owner = "";
		String tabNm = "";
		String colName = "";
		int colOrder = 0;
		int isAsc = 0;
		try {
			owner = rs.getString(1);
			tabNm = rs.getString(3);
			colName = rs.getString(4);
			colOrder = rs.getInt(5);
			// Only the string '1' means descending; null, the empty string from the version
			// branch, or any other value counts as ascending. For column Price with isDesc '1' the
			// label becomes 'Price (DESC)'.
			String isDesc = rs.getString(6);
			if (isDesc == null)
				isAsc = IndexColumn.ASC;
			else if (isDesc.equals("1"))
				isAsc = IndexColumn.DESC;
			else
				isAsc = IndexColumn.ASC;
		} catch (Exception e) {
			colName = null;
		}

		// Any failure while reading the row leaves colName null, and the row is skipped.
		if (colName == null)
			return null;

		// Both branches pass the bare column name and the labelled text separately, with false as
		// the last argument.
		if (isAsc == IndexColumn.ASC)
			return new MSColumnNode(this.connProps, this._conn,
					this._database, this._schema, this._tableName, colName, colName + " (ASC)", false);
		return new MSColumnNode(this.connProps, this._conn, this._database,
				this._schema, this._tableName, colName, colName + " (DESC)",
				false);
	}

	@Override
	public TableModel createTableModel() {
		// Loads every index in the schema and matches by index name and table.
		ArrayList detailList = IndexLoader.listIndexes(this.connProps, this._conn,
				this._database, this._schema);

		IndexDefinition def = null;
		// The loop does not stop at a match, so if several entries share this index and table name
		// the last one wins.
		for (int j = 0; j < detailList.size(); j++) {
			IndexDefinition detail = (IndexDefinition) detailList.get(j);

			if (detail.name.equals(this.indexName) && this._tableName.equals(detail._tableName))
				def = detail;
		}

		// With no match the model is given null columns.
		if (def == null)
			return new MSIndexColumnsModel(null);
		else
			return new MSIndexColumnsModel(def.columns);
	}
}
