/*
 * Tree node for one database view. It keeps the connection profile, connection, database, schema
 * and view name given at construction and passes them to the objects it creates. Expanding it adds
 * a list table model factory and an index folder as children. getObject wraps the view in a
 * DbObjectInfo2 of type "VIEW", and the popup menu comes from the schema menu builder.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class ViewNode2 extends CachedListNode
{
	public final ConnectionProfile server;
	private Connection _conn = null;

	private String _database = "";
	private String _schema = "";
	private String _name = "";

	public ViewNode2( ConnectionProfile server, Connection conn, String dbName, String schemaName, String name )
	{
		super(name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
		this.server = server;
		this._name = name;
		this._database = dbName;
		this._schema = schemaName;
		this._conn = conn;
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
		return _database;
	}
	public String getSchema()
	{
		return _schema;
	}
	public String getObjectName()
	{
		return _name;
	}

	@Override
	public String toString()
	{
		return server.getSchemaDisplayName( _schema, _name );
	}

	@Override
	public void populate( ArrayList childNodes )
	{
		// Children appear in the order added: the list factory first, then the index folder.
		childNodes.add(new ListTableModelFactory(server, _conn, _schema, _name));
		childNodes.add(new TDIndexFolder(server, _conn, _schema, _name));
	}

	@Override
	public Object getObject()
	{
		ViewEntry si = new ViewEntry( _database, _schema, _name );
		return DbObjectInfo2.create( true, "VIEW", si, server, _conn );
	}
	
	@Override
	public TableModel createTableModel()
	{
		// The node itself supplies no table model.
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu( FrameActionListener ctxt )
	{
		return initPopupSchemaMenus.buildViewMenu( ctxt, true, false, false, DbaToolsDatabase.NONE, false );
	}
}
