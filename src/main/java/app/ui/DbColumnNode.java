/*
 * A tree node for one column of a table. It carries the connection profile, the JDBC connection,
 * and the database, schema and table needed to act on the column. The tree label comes from
 * toString and can differ from the column name that getObjectName returns. getObject builds column
 * metadata only when the table flag was set; otherwise it returns null, and createTableModel
 * always returns null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class DbColumnNode extends BaseTreeNode
{
	public ConnectionProfile
		tree;
	public Connection
		_conn;
	public String
		_database;
	public String 
		_schema;
	public String 
		_tableName;
	private boolean table=false;	

	private String
		_name;
	private String
		_displayName;

	public DbColumnNode(ConnectionProfile con, Connection conn, String database, String schema, String table_name, String name, String label, boolean table)
	{
		// The column name is the node's base name, and both type keys use the same column
		// constant.
		super(name,"TREE_CONN_COLUMN","TREE_CONN_COLUMN");
		tree=con;
		_conn=conn;

		_database=database;
		_schema=schema;
		_tableName=table_name;
		_name=name;
		_displayName=label;
		this.table=table;
	}

	public ConnectionProfile getTree()
	{
		return tree;
	}
	public Connection getConnection()
	{
		return _conn;
	}
	public String getDatabase()
	{
		return _database;
	}
	public String getSchema()
	{
		return _schema;
	}
	public String getTableName()
	{
		return _tableName;
	}

	public String getObjectName()
	{
		return _name;
	}
	public String toString()
	{
		return _displayName;
	}
	public boolean isTable()
	{
		return table;
	}

	/**
	 * Callers must handle null when the node was not built as a table column.
	 */
	public Object getObject()
	{
		if(table)
		{
			return DbObjectInfo2.createColumn(true, "TABLE_COLUMN",
			new TableInfo2(_database, _schema, _tableName), _name, tree, _conn);
		}
		else
		{
			return null;
		}
	}
	public TableModel createTableModel()
	{
		return null;
	}

	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		// The menu depends only on the listener and fixed flags, not on this node's fields, so
		// every column node gets the same menu layout.
		return initPopupSchemaMenus.buildColumnMenu( sg, true, false, DbaToolsDatabase.NONE);
	}

}
