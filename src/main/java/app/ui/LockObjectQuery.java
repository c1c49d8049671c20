/*
 * Builds lock queries for each server type and runs them all through query, which prepares the
 * SQL, binds the parameters in order and maps each row into a LockInfo with readLock. The int kind
 * passed along decides which result columns go into which LockInfo fields, so each query string
 * and its readLock case must keep the same column order. Public methods branch on the profile's
 * database type, and many are aliases that delegate to one another. The caller supplies the
 * connection and keeps it open; only statements and result sets are closed here.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads the locks of a server as LockInfo rows, in the fields the lock table models and lock
 * trees show. DB2 (LUW and iSeries) reads the lock snapshot, SQL Server syslockinfo, Oracle
 * v$lock and v$locked_object, Sybase ASE syslocks. A failed query is logged and gives the rows
 * read before it; another server gives an empty list.
 */
public class LockObjectQuery extends ManagerHolder {

	/** Shown for a lock whose session has no user, such as a background process. */
	public static String defaultUserName = "SYSTEM";

	/**
	 * Row layouts for readLock; each one names the select list a result set follows, not a table.
	 */
	private static final int DB2_OBJECTS = 0;
	private static final int DB2_PROCESSES = 1;
	private static final int MSSQL_OBJECTS = 2;
	private static final int MSSQL_PROCESSES = 3;
	private static final int ORACLE_OBJECTS = 4;
	private static final int ORACLE_LOCKS = 5;
	private static final int SYBASE_LOCKS = 6;

	/**
	 * Table function call with one placeholder bound to the database name; every DB2 query starts
	 * from it, so each one's first parameter is profile.getDatabase().
	 */
	private static final String DB2_SNAPSHOT = "TABLE(SNAPSHOT_LOCK(CAST(? AS VARCHAR(128)), 0)) AS S";

	private static final String DB2_LOCK_OBJECTS = "SELECT DISTINCT S.TABLE_NAME, S.TABLE_SCHEMA, S.TABLESPACE_NAME FROM " + DB2_SNAPSHOT;

	/**
	 * Needs two database parameters, one per snapshot function, and already ends in a WHERE, so
	 * callers may append AND conditions.
	 */
	private static final String DB2_LOCK_PROCESSES = "SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME FROM " + DB2_SNAPSHOT
			+ ", TABLE(SNAPSHOT_APPL_INFO(CAST(? AS VARCHAR(128)), 0)) AS AI WHERE S.AGENT_ID = AI.AGENT_ID";

	/** One row per lock: spid, host, login, status, lock type, mode and the object as database.owner.table. */
	private static final String MSSQL_LOCKS = "select * from (select l.req_spid as spid, s.hostname, s.loginame, s.status, "
			+ "v.name as locktype, u.name as lockmode, case when l.rsc_objid > 0 then db_name(l.rsc_dbid) + '.' "
			+ "+ object_schema_name(l.rsc_objid, l.rsc_dbid) + '.' + object_name(l.rsc_objid, l.rsc_dbid) "
			+ "else db_name(l.rsc_dbid) end as objname "
			+ "from master.dbo.syslockinfo l, master.dbo.sysprocesses s, master.dbo.spt_values v, master.dbo.spt_values u "
			+ "where l.req_spid = s.spid and l.rsc_type = v.number and v.type = 'LR' "
			+ "and l.req_mode + 1 = u.number and u.type = 'L') lk ";

	/**
	 * The tail of a DECODE after the branch for 0: pairs of lock mode number and name. Inside
	 * decode(l.lmode, 0, ...) a mode of 3 becomes 'Row-X (SX)', and a number not listed falls
	 * through to the last argument, to_char, so 7 shows as '7'.
	 */
	private static final String ORACLE_MODE = "'None', 1, 'Null', 2, 'Row-S (SS)', 3, 'Row-X (SX)', 4, 'Share', 5, 'S/Row-X (SSX)', 6, 'Exclusive'";

	/** The table locks of v$locked_object, with the v$lock row that holds or requests each. */
	private static String oracleObjectLocks(ConnectionProfile profile) {
		// Nine columns, in the order ORACLE_OBJECTS reads them. The fifth joins object name and
		// type, which is what the callers' order by 5 sorts on. The trailing space lets callers
		// append an order by clause.
		return "select s.sid, s.serial#, lo.oracle_username, s.machine, ao.object_name || ' - ' || ao.object_type, "
				+ "decode(l.lmode, 0, " + ORACLE_MODE + ", to_char(l.lmode)), decode(l.request, 0, " + ORACLE_MODE
				+ ", to_char(l.request)), l.type, l.id1 from v$locked_object lo, " + objectsView(profile)
				+ " ao, v$session s, v$lock l where ao.object_id = lo.object_id and lo.session_id = s.sid "
				+ "and l.sid = s.sid and l.type = 'TM' and l.id1 = lo.object_id ";
	}

	/**
	 * The locks of v$lock whose type matches typeCondition, with their session and, for a table
	 * lock, its object.
	 */
	private static String oracleLocks(ConnectionProfile profile, String typeCondition) {
		// Fifteen columns, in the order ORACLE_LOCKS reads them. The outer join on decode(l.type,
		// 'TM', l.id1) gives table locks their object and keeps other locks with null object
		// columns. typeCondition is pasted after l.type, so it must be a complete predicate tail
		// such as USER_LOCK_TYPES.
		return "select l.sid, s.audsid, s.username, l.type, decode(l.lmode, 0, " + ORACLE_MODE + ", to_char(l.lmode)), "
				+ "decode(l.request, 0, " + ORACLE_MODE + ", to_char(l.request)), s.command, o.object_type, o.owner, o.object_name, "
				+ "l.block, s.osuser, s.machine, l.id1, l.id2 from v$lock l, v$session s, " + objectsView(profile)
				+ " o where l.sid = s.sid and decode(l.type, 'TM', l.id1) = o.object_id(+) and l.type " + typeCondition + " order by l.sid";
	}

	/** Table, transaction and user-defined locks; the others are the system's own. */
	private static final String USER_LOCK_TYPES = "in ('TM', 'TX', 'UL')";

	private static String objectsView(ConnectionProfile profile) {
		// The profile option property.usedba, taken as false when unset, switches to DBA_OBJECTS;
		// otherwise ALL_OBJECTS lists only the objects the connected user can access.
		return profile.getPropertyBool("property.usedba", false) ? "DBA_OBJECTS" : "ALL_OBJECTS";
	}

	/**
	 * Fourteen columns in the SYBASE_LOCKS order; the third, p.blocked, is the spid that blocks
	 * this one.
	 */
	private static final String SYBASE_LOCKS_SQL = "select l.spid, p.status, p.blocked, v.name, suser_name(p.suid), db_name(l.dbid), "
			+ "object_name(l.id, l.dbid), l.fid, p.hostname, p.program_name, p.clientname, p.clienthostname, p.clientapplname, p.ipaddr "
			+ "from master..syslocks l, master..sysprocesses p, master..spt_values v "
			+ "where l.spid = p.spid and l.type = v.number and v.type = 'L' order by l.spid";

	/**
	 * The session manager's locks: Oracle and Sybase ASE lock rows, or the DB2 agents holding
	 * locks.
	 */
	public static ArrayList listLocks(ConnectionProfile profile, Connection conn) {
		// Each branch picks a query and its matching row kind; DB2 binds the database name twice,
		// once per snapshot function. Any other server gets a new empty list, never null.
		if (profile.isOracle()) {
			return query(conn, ORACLE_LOCKS, oracleLocks(profile, USER_LOCK_TYPES));
		} else if (profile.isSybaseAse()) {
			return query(conn, SYBASE_LOCKS, SYBASE_LOCKS_SQL);
		} else if (isDb2(profile)) {
			return query(conn, DB2_PROCESSES, DB2_LOCK_PROCESSES, profile.getDatabase(), profile.getDatabase());
		}
		return new ArrayList();
	}

	/** Oracle's locks other than table, row (transaction) and user locks, for the system lock table. */
	public static ArrayList listSystemLocks(ConnectionProfile profile, Connection conn) {
		if (profile.isOracle()) {
			return query(conn, ORACLE_LOCKS, oracleLocks(profile, "not " + USER_LOCK_TYPES));
		}
		return new ArrayList();
	}

	/**
	 * The sessions that lock one object: on SQL Server the object named like the lock tree names
	 * it (database.owner.table); on DB2 the table, schema and tablespace, where null matches null.
	 */
	public static ArrayList listLocks(ConnectionProfile profile, Connection conn, String table, String schema, String tablespace, String unused) {
		if (profile.isSqlServer()) {
			// The placeholder is compared with objname, the database.owner.table text that
			// MSSQL_LOCKS builds, so table must be given in that full form.
			return query(conn, MSSQL_PROCESSES, MSSQL_LOCKS + "where objname = ? order by spid", table);
		}
		return listLocksForObject(profile, conn, table, schema, tablespace, unused);
	}

	/**
	 * Only DB2 has this object filter; other servers get an empty list.
	 */
	public static ArrayList listLocksForObject(ConnectionProfile profile, Connection conn, String table, String schema, String tablespace, String unused) {
		if (!isDb2(profile)) {
			return new ArrayList();
		}
		// Each of table, schema and tablespace adds either an equality with a placeholder or IS
		// NULL. With table "T", schema null and tablespace "TS", the WHERE gains AND S.TABLE_NAME
		// = ? AND S.TABLE_SCHEMA IS NULL AND S.TABLESPACE_NAME = ?, and the parameters are the
		// database twice, then "T" and "TS".
		String sql = DB2_LOCK_PROCESSES + db2Match("S.TABLE_NAME", table) + db2Match("S.TABLE_SCHEMA", schema)
				+ db2Match("S.TABLESPACE_NAME", tablespace);
		ArrayList<String> params = new ArrayList<String>();
		params.add(profile.getDatabase());
		params.add(profile.getDatabase());
		// Only non-null values are bound, so the parameter count matches the placeholders that
		// db2Match produced.
		for (String value : new String[] { table, schema, tablespace }) {
			if (value != null) {
				params.add(value);
			}
		}
		return query(conn, DB2_PROCESSES, sql, params.toArray());
	}

	public static ArrayList findLockedObjects(ConnectionProfile profile, Connection conn, String table, String schema, String tablespace, String unused) {
		// Returns the same session rows as listLocksForObject.
		return listLocksForObject(profile, conn, table, schema, tablespace, unused);
	}

	private static String db2Match(String column, String value) {
		return value == null ? " AND " + column + " IS NULL" : " AND " + column + " = ?";
	}

	/** The sessions that hold locks. */
	public static ArrayList listLockProcesses(ConnectionProfile profile, Connection conn) {
		if (profile.isSqlServer()) {
			// The two empty strings fill columns 5 and 6, so the six-column MSSQL_PROCESSES layout
			// can read this result; DISTINCT over the session columns removes the duplicates from
			// one row per lock.
			return query(conn, MSSQL_PROCESSES, "select distinct spid, hostname, loginame, status, '', '' from ("
					+ MSSQL_LOCKS + ") p order by spid");
		} else if (isDb2(profile)) {
			return query(conn, DB2_PROCESSES, DB2_LOCK_PROCESSES, profile.getDatabase(), profile.getDatabase());
		}
		return new ArrayList();
	}

	public static ArrayList getLockProcesses(ConnectionProfile profile, Connection conn) {
		return listLockProcesses(profile, conn);
	}

	/** The objects that hold locks. */
	public static ArrayList loadLockObjects(ConnectionProfile profile, Connection conn) {
		// loadLockObjects and listLockObjects call each other, but the SQL Server check gives the
		// same answer in both. For SQL Server the call ends in listLockObjects' query, and for
		// other servers in the DB2 branch or an empty list.
		if (profile.isSqlServer()) {
			return listLockObjects(profile, conn);
		} else if (isDb2(profile)) {
			return query(conn, DB2_OBJECTS, DB2_LOCK_OBJECTS, profile.getDatabase());
		}
		return new ArrayList();
	}

	public static ArrayList listAllLocks(ConnectionProfile profile, Connection conn) {
		// listAllLocks and getLockObjects return exactly what loadLockObjects does.
		return loadLockObjects(profile, conn);
	}

	public static ArrayList getLockObjects(ConnectionProfile profile, Connection conn) {
		return loadLockObjects(profile, conn);
	}

	public static ArrayList listLockObjects(ConnectionProfile profile, Connection conn) {
		if (profile.isSqlServer()) {
			return query(conn, MSSQL_OBJECTS, MSSQL_LOCKS + "order by objname");
		}
		return loadLockObjects(profile, conn);
	}

	/** The objects one session (a DB2 agent, an SQL Server spid) locks. */
	public static ArrayList listLockedObjects(ConnectionProfile profile, Connection conn, BigDecimal process) {
		if (profile.isSqlServer()) {
			return query(conn, MSSQL_OBJECTS, MSSQL_LOCKS + "where spid = ? order by objname", process);
		} else if (isDb2(profile)) {
			// DB2_LOCK_OBJECTS has no WHERE of its own, so the agent filter starts one; the
			// parameters are the database and the agent ID.
			return query(conn, DB2_OBJECTS, DB2_LOCK_OBJECTS + " WHERE S.AGENT_ID = ?", profile.getDatabase(), process);
		}
		return new ArrayList();
	}

	public static ArrayList listLocksForProcess(ConnectionProfile profile, Connection conn, BigDecimal process) {
		// listLocksForProcess, getLocksForAgent and listLockObjectsForProcess all delegate to
		// listLockedObjects with the process.
		return listLockedObjects(profile, conn, process);
	}

	public static ArrayList getLocksForAgent(ConnectionProfile profile, Connection conn, BigDecimal process) {
		return listLockedObjects(profile, conn, process);
	}

	public static ArrayList listLockObjectsForProcess(ConnectionProfile profile, Connection conn, BigDecimal process) {
		return listLockedObjects(profile, conn, process);
	}

	/** Oracle's locked objects, by object. */
	public static ArrayList listLockedObjects(ConnectionProfile profile, Connection conn) {
		if (profile.isOracle()) {
			// Sorted by the object text, then by session; listLockSessions below uses the reverse
			// order.
			return query(conn, ORACLE_OBJECTS, oracleObjectLocks(profile) + "order by 5, s.sid");
		}
		return new ArrayList();
	}

	/** Oracle's locked objects, by session. */
	public static ArrayList listLockSessions(ConnectionProfile profile, Connection conn) {
		if (profile.isOracle()) {
			return query(conn, ORACLE_OBJECTS, oracleObjectLocks(profile) + "order by s.sid, 5");
		}
		return new ArrayList();
	}

	private static boolean isDb2(ConnectionProfile profile) {
		return profile.isDb2Luw() || profile.isDb2iSeries();
	}

	/**
	 * Binds params to the placeholders in order with setObject, so the array must match the number
	 * of placeholders in the SQL. A SQLException at any step is logged, and the rows already
	 * mapped are returned. The result set and statement are closed whether or not the query
	 * succeeded.
	 */
	private static ArrayList query(Connection conn, int kind, String sql, Object... params) {
		ArrayList<LockInfo> locks = new ArrayList<LockInfo>();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				stmt.setObject(i + 1, params[i]);
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				locks.add(readLock(rs, kind));
			}
		} catch (SQLException e) {
			manager.logError(e);
		} finally {
			GuiUtils.close(rs);
			GuiUtils.close(stmt);
		}
		return locks;
	}

	/**
	 * Trims the padding that fixed-width character columns carry, and keeps SQL NULL as null so
	 * callers can substitute defaults.
	 */
	private static String text(ResultSet rs, int column) throws SQLException {
		String value = rs.getString(column);
		return value == null ? null : value.trim();
	}

	/**
	 * Maps columns by position for the given kind, and those positions must follow the select list
	 * of the query run with the same kind; an unknown kind leaves every field at its default.
	 */
	private static LockInfo readLock(ResultSet rs, int kind) throws SQLException {
		LockInfo lock = new LockInfo();
		switch (kind) {
		case DB2_OBJECTS:
			// Columns follow DB2_LOCK_OBJECTS: table name, schema and tablespace.
			lock.lockTimeout = text(rs, 1);
			lock.lockHolder = text(rs, 2);
			lock.lockRequest = text(rs, 3);
			break;
		case DB2_PROCESSES:
			// Columns follow DB2_LOCK_PROCESSES: agent ID, auth ID and database name.
			lock.objectName = text(rs, 1);
			lock.waitClass = text(rs, 2);
			lock.lockRequest = text(rs, 3);
			break;
		case MSSQL_OBJECTS:
			// Reads spid, lock type, lock mode and objname, which are columns 1, 5, 6 and 7 of
			// MSSQL_LOCKS; hostname, login and status are skipped.
			lock.objectName = text(rs, 1);
			lock._type = text(rs, 5);
			lock.lockMode = text(rs, 6);
			lock.lastCall = text(rs, 7);
			break;
		case MSSQL_PROCESSES:
			// Reads the first six columns, which is why the distinct process query supplies empty
			// text in 5 and 6.
			lock.objectName = text(rs, 1);
			lock.moduleName = text(rs, 2);
			lock.terminal = text(rs, 3);
			lock.actionName = text(rs, 4);
			lock._type = text(rs, 5);
			lock.lockMode = text(rs, 6);
			break;
		case ORACLE_OBJECTS:
			// Columns follow oracleObjectLocks: sid, serial#, Oracle user, machine, object, held
			// mode, requested mode, lock type and id1.
			lock.objectName = text(rs, 1);
			lock.blockingSid = text(rs, 2);
			// A null user name in column 3 becomes defaultUserName.
			lock.hostName = text(rs, 3) == null ? defaultUserName : text(rs, 3);
			lock.sqlText = text(rs, 4);
			lock.tableName = text(rs, 5);
			lock.lockMode = text(rs, 6);
			lock.lockOwner = text(rs, 7);
			lock._type = text(rs, 8);
			lock.requestMode = text(rs, 9);
			break;
		case ORACLE_LOCKS:
			lock._name = LockInfo.LOCK_TYPE;
			// Columns follow oracleLocks: sid, audsid, username, type, held and requested mode,
			// command, object type, owner and name, block, OS user, machine, id1 and id2.
			lock.objectName = text(rs, 1);
			lock.objectOwner = text(rs, 2);
			lock.hostName = text(rs, 3) == null ? defaultUserName : text(rs, 3);
			lock._type = text(rs, 4);
			lock.lockMode = text(rs, 5);
			lock.lockOwner = text(rs, 6);
			lock.resourceName = text(rs, 7);
			lock.processId = text(rs, 8);
			lock.databaseName = text(rs, 9);
			lock.tableName = text(rs, 10);
			// OracleSessionPanel.isBlocking pairs a "Blocking" lock with the locks waiting on the
			// same resource (ID 1 and ID 2).
			lock.statusText = rs.getInt(11) == 1 ? LockInfo.BLOCKING_TYPE : "";
			lock.waitTime = text(rs, 12);
			lock.sqlText = text(rs, 13);
			lock.requestMode = text(rs, 14);
			lock.grantedMode = text(rs, 15);
			break;
		case SYBASE_LOCKS:
			lock._name = LockInfo.LOCK_TYPE;
			// Columns follow SYBASE_LOCKS_SQL, and column 3 is stored twice, in statusText and in
			// loginTime.
			lock.objectName = text(rs, 1);
			lock.sessionDuration = text(rs, 2);
			// SybaseSessionPanel.isBlocking reads the spid that blocks this one from loginTime.
			lock.statusText = text(rs, 3);
			lock.loginTime = text(rs, 3);
			lock.programName = text(rs, 4);
			lock.blockedSid = text(rs, 5);
			lock.isolationLevel = text(rs, 6);
			lock.userName = text(rs, 7);
			lock.fid = text(rs, 8);
			lock.transactionStart = text(rs, 9);
			lock.transactionId = text(rs, 10);
			lock.hostAddress = text(rs, 11);
			lock.osUser = text(rs, 12);
			lock.machineName = text(rs, 13);
			lock.clientInfo = text(rs, 14);
			break;
		}
		return lock;
	}
}
