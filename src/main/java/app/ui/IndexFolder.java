/*
 * Schema tree folder that lists indexes from the nc_user_indexes and nc_user_tables catalog views
 * and shows their definitions in a table. mapRow turns each row of getQuery into an IndexTreeNode,
 * or into null for rows of other tables, unreadable rows, unnamed indexes and indexes the profile
 * filters out. createTableModel loads index definitions separately, for the whole schema or for
 * the one table, and wraps them in a TDIndexesTableModel.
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

/**
 * nCluster folder of indexes: of the whole database, or of one table when a table name is given.
 */
public class IndexFolder extends SchemaFolderList
{
	public final static String NAME = SchemaStrings.indexes;
	private boolean showQualifiedName;
	private String _schema;
	/**
	 * When null, the folder covers every table, both in mapRow and in createTableModel.
	 */
	private String _tableName;

	public IndexFolder(boolean showQualifiedName, ConnectionProfile profile, Connection dbConn, String database, String schema, String tableName)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, dbConn, database);
		this.showQualifiedName = showQualifiedName;
		_schema = schema;
		_tableName = tableName;
	}

	@Override
	public String toString()
	{
		return NAME;
	}

	/**
	 * Every index of the database; mapRow keeps those of this folder's table.
	 */
	@Override
	public String getQuery()
	{
		return "SELECT nt.tableowner, nt.tablename, ni.indexname FROM nc_user_indexes ni "
			+ "LEFT JOIN nc_user_tables nt ON ni.tableid = nt.tableid ORDER BY ni.indexname";
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String owner = null;
		String tableName = null;
		String indexName = null;
		try
		{
			owner = rs.getString(1);
			tableName = rs.getString(2);
			indexName = rs.getString(3);
		}
		catch (Exception e)
		{
			// A row whose columns cannot be read yields no node.
			return null;
		}
		// An exact, case-sensitive match. When the LEFT JOIN finds no table, tableName is null, so
		// the row is dropped from a table folder but kept in a database folder.
		if (_tableName != null && !_tableName.equals(tableName))
		{
			return null;
		}
		if (indexName == null || !connProps.isFilteredIn(NAME, owner, indexName))
		{
			return null;
		}
		return new IndexTreeNode(showQualifiedName, connProps, sqlConnection, _database, owner, indexName, owner, tableName);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList indexes = null;
		// Without a table, the schema's index list is loaded; with one, the table's columns are
		// read first and its indexes are loaded from that result.
		if (_tableName == null)
			indexes = IndexLoader.listIndexes(connProps, sqlConnection, _database, _schema);
		else
		{
			TableInfo2 table = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
			indexes = IndexLoader.loadTableIndexes(connProps, sqlConnection, table).getIndexes();
		}
		return new TDIndexesTableModel(indexes);
	}

	@Override
	public JPopupMenu createPopupMenu(final FrameActionListener actionListener)
	{
		return initPopupSchemaFolderMenus.buildIndexFolderMenu(actionListener, DbaToolsDatabase.NONE);
	}
}
