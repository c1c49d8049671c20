/*
 * Reads the current sessions of a database server and turns each result row into a RecordData.
 * querySessions holds one branch per server kind, picked by the first ConnectionProfile test that
 * matches. listAllSessions and findSession are thin wrappers that pass either no session id or one
 * id. Each branch builds its SQL, runs it on a new Statement, copies columns onto RecordData
 * fields, and closes the result set and statement through GuiUtils in a finally block. An
 * SQLException is logged, not thrown, so callers always get back a list, which may be empty or
 * partly filled.
 */
package app.ui;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers to query the current sessions of a database server.
 */
public final class SessionQuery extends ManagerHolder {

	// -----------------------------------------------------------------------
	// Public
	// -----------------------------------------------------------------------
	/** List all current server sessions */
	public static ArrayList<RecordData> listAllSessions(final ConnectionProfile profile, final Connection conn) {
		// Passing a null session id makes querySessions leave out every filter, so the list holds
		// one record per session the server reports, or nothing when the server kind is not
		// handled or the query fails.
		final ArrayList rc = querySessions(profile, conn, null);
		return rc;
	}

	/** List a specific current server session */
	public static RecordData findSession(final ConnectionProfile profile, final Connection conn, final String sessionId) {
		// The id is handed on unchanged; each branch either turns it into a numeric literal or
		// compares it as a string, so the same id can match differently per server kind.
		final ArrayList list = querySessions(profile, conn, sessionId);

		RecordData rec = null;
		// A null or empty list gives null, whether no session matched, the query failed or the
		// server kind has no branch. Otherwise only the first record is kept, and in the merged
		// SQL Server and ASE branches that is at most one per spid anyway.
		if (list != null && list.size() != 0)
			rec = (RecordData) list.get(0);

		return rec;
	}


    /**
     * Null stays null and any other value is trimmed, so a blank value such as "   " becomes the
     * empty string, not null.
     */
    private static String trimToNull(String in) {
        if (in == null)
            return null;
        return in.trim();
    }

    /** Returns the session id as a numeric SQL literal, or NULL if it is not a number */
    private static String sessionIdLiteral(final String sessionId) {
        // Parsing and printing the number normalises the id, so " 042 " becomes "42" and nothing
        // but digits and an optional sign reaches the SQL text.
        try {
            return Long.toString(Long.parseLong(sessionId.trim()));
        } catch (NumberFormatException ex) {
            // A non-numeric id such as "abc" becomes the SQL NULL literal, and a comparison with
            // NULL matches no row, so the query returns an empty result instead of failing on a
            // syntax error.
            return "NULL";
        }
    }

	/** List one or all current server sessions, returning an ArrayList of RecordData objects */
	public static ArrayList querySessions(final ConnectionProfile profile, final Connection connection, final String sessionId) {
		// The list is created before the server test, so a profile that matches no branch, or a
		// generic connection, returns this empty list.
		final ArrayList list = new ArrayList();

		// -----------------------------------
		// --- DB2
		// -----------------------------------
		if (profile.isDb2Luw()) {
			// DB2 LUW: joins the application snapshot with the application info snapshot on
			// AGENT_ID, giving one row per agent.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "";
				strSQL += "SELECT S.AGENT_ID, S.INBOUND_COMM_ADDRESS, AI.AUTH_ID, AI.DB_NAME, AI.APPL_NAME, AI.CLIENT_PROTOCOL, AI.CLIENT_PLATFORM, AI.CLIENT_NNAME, APPL_CON_TIME, AI.APPL_ID, AI.EXECUTION_ID, APPL_STATUS ";
				// The profile's database name is placed inside quotes as the first argument of
				// both snapshot table functions, so both snapshots cover the same database.
				strSQL += "FROM TABLE(SNAPSHOT_APPL('" + profile.getDatabase() + "', 0)) AS S, TABLE(SNAPSHOT_APPL_INFO('" + profile.getDatabase() + "', 0)) AS AI ";
				strSQL += "WHERE S.AGENT_ID = AI.AGENT_ID";
				// The id filter is added before ORDER BY, because the ORDER BY clause has to come
				// last in the statement.
				if (sessionId != null)
					strSQL += " AND S.AGENT_ID = " + sessionIdLiteral(sessionId);
				strSQL += " ORDER BY S.AGENT_ID";

				rs = st.executeQuery(strSQL);
				while (rs.next()) {
					// Column 1 is AGENT_ID, which becomes both the record name and agentId.
					final String name = rs.getString(1);
					// The record is keyed by the agent id, the same value DB2 uses in the WHERE
					// filter, so findSession's id and the record name agree.
					final RecordData rec = new RecordData(name);
					rec.agentId = name;
					rec.inboundAddress = rs.getString("INBOUND_COMM_ADDRESS");
					rec.authId = rs.getString("AUTH_ID");
					rec.database = rs.getString("DB_NAME");
					rec.application = rs.getString("APPL_NAME");
					rec.clientProtocol = rs.getString("CLIENT_PROTOCOL");
					rec.clientPlatform = rs.getString("CLIENT_PLATFORM");
					rec.clientName = rs.getString("CLIENT_NNAME");
					rec.connectionTime = rs.getString("APPL_CON_TIME");
					rec.db2ApplId = rs.getString("APPL_ID");
					rec.db2ExecutionId = rs.getString("EXECUTION_ID");
					// Starts empty so a status code with no branch below, or a zero from a NULL
					// column, leaves an empty text rather than a stale or null one.
					rec.applicationStatus =  "";

                    // Maps the numeric application status to a label. For example a 5 gives "Lock
                    // Wait" and a 3 gives "Unit of Work Executing"; a value outside 1 to 27 keeps
                    // the empty text.
                    final int applStatus = rs.getInt("APPL_STATUS");
                    if (applStatus == 1) {
                        rec.applicationStatus = "Database Connect Pending";
                    } else if (applStatus == 2) {
                        rec.applicationStatus = "Database Connect Completed";
                    } else if (applStatus == 3) {
                        rec.applicationStatus = "Unit of Work Executing";
                    } else if (applStatus == 4) {
                        rec.applicationStatus = "Unit of Work waiting";
                    } else if (applStatus == 5) {
                        rec.applicationStatus = "Lock Wait";
                    } else if (applStatus == 6) {
                        rec.applicationStatus = "Commit Active";
                    } else if (applStatus == 7) {
                        rec.applicationStatus = "Rollback Active";
                    } else if (applStatus == 8) {
                        rec.applicationStatus = "Recompiling";
                    } else if (applStatus == 9) {
                        rec.applicationStatus = "Compiling";
                    } else if (applStatus == 10) {
                        rec.applicationStatus = "Request Interrupted";
                    } else if (applStatus == 11) {
                        rec.applicationStatus = "Database Disconnect Pending";
                    } else if (applStatus == 12) {
                        rec.applicationStatus = "Decoupled from Agent";
                    } else if (applStatus == 13) {
                        rec.applicationStatus = "Transaction Prepared";
                    } else if (applStatus == 14) {
                        rec.applicationStatus = "Transaction Heuristically Committed";
                    } else if (applStatus == 15) {
                        rec.applicationStatus = "Transaction Heuristically Rolled Back";
                    } else if (applStatus == 16) {
                        rec.applicationStatus = "Transaction Ended";
                    } else if (applStatus == 17) {
                        rec.applicationStatus = "Creating Database";
                    } else if (applStatus == 18) {
                        rec.applicationStatus = "Restarting Database";
                    } else if (applStatus == 19) {
                        rec.applicationStatus = "Restoring Database";
                    } else if (applStatus == 20) {
                        rec.applicationStatus = "Backing Up Database";
                    } else if (applStatus == 21) {
                        rec.applicationStatus = "Data Fast Load";
                    } else if (applStatus == 22) {
                        rec.applicationStatus = "Data Fast Unload";
                    } else if (applStatus == 23) {
                        rec.applicationStatus = "Wait to Disable Table space";
                    } else if (applStatus == 24) {
                        rec.applicationStatus = "Quiescing a Table space";
                    } else if (applStatus == 25) {
                        rec.applicationStatus = "Wait for Remote Partition";
                    } else if (applStatus == 26) {
                        rec.applicationStatus = "Remote Request Pending";
                    } else if (applStatus == 27) {
                        rec.applicationStatus = "Rollback to savepoint";
                    }

					// Rows are added as they are read, so if reading fails partway through, the
					// rows read so far are still returned.
					list.add(rec);
				} // end "while()"

			} catch (SQLException ex) {
				// The error is only logged; control falls through to the finally block and then to
				// the return with whatever the list holds.
				ErrorLog.log(ex);
			} finally {
				// The result set is closed before its statement, in the reverse order of creation.
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- Microsoft SQL-Server
			// -----------------------------------
		} else if (profile.isSqlServer()) {
			// SQL Server: reads sysprocesses with the database name, and uses a self join to find
			// the spids that each process is blocking.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "";
				// The self join matches pr.spid with block.blocked, so a process that blocks two
				// others returns two rows, one per blocked spid in the blocking column. A process
				// that blocks nothing returns one row with a null blocking value.
				strSQL += "" +
				          "SELECT " +
				          "pr.spid, pr.kpid, pr.blocked, pr.waittype, pr.waittime, pr.lastwaittype, pr.waitresource, " +
				          "master.dbo.sysdatabases.name as dbname,  " +
				          "pr.cpu, pr.physical_io, pr.memusage, pr.login_time, pr.last_batch, pr.ecid, pr.open_tran,  " +
				          "pr.status as procStatus, pr.hostname, pr.program_name, pr.hostprocess, pr.cmd, pr.nt_domain, pr.nt_username,  " +
				          "pr.net_address, pr.net_library, pr.loginame, " +
				          "block.spid as blocking " +
				          "FROM master.dbo.sysprocesses pr " +
				          "LEFT JOIN master.dbo.sysdatabases on pr.dbid = master.dbo.sysdatabases.dbid " +
				          "LEFT JOIN master.dbo.sysusers ON pr.uid = master.dbo.sysusers.uid " +
				          "LEFT JOIN master.dbo.sysprocesses block on pr.spid = block.blocked " +
				          "";
				// The query ends with a trailing space, so the WHERE clause can be appended
				// directly; with no id all processes are returned, unsorted.
				if (sessionId != null)
					strSQL += "where pr.spid = " + sessionIdLiteral(sessionId);

				rs = st.executeQuery(strSQL);
				// Maps processId to the first record seen for that spid, so the repeated rows from
				// the blocking join fold into one record.
				final HashMap recMap = new HashMap();
				while (rs.next()) {
					// The spid is read twice, once as the record name and once for processId; both
					// hold the same value, so the record name equals the map key.
					final String spid = rs.getString("spid");
					final RecordData rec = new RecordData(spid);
					rec.processId =           rs.getString("spid");
					rec.kernelProcessId =           rs.getString("kpid");
					rec.blockedBy =        rs.getString("blocked");

					rec.waitType =       rs.getString("waittype");
					rec.waitTime =       rs.getString("waittime");

					// Wait resource, status, host and program name are trimmed because these
					// columns can come back padded with spaces.
					rec.waitResource =   trimToNull(rs.getString("waitresource"));

					rec.database =         rs.getString("dbname");
					rec.cpu =            rs.getString("cpu");
					rec.physicalIo =     rs.getString("physical_io");
					rec.memoryUsage =       rs.getString("memusage");
					// Login and last batch times are kept as Timestamps, not strings, unlike most
					// other columns in this branch.
					rec.loginTime =      rs.getTimestamp("login_time");
					rec.lastBatch =      rs.getTimestamp("last_batch");
					rec.contextId =           rs.getString("ecid");
					rec.openTransactions =       rs.getString("open_tran");
					rec.status =         trimToNull(rs.getString("procStatus"));
					rec.host =       trimToNull(rs.getString("hostname"));
					// Reading by a missing column name throws; the catch leaves application
					// unset instead of losing the row.
					try {
						rec.application =	trimToNull(rs.getString("program_name"));
					} catch (Exception ignore) {
						// the column may be missing
					}

					rec.hostProcess =    rs.getString("hostprocess");
					rec.command =            rs.getString("cmd");
					rec.networkAddress =     rs.getString("net_address");
					rec.networkLibrary =     rs.getString("net_library");
					rec.user =      rs.getString("loginame");
					// The login name is trimmed only when it is present; a null stays null.
					if (rec.user != null) {
						rec.user = rec.user.trim();
					}

					// Holds the single blocked spid from this row; the merge below builds a
					// comma-separated list from these values.
					rec.blocking =       rs.getString("blocking");

					// Rows with the same spid are merged into one entry
					if (recMap.containsKey(rec.processId)) {
						// Example: spid 51 blocks 60 and 61. The first row stores blocking "60"
						// and the second row appends, giving "60, 61". A third row with 62 gives
						// "60, 61, 62".
						final RecordData old = (RecordData) recMap.get(rec.processId);

						// spid already seen: append further blocking spids
						if (old.blocking != null && old.blocking.length() > 0 && rec.blocking != null && rec.blocking.length() > 0 && !old.blocking.equals(rec.blocking)) {
							// The equals check compares against the whole accumulated string, so a
							// repeat of the very first value is skipped only while it is still the
							// only entry.
							old.blocking += ", " + rec.blocking;
						}
					} else {
						// The first row for a spid becomes the kept record; fields from its later
						// rows are dropped, and only their blocking value is merged.
						recMap.put(rec.processId, rec);
					}
				} // end "while()"

				// Records are added only after the loop finishes, so a failure partway through
				// returns an empty list. The order follows the HashMap's iteration, not spid
				// order.
				list.addAll(recMap.values());
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- Oracle Database
			// -----------------------------------
		} else if (profile.isOracle()) {
			// Oracle: joins sessions with their I/O statistics on sid and with their server
			// process on paddr, giving one row per session that has both.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "";
				// The process PROGRAM column is aliased PPROGRAM so it does not clash with the
				// session's PROGRAM column when read by name.
				strSQL += "" +
				          "SELECT s.SADDR, s.SID, s.SERIAL#, s.AUDSID, s.PADDR, s.USER#, s.USERNAME, s.COMMAND, s.OWNERID, " +
				          "s.TADDR, s.LOCKWAIT, s.STATUS, s.SERVER, s.SCHEMA#, s.SCHEMANAME, s.OSUSER, s.PROCESS, " +
				          "s.MACHINE, s.TERMINAL, s.PROGRAM, s.TYPE, s.SQL_ADDRESS, s.SQL_HASH_VALUE, s.PREV_SQL_ADDR, " +
				          "s.PREV_HASH_VALUE, s.MODULE, s.MODULE_HASH, s.ACTION, s.ACTION_HASH, s.CLIENT_INFO, " +
				          "FIXED_TABLE_SEQUENCE, ROW_WAIT_OBJ#, ROW_WAIT_FILE#, ROW_WAIT_BLOCK#, ROW_WAIT_ROW#, " +
				          "LOGON_TIME, LAST_CALL_ET, PDML_ENABLED, FAILOVER_TYPE, FAILOVER_METHOD, FAILED_OVER, " +
				          "RESOURCE_CONSUMER_GROUP, PDML_STATUS, PDDL_STATUS, PQ_STATUS, " +
				          "io.physical_reads, io.block_gets, io.consistent_gets, io.block_changes, io.consistent_changes, " +
				          "p.PROGRAM PPROGRAM, p.PID, p.SPID, s.CLIENT_INFO " +
				          "FROM SYS.v_$session s, SYS.v_$sess_io io, SYS.V_$PROCESS p " +
				          "where s.sid=io.sid and s.paddr = p.addr " +
				          "";
				// The query already has a WHERE clause and ends with a space, so the id is added
				// with "and".
				if (sessionId != null)
					strSQL += "and s.sid = " + sessionIdLiteral(sessionId);

				rs = st.executeQuery(strSQL);
				while (rs.next()) {
					// The record starts with an empty name; the name is set to the SID after every
					// column has been read.
					final RecordData rec = new RecordData("");

					rec.sid = rs.getString("SID");
					rec.serialNumber = rs.getString("SERIAL#");
					rec.program = rs.getString("PROGRAM");

					rec.audsid = rs.getString("AUDSID");
					rec.oraSaddr = rs.getString("SADDR");
					rec.sessionId = rs.getString("SID");
					// A session with no user name, as with background sessions, gets the shared
					// placeholder from SessionDefaults instead of null.
					String userName = rs.getString("USERNAME");
					if (userName == null)
						userName = SessionDefaults.USER_PLACEHOLDER;
					rec.userName = userName;
					rec.status = rs.getString("STATUS");
					rec.server = rs.getString("SERVER");
					rec.osUser = rs.getString("OSUSER");
					// A missing machine is shown as "Unknown", so this field is never null.
					String ba = rs.getString("MACHINE");
					if (ba == null)
						ba = "Unknown";

					rec.machine = ba;
					rec.terminal = rs.getString("TERMINAL");
					rec.type = rs.getString("TYPE");

					rec.lockWait = rs.getString("LOCKWAIT");
					// LOGON_TIME is read twice and stored as both loginTime and connectTime, so
					// the two fields always hold the same instant.
					rec.loginTime = rs.getTimestamp("LOGON_TIME");
					rec.pProgram = rs.getString("PPROGRAM");
					// The I/O counters are read as BigDecimal, which holds the full value of
					// Oracle NUMBER columns without the overflow risk of an int or long.
					rec.physicalReads = rs.getBigDecimal("physical_reads");
					rec.blockGets = rs.getBigDecimal("block_gets");
					rec.consistentGets = rs.getBigDecimal("consistent_gets");
					rec.blockChanges = rs.getBigDecimal("block_changes");
					rec.consistentChanges = rs.getBigDecimal("consistent_changes");

					rec.process = rs.getString("PROCESS");
					rec.spid = rs.getString("SPID");
					rec.pid = rs.getString("PID");

					rec.clientInfo = rs.getString("CLIENT_INFO");
					rec.command = rs.getString("COMMAND");
					rec.lastCallEt = rs.getString("LAST_CALL_ET");
					rec.connectTime = rs.getTimestamp("LOGON_TIME");
					rec.module = rs.getString("MODULE");
					rec.paddr = rs.getString("PADDR");
					rec.action = rs.getString("ACTION");
					rec.schemaName = rs.getString("SCHEMANAME");

					// SID is used as the record name and the session key, matching the s.sid
					// column the id filter tests.
					rec._name = rec.sid;
					rec.sessionKey = rec.sid;

					// Each joined row gives exactly one record; there is no merging here, unlike
					// the SQL Server and ASE branches.
					list.add(rec);
				} // end "while() ..."
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- Sybase ASE
			// -----------------------------------
		} else if (profile.isSybaseAse()) {
			// Sybase ASE: joins processes with logins, databases and a second copy of sysprocesses
			// to find the spids each process blocks.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "";
                // The version test picks one of two queries; both return the same column names, so
                // the same column reads below work for either.
                if (profile.isSybaseAseVersion(5, ConnectionProfile.VERSION_12_4)) {
                    // For this version the columns that sysprocesses lacks are selected as
                    // constant 0 or NULL under their usual names. The *= operator is the
                    // Transact-SQL outer join, so processes with no login, database or blocked
                    // spid still appear.
                    strSQL += "select p.spid, p.kpid, p.enginenum, p.status processstatus, p.suid as psuid, p.hostname, p.program_name, p.hostprocess, p.cmd, p.cpu, p.physical_io, p.memusage, p.blocked, p.dbid, p.uid, p.gid, p.tran_name, p.time_blocked, p.network_pktsz, 0 as fid, NULL as execlass, NULL as priority, NULL as affinity, 0 as id, 0 as stmtnum, 0 as linenum, 0 as origsuid, 0 as block_xloid, NULL as clientname, NULL as clienthostname, NULL as clientapplname, 0 as sys_id, 0 as ses_id, NULL as loggedindatetime, NULL as ipaddr, l.suid as loginsuid, l.status loginstatus, accdate, totcpu, totio, spacelimit, timelimit, resultlimit, dbname, l.name as loginname, language, pwdate, fullname, NULL as srvname, 0 as logincount, 0 as procid, d.name as dbname1, p2.spid as blocking from master.dbo.sysprocesses p, master.dbo.syslogins l, master.dbo.sysdatabases d, master.dbo.sysprocesses p2 where p.suid *= l.suid and p.dbid *= d.dbid and p.spid *= p2.blocked ";
                    if (sessionId != null)
                        strSQL += " and p.spid = " + sessionIdLiteral(sessionId);
                    strSQL += " order by p.spid";
                }
                else {
                    // Here the same columns come straight from sysprocesses and syslogins; the
                    // outer joins and the blocking self join match the other query.
                    strSQL += "select p.spid, p.kpid, p.enginenum, p.status processstatus, p.suid as psuid, p.hostname, p.program_name, p.hostprocess, p.cmd, p.cpu, p.physical_io, p.memusage, p.blocked, p.dbid, p.uid, p.gid, p.tran_name, p.time_blocked, p.network_pktsz, p.fid, p.execlass, p.priority, p.affinity, p.id, p.stmtnum, p.linenum, p.origsuid, p.block_xloid, p.clientname, p.clienthostname, p.clientapplname, p.sys_id, p.ses_id, p.loggedindatetime, p.ipaddr, l.suid as loginsuid, l.status loginstatus, accdate, totcpu, totio, spacelimit, timelimit, resultlimit, dbname, l.name as loginname, language, pwdate, fullname, srvname, logincount, procid, d.name as dbname1, p2.spid as blocking from master.dbo.sysprocesses p, master.dbo.syslogins l, master.dbo.sysdatabases d,  master.dbo.sysprocesses p2 where p.suid *= l.suid and p.dbid *= d.dbid and p.spid *= p2.blocked ";
                    if (sessionId != null)
                        strSQL += " and p.spid = " + sessionIdLiteral(sessionId);
                    strSQL += " order by p.spid";
                }
                rs = st.executeQuery(strSQL);
				// Maps processId to the first record seen for a spid, folding the repeated rows
				// from the blocking self join into one.
				final HashMap recMap = new HashMap();
				while (rs.next()) {
					// Column 1 is p.spid in both queries, so the record name equals the processId
					// used as the map key.
					final String spid = rs.getString(1);
					final RecordData rec = new RecordData(spid);
					rec.processId =               rs.getString("spid");
					rec.kernelProcessId =               rs.getString("kpid");
					rec.engineNumber =          rs.getString("enginenum");
					rec.status =      rs.getString("processstatus");
					rec.suid =        rs.getString("psuid");
					rec.hostName =           rs.getString("hostname");
                    rec.programName =        trimToNull( rs.getString("program_name") );
					rec.hostProcess =        trimToNull( rs.getString("hostprocess") );
					rec.command =                rs.getString("cmd");
					rec.cpu =                rs.getString("cpu");
					rec.physicalIo =         rs.getString("physical_io");
					rec.memoryUsage =           rs.getString("memusage");
					rec.blockedBy =            rs.getString("blocked");
					rec.blocking =           rs.getString("blocking");
					// This takes the login's default database from syslogins; it is replaced
					// further down by the name of the database the process is using.
					rec.database =             rs.getString("dbname");
					rec.aseUid =                rs.getString("uid");
					rec.aseGid =                rs.getString("gid");
					rec.aseTranName =           rs.getString("tran_name");
					rec.timeBlocked =        rs.getString("time_blocked");
					rec.aseNetworkPacketSize =  rs.getString("network_pktsz");
					rec.fid =                rs.getString("fid");
					rec.aseExecClass =          rs.getString("execlass");
					rec.asePriority =           rs.getString("priority");
					rec.aseAffinity =           rs.getString("affinity");
					rec.aseId =                 rs.getString("id");
					rec.aseStmtNum =            rs.getString("stmtnum");
					rec.aseLineNum =            rs.getString("linenum");
					rec.aseOrigSuid =           rs.getString("origsuid");
					rec.aseBlockXloid =         rs.getString("block_xloid");
					rec.clientName =         rs.getString("clientname");
					rec.clientHostName =     rs.getString("clienthostname");
					rec.clientAppName =     rs.getString("clientapplname");
					rec.aseSysId =              rs.getString("sys_id");
					rec.aseSesId =              rs.getString("ses_id");
					rec.aseLoggedInDateTime =   rs.getString("loggedindatetime");
					// A missing ipaddr column makes getString throw; the catch leaves clientIp
					// unset so the row is still kept.
					try {
	                    rec.clientIp =         rs.getString("ipaddr");
					} catch (Exception ignore) {
					    /* do nothing, since it may not be there */
	                }
					rec.aseLoginSuid =          rs.getString("loginsuid");
					rec.aseLoginStatus =        rs.getString("loginstatus");
					rec.aseAccDate =            rs.getString("accdate");
					rec.aseTotCpu =             rs.getString("totcpu");
					rec.aseTotIo =              rs.getString("totio");
					rec.aseSpaceLimit =         rs.getString("spacelimit");
					rec.aseTimeLimit =          rs.getString("timelimit");
					rec.aseResultLimit =        rs.getString("resultlimit");
					rec.user =          rs.getString("loginname");
					rec.aseLanguage =           rs.getString("language");
					rec.asePwDate =             rs.getString("pwdate");
					rec.aseFullName =           rs.getString("fullname");
					rec.aseSrvName =            rs.getString("srvname");
					rec.aseLoginCount =         rs.getString("logincount");
					rec.aseProcId =             rs.getString("procid");
					// This second assignment wins, so database ends up holding sysdatabases.name
					// for the process's dbid, or null when the outer join found none.
					rec.database =             rs.getString("dbname1");

					// Rows with the same spid are merged into one entry
					if (recMap.containsKey(rec.processId)) {
						final RecordData old = (RecordData) recMap.get(rec.processId);

						// spid already seen: append further blocking spids
						if (old.blocking != null && old.blocking.length() > 0 && rec.blocking != null && rec.blocking.length() > 0 && !old.blocking.equals(rec.blocking)) {
							// Same merge as SQL Server: a spid blocking 60 and then 61 ends with
							// blocking "60, 61"; a repeat equal to the whole stored text is
							// skipped.
							old.blocking += ", " + rec.blocking;
						}
					} else {
						recMap.put(rec.processId, rec);
					}
				} // end: "while()"
				// Only filled after the loop, so a failure partway through returns an empty list,
				// and the order follows the HashMap, not the query's ORDER BY.
				list.addAll(recMap.values());
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- Sybase - Sybase Anywhere
			// -----------------------------------
		} else if (profile.isSybaseAnywhere()) {
			// Sybase Anywhere: the sa_conn_info procedure returns every connection, so a single id
			// is picked out in Java rather than in SQL.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				// No filter is added to the SQL; the session id is checked row by row further
				// down.
				String strSQL = "execute sa_conn_info";

				rs = st.executeQuery(strSQL);
				while (rs.next()) {

					// Number is the connection number, used as the record name and processId; Name
					// is the connection name and is stored as host after trimming.
					String number = rs.getString("Number");
					String name = rs.getString("Name");
					if (name == null)
						name = "";
					name = name.trim();

					// A null or empty node address means a local connection and is replaced by a
					// Messages label with "Local" as its default. The trim runs after this test,
					// so an address of blanks only becomes "".
					String nodeAddr = rs.getString("NodeAddr");
					if (nodeAddr == null || nodeAddr.equals(""))
						nodeAddr = Messages.get("ExtractServerSession.Label-AnyLocalSession", "Local");
					nodeAddr = nodeAddr.trim();

					// Null becomes empty and empty becomes the unknown-user label, so login is
					// never null or empty unless the label itself is empty.
					String userId = rs.getString("Userid");
					if (userId == null)
						userId = "";
					if (userId.equals(""))
						userId = Messages.get("ExtractServerSession.Label-AnyUnknownUser", "<unknown>");
					userId = userId.trim();

					// The id is compared with an exact string match, so "5" matches connection 5
					// but " 5" or "05" match nothing, unlike the numeric literal used by the SQL
					// branches.
					RecordData rec = null;
					if (sessionId != null) {
						if (number.equals(sessionId))
							rec = new RecordData(number);
					} else {
						rec = new RecordData(number);
					}

					// Rows that did not match the wanted id leave rec null and are skipped.
					if (rec != null) {
						rec.processId = number;
						rec.host = name;
						rec.ipAddress = nodeAddr;
						rec.login = userId;
						list.add(rec);
					}
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- Sybase - Sybase IQ
			// -----------------------------------
		} else if (profile.isSybaseIq()) {
			// Sybase IQ: reads the same sa_conn_info procedure and maps rows exactly as the Sybase
			// Anywhere branch does, only the Messages keys differ.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "execute sa_conn_info";

				rs = st.executeQuery(strSQL);
				while (rs.next()) {
					String number = rs.getString("Number");
					String name = rs.getString("Name");
					if (name == null)
						name = "";
					name = name.trim();

					String nodeAddr = rs.getString("NodeAddr");
					// Same local-session fallback as Sybase Anywhere, looked up under this
					// branch's own message key.
					if (nodeAddr == null || nodeAddr.equals(""))
						nodeAddr = Messages.get("ExtractSercerSession.Label-IQLocalSession", "Local");
					nodeAddr = nodeAddr.trim();

					String userId = rs.getString("Userid");
					if (userId == null)
						userId = "";
					if (userId.equals(""))
						userId = Messages.get("ExtractSercerSession.Label-IQUnknownUser", "<unknown>");
					userId = userId.trim();

					// The id match is an exact string comparison with the Number column, done in
					// Java.
					RecordData rec = null;
					if (sessionId != null) {
						if (number.equals(sessionId))
							rec = new RecordData(number);
					} else {
						rec = new RecordData(number);
					}

					if (rec != null) {
						rec.processId = number;
						rec.host = name;
						rec.ipAddress = nodeAddr;
					    rec.login = userId;
						list.add(rec);
					}
				} // end: "while()"
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- Informix
			// -----------------------------------
		} else if (profile.isInformix()) {
			// Informix: reads the session table from the sysmaster database, one row per session.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "";
				// The id filter is the only clause, so it is added directly after the FROM clause.
				strSQL += "select SID, USERNAME, HOSTNAME, STATE from sysmaster:syssessions ";
				if (sessionId != null)
					strSQL += "where SID = " + sessionIdLiteral(sessionId);

				rs = st.executeQuery(strSQL);
				while (rs.next()) {
					// Columns are read by position, 1 to 4, matching the order of SID, USERNAME,
					// HOSTNAME and STATE in the SELECT.
					String sessid = rs.getString(1);

					String userName = rs.getString(2);
					if (userName == null)
						userName = "";
					if (userName.equals(""))
						userName = "<unknown>";
					userName = userName.trim();

					String hostname = rs.getString(3);
					if (hostname == null)
						hostname = "";
					hostname = hostname.trim();

					// A NULL state reads as 0, which matches no bit below, so the state stays
					// empty.
					int statebit = rs.getInt(4);
					// the lowest set bit of the state mask decides the text
					String state = "";
					// Bits are tested from the lowest up and the first set bit wins. For example a
					// mask of 6 has bit 2 set and gives "Waiting for a Latch", and the lock bit is
					// never reached. Bits with no branch leave state empty.
					if ((statebit & 0x0001) == 1)
						state = "User Structure in Use";

					else if ((statebit & 0x0002) == 2)
						state = "Waiting for a Latch";

					else if ((statebit & 0x0004) == 4)
						state = "Waiting for a Lock";

					else if ((statebit & 0x0008) == 8)
						state = "Waiting for a Buffer";

					else if ((statebit & 0x0010) == 16)
						state = "Waiting for a Checkpoint";

					else if ((statebit & 0x0020) == 32)
						state = "In a Read Call";

					else if ((statebit & 0x0040) == 64)
						state = "Writing logical-log file to backup tape";

					else if ((statebit & 0x0080) == 128)
						state = "ON-Monitor (UNIX)";

					else if ((statebit & 0x0100) == 256)
						state = "In a critical section";

					else if ((statebit & 0x0200) == 512)
						state = "Special daemon";

					else if ((statebit & 0x0400) == 1024)
						state = "Archiving";

					else if ((statebit & 0x0800) == 2048)
						state = "Clean up dead processes";

					else if ((statebit & 0x1000) == 4096)
						state = "Waiting for write of log buffer";

					else if ((statebit & 0x2000) == 8192)
						state = "Special buffer-flushing thread";

					else if ((statebit & 0x4000) == 16384)
						state = "Remote database server";

					else if ((statebit & 0x8000) == 32768)
						state = "Deadlock timeout used to set RS_timeout";

					else if ((statebit & 0x10000) == 65536)
						state = "Regular lock timeout";

					else if ((statebit & 0x40000) == 262144)
						state = "Waiting for a transaction";

					else if ((statebit & 0x80000) == 524288)
						state = "Primary thread for a session";

					else if ((statebit & 0x100000) == 1048576)
						state = "Thread for building indexes";

					else if ((statebit & 0x200000) == 2097152)
						state = "B-tree cleaner thread";

					// Create a new entry
					RecordData rec = new RecordData(sessid);
					// Every row becomes a record, keyed by the session id with empty-user and
					// empty-host defaults already applied.
					rec.processId = sessid;
					rec.user = userName;
					rec.host = hostname;
					rec.state = state;
					list.add(rec);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}

			// -----------------------------------
			// --- MySql
			// -----------------------------------
		} else if (profile.isMySql()) {
			// MySQL: SHOW PROCESSLIST lists every thread, so a single id is picked out in Java.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				// SHOW PROCESSLIST takes no WHERE clause, which is why filtering happens after
				// each row is read.
				String strSQL = "SHOW PROCESSLIST";

				rs = st.executeQuery(strSQL);
				while (rs.next()) {
					// Id is read as an object and cast to Long, then turned into text for the
					// record name and for comparing with the requested id.
					Long     Id      = (Long) rs.getObject("Id");
					String   ID      = Id.toString();
					String   User    = rs.getString("User");
					String   Host    = rs.getString("Host");
					String   Command = rs.getString("Command");
					String   Db      = rs.getString("db");
					long     Time    = rs.getLong("Time");
					String   State   = rs.getString("State");
					String   Info    = rs.getString("Info");

					// split "host:port" into host and port
					String hostname = "";
					String port     = "";
					if (Host != null) {
						// With more than one colon only the first two parts are used and the rest
						// are dropped.
						String[] sa = Host.split(":");
						if (sa.length >= 1)
							hostname = sa[0];
						if (sa.length >= 2)
							port = sa[1];
					}

					// Only a row whose Id text equals the requested id exactly gets a record;
					// without an id every row does.
					RecordData rec = null;
					if (sessionId != null) {
						if (ID.equals(sessionId))
							rec = new RecordData(Id.toString());
					} else {
						rec = new RecordData(Id.toString());
					}

					if (rec != null) {
						rec.processId = ID;
						rec.user = User;
						rec.host = hostname;
						rec.port = port;
						rec.command = Command;
						rec.database = Db;
						// Time is stored as a long; a NULL Time column reads as 0.
						rec.time = Time;
						rec.state = State;
						rec.info = Info;

						list.add(rec);
					}
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}
		}
		// -----------------------------------
		// --- postgres
		// -----------------------------------
		else if (profile.isPostgres()) {
			// PostgreSQL: reads pg_stat_activity, with a query shaped by the server version.
			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				String strSQL = "";
				// The version tests run newest first. The first branch uses the pid and query
				// column names, and the later ones use procpid and current_query.
				if (profile.isVersion(4, ConnectionProfile.VERSION_9_2)) {
					strSQL += "select pid, datid, datname, usesysid, usename , query, client_addr, client_port from pg_catalog.pg_stat_activity ";
					if (sessionId != null)
						strSQL += "where pid = " + sessionIdLiteral(sessionId);
				} else if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_1_B)) {
					// This version range has client_addr and client_port, so all eight columns
					// come from the view.
					strSQL += "select procpid, datid, datname, usesysid, usename , current_query, client_addr, client_port from pg_catalog.pg_stat_activity ";
					if (sessionId != null)
						strSQL += "where procpid = " + sessionIdLiteral(sessionId);
				} else if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
					// Older servers lack the client columns, so empty strings are selected in
					// their place to keep eight columns in the same positions.
					strSQL += "select procpid, datid, datname, usesysid, usename , current_query, '' as client_addr, '' as client_port from pg_catalog.pg_stat_activity ";
					if (sessionId != null)
						strSQL += "where procpid = " + sessionIdLiteral(sessionId);
				} else {
					// The oldest form reads pg_stat_activity without the pg_catalog schema prefix
					// but keeps the same column layout.
					strSQL += "select procpid, datid, datname, usesysid, usename , current_query, '' as client_addr, '' as client_port from pg_stat_activity ";
					if (sessionId != null)
						strSQL += "where procpid = " + sessionIdLiteral(sessionId);
				}

				rs = st.executeQuery(strSQL);
				while (rs.next()) {
					// Columns are read by position, so every version branch must keep pid,
					// datname, usename, query, address and port at positions 1, 3, 5, 6, 7 and 8.
					String procpid      = rs.getString(1);
					String datname      = rs.getString(3);
					String userName     = rs.getString(5);
					String currentQuery = rs.getString(6);
					String clientAddr   = rs.getString(7);
					String clientPort   = rs.getString(8);

					RecordData rec = new RecordData(procpid);
					rec.processId = procpid;
					rec.user = userName;
					rec.currentQuery = currentQuery;
					rec.database = datname;
					rec.address = clientAddr;
					rec.port = clientPort;
					list.add(rec);
				} // end: while()
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}
		}
		// -----------------------------------
		// --- NCluster
		// -----------------------------------
		else if (profile.isNCluster()) {
			// nCluster: reads nc_all_sessions, sorted by user and database when listing all
			// sessions, or filtered by session id otherwise.
			String sql = "SELECT sessionid, username, clientip, dbname, starttime, endtime FROM nc_all_sessions ";
			// ORDER BY is added only for the full list, since a single-id filter gives at most one
			// session.
			if (sessionId == null) {
				sql += "ORDER BY username, dbname";
			} else {
				sql += "WHERE sessionid = " + sessionIdLiteral(sessionId);
			}

			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				rs = st.executeQuery(sql);
				while (rs.next()) {
					// The pre-increment makes the first read use column 1, so these reads must
					// stay in the same order as the SELECT list.
					int column = 0;
					String sessionid = rs.getString(++column);
					String username  = rs.getString(++column);
					String clientip  = rs.getString(++column);
					String dbname    = rs.getString(++column);
					Timestamp starttime = rs.getTimestamp(++column);
					Timestamp endtime   = rs.getTimestamp(++column);

					RecordData rec = new RecordData(sessionid);
					rec.sessionId = sessionid;
					rec.user = username;
					rec.address = clientip;
					rec.database = dbname;
					rec.startTime = starttime;
					rec.endTime = endtime;

					list.add(rec);
				} // end: while(rs.next())
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}
		}
		// -----------------------------------
		// --- TERADATA
		// -----------------------------------
		else if (profile.isTeradata()) {
			// Teradata: reads DBC.SessionInfo, sorted by session number for the full list or
			// filtered to one session.
			String sql = "SELECT SessionNo, UserName, AccountName, DefaultDatabase, LogicalHostId, HostNo, LogonDate, LogonTime, LogonSource FROM DBC.SessionInfo ";
			if (sessionId == null) {
				sql += "ORDER BY SessionNo";
			} else {
				sql += "WHERE SessionNo = " + sessionIdLiteral(sessionId);
			}

			Statement st = null;
			ResultSet rs = null;
			try {
				st = connection.createStatement();
				rs = st.executeQuery(sql);
				while (rs.next()) {
					// Starts at 0 so that ++column reads columns 1 to 9 in SELECT order.
					int column = 0;
					String SessionNo       = rs.getString(++column);
					String UserName        = rs.getString(++column);
					String AccountName     = rs.getString(++column);
					String DefaultDatabase = rs.getString(++column);
					int    LogicalHostId   = rs.getInt(++column);
					int    HostNo          = rs.getInt(++column);
					Date   LogonDate       = rs.getDate(++column);
					float  LogonTime       = rs.getFloat(++column);
					String LogonSource     = rs.getString(++column);

					// get rid of the padding
					UserName        = UserName.trim();
					// Only LogonSource is checked for null before trimming; the other three are
					// trimmed directly.
					AccountName     = AccountName.trim();
					DefaultDatabase = DefaultDatabase.trim();
					LogonSource     = (LogonSource == null ? null : LogonSource.trim());

					// The session number becomes the record name; no processId or sessionId field
					// is set in this branch.
					RecordData rec = new RecordData(SessionNo);
					rec.user = UserName;
					rec.account = AccountName;
					rec.database = DefaultDatabase;
					rec.hostId = LogicalHostId;
					rec.tdHostNo = HostNo;
					rec.logonDate = LogonDate;
					// LogonTime is kept as the float read from the column, next to the separate
					// LogonDate.
					rec.tdLogonTime = LogonTime;
					rec.client = LogonSource;

					list.add(rec);
				} // end: while(rs.next())
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(st);
			}
		}
		// -----------------------------------
		// --- Generic connection
		// -----------------------------------
		else if (profile.isGenericConnection()) {
			// nothing is queried for generic connections
		}

		// Every branch, including a failed query or an unmatched server kind, ends here with the
		// same list, so callers never get null from this method.
		return list;
	}

}
