/*
 * Lists the user-defined data types of one SQL Server database under a tree folder. getQueries
 * switches to the database, runs sp_MShelptype for uddt rows, then switches back to master. mapRow
 * reads each result row by column position and builds an MSUDDTNode whose label adds a type suffix
 * built from length and precision. createTableModel loads the types separately through
 * DataTypeQuery and sorts them dbo-first.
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
import app.ui.DataTypesTableModel;
import app.ui.DataTypeQuery;
import app.ui.FrameActionListener;
import app.ui.SqlDataType;
import app.ui.TableColumn2;

public class MSUDDTsNode extends SchemaFolderList
{
	public static final String NAME = SchemaStrings.userDefinedDataTypes;

	private String _database;

	/**
	 * Shared across calls: each getQueries call refills and returns this same array.
	 */
	private String[] commands = new String[3];

	public MSUDDTsNode(ConnectionProfile profile, Connection conn, String database)
	{
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, database);
		_database = database;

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
		commands[0] = "USE " + connProps.quoteIdentifier(_database) + "";
		// mapRow depends on the column positions of this procedure's result set.
		commands[1] = "sp_MShelptype null, 'uddt'";
		commands[2] = "USE master";
		return commands;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String typeName = "";
		String schemaName = "";
		String baseType = "";
		String prec = "";
		String length = "";
		int indecimalRadix = 0;
		try
		{
			typeName = rs.getString(1);
			schemaName = rs.getString(2);
			baseType = rs.getString(3);
			rs.getString(4);
			rs.getString(5);
			// Length starts from column 7 and is replaced by column 9 only when column 9 is not
			// SQL NULL; wasNull refers to that last read.
			length = rs.getString(7);
			rs.getBoolean(8);
			String len = rs.getString(9);
			if(rs.wasNull()) len = null;
			else length = len;
			prec = rs.getString(10);
			rs.getString(15);
			rs.getString(16);
			// When this version check holds, the schema is cleared, so both the filter and the
			// node label use the bare type name.
			if(connProps.isSqlServerVersion(5, ConnectionProfile.VERSION_8_0_B)) schemaName = "";
			// halve the reported length for NCHAR and NVARCHAR
			if(baseType.equalsIgnoreCase("NVARCHAR") || baseType.equalsIgnoreCase("NCHAR"))
			{
				try
				{
					indecimalRadix = Integer.parseInt(length);
				}
				catch(Exception e)
				{
					indecimalRadix = -1;
				}
				// Integer division: "40" becomes "20" and "41" also becomes "20". A value that
				// does not parse, such as null, sets -1 and leaves the length unchanged.
				if(indecimalRadix >= 0) length = String.valueOf(indecimalRadix / 2);
			}
		}
		catch(Exception e)
		{
			// Any read or parse failure drops the whole row.
			typeName = null;
		}
		if(typeName == null) return null;
		if(connProps.isFilteredIn(NAME, schemaName, typeName))
		{
			// The same length value is passed for both length arguments, together with the
			// precision from column 10.
			String xType = baseType + TableColumn2.buildTypeSuffix(connProps, baseType, length, length, prec, null, null);
			return new MSUDDTNode(connProps, sqlConnection, _database, schemaName, typeName, xType);
		}
		return null;
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList types = null;
		types = DataTypeQuery.listTypes(connProps, sqlConnection, _database, null);
		// Same order as the other folders: dbo first, then schema, then type name.
		Collections.sort(types, new Comparator<SqlDataType>()
		  {
			  @Override
				public int compare(SqlDataType o1, SqlDataType o2)
			  {
				  if(o1._schema.equals("dbo") && !o2._schema.equals("dbo")) return -1;
				  if(o2._schema.equals("dbo") && !o1._schema.equals("dbo")) return 1;
				  int comp = o1._schema.compareTo(o2._schema);
				  if(comp == 0) comp = o1._datatype.compareTo(o2._datatype);
				  return comp;
			  }
		  });
		return new DataTypesTableModel(types);
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener)
	{
		return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(listener, DbaToolsDatabase.SQLSERVER);
	}

}
