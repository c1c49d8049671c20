/*
 * Shows the objects locked by one DB2 agent as a schema tree folder. getQuery selects the agent's
 * rows from the lock snapshot, and mapRow turns each row into a LocksFolder node. createTableModel
 * builds a table of the same agent's locks through LockObjectQuery.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * List of objects locked by a DB2 agent
 */
public final class LockProcessList extends SchemaFolderList
{
	public final ConnectionProfile context;

	private Connection _conn = null;

	private int agentId;

	private String _name;

	/**
	 * Constructor
	 */
	public LockProcessList(ConnectionProfile context, Connection conn, int agentId, String name)
	{
		super(name, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS", context, conn, "");
		this.context = context;
		_conn = conn;
		this.agentId = agentId;
		_name = name;
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString()
	{
		return _name;
	}

	/**
	 * Retrieve a list of objects
	 * 
	 * @return query to perform
	 */
	@Override
	public String getQuery()
	{
		String sql = "SELECT AGENT_ID, TABLE_NAME, TABLE_SCHEMA, TABLESPACE_NAME FROM ";
		sql += "TABLE(SNAPSHOT_LOCK('" + context.getDatabase() + "', 0)) AS S ";
		// agentId is an int, so the filter is a plain numeric literal; agent 42 gives "WHERE
		// AGENT_ID = 42".
		sql += "WHERE AGENT_ID = " + agentId;
		return sql;
	}

	/**
	 * Mark a new item in the list
	 * 
	 * @param rs
	 *            resultset handle
	 * @return newly marked item
	 */
	@Override
	public BaseTreeNode mapRow(ResultSet rs)
	{

		String procType = "";
		String procSchema = "";
		String procTable = "";
		String procName = null;
		// Column 1 (AGENT_ID) is skipped, and columns 2 to 4 are the table, schema and tablespace
		// names. A null in any of them makes trim throw, which clears procName, so the row becomes
		// the SYSTEM node.
		try
		{
			procName = rs.getString(2);
			procSchema = rs.getString(3);
			procTable = rs.getString(4);
			procName = procName.trim();
			procSchema = procSchema.trim();
			procTable = procTable.trim();
		}
		catch (Exception e)
		{
			procName = null;
		}

		if (procName == null)
		{
			return new LocksFolder(context, "SYSTEM", "SYSTEM");
		}

		// The id joins the three names with no separator. The display name puts them in reverse
		// order with dots, so table T, schema S and tablespace TS give "TS.S.T".
		String uniqueId = procName + procSchema + procTable;
		String name = procTable + "." + procSchema + "." + procName;
		return new LocksFolder(context, uniqueId, name);
	}

	/**
	 * @return table model of the objects locked by the agent
	 */
	@Override
	public TableModel createTableModel()
	{
		ArrayList locks;
		TableModel model = null;

		locks = LockObjectQuery.listLockedObjects(context, _conn, new BigDecimal(agentId));
		model = new LocksObjectTableModel(locks);
		return model;
	}

}
