/*
 * Schema-tree folder that lists DB2 lock objects for one connection, marked with the DB2 database
 * property. Its query asks `SNAPSHOT_LOCK` for the profile's database and returns the distinct
 * table name, schema and tablespace of each lock. `mapRow` turns each row into a `LockTreeFolder`
 * that shares the same profile and connection. The table view is filled separately from
 * `LockObjectQuery`.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class LockObjectFolder extends SchemaFolderList
{
	public final ConnectionProfile connectionInfo;

	private Connection	_conn	= null;

	public LockObjectFolder(ConnectionProfile cpi, Connection con)
	{
		super(SchemaStrings.locksObject, "TREE_CONN_LOCKOBJECTFOLDER", "TREE_CONN_LOCKOBJECTFOLDER", cpi, con, "");

		this.connectionInfo = cpi;
		_conn = con;
		this.setProperty ("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString()
	{
		return SchemaStrings.locksObject;
	}

	@Override
	public String getQuery()
	{
		// The database name from the profile is placed directly inside the SQL string literal. The
		// column order here must match the indexes read in `mapRow`.
		return "SELECT DISTINCT TABLE_NAME, TABLE_SCHEMA, TABLESPACE_NAME FROM TABLE(SNAPSHOT_LOCK('"+connectionInfo.getDatabase()+"', 0)) AS S"; 
	}

	/**
	 * Creates a lock node from the current row; all values are null if reading the row fails.
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{
		String tblschema = null;
		String tblname = null;
		String tblstage = null;

		try
		{
			// Columns 1 to 3 are read as name, schema and tablespace, matching the select list.
			tblname = rs.getString (1);
			tblschema = rs.getString (2);
			tblstage = rs.getString (3);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			tblname = null;
			tblschema = null;
			tblstage = null;
		}

		// A node is returned even when reading the row failed, in which case all three values are
		// null.
		return new LockTreeFolder (connectionInfo, _conn,tblname,tblschema,tblstage);
	}

	@Override
	public TableModel createTableModel()
	{
		ArrayList list = LockObjectQuery.loadLockObjects(connectionInfo,_conn);
		return new LocksObjectTableModel (list);
	}
}
