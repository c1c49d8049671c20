/*
 * A leaf tree node for one SQL Server user-defined data type. It keeps the connection, database,
 * schema, name and a type definition string used only in its label. getObject wraps the
 * identifiers in a SqlDataType descriptor, and the popup menu comes from the shared data-type menu
 * builder.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SqlDataType;

/**
 * UDDTS for MS SQL Server
 */
public class MSUDDTNode extends BaseTreeNode
{
	public final ConnectionProfile context;

	private Connection _conn = null;
	private String _name = null;
	private String _database = null;
	private String _schema = null;
	private String typeDefinition = null;

	public MSUDDTNode(ConnectionProfile context, Connection conn, String database, String schema, String name, String typeDefinition)
	{
		super(name, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
		this.context = context;

		_conn = conn;
		_name = name;
		_database = database;
		_schema = schema;
		this.typeDefinition = typeDefinition;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	public ConnectionProfile getContext()
	{
		return context;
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
		String strName;
		// A null or empty schema shows the bare name; otherwise the profile formats the name,
		// falling back to schema.name. For schema dbo, name Phone and definition varchar(20), the
		// fallback gives "dbo.Phone [varchar(20)]".
		if(_schema == null || _schema.length() <= 0)
			strName = _name;
		else
		{
			strName = context.formatDisplayName(_schema, _name, true);
			if(strName == null)
				strName = _schema + "." + _name;
		}
		return strName + " [" + typeDefinition + "]";
	}

	@Override
	public Object getObject()
	{
		// Only database, schema and name are known here, so the other three SqlDataType fields are
		// empty strings.
		return DbObjectInfo2.create(true, "DATATYPE",
		 new SqlDataType(_database, _schema, _name, "", "", ""), context, _conn);
	}

	@Override
	public TableModel createTableModel()
	{
		// A single type has no table of details, so no table model is returned.
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaMenus.buildDataTypeMenu(listener, true, DbaToolsDatabase.SQLSERVER);
	}

}
