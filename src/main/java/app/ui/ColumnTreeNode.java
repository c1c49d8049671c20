/*
 * A schema-tree leaf for one table column. It holds the connection profile, connection, database,
 * schema and table it belongs to, and shows a separate display name. Each getObject call builds a
 * new column descriptor from those values. The node offers no table model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class ColumnTreeNode extends BaseTreeNode
{  
	public ConnectionProfile connectionInfo;
	public Connection _conn;
	public String _database;
	public String _schema;
	public String _tableName;
	
	private String _name = "";
	private String _displayName = "";
	
	public ColumnTreeNode (
		ConnectionProfile connectionInfo, 
		Connection _conn, 
		String _database,
		String _schema,
		String _tableName,
		String _name,
		String _displayName)
	{
		// The column name becomes the base node's name, with the same icon key used for both icon
		// arguments.
		super(_name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
		
		this.connectionInfo = connectionInfo;
		this._conn = _conn;
		this._database = _database;
		this._schema = _schema;
		this._tableName = _tableName;
		this._name = _name;
		this._displayName = _displayName;
		
		// Every node is tagged with the DB2 database property, whatever its connection profile.
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}
	
	public ConnectionProfile getConnectionInfo()
	{
		return connectionInfo;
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
	
	@Override
	public String toString ()
	{
		return _displayName;
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Overridden to create a new object which encapsulates the connection
	 * data associated with this node.
	 * </p>
	 */
	@Override
	public Object getObject ()
	{
		// Builds a new descriptor on each call, so callers get no shared instance.
		return DbObjectInfo2.createColumn(
			true, "TABLE_COLUMN", 
			new TableInfo2(_database, _schema, _tableName), _name, 
			this.connectionInfo, this._conn);
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * Overridden to return <code>null</code>.
	 * </p>
	 */
	@Override
	public TableModel createTableModel ()
	{
		return null;
	}	
}
