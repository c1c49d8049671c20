/*
 * Folder node listing the processes that hold locks on one table, schema and tablespace
 * combination. getQuery joins the lock snapshot to the application snapshot on agent id and
 * filters by the three names. mapRow turns each result row into one process leaf, and the detail
 * table comes from a separate lock listing over the same names.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.LockObjectQuery;
import app.ui.DB2iLocksProcessTableModel;

public final class DB2iLockObjectNode extends SchemaFolderList {

	public final ConnectionProfile context;
	private Connection _conn = null;

	private String tableName		= "";
	private String tableSchema		= "";
	private String tablespaceName	= "";

	public DB2iLockObjectNode(ConnectionProfile context, Connection conn, String tblName, String tblSchema, String tblspName) {
		// The base label joins table, schema and tablespace in that order, whereas toString shows
		// them reversed.
		super(tblName + "." + tblSchema + "." + tblspName, "TREE_CONN_LOCKSOBJECTS", "TREE_CONN_LOCKSOBJECTS", context, conn, "");

		this.context = context;
		this._conn = conn;
		this.tableName = tblName;
		this.tableSchema = tblSchema;
		this.tablespaceName = tblspName;

		this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	@Override
	public String toString() {
		// All three names null display as SYSTEM; otherwise table T, schema S, tablespace TS
		// display as TS.S.T.
		if ((tableName == null) && (tableSchema == null) && (tablespaceName == null)) {
			return "SYSTEM";
		}
	
		String strName = tablespaceName + "." + tableSchema + "." + tableName;
		return strName;
	}

	@Override
	public String getQuery() {
		String strSQL = "";

		strSQL += "SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME, S.TABLE_NAME, S.TABLE_SCHEMA, S.TABLESPACE_NAME ";
		strSQL += "FROM TABLE(SNAPSHOT_LOCK('" + escapeLiteral(context.getDatabase()) + "', 0)) AS S, TABLE(SNAPSHOT_APPL_INFO('" + escapeLiteral(context.getDatabase()) + "', 0)) AS AI ";
		strSQL += "WHERE S.AGENT_ID = AI.AGENT_ID ";

		// A null name becomes IS NULL because an SQL equality test against NULL matches no rows.
		if (tableName == null)
			strSQL += " AND TABLE_NAME IS NULL ";
		else
			strSQL += " AND TABLE_NAME = '" + escapeLiteral(tableName) + "' ";

		if (tableSchema == null)
			strSQL += " AND TABLE_SCHEMA IS NULL ";
		else
			strSQL += " AND TABLE_SCHEMA = '" + escapeLiteral(tableSchema) + "' ";

		if (tablespaceName == null)
			strSQL += " AND TABLESPACE_NAME IS NULL";
		else
			strSQL += " AND TABLESPACE_NAME = '" + escapeLiteral(tablespaceName) + "'";

		return strSQL;
	}

	// doubles single quotes so a name can sit inside a SQL string literal
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// construct tree node for the current resultset row
	//
	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		// -1 marks an unreadable row: any exception while reading resets it, and mapRow then
		// returns null so the row is skipped.
		int pid = -1;
		String strPID = null;
		String authId = null;
		String dbName = null;

		try {
			pid = rs.getInt(1);
			authId = rs.getString(2);
			dbName = rs.getString(3);
			strPID = String.valueOf(pid);
			if (dbName != null)
				dbName = dbName.trim();
		} catch (Exception e) {
			pid = -1;
		}
		if (pid == -1) {
			return null;
		}

		// For agent 42, user ADMIN and database SAMPLE the label is 42 - (ADMIN/SAMPLE); the bare
		// pid string is passed separately.
		String strName = pid + " - (" + authId + "/" + dbName + ")";
		return new DB2iLockForProcessNode(context, strPID, strName);
	}

	@Override
	public TableModel createTableModel() {
		ArrayList a = LockObjectQuery.listLocks(context, _conn, tableName, tableSchema, tablespaceName, null);
		TableModel model = new DB2iLocksProcessTableModel(a);

		return model;
	}

}
