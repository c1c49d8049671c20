/*
 * Lists the indexes of a SQL Server database, or of one table when a table name is given, as a
 * folder in the schema tree. getQuery builds a catalog query against sysindexes and sysobjects.
 * mapRow turns each returned row into an MSIndexNode and drops rows that the connection's filter
 * rejects. The grid view takes a separate path: createTableModel loads full IndexDefinition
 * objects through IndexLoader and sorts them with dbo first.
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
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.MsIndexesTableModel;
import app.ui.TableInfo2;

public class MSIndexesNode extends SchemaFolderList
{
	final public static String NAME = SchemaStrings.indexes;
	private boolean showQualified	= false;
	private String _database = "";
	private String schema;
	private String _tableName = "";

	public MSIndexesNode(boolean showQualified, ConnectionProfile context, Connection conn, String database, String schema, String tableName)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database, schema, tableName);
		this.showQualified = showQualified;
		_database = database;
		this.schema = schema;
		_tableName = tableName;

		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}
	
	@Override
	public String toString()
	{
		return NAME;
	}

	@Override
	public String getQuery()
	{
		// Owner names come from user_name by default and from schema_name when the profile passes
		// the version check here. The chosen function is used both in the select list and in the
		// schema filter.
		String objOwnerCol = "user_name";
		if (connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) objOwnerCol = "schema_name";
		
		// The batch switches to the target database. It keeps indexes with indid 1 to 254 that are
		// neither statistics nor hypothetical and whose name is not a constraint object of the
		// same table.
		String sqlText = 
				"use " + connProps.quoteIdentifier(_database) + "; " +
				"select i.name, " + objOwnerCol + "(t.uid) table_schema, t.name table_name, i.status " +
				"from dbo.sysindexes i left join dbo.sysobjects t on i.id = t.id " +
				"where i.indid > 0.0 and i.indid < 255.0 and INDEXPROPERTY(i.id, i.name, N'IsStatistics') = 0.0 " +
	            "and INDEXPROPERTY(i.id, i.name, N'IsHypothetical') = 0.0 and i.name not in " +
	            "(select O.name from .dbo.sysobjects O where O.parent_obj = i.id and OBJECTPROPERTY(O.id, N'isConstraint') = 1.0 ) ";
		
		// A null table name lists every index in the database; otherwise both table and owner must
		// match, e.g. a table O'Hara is compared as N'O''Hara'.
		if ( _tableName != null )
		{
			// quotes in the names are doubled for the SQL literals
			sqlText += "and t.name = N'" + _tableName.replace("'", "''") + "' ";
			sqlText += "and " + objOwnerCol + "(t.uid) = N'" + String.valueOf(schema).replace("'", "''") + "' ";
		}
		
		sqlText += "order by i.name ";

		return sqlText;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String database = "";
		String schema = "";
		String tableName = "";
		String name = null;
		
		try
		{
			name	   = rs.getString(1);
			schema	   = rs.getString(2);
			tableName  = rs.getString(3);
		}
		catch (Exception e) 
		{	
			e.printStackTrace();
			name = null;
		}

		// A failed read or a null name yields null, which skips the row.
		if (name == null)
		{
			return null;
		}
		
		if ( connProps.isFilteredIn(NAME, "", name ) ) {
			// The row's owner is passed as both index schema and table schema.
			return new MSIndexNode(showQualified, connProps, sqlConnection, _database, schema, name, schema, tableName);
		}
		else
			return null;
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList list;
		
		// Without a table, all indexes of the database are loaded. With one, its columns are read
		// first and the indexes are then loaded onto that TableInfo2.
		if ( _tableName == null  ) {
			list = IndexLoader.listIndexes(connProps, sqlConnection, _database, null);
		}
		else {
			TableInfo2 tinfo = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, schema, _tableName, false, true, true);
			TableInfo2 ti = IndexLoader.loadTableIndexes(connProps, sqlConnection, tinfo);
			list = ti.getIndexes();
		}
		
		// The sort puts dbo before every other schema, then orders by schema name, then by index
		// name. For example, sales.IX_A, dbo.IX_B and audit.IX_C come out as dbo.IX_B, audit.IX_C,
		// sales.IX_A.
		Collections.sort(list, new Comparator<IndexDefinition>() {
			  @Override
			  public int compare(IndexDefinition idef1, IndexDefinition idef2) { 
				  if ( idef1._schema.equals("dbo") && ! idef2._schema.equals("dbo")) return -1;
				  if ( idef2._schema.equals("dbo") && ! idef1._schema.equals("dbo")) return 1;
				  int c = idef1._schema.compareTo(idef2._schema);
				  if ( c == 0 ) c = idef1.name.compareTo(idef2.name);
				  return c;
			  }});
		
		return new MsIndexesTableModel(list);	
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg)
	{
		return initPopupSchemaFolderMenus.buildIndexFolderMenu(sg, DbaToolsDatabase.SQLSERVER);
	}
}
