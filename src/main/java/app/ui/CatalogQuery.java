/*
 * Reads materialized-view and snapshot-log metadata from database catalog tables and turns each
 * result row into a MaterializedView or MatViewLog. The public list methods pass a null name,
 * while the find methods pass one name and keep only the first row. Both kinds route through a
 * private query method that branches on the profile's connection type. Views are queried for DB2
 * LUW, DB2 for iSeries and Oracle, and snapshot logs only for Oracle; every other connection type
 * yields an empty list. A SQLException is logged, and the rows read before it are returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Try to query materialized view information from system-catalog tables.
 * 
 */
public class CatalogQuery extends ManagerHolder {
	/**
	 * Lists every materialized view of db in schema, or in all schemas when schema is null,
	 * ordered by name. useDba is true only for Oracle profiles with property.usedba set, and it
	 * selects the DBA_ catalog views instead of the ALL_ ones.
	 */
	public static ArrayList listTableInfos(ConnectionProfile connProfile, Connection conn, String db, String schema) {
		boolean useDba = connProfile.isOracle() && (connProfile.getPropertyBool("property.usedba", false));
		return queryTableInfos(connProfile, conn, db, schema, null, useDba);
	}

	/**
	 * Returns the first matching row, or null when nothing matched or the query failed. With
	 * schema null, views of the same name in several schemas can all match, and ordering by name
	 * alone leaves their order to the database.
	 */
	public static MaterializedView findTableInfo(ConnectionProfile connProfile, Connection conn, String db, String schema, String mview) {
		boolean useDba = connProfile.isOracle() && (connProfile.getPropertyBool("property.usedba", false));
		ArrayList list = queryTableInfos(connProfile, conn, db, schema, mview, useDba);
		if (list != null && list.size() != 0)
			return (MaterializedView) list.get(0);
		else
			return null;
	}

	// Doubles single quotes so the value can be embedded in a SQL string literal.
	private static String escapeLiteral(String value) {
		// Example: O'Brien becomes O''Brien, so the quote does not end the literal early; every
		// caller checks the value for null first.
		return value.replace("'", "''");
	}

	/**
	 * Only one branch runs, and each new MaterializedView is keyed by db plus the row's schema and
	 * name. A connection type with no query leaves the empty list created here.
	 */
	private static ArrayList queryTableInfos(ConnectionProfile connProfile, Connection conn, String db, String schema, String mview, boolean useDba) {
		ArrayList list = new ArrayList();

		if (connProfile.isDb2Luw()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = conn.createStatement();

				// table OWNER TYPE CREATETIME STATS_TIME TABLESPACE
				String sql = "select TABNAME, TABSCHEMA, TYPE, CREATE_TIME, STATS_TIME, REFRESH_TIME, TBSPACE, PCTFREE, INDEX_TBSPACE, LONG_TBSPACE, REFRESH ";
				// PROPERTY exists only from 8.1, so it is appended here and read as column 12
				// under the same test below; the two checks must stay in step.
				if (connProfile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
					sql += ", PROPERTY ";
				}
				sql += "from syscat.tables where type = 'S' ";

				// There are four filter cases: both names, schema only, name only, or none, which
				// lists every summary table of type S.
				if (mview != null && schema != null) {
					sql += "AND TABSCHEMA = '" + escapeLiteral(schema) + "' AND TABNAME = '" + escapeLiteral(mview) + "' ";
				} else if (schema != null) {
					sql += "AND TABSCHEMA = '" + escapeLiteral(schema) + "'";
				} else if (mview != null) {
					sql += "AND TABNAME = '" + escapeLiteral(mview) + "' ";
				}
				sql += "ORDER BY TABNAME";

				connProfile.useDatabase(conn, db);
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					String tname = rs.getString(1);
					String tschema = rs.getString(2);
					String type = rs.getString(3);
					Timestamp createTime = rs.getTimestamp(4);
					Timestamp statsTime = rs.getTimestamp(5);
					Timestamp refreshTime = rs.getTimestamp(6);
					String tbspaceName = rs.getString(7);
					int pctFree = rs.getInt(8);
					String indexSpace = rs.getString(9);
					String longSpace = rs.getString(10);
					String refresh = rs.getString(11);
					String property = null;
					if (connProfile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
						property = rs.getString(12);
					}

					// Columns are copied by position into differently named fields: STATS_TIME
					// into lastRefreshDate, REFRESH_TIME into createDate, TBSPACE into ownerName,
					// PCTFREE into refreshInterval, INDEX_TBSPACE into refreshMode and
					// LONG_TBSPACE into refreshTrigger.
					MaterializedView tableInfo = new MaterializedView(db, tschema, tname);
					tableInfo.createTime = createTime;
					tableInfo.lastRefreshDate = statsTime;
					tableInfo.createDate = refreshTime;
					tableInfo.ownerName = tbspaceName;
					tableInfo.refreshInterval = pctFree;
					tableInfo.refreshMode = indexSpace;
					tableInfo.refreshTrigger = longSpace;
					if (refresh.equals("D")) {
						tableInfo.refreshType = "Deferred";
					} else if (refresh.equals("I")) {
						tableInfo.refreshType = "Immidiate";
					} else if (refresh.equals("O")) {
						tableInfo.refreshType = "Once";
					} else {
						tableInfo.refreshType = "";
					}
					// Before 8.1 there is no PROPERTY, so storageOptions is empty; a value
					// starting with Y gives User, and anything else gives System.
					if (property == null) {
						tableInfo.storageOptions = "";
					} else if (property.startsWith("Y")) {
						tableInfo.storageOptions = "User";
					} else {
						tableInfo.storageOptions = "System";
					}
					list.add(tableInfo);
				}
			} catch (SQLException sqlext) {
				ErrorLog.log(sqlext);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connProfile.isDb2iSeries()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				// The schema and view-name filters apply on this platform, and rows are ordered by
				// TABLE_NAME.
				String sql = "select TABLE_NAME, TABLE_SCHEMA, TABLE_TYPE, LAST_ALTERED_TIMESTAMP, REFRESH_TIME, REFRESH, MQT_DEFINITION, ENABLED, MAINTENANCE from QSYS2.systables where TABLE_TYPE = 'M' ";
				// The schema is inlined as an escaped literal, while the view name goes through
				// the placeholder bound below.
				if (schema != null) {
					sql += "and TABLE_SCHEMA = '" + escapeLiteral(schema) + "' ";
				}
				if (mview != null) {
					sql += "and TABLE_NAME = ? ";
				}
				sql += "ORDER BY TABLE_NAME";
				PreparedStatement pstmt = conn.prepareStatement(sql);
				stmt = pstmt;
				// The SQL holds one ? only when mview is non-null, so index 1 is bound only in
				// that case.
				if (mview != null) {
					pstmt.setString(1, mview);
				}
				rs = pstmt.executeQuery();
				while (rs.next()) {
					String tname = rs.getString(1);
					String tschema = rs.getString(2);
					Timestamp lastAltered = rs.getTimestamp(4);
					Timestamp refreshTime = rs.getTimestamp(5);
					String refresh = rs.getString(6);
					String mqt = rs.getString(7);
					String enabled = rs.getString(8);
					String maintenance = rs.getString(9);

					// LAST_ALTERED_TIMESTAMP goes into updateTime, REFRESH_TIME into createDate,
					// REFRESH into refreshType, MQT_DEFINITION into buildMode, ENABLED into
					// comments and MAINTENANCE into storageOptions.
					MaterializedView tableInfo = new MaterializedView(db, tschema, tname);
					tableInfo.updateTime = lastAltered;
					tableInfo.createDate = refreshTime;
					tableInfo.refreshType = refresh;
					tableInfo.buildMode = mqt;
					tableInfo.comments = enabled;
					tableInfo.storageOptions = maintenance;
					list.add(tableInfo);
				}
			} catch (SQLException sqlext) {
				ErrorLog.log(sqlext);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		} else if (connProfile.isSqlServer()) {

		} else if (connProfile.isOracle()) {
			String connName = "";
			String userView = useDba ? "DBA" : "ALL";
			Statement stmt = null;
			ResultSet rs = null;

			try {
				stmt = conn.createStatement();
				String sql = "";

				// From 9.0 the outer join uses LEFT JOIN, so filters open with WHERE. Older
				// versions join with (+) in the WHERE clause, so filters continue it with AND.
				// Both forms keep views that have no index row.
				if (connProfile.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F)) {
					sql = "SELECT mv.OWNER, mv.MVIEW_NAME, mv.REFRESH_METHOD, mv.LAST_REFRESH_DATE, ind.PARTITIONED, mv.BUILD_MODE, mv.REFRESH_MODE, mv.QUERY, mv.UPDATABLE, mv.REWRITE_ENABLED FROM SYS." + userView + "_MVIEWS mv LEFT JOIN SYS." + userView + "_INDEXES ind ON(mv.OWNER = ind.OWNER and mv.MVIEW_NAME = ind.TABLE_NAME) ";
					if (mview != null && schema != null)
						sql += "WHERE mv.OWNER = '" + escapeLiteral(schema) + "' AND mv.MVIEW_NAME = '" + escapeLiteral(mview) + "' ";
					else if (schema != null)
						sql += "WHERE mv.OWNER = '" + escapeLiteral(schema) + "' ";
					else if (mview != null)
						sql += "WHERE mv.MVIEW_NAME = '" + escapeLiteral(mview) + "' ";
				} else {
					sql = "SELECT mv.OWNER, mv.MVIEW_NAME, mv.REFRESH_METHOD, mv.LAST_REFRESH_DATE, ind.PARTITIONED, mv.BUILD_MODE, mv.REFRESH_MODE, mv.QUERY, mv.UPDATABLE, mv.REWRITE_ENABLED FROM SYS." + userView + "_MVIEWS mv, SYS." + userView + "_INDEXES ind ";
					sql += "WHERE mv.OWNER = ind.OWNER(+) and mv.MVIEW_NAME = ind.TABLE_NAME(+) ";
					if (mview != null && schema != null)
						sql += "AND mv.OWNER = '" + escapeLiteral(schema) + "' AND mv.MVIEW_NAME = '" + escapeLiteral(mview) + "' ";
					else if (schema != null)
						sql += "AND mv.OWNER = '" + escapeLiteral(schema) + "' ";
					else if (mview != null)
						sql += "AND mv.MVIEW_NAME = '" + escapeLiteral(mview) + "' ";
				}
				sql += "ORDER BY mv.MVIEW_NAME ";

				connProfile.useDatabase(conn, db);
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					String ownerName = rs.getString(1);
					String mviewName = rs.getString(2);
					String refreshMethod = rs.getString(3);
					// If the driver throws IllegalArgumentException converting column 4, the text
					// is parsed as dd-MMM-yy in the default locale. If that parse fails too, the
					// trace is printed and the date stays null.
					Timestamp lastRefreshDate = null;
					try {
						lastRefreshDate = rs.getTimestamp(4);
					} catch (IllegalArgumentException iae) {
						String refreshDate = rs.getString(4);
						SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy");
						try {
							long millis = sdf.parse(refreshDate).getTime();
							lastRefreshDate = new Timestamp(millis);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} finally {
						// Because this is a finally block, it runs after either path of the date
						// read, so the row is added even with a null date. If reading column 4
						// raised SQLException, the row is still added here before the exception
						// reaches the outer catch.
						String partitioned = rs.getString(5);
						String buildMode = rs.getString(6);
						String refreshMode = rs.getString(7);
						String query = rs.getString(8);
						String updatable = rs.getString(9);
						String rewrite = rs.getString(10);

						// REFRESH_METHOD goes into tableSpace, BUILD_MODE into partitionKey,
						// REFRESH_MODE into refreshType, QUERY into _query, LAST_REFRESH_DATE into
						// createDate and PARTITIONED into compileStatus.
						MaterializedView tableInfo = new MaterializedView(db, ownerName, mviewName);
						tableInfo.tableSpace = refreshMethod;
						tableInfo.partitionKey = buildMode;
						tableInfo.refreshType = refreshMode;
						tableInfo._query = query;
						tableInfo.createDate = lastRefreshDate;
						tableInfo.compileStatus = partitioned;
						list.add(tableInfo);
					}
				}
			} catch (SQLException sqlext) {
				ErrorLog.log(sqlext);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connProfile.isSybaseAse() || connProfile.isSybaseAnywhere() || connProfile.isSybaseIq()) {

		} else if (connProfile.isInformix()) {

		} else if (connProfile.isMySql()) {

		} else if (connProfile.isPostgres()) {

		} else if (connProfile.isGenericConnection()) {

		}

		return list;
	}

	// SNAPSHOT LOG
	public static ArrayList listSnapshotLogs(ConnectionProfile connProfile, Connection conn, String db, String schema) {
		// Lists Oracle snapshot logs in schema, or in every schema when it is null, following the
		// same useDba rule as views.
		boolean useDba = connProfile.isOracle() && (connProfile.getPropertyBool("property.usedba", false));
		return querySnapshotLogs(connProfile, conn, db, schema, null, useDba);
	}

	/**
	 * Returns the first log whose LOG_TABLE equals mview, and whose LOG_OWNER equals schema when
	 * given, or null.
	 */
	public static MatViewLog findSnapshotLog(ConnectionProfile connProfile, Connection conn, String db, String schema, String mview) {
		boolean useDba = connProfile.isOracle() && (connProfile.getPropertyBool("property.usedba", false));
		ArrayList list = querySnapshotLogs(connProfile, conn, db, schema, mview, useDba);
		if (list != null && list.size() != 0)
			return (MatViewLog) list.get(0);
		else
			return null;
	}

	/**
	 * The table argument filters LOG_TABLE and schema filters LOG_OWNER, using the same four
	 * filter cases as the view query.
	 */
	private static ArrayList querySnapshotLogs(ConnectionProfile connProfile, Connection conn, String db, String schema, String table, boolean useDba) {
		ArrayList list = new ArrayList();

		if (connProfile.isDb2Luw()) {

		} else if (connProfile.isSqlServer()) {

		} else if (connProfile.isOracle()) {
			String userView = useDba ? "DBA" : "ALL";
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = conn.createStatement();

				String sql = "SELECT LOG_OWNER, LOG_TABLE, MASTER FROM SYS." + userView + "_SNAPSHOT_LOGS ";
				if (table != null && schema != null)
					sql += "WHERE LOG_OWNER = '" + escapeLiteral(schema) + "' AND LOG_TABLE = '" + escapeLiteral(table) + "' ";
				else if (schema != null)
					sql += "WHERE LOG_OWNER = '" + escapeLiteral(schema) + "' ";
				else if (table != null)
					sql += "WHERE LOG_TABLE = '" + escapeLiteral(table) + "' ";

				sql += "ORDER BY LOG_TABLE ";

				connProfile.useDatabase(conn, db);
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					String ownerName = rs.getString(1);
					String logName = rs.getString(2);
					String master = rs.getString(3);

					// The owner and log table become the MatViewLog's identity along with db, and
					// MASTER is kept in remarks.
					MatViewLog mvLog = new MatViewLog(db, ownerName, logName);
					mvLog.remarks = master;
					list.add(mvLog);
				}
			} catch (SQLException sqlext) {
				ErrorLog.log(sqlext);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connProfile.isSybaseAse() || connProfile.isSybaseAnywhere() || connProfile.isSybaseIq()) {

		} else if (connProfile.isInformix()) {

		} else if (connProfile.isMySql()) {

		} else if (connProfile.isPostgres()) {

		} else if (connProfile.isGenericConnection()) {

		}

		return list;
	}

}
