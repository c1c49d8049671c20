package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Folder list of the DB2 schemas, loaded from SYSIBM.SCHEMATA.
 */
public final class Db2SchemaFolderList extends SchemaFolderList
{
	/**
	 * Creates a new schema folder list
	 *
	 * @param profile  connection profile
	 * @param aConnection  open connection
	 */
	public Db2SchemaFolderList(ConnectionProfile profile, Connection aConnection)
	{
		super(SchemaStrings.schema, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS", profile, aConnection, profile.getDatabase());
		
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}// Db2SchemaFolderList constructor method

	/**
	 * Textual description for this object
	 */
	public String toString()
	{
		return SchemaStrings.schema;
	}// description of object

	/**
	 * Query that retrieves the names of the schemas
	 *
	 * @return Query String
	 */
	public String getQuery()
	{
		// mapRow reads column 1 of each row this query returns.
		return "select SCHEMA_NAME from SYSIBM.SCHEMATA ORDER BY SCHEMA_NAME";
	}// SQL query

	/**
	 * Factory method for objects that represent schemas in a catalog
	 *
	 * @param aRs  current ResultSet
	 * @return BaseTreeNode representing schema at the current ResultSet row (or null if there's no valid schema)
	 */
	public BaseTreeNode mapRow(ResultSet aRs)
	{
		String s = null;
		try
		{
			// Any failure here, a cast or a driver error, sets s to null. That row is skipped
			// instead of ending the load.
			s = (String) aRs.getObject(1);
			if (s != null)
			{
				// Trimmed before the include check, so the filter and the node both see the name
				// without surrounding whitespace.
				s = s.trim();
			}
		}// try
		catch (Exception ex)
		{
			s = null;
		}// exception

		// IBM DB2: if there's a first column that's not null, we've got a valid schema
		if (s == null)
		{
			return null;
		}
		
		// Schemas left out by the profile's filter return null, the same as unreadable rows.
		if ( connProps.isSchemaIncluded(s) )
			return new SchemaTreeNode2(connProps, sqlConnection, s);
		else
			return null;
			
		
	}// mapRow method

	/**
	 * Model representing schemas in the DBMS
	 *
	 *  @return TableModel representing schemas in the DBMS
	 */
	public TableModel createTableModel()
	{
		Object Db1NoMaster = null;

		ArrayList a = SchemaTableLister.listSchemas(connProps, sqlConnection, _database,false);
		
		return new SchemaTableModel(a);
	}// createTableModel method

}
