/*
 * Builds and runs a query against the Oracle archived-log view and turns each row into an
 * ArchiveLogEntry. The three public shortcuts all delegate to queryByNameSince, passing null for
 * the filters they don't use. Only the Oracle branch does any work, and it picks one of two select
 * lists based on the profile's version check. A name filter and a completion-time lower bound can
 * each be added to the query on its own or together. The caller supplies the connection and keeps
 * ownership of it.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Queries the entries of the archived log. 
 */
public final class ArchivedLogQuery extends ManagerHolder {

	public static ArrayList queryAll(ConnectionProfile profile, Connection con) {
		// Both filters are null, so the query has no WHERE clause and returns every row the view
		// holds.
		return queryByNameSince(profile, con, null, null);
	}
	
	public static ArrayList querySince(ConnectionProfile profile, Connection con, Timestamp since) {
		return queryByNameSince(profile, con, null, since);
	}
	
	/**
	 * The result is null when no row matches, when the query fails, or when the profile is not
	 * Oracle.
	 */
	public static ArchiveLogEntry queryFirstByName(ConnectionProfile profile, Connection con, String name) {
		ArrayList items = queryByNameSince(profile, con, name, null);
		ArchiveLogEntry first = null;
		if (items != null) {
			if (items.size() != 0) {
				// The select has no ORDER BY, so this is whichever matching row the database
				// returns first.
				first = (ArchiveLogEntry) items.get(0);
			}
		}
		return first;
	}
	
	public static ArrayList queryByNameSince(ConnectionProfile profile, Connection con, String filterName, Timestamp since) {
		ArrayList list = new ArrayList();
		
		// db2 for luw
		if (profile.isDb2Luw()) {
			// db2 for iSeries
		} else if (profile.isDb2iSeries()) {
			// sql server
		} else if (profile.isSqlServer()) {
			
			// oracle
		} else if (profile.isOracle()) {
			Statement stmt = null;
			ResultSet rs = null;
			String sql;
			
			try {
				stmt = con.createStatement();
				sql = "";
				// In this branch, the columns the older view lacks are selected as constants or
				// nulls under the same aliases, such as 0 DEST_ID, 1 APPLIED and null ACTIVATION#.
				// This lets the row mapping below read the same column names from either branch.
				if (profile.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E)) {
					sql += "select RECID, STAMP, NAME, 0 DEST_ID, THREAD#, SEQUENCE#, RESETLOGS_CHANGE#, RESETLOGS_TIME, FIRST_CHANGE#, ";
					sql += "FIRST_TIME, NEXT_CHANGE#, NEXT_TIME, BLOCKS, BLOCK_SIZE, CREATOR, REGISTRAR, STANDBY_DEST, ARCHIVED, 1 APPLIED, ";
					sql += "DELETED, '' STATUS, COMPLETION_TIME, null DICTIONARY_BEGIN, null DICTIONARY_END, null END_OF_REDO, null BACKUP_COUNT, ";
					sql += "null ARCHIVAL_THREAD#, null ACTIVATION# ";
					sql += "from sys.v_$archived_log ";
					if (filterName != null) {
						// quotes are doubled to keep the name inside the SQL literal
						sql += "WHERE NAME = '" + filterName.replace("'", "''") + "' ";
					}
					// The format pattern and the TO_DATE mask must stay in step: yyyy pairs with
					// YYYY, MM with MM, HH with HH24, mm with MI and ss with SS. Fractional
					// seconds are dropped, and the strict > excludes entries completed at exactly
					// that second.
					if (since != null) {
						SimpleDateFormat f = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
						// The name filter has already opened the WHERE clause, so the time
						// condition must be joined with AND. Without a name filter, it opens the
						// clause itself.
						if (filterName != null) {
							sql += "AND ";
						} else {
							sql += "WHERE ";
						}
						sql += "COMPLETION_TIME > ";
						sql += "TO_DATE('";
						sql += f.format(since);
						sql += "','YYYY-MM-DD HH24:MI:SS')";
					}
				} else {
					// The newer select names the real view columns. Its filter logic below is
					// identical to the branch above.
					sql += "select RECID, STAMP, NAME, DEST_ID, THREAD#, SEQUENCE#, RESETLOGS_CHANGE#, RESETLOGS_TIME, FIRST_CHANGE#,";
					sql += "FIRST_TIME, NEXT_CHANGE#, NEXT_TIME, BLOCKS, BLOCK_SIZE, CREATOR, REGISTRAR, STANDBY_DEST, ARCHIVED, APPLIED,";
					sql += "DELETED, STATUS, COMPLETION_TIME, DICTIONARY_BEGIN, DICTIONARY_END, END_OF_REDO, BACKUP_COUNT,";
					sql += "ARCHIVAL_THREAD#, ACTIVATION# FROM sys.V_$ARCHIVED_LOG ";
					if (filterName != null) {
						// quotes are doubled to keep the name inside the SQL literal
						sql += "WHERE NAME = '" + filterName.replace("'", "''") + "' ";
					}
					if (since != null) {
						SimpleDateFormat f = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
						if (filterName != null) {
							sql += "AND ";
						} else {
							sql += "WHERE ";
						}
						sql += "COMPLETION_TIME > ";
						sql += "TO_DATE('";
						sql += f.format(since);
						sql += "','YYYY-MM-DD HH24:MI:SS')";
					}
				}
				rs = stmt.executeQuery(sql);
				// Each view column is copied into an entry field in the order of the select list,
				// mostly as strings.
				while (rs.next()) {
					ArchiveLogEntry e = new ArchiveLogEntry("");
					e.schemaName = rs.getString("RECID");
					e.logName = rs.getString("STAMP");
					e.archiveName = rs.getString("NAME");
					e.logType = rs.getString("DEST_ID");
					e.userName = rs.getString("THREAD#");
					e.sessionId = rs.getString("SEQUENCE#");
					e.hostName = rs.getString("RESETLOGS_CHANGE#");
					e.appName = rs.getString("RESETLOGS_TIME");
					e.objectName = rs.getString("FIRST_CHANGE#");
					e.objectType = rs.getString("FIRST_TIME");
					e.statusText = rs.getString("NEXT_CHANGE#");
					e.messageText = rs.getString("NEXT_TIME");
					// Numeric view columns come back from the driver as BigDecimal through
					// getObject. A SQL NULL yields a null field.
					e.rowCount = (BigDecimal) rs.getObject("BLOCKS");
					e.byteCount = (BigDecimal) rs.getObject("BLOCK_SIZE");
					e.startTime = rs.getString("CREATOR");
					e.endTime = rs.getString("REGISTRAR");
					e.durationText = rs.getString("STANDBY_DEST");
					e.errorCode = rs.getString("ARCHIVED");
					e.errorText = rs.getString("APPLIED");
					e.sqlText = rs.getString("DELETED");
					e.status = rs.getString("STATUS");
					// COMPLETION_TIME is the one column read as a Timestamp, the same column the
					// since filter compares against.
					e.loggedAt = rs.getTimestamp("COMPLETION_TIME");
					
					e.batchId = rs.getString("DICTIONARY_BEGIN");
					e.requestId = rs.getString("DICTIONARY_END");
					e.clientInfo = rs.getString("END_OF_REDO");
					e.comments = rs.getString("BACKUP_COUNT");
					e.serverName = rs.getString("ARCHIVAL_THREAD#");
					e.extraInfo = rs.getString("ACTIVATION#");
					list.add(e);
				}
			} catch (SQLException x) {
				// The exception is logged and not rethrown, so the caller gets whatever rows were
				// added before the failure.
				ErrorLog.log(x);
			} finally {
				// The result set is closed before its statement. The connection is left open for
				// the caller.
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
			// sybase ase
		} else if (profile.isSybaseAse()) {
			// sybase anywhere
		} else if (profile.isSybaseAnywhere()) {
			// sybase iq
		} else if (profile.isSybaseIq()) {
			// informix
		} else if (profile.isInformix()) {
			// mysql 
		} else if (profile.isMySql()) {
			// postgres
		} else if (profile.isPostgres()) {
			// derby
		} else if (profile.isDerby()) {
			// generic
		} else if (profile.isGenericConnection()) {
		}
		
		// The list is empty, never null, when no rows match, the query fails or the profile is not
		// Oracle.
		return list;
	}
	
}
