/*
 * Builds the Views folder of one DB2 for i schema. getQuery lists the schema's views from the
 * QSYS2 catalog, ordered by name. mapRow turns each row that passes the profile's filter into a
 * view node. createTableModel lists the same schema's views through the shared lister for the
 * table display, and the popup offers folder-level view actions.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConnectionViewsModel;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;

/**
 * 
 * DB2iViewsNode implements a treenode for "Views".
 */
public final class DB2iViewsNode extends SchemaFolderList
{	
	public static final String NAME = SchemaStrings.views;

	private String _schema = "";

	public DB2iViewsNode(ConnectionProfile context, Connection conn, String schema)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
			context, conn, context.getDatabase());
		_schema = schema;
		
		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}
	
	
	@Override
	public String toString()
	{
		return NAME;	
	}
	
	
	/**
	 * The schema is written as a quoted literal, so a schema O'HARA becomes 'O''HARA';
	 * String.valueOf turns a null schema into the text null rather than throwing.
	 */
	@Override
	public String getQuery()
	{
		// single quotes are doubled so the name stays inside the SQL literal
		return "select TABLE_NAME, TABLE_SCHEMA from QSYS2.sysviews where TABLE_SCHEMA"
			+" = '" + String.valueOf(_schema).replace("'", "''") + "' ORDER BY TABLE_NAME";
	}
	
	
	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String schema = "";
		String view = "";
		try
		{
			// Only column 1 is read and trimmed; a null name makes trim throw, which lands in the
			// catch and drops the row by returning null.
			view = rs.getString(1).trim();
		}
		catch (Exception x) { view = null; }
		
		if (view == null)
			{ return null; }
			
		// Views hidden by the profile's filter for this folder name and schema also give null
		// instead of a node.
		if (connProps.isFilteredIn(NAME, _schema, view))
		{
			return new DB2iViewNode(connProps, sqlConnection, connProps.getDatabase(), _schema, view);		
		}	
		return null;
	}
			
	@Override
	public TableModel createTableModel()
	{
		SchemaGroup schema = SchemaTableLister.listViews(connProps, sqlConnection, _database, _schema, true, false);
		ArrayList tables = new ArrayList(schema.getTables());
		return new ConnectionViewsModel(tables);
	}
		
	@Override
	public JPopupMenu createPopupMenu(FrameActionListener al)
	{
		return initPopupSchemaFolderMenus.buildViewFolderMenu(al, DbaToolsDatabase.DB2i);
	}	
}
