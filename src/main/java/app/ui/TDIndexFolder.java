/*
 * Lists the indexes of one schema as a tree folder of TDIndexNode children and as a
 * TDIndexesTableModel, optionally narrowed to one table. getQuery selects from DBC.Indices. mapRow
 * reads each row by position, builds a display name through IndexLoader.generatedIndexName and
 * drops rows that the profile's filter excludes. createTableModel does not reuse that query: it
 * loads index definitions through IndexLoader and picks its path by whether a table name was
 * given.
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

public class TDIndexFolder extends SchemaFolderList
{
	/**
	 * Used as the folder label, as the result of toString and as the object type passed to the
	 * profile's filter in mapRow.
	 */
	public final static String NAME = SchemaStrings.indexes;
	private String _schema = null;
	private String _tableName = null;

	public TDIndexFolder(ConnectionProfile profile, Connection dbConn, String schema, String tableName)
	{
		// set the icons for the folder
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, dbConn, profile.getDatabase());
		// Both values are kept as given; getQuery and createTableModel branch on whether
		// _tableName is null.
		_schema = schema;
		_tableName = tableName;
	}

	@Override
	public String toString()
	{
		return NAME;
	}

	// doubles single quotes so a name cannot end the SQL string literal
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery()
	{
		// Lists indexes for the _schema database, narrowed to one table when _tableName is set.
		// The column order must match the positions read in mapRow.
		String queryStr = "SELECT DISTINCT DatabaseName, TableName, IndexName, IndexType, IndexNumber" +
			" FROM DBC.Indices WHERE DatabaseName = '" + escapeLiteral(_schema) + "'";

		// A null _tableName leaves out the table condition. DISTINCT then gives one row per index
		// across the schema, since DBC.Indices also holds per-column fields such as ColumnName.
		if (_tableName != null)
			queryStr += " AND TableName = '" + escapeLiteral(_tableName) + "' ";

		return queryStr;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet dataRow)
	{
		String schema = null;
		String tableName = null;
		String indexName = null;
		String indexType = null;
		int indexNum = -1;
		// Counts the 1-based JDBC column index, following the SELECT order.
		int position = 0;
		String name = null;
		
		try
		{
			position++;
			// Schema, table and type are trimmed, while the index name is kept as returned. A null
			// in a trimmed column throws here, leaving name null.
			schema = dataRow.getString(position).trim();
			position++;
			tableName = dataRow.getString(position).trim();
			position++;
			indexName = dataRow.getString(position);
			position++;
			indexType = dataRow.getString(position).trim();
			position++;
			indexNum = dataRow.getInt(position);
	
			name = IndexLoader.generatedIndexName(indexName, indexType, indexNum);
		}
		catch(Exception ex)
		{
		}

		TDIndexNode node = null;
		// Rows that failed to read, or that the connection filter excludes, map to a null node.
		if (name != null)
		{
			if (connProps.isFilteredIn(NAME, schema, name))
			{
				// The row's DatabaseName fills both the node's schema and its table schema.
				// IndexNumber becomes the node's position, which is later passed to
				// TDIndexColumnsFolder as the index number.
				node = new TDIndexNode(connProps, sqlConnection, _database, schema, name, schema, tableName, indexNum);
			}
		}
		
		return node;
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList indexes = null;
		// Without a table, all indexes in the schema are listed. With a table, its columns are
		// read first and its indexes are loaded from that result.
		if (_tableName == null)
			indexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, _schema);
		else
		{
			// The table's columns are read first because loadTableIndexes takes the resulting
			// TableInfo2 rather than the schema and table names.
			TableInfo2 table = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
			indexes = IndexLoader.loadTableIndexes(connProps, sqlConnection, table).getIndexes();
		}
		return(new TDIndexesTableModel(indexes));
	}
	
	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener actionListener)
	{
		return initPopupSchemaFolderMenus.buildIndexFolderMenu(actionListener, DbaToolsDatabase.NONE);
	}
}
