/*
 * A tree node for a database constraint. It holds the connection profile, a live JDBC connection,
 * and the names of the constraint, its schema and its table. getObject packs those names into a
 * constraint info with its table set, and passes that, the profile and the connection to
 * DbObjectInfo2.create. The popup menu comes from the shared constraint menu builder, and no table
 * model is offered.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class ConstraintNode extends BaseTreeNode
{
	public ConnectionProfile server;
	private Connection _conn;
	private String _database;
	private String _schema;
	private String _name;
	private String _tableName;
	private String tableSchema;
	private String databaseName;

	public ConstraintNode(ConnectionProfile pConn, Connection pNodeConn, String pDatabase, String pSchema, String pName, String pTableName, String pCaption)
	{
		super(pCaption, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
		server = pConn;
		_conn = pNodeConn;
		_database =  pDatabase;
		_schema = pSchema;
		_name = pName;
		_tableName = pTableName;
		// tableSchema and databaseName are copies of the schema and database passed to the
		// constructor.
		tableSchema = pSchema;
		databaseName = pDatabase;
	}


	public ConnectionProfile getServer()
	{
		return server;
	}
	public Connection getConnection()
	{
		return _conn;
	}
	public String getDatabase()
	{
		// This reads the database from the profile, not the one given to the constructor; that one
		// is used only by getObject.
		return server.getDatabase();
	}
	public String getSchema()
	{
		return _schema;
	}
	public String getObjectName()
	{
		return _name;
	}
	public String getTableName()
	{
		return _tableName;
	}
	public String getTableSchema()
	{
	    return tableSchema;
	}
	public String toString()
	{
		return _name;
	}
	public Object getObject()
	{
	    ConstraintInfo constraint = new ConstraintInfo(_name, 0, "");
	    constraint.table = new TableInfo2(_database, tableSchema, _tableName);
		return DbObjectInfo2.create(true, "CONSTRAINT", constraint, server, _conn);
	}
	public TableModel createTableModel()
	{
		// Returns null because this node has no table view.
		return null;
	}
	public JPopupMenu createPopupMenu(FrameActionListener actionListener)
	{
		JPopupMenu popup = initPopupSchemaMenus.buildConstraintMenu(actionListener, DbaToolsDatabase.NONE);
		return popup;
	}
}
