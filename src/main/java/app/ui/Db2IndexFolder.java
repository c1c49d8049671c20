/*
 * Tree folder that lists the key columns of one index on one table. getQuery selects the index's
 * columns from the catalog views, joined on index schema and name, filtered by table and index,
 * and ordered by column position. mapRow then turns each row into a column node whose label
 * carries its sort direction. createTableModel takes a separate route: it loads the schema's index
 * definitions and shows the columns of the one whose name matches.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class Db2IndexFolder extends SchemaFolderList {
	public final ConnectionProfile serverInfo;

	private Connection _conn = null;

	private String indexName;
	private String indexSchema;
	private String _tableName;
	private String tableSchema;
	private String _database;

	/**
	 * @param info
	 *            ConnectionProfile
	 * @param conn
	 *            Connection
	 * @param db
	 *            String
	 * @param ts
	 *            table schema
	 * @param table
	 *            String
	 * @param is
	 *            index schema
	 * @param i
	 *            index name
	 */
	public Db2IndexFolder(ConnectionProfile info, Connection conn, String db, String ts, String table, String is,
			String i) {
		super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_CLOSEDFOLDER", info, conn, "");
		serverInfo = info;

		_conn = conn;
		indexName = i;
		indexSchema = is;
		_tableName = table;
		tableSchema = ts;
		_database = db;
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString() {
		return SchemaStrings.columns;
	}

	/** Doubles single quotes so a name can be used inside an SQL string literal. */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery() {
		// (INDEX_SCHEMA, INDEX_NAME, COLUMN_NAME, ORDINAL_POSITION, ORDERING,
		// TABLE_NAME, TABLE_SCHEMA)
		String sql = "";
		sql += "select col.INDEX_SCHEMA, col.INDEX_NAME, col.COLUMN_NAME, col.ORDINAL_POSITION, col.ORDERING, ind.TABLE_NAME, ind.TABLE_SCHEMA ";
		sql += "from QSYS2.SYSKEYS col, QSYS2.SYSINDEXES ind ";
		sql += "where col.INDEX_SCHEMA = ind.INDEX_SCHEMA and col.INDEX_NAME = ind.INDEX_NAME ";
		// Every filter value passes through quoteLiteral, so a name such as O'HARA is written as
		// 'O''HARA' inside the literal.
		sql += "and ind.TABLE_SCHEMA = '" + quoteLiteral(tableSchema) + "' ";
		sql += "and ind.TABLE_NAME = '" + quoteLiteral(_tableName) + "' ";
		sql += "and col.INDEX_SCHEMA = '" + quoteLiteral(indexSchema) + "' ";
		sql += "and col.INDEX_NAME = '" + quoteLiteral(indexName) + "' ";
		sql += "order by ind.INDEX_NAME, col.ORDINAL_POSITION ";
		return sql;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String cName = "";
		String iName = "";
		String iSchema = "";
		int ordPos = 0;
		String ordering = "";
		String tName = "";
		String tSchema = "";

		boolean fComa = false;

		String name = null;
		int order = IndexColumn.ASC;

		String temp = "";

		try {
			// Only the first five columns are read, by position; TABLE_NAME and TABLE_SCHEMA are
			// left unread and the folder's own table fields are used instead.
			int i = 1;
			iSchema = rs.getString(i++);
			iName = rs.getString(i++);
			name = rs.getString(i++);
			ordPos = rs.getInt(i++);
			ordering = rs.getString(i++);
			if (ordPos != 0) {
				fComa = true;
			}

			// Only the code A counts as ascending; any other value, including D, gives DESC. A
			// null ordering throws here and, like any read failure, ends in a null result.
			if (ordering.equals("A")) {
				order = IndexColumn.ASC;
			} else {
				order = IndexColumn.DESC;
			}

		} catch (Exception e) {
			name = null;
		}

		// A null return yields no node for this row.
		if (name == null) {
			return null;
		}
		if (order == IndexColumn.ASC) {
			return new ColumnTreeNode(serverInfo, _conn, _database, tableSchema, _tableName, name, name + " (ASC)");
		} else {
			return new ColumnTreeNode(serverInfo, _conn, _database, tableSchema, _tableName, name, name + " (DESC)");

		}
	}

	@Override
	public TableModel createTableModel() {
		IndexDefinition index = null;

		// Scans every index in the index schema, and if several share the name the last one wins;
		// no match gives a model built with null.
		ArrayList indexes = IndexLoader.listIndexes(serverInfo, _conn, _database, indexSchema);
		for (int i = 0; i < indexes.size(); ++i) {
			IndexDefinition item = (IndexDefinition) indexes.get(i);
			if (item.name.equals(indexName)) {
				index = item;
			}
		}
		if (index == null) {
			return new IndexColumnsModel(null);
		}
		return new IndexColumnsModel(index.columns);
	}
}
