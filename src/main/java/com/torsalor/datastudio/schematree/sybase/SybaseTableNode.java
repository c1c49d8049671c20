package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

/**
 * One table of a database. Its children are built in populate, and it shows no table view of its
 * own.
 */
public final class SybaseTableNode extends CachedListNode
{
	//--- Instance Variables ---------------------------------------------------
	private Connection _conn = null;
	private String _name = null;
	private String _schema = null;
	private String _database = null;
	public final ConnectionProfile context;

	/**
	 * An id of -1 only decides whether a dependencies folder is added among the children.
	 */
	private int objectId = 0;

	//--- Constructors ---------------------------------------------------------

	public SybaseTableNode(ConnectionProfile ctx, Connection c, String db, String schema
	    , String s, int id)
	{
		// The label passed up is owner.name, while toString may show the form chosen by the
		// profile.
		super(schema + "." + s, "TREE_CONN_TABLES", "TREE_CONN_TABLES");

		this.context = ctx;

		_conn = c;
		_name = s;
		_schema = schema;
		_database = db;
		this.objectId = id;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}

	//--- API ------------------------------------------------------------------
	/**
	 *  Gets the context attribute of the TableNode object
	 *
	 * @return    The context value
	 */
	public ConnectionProfile getContext()
	{
			return context;
	}
	/**
	 *  Gets the connection attribute of the TableNode object
	 *
	 * @return    The connection value
	 */
	public Connection getConnection()
	{
			return _conn;
	}
	/**
	 *  Gets the database attribute of the TableNode object
	 *
	 * @return    The database value
	 */
	public String getDatabase()
	{
			return _database;
	}
	/**
	 *  Gets the schema attribute of the TableNode object
	 *
	 * @return    The schema value
	 */
	public String getSchema()
	{
			return _schema;
	}
	/**
	 *  Gets the objectName attribute of the TableNode object
	 *
	 * @return    The objectName value
	 */
	public String getObjectName()
	{
			return _name;
	}
	public String toString()
	{
		// When formatDisplayName returns null, the plain owner.name form is shown, e.g.
		// "dbo.orders".
		String schema = context.formatDisplayName(_schema, _name, true);
		return (schema != null) ? schema : _schema + "." + _name;

	}

	/**
	 * Children come in this order: columns, indexes, constraints, dependencies, triggers.
	 * Dependencies are skipped when the id is -1. The triggers folder gets false, so its trigger
	 * labels omit the table name.
	 */
	public void populate(ArrayList target)
	{
		target.add(new SybaseColumnsNode(context, _conn, _database, _schema, _name, true));
		target.add(new SybaseIndexesNode(false, context, _conn, _database, _schema, _name));
		target.add(new SybaseConstraintsNode(context, _conn, _database, _schema, _name));
		if(objectId != -1) {
			target.add(new SybaseDependanciesNode(context, _conn, _database, _schema, _name));
		}
		target.add(new SybaseTriggersNode(false, context, _conn, _database, _schema, _name));
	}

	/**
	 * Wraps the table as a TABLE object keyed by database, owner and name; the object id is not
	 * passed.
	 */
	public Object getObject()
	{
		return DbObjectInfo2.create(true
				, "TABLE"
				, new TableInfo2(_database, _schema, _name)
				, context, _conn);
	}

	@Override
	public javax.swing.table.TableModel createTableModel()
	{
		return null;
	}

	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupSchemaMenus.buildTableMenu(sg, true, DbaToolsDatabase.SYBASE, true);
	}

}
