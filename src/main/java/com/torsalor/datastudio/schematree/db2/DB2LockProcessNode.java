/*
 * A folder for one locking agent that lists the objects it holds locks on. getQuery selects table,
 * schema and tablespace from SNAPSHOT_LOCK for the profile's database, restricted to this agent
 * id. mapRow makes a DB2LockForObjectNode per row, with a fixed SYSTEM entry for rows that have no
 * object names. The table view comes from LockObjectQuery.listLocksForProcess with the agent id.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2LocksObjectTableModel;
import app.ui.LockObjectQuery;

public final class DB2LockProcessNode extends SchemaFolderList {
	public final ConnectionProfile session;

	private Connection _conn = null;
	private int agentId;
	private String _name;

    public DB2LockProcessNode(ConnectionProfile session, Connection conn, int agentId, String name) {
        super(name, "TREE_CONN_LOCKSPROCESS", "TREE_CONN_LOCKSPROCESS", session, conn, "");

        this.session = session;
		_conn = conn;
		this.agentId = agentId;
		_name = name;

		setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

	@Override
	public String toString() {
		return _name;
	}

	@Override
	public String getQuery() {
		String query = "";

		query += "SELECT AGENT_ID, TABLE_NAME, TABLE_SCHEMA, TABLESPACE_NAME FROM ";
		query += "TABLE(SNAPSHOT_LOCK('" + sqlLiteral(session.getDatabase()) + "', 0)) AS S ";
		// The id is an int, so it is appended as a number without quotes or escaping.
		query += "WHERE AGENT_ID = " + agentId;

		return query;
	}

	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String id = "";
		String tableName = "";
		String tableSchema = "";
		String tablespaceName = "";
		
		try {

			// Column 1, AGENT_ID, is selected but not read; only the three name columns are used.
			tableName = rs.getString(2);
			tableSchema = rs.getString(3);
			tablespaceName = rs.getString(4);
			
			tableName = tableName.trim();
			tableSchema = tableSchema.trim();
			tablespaceName = tablespaceName.trim();
		}catch(Exception e) {
			// any missing column marks the row as a system lock
			tableName = null;
		}
		
		if(tableName == null)
			return new DB2LockForObjectNode(this.session, "SYSTEM", "SYSTEM");
				
		// For table ORDERS, schema APP and tablespace USERSPACE1, the display name is
		// "ORDERSAPPUSERSPACE1", and toString shows "USERSPACE1.APP.ORDERS".
		return new DB2LockForObjectNode(this.session, tableName + tableSchema + tablespaceName, tablespaceName + "." + tableSchema + "." + tableName);
	}

	@Override
	public TableModel createTableModel() {
        // The int agent id is converted to a BigDecimal for the lock query.
        ArrayList locks = LockObjectQuery.listLocksForProcess(this.session, _conn, new BigDecimal(agentId));
		return new DB2LocksObjectTableModel(locks);
	}
}
