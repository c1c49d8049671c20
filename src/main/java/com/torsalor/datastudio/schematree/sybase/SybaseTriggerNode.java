package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TriggerDef;

/**
 * Leaf for one trigger. It keeps the trigger's schema as well as the owner and name of the table
 * it belongs to.
 */
public final class SybaseTriggerNode extends BaseTreeNode
{
	//--- Instance Variables ---------------------------------------------------
	private Connection _conn = null;
	private String _database = null;
	private ConnectionProfile context = null;
	private String _schema = "";
	private String _name = "";
	private String tableOwner = "";
	private String _tableName = "";
	private boolean ok = false;
	//--- Constructors ---------------------------------------------------------
	public SybaseTriggerNode(boolean okToIndex, ConnectionProfile ctx, Connection c, String db, String schema
		, String s, String tblOwner, String t_name)
	{
		super(s, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");

		context = ctx;
		_conn = c;
		_database = db;
		_schema = schema;
		_name = s;
		ok = okToIndex;
		tableOwner = tblOwner;
		_tableName = t_name;

		// Set DbaTools Database Type
		this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
	}
	//--- API ------------------------------------------------------------------
	/**
	 *  Gets the context attribute of the TriggerNode object
	 *
	 * @return    The context value
	 */
	public ConnectionProfile getContext()
	{
			return context;
	}
	/**
	 *  Gets the connection attribute of the TriggerNode object
	 *
	 * @return    The connection value
	 */
	public Connection getConnection()
	{
			return _conn;
	}
	/**
	 *  Gets the database attribute of the TriggerNode object
	 *
	 * @return    The database value
	 */
	public String getDatabase()
	{
			return _database;
	}
	/**
	 *  Gets the schema attribute of the TriggerNode object
	 *
	 * @return    The schema value
	 */
	public String getSchema()
	{
			return _schema;
	}

	/**
	 *  Gets the objectName attribute of the SybaseTriggerNode object
	 *
	 * @return    The objectName value
	 */
	public String getObjectName()
	{
			return _name;
	}

	public String getTableName()
	{
		return _tableName;
	}

	public String toString()
	{
		// The ok flag only changes the label: when true, the table name is appended in brackets,
		// e.g. "trg_upd [orders]".
		if(ok)
			return _name + " [" + _tableName + "]";
		else
			return _name;
	}

	public Object getObject()
	{
		// The TriggerDef carries database, schema, trigger name, table owner and table name, and
		// its last three fields are empty.
		return DbObjectInfo2.create(true
			, "TRIGGER"
			, new TriggerDef(_database, _schema, _name, tableOwner, _tableName, "", "", "")
			, context, _conn);
	}

	@Override
	public javax.swing.table.TableModel createTableModel()
	{
		return null;
	}

	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupSchemaMenus.buildTriggerMenu(sg, true, false, false, true, true, DbaToolsDatabase.SYBASE);
	}


}
