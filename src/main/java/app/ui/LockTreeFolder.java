/*
 * Lists the DB2 agents that hold locks on one table, schema and tablespace as child nodes of a
 * schema tree folder. getQuery joins the lock and application snapshot functions for the profile's
 * database, and mapRow turns each result row into a process node. createTableModel fetches the
 * locked objects for a table view. When all three parts are null, the folder is shown as SYSTEM.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class LockTreeFolder extends SchemaFolderList {
	public final ConnectionProfile session;
	private Connection _conn = null;
	/**
	 * Any of these may be null, and getQuery matches a null part with IS NULL.
	 */
	private String table, schema, tablespace;

	public LockTreeFolder(ConnectionProfile session, Connection connection, String table, String schema,
			String tablespace) {
		// The folder id joins the parts as table.schema.tablespace, the reverse of the order
		// toString uses.
		super(table + "." + schema + "." + tablespace, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS", session,
				connection, "");
		this.session = session;
		this._conn = connection;
		this.table = table;
		this.schema = schema;
		this.tablespace = tablespace;
		
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	public String toString() {
		if (table == null && schema == null && tablespace == null) {
			return "SYSTEM";
		}
		return tablespace + "." + schema + "." + table;
	}

	// Doubles single quotes so a value can be placed inside a SQL string literal.
	private static String quoteLiteral(String value) {
		// For example, O'NEIL becomes O''NEIL, and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getQuery() {

		String query = "SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME, S.TABLE_NAME, S.TABLE_SCHEMA, S.TABLESPACE_NAME ";
		query += "FROM TABLE(SNAPSHOT_LOCK('" + quoteLiteral(session.getDatabase()) + "', 0)) AS S, ";
		query += "TABLE(SNAPSHOT_APPL_INFO('" + quoteLiteral(session.getDatabase()) + "', 0)) AS AI ";
		query += "WHERE S.AGENT_ID = AI.AGENT_ID ";
		if (table == null)
			query += " AND TABLE_NAME IS NULL ";
		else
			query += " AND TABLE_NAME = '" + quoteLiteral(table) + "' ";

		if (schema == null)
			query += " AND TABLE_SCHEMA IS NULL ";
		else
			query += " AND TABLE_SCHEMA = '" + quoteLiteral(schema) + "' ";

		if (tablespace == null)
			query += " AND TABLESPACE_NAME IS NULL";
		else
			query += " AND TABLESPACE_NAME = '" + quoteLiteral(tablespace) + "'";

		return query;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String agentid = null;
		int agentid2 = -1;
		String auth = null;
		String db = null;
		try {
			// If reading the row fails, agentid2 is reset to -1 and the row yields no node. A real
			// agent id of -1 is dropped the same way.
			agentid2 = rs.getInt(1);
			auth = rs.getString(2);
			db = rs.getString(3);

			agentid = String.valueOf(agentid2);
			if (db != null) {
				db = db.trim();
			}

		} catch (Exception ex) {
			agentid2 = -1;
		}

		if (agentid2 == -1)
			return null;
		
		// For example, agent 42, auth ADMIN and database 'SAMPLE  ' give the label "42 -
		// (ADMIN/SAMPLE)".
		LocksProcessNode node = new LocksProcessNode(session, agentid, agentid2 + " - (" + auth + "/" + db + ")");
		
		return node;
	}

	public TableModel createTableModel() {
		ArrayList cols = LockObjectQuery.findLockedObjects(this.session, this._conn, table, schema, tablespace, null);
		DbLocksProcessTableModel model = new DbLocksProcessTableModel(cols);

		return model;
	}

}
