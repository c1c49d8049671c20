/*
 * A folder for one locked object, identified by table, schema and tablespace, that lists the
 * agents holding locks on it. getQuery joins the SNAPSHOT_LOCK and SNAPSHOT_APPL_INFO table
 * functions for the profile's database on AGENT_ID. It filters on the three name parts, using IS
 * NULL for any part that is null, so the all-null SYSTEM entry also matches its rows. mapRow turns
 * each row into a DB2LockForProcessNode. The table view comes from
 * LockObjectQuery.listLocksForObject for the same three parts.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbLocksProcessTableModel;
import app.ui.LockObjectQuery;

public final class DB2LockObjectNode extends SchemaFolderList {
	public final ConnectionProfile session;

	private Connection _conn = null;
	private String tableName, schemaName, tablespaceName;

    public DB2LockObjectNode(ConnectionProfile session, Connection conn, String tableName, String schemaName, String tablespaceName) {
        // The base label joins table.schema.tablespace, while toString below gives
        // tablespace.schema.table.
        super(tableName + "." + schemaName + "." + tablespaceName, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS", session, conn, "");

        this.session = session;

        _conn = conn;
        this.tableName = tableName;
		this.schemaName = schemaName;
		this.tablespaceName = tablespaceName;

        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

	@Override
	public String toString() {
		// All three parts are null for the entry DB2LocksObjectNode creates from locks that have
		// no table, schema or tablespace.
		if(tableName == null && schemaName == null && tablespaceName == null)
			return "SYSTEM";
		
		return tablespaceName + "." + schemaName + "." + tableName;
	}

	@Override
	public String getQuery() {
		String query = "";
		
		query += "SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME, S.TABLE_NAME, S.TABLE_SCHEMA, S.TABLESPACE_NAME ";
		// The database name is escaped and embedded in both table-function calls, each called with
		// the same second argument, 0.
		query += "FROM TABLE(SNAPSHOT_LOCK('" + sqlLiteral(session.getDatabase()) + "', 0)) AS S, ";
		query += "TABLE(SNAPSHOT_APPL_INFO('" + sqlLiteral(session.getDatabase()) + "', 0)) AS AI ";
		query += "WHERE S.AGENT_ID = AI.AGENT_ID ";
		// A null part is matched with IS NULL because a comparison against NULL with = never
		// matches a row in SQL.
		if(tableName == null)
			query += " AND TABLE_NAME IS NULL ";
		else
			query += " AND TABLE_NAME = '" + sqlLiteral(tableName) + "' ";
		if(schemaName == null)
			query += " AND TABLE_SCHEMA IS NULL ";
		else
			query += " AND TABLE_SCHEMA = '" + sqlLiteral(schemaName) + "' ";
		if(tablespaceName == null)
			query += " AND TABLESPACE_NAME IS NULL";
		else
			query += " AND TABLESPACE_NAME = '" + sqlLiteral(tablespaceName) + "'";
		
		return query;
	}

	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		// -1 marks a row that could not be read. The catch resets agentId to it, and such rows map
		// to null.
		int agentId = -1;
		String authId = null, dbName = null;
		
		try {
			agentId = rs.getInt(1);
			authId = rs.getString(2);
			dbName = rs.getString(3);

			if(dbName != null)
				dbName = dbName.trim();
		}catch(Exception e) {
			agentId = -1;
		}
		
		if(agentId == -1)
			return null;		
				
		// With agent 42, auth id APPUSER and database MYDB, the display name is "42" and the name
		// is "42 - (APPUSER/MYDB)".
		return new DB2LockForProcessNode(session, String.valueOf(agentId), agentId + " - (" + authId + "/" + dbName + ")");
	}

	@Override
	public TableModel createTableModel() {
        // The three name parts are passed through unchanged, with null as the last argument.
        ArrayList locks = LockObjectQuery.listLocksForObject(this.session, _conn, tableName, schemaName, tablespaceName, null);
		return new DbLocksProcessTableModel(locks);
	}
}
