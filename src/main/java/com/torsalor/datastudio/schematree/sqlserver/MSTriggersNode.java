/*
 * Lists the SQL Server triggers in one database under a tree folder, either every trigger or only
 * those on one table when a table name is given. getQueries builds a three-step batch: switch to
 * the database, select trigger rows from sysobjects joined to their parent object, then switch
 * back to master. mapRow turns each result row into an MSTriggerNode if the trigger name passes
 * the profile filter. createTableModel loads triggers separately through TriggerLoader and sorts
 * them with dbo first.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TriggerDef;
import app.ui.TriggerLoader;
import app.ui.MSTriggersTableModel;

public final class MSTriggersNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.triggers;

	private String _database;
	private String schemaName4;
	private String _tableName;
	private boolean ok;

	/**
	 * Reused on every getQueries call, so each call overwrites and returns this same array: the
	 * USE statement, the trigger select, then USE master.
	 */
	private String[] commands = new String[3];

	public MSTriggersNode(boolean ok, ConnectionProfile profile, Connection conn,
	 String database, String schemaName, String tableName)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, database);

		_database = database;
		this.schemaName4 = schemaName;
		_tableName = tableName;
		this.ok = ok;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString()
	{
		return NAME;
	}

	// not implemented
	@Override
	public String getQuery()
	{
		return "";
	}

	@Override
	public String[] getQueries()
	{
		commands[0] = "USE " + connProps.quoteIdentifier(_database);
		// The chosen function is used in three places: the owner column, the table schema column,
		// and the schema filter below.
		String ownerFunction = (connProps.isSqlServerVersion(4,
		 ConnectionProfile.VERSION_9_0_C) ? "schema_name" : "user_name");

		String cmd = "select owner = " + ownerFunction + "(so.uid), so.name, "
		 + ownerFunction + "(so.uid) tabschema, st.name tabname "

		 + "from sysobjects so, sysobjects st "
		 + "where so.parent_obj = st.id "

		 + "and so.type = N'TR' ";
		// With a table name, rows are limited to that table and owner; single quotes are doubled
		// so that a name such as O'Brien becomes N'O''Brien' and stays one literal.
		if(_tableName != null)
			cmd += " and st.name = N'" + _tableName.replace("'", "''") + "' and " + ownerFunction + "(so.uid) = N'"
			 + String.valueOf(schemaName4).replace("'", "''") + "' ";
		cmd += "order by so.name ";

		commands[1] = cmd;
		commands[2] = "USE master";
		return commands;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		// Columns are read by position in the order the select produces them: owner, trigger name,
		// table schema, table name. Any read failure clears the name, so the row yields null.
		String objectName = null;
		String schemaName = "";
		String tabSchemaName = "";
		String tabName = "";
		try
		{
			schemaName = rs.getString(1);
			objectName = rs.getString(2);
			tabSchemaName = rs.getString(3);
			tabName = rs.getString(4);
		}
		catch(Exception e)
		{
			objectName = null;
		}
		if(objectName == null) return null;
		if(connProps.isFilteredIn(NAME, "", objectName))
		{
			return new MSTriggerNode(ok, connProps, sqlConnection, _database, schemaName, objectName, tabSchemaName, tabName);
		}
		return null;
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList objects = null;
		// Without a table the schema is passed as the first filter; with a table it moves to the
		// second position, next to the table name.
		if(_tableName == null)
			objects = TriggerLoader.listTriggers(connProps, sqlConnection,
			 _database, schemaName4, null, null);
		else
			objects = TriggerLoader.listTriggers(connProps, sqlConnection,
			 _database, null, schemaName4, _tableName);
		// Entries in dbo sort first, then by schema and name, e.g. schemas sales, dbo, app give
		// dbo, app, sales.
		Collections.sort(objects, new Comparator<TriggerDef>()
		  {
			  @Override
				public int compare(TriggerDef o1, TriggerDef o2)
			  {
				  if(o1._schema.equals("dbo") && !o2._schema.equals("dbo")) return -1;
				  if(o2._schema.equals("dbo") && !o1._schema.equals("dbo")) return 1;
				  int comp = o1._schema.compareTo(o2._schema);
				  if(comp == 0) comp = o1._name.compareTo(o2._name);
				  return comp;
			  }
		  });
		return new MSTriggersTableModel(objects);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaFolderMenus.buildTriggerFolderMenu(listener, true, true, DbaToolsDatabase.SQLSERVER);
	}

}
