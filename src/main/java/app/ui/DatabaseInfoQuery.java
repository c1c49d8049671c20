/*
 * Reads database catalogs over JDBC and turns the rows into DatabaseInfo, FileSpec, MySqlEngine
 * and ValuePair objects, branching on the server type that ConnectionProfile reports. The three
 * public listing methods all call queryDatabases. It builds vendor-specific SQL, places quoted
 * names inside literals, and maps status bits, option text and sizes onto DatabaseInfo fields.
 * fillStorageSizes is a second pass over a list that has already been loaded: it finds each
 * database by its _database name, sends one batch per database, and on Sybase ASE stages page
 * counts in #aq session temp tables before reading and dropping them. Most SQL errors are logged
 * and the partial result is returned; loadDatabaseFromPrimaryFile is the one method that rethrows.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Holds only static methods, and each takes the ConnectionProfile and Connection it works on, so
 * no state is kept between calls apart from what the statements leave on the connection's session,
 * such as the current database and # temp tables.
 */
public final class DatabaseInfoQuery extends ManagerHolder
{
    /**
     * A leading # makes a session temporary table on SQL Server and Sybase ASE, so a table created
     * by one statement stays visible to later statements on the same Connection until it is
     * dropped. Older ASE uses one table per database, named through tempTableNameFor; ASE 15
     * shares this bare name.
     */
    public static final String TEMP_TABLE = "#aq";

	/**
	 * Light listing: detailed is false, so on SQL Server only the sysdatabases columns and status
	 * bits are filled, and no follow-up query runs for each database.
	 */
	public static ArrayList listDatabases(ConnectionProfile profile, Connection conn)
	{
		return queryDatabases(profile, conn, null, false);
	}
	
	/**
	 * Same as listDatabases except that detailed is true. Only the SQL Server branch reads that
	 * flag; every other server type gives the same result as the light listing.
	 */
	public static ArrayList listDatabasesDetailed(ConnectionProfile profile, Connection conn)
	{
		return queryDatabases(profile, conn, null, true);
	}
	
	/**
	 * Looks up one database by name with the detailed query and returns the first entry, or null
	 * when the list is empty.
	 */
	public static DatabaseInfo getDatabase(ConnectionProfile profile, Connection conn, String database)
	{
		// Only branches that put the name into their SQL filter by it. Sybase Anywhere, Sybase IQ
		// and generic connections ignore it and return their usual entries, so the first one need
		// not carry the requested name.
		ArrayList<DatabaseInfo> databases = queryDatabases(profile, conn, database, true);
		return (databases != null && databases.size() != 0) ? databases.get(0) : null;
	}
		
	/**
	 * Shared worker for the public listers. database == null means all databases; otherwise the
	 * name is placed, after SqlValueUtils.doubleChar, inside a quoted literal in the WHERE clause.
	 * Each branch logs its errors and keeps whatever rows were read before the failure.
	 */
	private static ArrayList queryDatabases(ConnectionProfile profile, Connection conn, String database, boolean detailed)
	{
		StringBuilder sql;
		Statement stmt = null;
		ResultSet rs = null;
		String dbName;
		DatabaseInfo database2;
		
		// Always returned, never null; it stays empty for DB2 LUW, Oracle, unmatched server types
		// and failed queries.
		ArrayList<DatabaseInfo> databases = new ArrayList<DatabaseInfo>();
		
		if (profile.isDb2Luw())
		{
			// nop
		}
		else if (profile.isSqlServer())
		{
			try
			{
				stmt = conn.createStatement();
				
				String TMP = "";
				sql = new StringBuilder(TMP);
				
				// From 9.0 the page-verify option comes from sys.databases. Older servers select
				// the constant -1 so that the fallback to status bits below takes over.
				if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
				{
					sql.append("select s.name, s.status, s.status2, s.crdate, s.cmptlevel, d.page_verify_option ");
					sql.append("from master.dbo.sysdatabases s ");
					// Matching both dbid and owner sid means a database whose two catalog rows
					// disagree on owner drops out of the inner join.
					sql.append("inner join sys.databases d on(d.database_id = s.dbid and d.owner_sid = s.sid) ");
					if (database != null)
					{
						sql.append("where s.name = N'" + SqlValueUtils.doubleChar(database, '\'') + "'");
					}
				}
				else
				{
					sql.append("select name, status, status2, crdate, cmptlevel, -1 as pageVerify ");
					sql.append("from master.dbo.sysdatabases ");
					if (database != null)
					{
						sql.append("where name = N'" + SqlValueUtils.doubleChar(database, '\'') + "'");
					}
				}
				
				// The select names master.dbo.sysdatabases in full; the USE makes master the
				// current database before it runs.
				profile.useDatabase(conn, "master");
				rs = stmt.executeQuery(sql.toString());

				while (rs.next())
				{
					// Columns are read in select-list order: name, status, status2, crdate,
					// cmptlevel, page verify. The fifth column, cmptlevel, is read as a string and
					// stored in collationName.
					int index = 1;
					dbName = rs.getString(index++);
					int status = rs.getInt(index++);
					int status2 = rs.getInt(index++);
					Timestamp createTime = rs.getTimestamp(index++);
					String collation = rs.getString(index++);
					int pageVerify = rs.getInt(index++);
					
					database2 = new DatabaseInfo(dbName, "", false, false, false);
					database2.createTime = createTime;
					database2.collationName = collation;
					// Online is the starting state. The status-bit tests below run in a fixed
					// order and each one overwrites the state, so the last matching bit decides.
					database2.status = DatabaseState.Online;  // default
					
					// The page-verify code becomes text in userName: 0 gives NONE, 1
					// TORN_PAGE_DETECTION, 2 CHECKSUM. Any other value, including the -1 from
					// older servers, is handled by the fallback below.
					if (pageVerify == 0)
					{
						database2.userName = "NONE";
					}
					else if (pageVerify == 1)
					{
						database2.userName = "TORN_PAGE_DETECTION";
					}
					else if (pageVerify == 2)
					{
						database2.userName = "CHECKSUM";
					}
					
					// Bits 1, 4 and 8 of status only switch booleans on; a clear bit leaves the
					// constructor default.
					if ((status & 1) == 1)
					{
						database2.cursorCloseOnCommit = true;
					}
					
					if ((status & 4) == 4)
					{
						database2.trustworthy = true;
					}
					
					if ((status & 8) == 8)
					{
						database2.dateCorrelation = true;
					}
		
					// Fall back to the status bits when the page verify option is unknown.
					if (pageVerify < 0 || pageVerify > 2)
					{
						// In the fallback only bit 0x10 is checked: set gives TORN_PAGE_DETECTION,
						// clear gives NONE. CHECKSUM can therefore only come from the
						// sys.databases value.
						if ((status & 0x10) == 0x10)
						{
							database2.userName = "TORN_PAGE_DETECTION";
						}
						else
						{
							database2.userName = "NONE";
						}
					}					
		
					// Checked in order 0x20, 0x40, 0x80, 0x100, 0x200. For example status 0x2A0
					// has 0x20, 0x80 and 0x200 set and ends as Offline, because the Offline test
					// runs last.
					if ((status & 0x20) == 0x20)
					{		
						database2.status = DatabaseState.Loading;
					}
					
					if ((status & 0x40) == 0x40)
					{		
						database2.status = DatabaseState.PreRecovery;
					}
		
					if ((status & 0x80) == 0x80)
					{		
						database2.status = DatabaseState.Recovering;
					}
		
					if ((status & 0x100) == 0x100)
					{		
						database2.status = DatabaseState.NotRecovered;
					}
					
					if ((status & 0x200) == 0x200)
					{
						database2.status = DatabaseState.Offline;
					}
		
					if ((status & 0x400) == 0x400)
					{
						database2._readOnly = true;
					}
		
					// If both 0x800 and 0x1000 are set, restrictMode ends as RESTRICT_SINGLE_USER,
					// since that assignment comes second.
					if ((status & 0x800) == 0x800)
					{
						database2.restrictMode = DatabaseInfo.RESTRICT_DBA_ONLY;
					}
	
					if ((status & 0x1000) == 0x1000)
					{
						database2.restrictMode = DatabaseInfo.RESTRICT_SINGLE_USER;
					}
		
					if ((status & 0x400000) == 0x400000)
					{
						database2.numericRoundAbort = true;
					}
		
					// status2
					if ((status2 & 0x4000) == 0x4000)
					{
						// status2 bits 0x4000, 0x20000 and 0x800000 switch ansiWarnings,
						// arithAbort and recursiveTriggers on; nothing switches them off.
						database2.ansiWarnings = true;
					}
		
					if ((status2 & 0x20000) == 0x20000)
					{
						database2.arithAbort = true;
					}
		
					if ((status2 & 0x800000) == 0x800000)
					{
						database2.recursiveTriggers = true;
					}
									
					databases.add(database2);
				}
				
			}
			catch (SQLException eStmt)
			{
				ErrorLog.log(eStmt);
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
			
			// Detailed pass. It runs after the listing statement is closed and sends several
			// single-value queries for each database, so its cost grows with the number of
			// databases.
			if (detailed)
			{
				for (int i = 0; i < databases.size(); i++)
				{
					DatabaseInfo databaseInfo = databases.get(i);
					
					// Every field set below goes onto the object that loadFileInfo returns, which
					// is then read for its _database name.
					databaseInfo = SpaceInfoLoader.loadFileInfo(profile, conn, databaseInfo);
					
					// Escaped once and reused in every literal below, each one wrapped as N'...'.
					String escapedName = SqlValueUtils.doubleChar(databaseInfo._database, '\'');
					
					if (profile.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C))
					{
						// On 7.0 and earlier only column 4 of sp_MSdbuseraccess is requested.
						// Later versions also request column 16; the code reads element 0 as
						// column 4 and element 1 as column 16.
						databaseInfo.collation = DbSupport.queryColumns(conn, "exec sp_MSdbuseraccess N'db', N'" + escapedName + "'", new int[] {4})[0];
					}
					else
					{
						String[] collation = DbSupport.queryColumns(conn, "exec sp_MSdbuseraccess N'db', N'" + escapedName + "'", new int[] {4, 16});
						databaseInfo.collation = collation[0];
						databaseInfo.collationDefault = collation[1];
					}
					
					// The latest finish date of backupset rows of type 'D' is kept as text in
					// ansiNullDefault. With no such row, max gives NULL and the field shows
					// "(None)".
					databaseInfo.ansiNullDefault = DbSupport.queryString(conn, "select max(backup_finish_date) from msdb..backupset where type = 'D' and database_name = N'" + escapedName + "'", 1);
					if (databaseInfo.ansiNullDefault == null)
					{
						databaseInfo.ansiNullDefault = "(None)";
					}
					
					// Same query as above but for type 'L' rows: the latest finish date goes to
					// ansiNulls, with "(None)" when no such row exists.
					databaseInfo.ansiNulls = DbSupport.queryString(conn, "select max(backup_finish_date) from msdb..backupset where type = 'L' and database_name = N'" + escapedName + "'", 1);
					if (databaseInfo.ansiNulls == null)
					{
						databaseInfo.ansiNulls = "(None)";
					}
					
					// The RECOVERY property of DATABASEPROPERTYEX is stored as text in owner. No
					// "(None)" default is applied here, so owner can stay null.
					databaseInfo.owner = DbSupport.queryString(conn, "SELECT DATABASEPROPERTYEX(N'" + escapedName + "', N'RECOVERY')", 1);
					
					// Matches maintenance plans tied to this database or to either all-databases
					// entry and keeps one plan_name in ansiPadding, or "(None)" when nothing
					// matches.
					databaseInfo.ansiPadding = DbSupport.queryString(conn, "select p.plan_name from msdb..sysdbmaintplans p, msdb..sysdbmaintplan_databases d where (d.database_name = 'All Databases' or d.database_name = 'All User Databases' or d.database_name = N'" + escapedName + "') and (p.plan_id = d.plan_id)", 1);
					if (databaseInfo.ansiPadding == null)
					{
						databaseInfo.ansiPadding = "(None)";
					}
					
					// sysfiles sizes are page counts. Multiplying by pageSize/1024 gives KB and
					// the second /1024 gives MB, which str(...,15,2) formats to two decimals. For
					// example 1280 pages of 8192 bytes give 10240 KB, stored as "10.00 MB".
					sql = new StringBuilder();
					sql.append("declare @pageSize int ");
					sql.append("select @pageSize = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ");
					sql.append("select ltrim(str(sum(convert(float,size)) * (@pageSize/1024.0) / 1024, 15, 2)) from dbo.sysfiles ");
					databaseInfo.recoveryText = DbSupport.queryString(conn, sql.toString(), 1); 
					databaseInfo.recoveryText += " MB";
		
					// Counts user rows in sysusers that pass the role, alias and access tests and
					// stores the count as text in stateText.
					databaseInfo.stateText = DbSupport.queryString(conn, "select count(1) from dbo.sysusers o where ((o.issqlrole != 1 and o.isapprole != 1 and o.status != 0) or (o.sid = 0x00) and o.hasdbaccess = 1) and o.isaliased != 1 ", 1);
					
					// Column 2 of sp_dboption holds the option's current value. "on" and "off" are
					// compared case-insensitively; null or any other text leaves brokerEnabled
					// unchanged.
					String temp = DbSupport.queryString(conn, "sp_dboption N'" + escapedName + "', N'db chaining'", 2);
					if (temp != null)
					{
						if (temp.equalsIgnoreCase("off"))
						{
							databaseInfo.brokerEnabled = false;
						}
						else if (temp.equalsIgnoreCase("on"))
						{
							databaseInfo.brokerEnabled = true;
						}
					}
					
					// The 'auto update statistics' option is stored in concatNullYieldsNull, using
					// the same on/off rule.
					temp = DbSupport.queryString(conn, "sp_dboption N'" + escapedName + "', N'auto update statistics'", 2);
					if (temp != null)
					{
						if (temp.equalsIgnoreCase("off"))
						{
							databaseInfo.concatNullYieldsNull = false;
						}
						else if (temp.equalsIgnoreCase("on"))
						{
							databaseInfo.concatNullYieldsNull = true;
						}
					}
					
					// The 'auto create statistics' option is stored in quotedIdentifier, using the
					// same on/off rule.
					temp = DbSupport.queryString(conn, "sp_dboption N'" + escapedName + "', N'auto create statistics'", 2);
					if (temp != null)
					{
						if (temp.equalsIgnoreCase("off"))
						{
							databaseInfo.quotedIdentifier = false;
						}
						else if (temp.equalsIgnoreCase("on"))
						{
							databaseInfo.quotedIdentifier = true;
						}
					}
		
				}
			}
		}
		else if (profile.isOracle())
		{
			// nop
		}
		else if (profile.isSybaseAse())
		{
			// The ASE query returns one row per device fragment, so a database can appear several
			// times. The first row for a name creates the object and applies the status bits;
			// later rows only add a FileSpec and bytes to it.
			HashMap<String, DatabaseInfo> databaseMap = new HashMap<String, DatabaseInfo>();
	
			try
			{
				stmt = conn.createStatement();
				
				String TMP = "";
				sql = new StringBuilder(TMP);
				
				// The three variants differ in their joins and extra columns. 15.0 and later joins
				// sysusages to sysdevices on vdevno. Before 12.5, status3 is selected as 0 and
				// @@pagesize fills both page-size columns.
				if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_15_0))
				{
					sql.append("select db_name(u.dbid) as databasename, d.name, (size) as totalSize, segmap, lstart, db.crdate, db.status, db.status2, ");
					sql.append("(u.unreservedpgs) as unreservedSize");
					sql.append(", db.status3, @@maxpagesize, @@pagesize, db.dumptrdate ");
					sql.append("from master.dbo.sysusages u, master.dbo.sysdevices d, master.dbo.sysdatabases db, master.dbo.spt_values sv ");
					sql.append("where d.low <= u.size + vstart ");
					sql.append("and d.high >= u.size + vstart -1 ");
					sql.append("and sv.number = 1 and sv.type = 'E' ");
					sql.append("and db_name(u.dbid) = db.name ");
					sql.append("and cntrltype=0 ");
					sql.append("and u.vdevno = d.vdevno ");
					if (database != null)
					{
						sql.append("and db_name(u.dbid) = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
					}
					sql.append("order by databasename, lstart, d.name ");
				}
				else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_5))
				{
					sql.append("select db_name(u.dbid) as databasename, d.name, (size) as totalSize, segmap, lstart, db.crdate, db.status, db.status2, ");
					sql.append("(u.unreservedpgs) as unreservedSize");
					sql.append(", db.status3, @@maxpagesize, @@pagesize, db.dumptrdate ");
					sql.append("from master.dbo.sysusages u, master.dbo.sysdevices d, master.dbo.sysdatabases db, master.dbo.spt_values sv ");
					sql.append("where d.low <= u.size + vstart ");
					sql.append("and d.high >= u.size + vstart -1 ");
					sql.append("and db_name(u.dbid) = db.name ");
					sql.append("and sv.number = 1 and sv.type = 'E' ");
					sql.append("and cntrltype=0 ");
					if (database != null)
					{
						sql.append("and db_name(u.dbid) = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
					}
					sql.append("order by databasename, lstart, d.name ");
				}
				else
				{
					sql.append("select db_name(u.dbid) as databasename, d.name, (size) as totalSize, segmap, lstart, db.crdate, db.status, db.status2, ");
					sql.append("(u.unreservedpgs) as unreservedSize");
					sql.append(", 0, @@pagesize, @@pagesize, db.dumptrdate ");
					sql.append("from master.dbo.sysusages u, master.dbo.sysdevices d, master.dbo.sysdatabases db, master.dbo.spt_values sv ");
					sql.append("where d.low <= u.size + vstart ");
					sql.append("and d.high >= u.size + vstart -1 ");
					sql.append("and db_name(u.dbid) = db.name ");
					sql.append("and sv.number = 1 and sv.type = 'E' ");
					sql.append("and cntrltype=0 ");
					if (database != null)
					{
						sql.append("and db_name(u.dbid) = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
					}
					sql.append("order by databasename, lstart, d.name ");
				}
				
				profile.useDatabase(conn, database);
				
				rs = stmt.executeQuery(sql.toString());
				
				// Taken from column 11 on each row: @@maxpagesize from 12.5 on, @@pagesize before
				// that.
				double pageSize = 0;
				
				while (rs.next())
				{
					// Column 12 is read and discarded, and lstart (column 5) is read last as the
					// fragment's start page.
					dbName = rs.getString(1);
					String fileName = rs.getString(2);
					double totalSize = rs.getDouble(3);
					String segmap = rs.getString(4);
					Timestamp createDate = rs.getTimestamp(6);
					int status = rs.getInt(7);
					int status2 = rs.getInt(8);
					double unreservedSize = rs.getDouble(9);
					int status3 = rs.getInt(10);
					pageSize = rs.getDouble(11);
					rs.getDouble(12);
					Timestamp buildTs = rs.getTimestamp(13);
					long startPage = rs.getLong(5);
					
					// Null names and device names become "", so the map key, the tempdb test and
					// the debug messages never see null.
					if (dbName == null)
					{
						dbName = "";
					}
		
					if (fileName == null)
					{
						fileName = "";
					}
					
					// Sizes are page counts multiplied by pageSize. For example 5120 pages at 2048
					// bytes give 10,485,760 bytes total; unreservedSize converts the same way into
					// free bytes.
					double byteSize = totalSize * pageSize;
					double byteAvail = unreservedSize * pageSize;
		
					database2 = databaseMap.get(dbName);
					if (database2 == null)
					{
						database2 = new DatabaseInfo(dbName, "", false, false, false);
						database2.createTime = createDate;
						database2.creationTime = buildTs;
						database2.status = DatabaseState.Online;
						
						databaseMap.put(dbName, database2);
						
						// status
						if ((status & 0x4) == 0x4)
						{
							database2.trustworthy = true;
						}
						
						if ((status & 0x8) == 0x8)
						{
							database2.dateCorrelation = true;
						}
						
						if ((status & 0x10) == 0x10)
						{
							database2.dbChaining = true;
						}
		
						if ((status & 0x20) == 0x20)
						{
							database2.status = DatabaseState.Loading;
						}
						
						if ((status & 0x40) == 0x40)
						{
							database2.status = DatabaseState.PreRecovery;
						}
		
						if ((status & 0x100) == 0x100)
						{
							database2.status = DatabaseState.NotRecovered;
						}
		
		                if ((status & 0x200) == 0x200)
		                {
		                	database2.parameterization = true;
		                }
		                
						if ((status & 0x400) == 0x400)
						{
							database2._readOnly = true;
						}
		
						// Bits 0x800 and 0x1000 each set two fields. With both set, restrictMode
						// ends as single user, and snapshotIsolation and readCommittedSnapshot are
						// both true.
						if ((status & 0x800) == 0x800)
						{
							database2.restrictMode = DatabaseInfo.RESTRICT_DBA_ONLY;
							database2.snapshotIsolation = true;
						}
	
						if ((status & 0x1000) == 0x1000)
						{
							database2.restrictMode = DatabaseInfo.RESTRICT_SINGLE_USER;
							database2.readCommittedSnapshot = true;
						}
		
						if ((status & 0x2000) == 0x2000)
						{
							database2.ansiWarnings = true;
						}
					
						// status2
						if ((status2 & 1) == 1)
						{
							database2.encrypted = true;
						}
			
						if ((status2 & 2) == 2)
						{
							database2.autoUpdateStatistics = true;
						}
						
						if ((status2 & 4) == 4)
						{
							database2.autoCreateStatistics = true;
						}
						
						if ((status2 & 8) == 8)
						{
							database2.autoCreateIncremental = true;
						}
						
						// The status2 state bits are tested after the status bits, so they win.
						// For example status2 0x410 has 0x10 and 0x400 set and ends as
						// OnlineStandby.
						if ((status2 & 0x10) == 0x10)
						{
							database2.status = DatabaseState.Offline;
						}
						
						if ((status2 & 0x20) == 0x20)
						{
							database2.status = DatabaseState.OfflineUntilRecovery;
						}
						
						if ((status2 & 0x40) == 0x40)
						{
							database2.isPublished = true;
						}
						
						if ((status2 & 0x200) == 0x200)
						{
							database2.status = DatabaseState.Upgrading;
						}
						
						if ((status2 & 0x400) == 0x400)
						{
							database2.status = DatabaseState.OnlineStandby;
						}
						
						if ((status2 & 0x800) == 0x800)
						{
							database2.isReplicated = true;
						}
						
						// status3
						if ((status3 & 0x400) == 0x400)
						{
							database2.isSubscribed = true;
						}
						
						// tempdb always gets autoCreateIndexes, whatever its status3 bit 0x100
						// says.
						if (dbName.equals("tempdb") || (status3 & 0x100) == 0x100)
						{
							database2.autoCreateIndexes = true;
						}
					}

					// create file
					FileSpec file = null;

					String sBytes = "";
					
					try
					{
						sBytes = Double.toString(byteSize);
						// dataSpaceUsed adds up the bytes of every fragment row for the database.
						// For example rows of 10 MB and 5 MB leave 15 MB. fillStorageSizes later
						// divides by this total.
						database2.dataSpaceUsed += byteSize;
					}
					catch (Exception e)
					{						
						ErrorLog.debug("Log: unable to get database size for " + dbName);
					}

					if (segmap != null)
					{
						try
						{
							// segmap selects the file type. Values up to 7: 7 gives type 2, 3
							// gives type 0, 4 gives type 1, and 0, 1, 2, 5 and 6 give no file.
							// Above 7, the test is true whenever bit 4 is set: 12 gives type 2 and
							// 11 gives type 0. A segmap that is not an integer throws, is logged,
							// and adds no file.
							int segIval = Integer.valueOf(segmap).intValue();
							if (segIval <= 7)
							{
								if (segIval == 7)
								{
									file = new FileSpec(2, "", fileName, "", sBytes, "", "", "", startPage);
								}
								else if (segIval == 3)
								{
									file = new FileSpec(0, "", fileName, "", sBytes, "", "", "", startPage);
								}
								else if (segIval == 4)
								{
									file = new FileSpec(1, "", fileName, "", sBytes, "", "", "", startPage);
								}
							}
							else if ((segIval & 7) == 7 || (segIval & 4) == 4)
							{
								file = new FileSpec(2, "", fileName, "", sBytes, "", "", "", startPage);
							}
							else
							{
								file = new FileSpec(0, "", fileName, "", sBytes, "", "", "", startPage);
							}
						}
						catch (Exception e)
						{
							ErrorLog.debug("Log: unable to create database file for segmap " + segmap);
						}
					}
					else
					{
						ErrorLog.debug("Log: segmap is null for database: " + dbName + " deviceName: " + fileName);
					}
		
					// Set optional fields		
					if (file != null)
					{
						try
						{
							// The total is parsed from file.fileGroup. initialSize is the free
							// bytes, growthAmount the used bytes, and maxSize the used percentage.
							// For example total 1,000,000 and free 250,000 give 750,000 used and
							// 75. A parse failure is logged and these fields are left unset.
							double dTotal = Double.valueOf(file.fileGroup);
							file.initialSize = byteAvail;
							file.growthAmount = dTotal - file.initialSize;
							file.maxSize = (file.growthAmount / dTotal) * 100;
						}
						catch (Exception e)
						{
							ErrorLog.debug("Log: failed to calculate database file size for " + file.physicalName);
						}
		
						// The file is labelled with its database name.
						file.physicalName = database2._database;
						
						// Added only when a type was chosen above, so fragments with an unmatched
						// or unparseable segmap contribute bytes to dataSpaceUsed but no file.
						database2.addFile(file);
					}
				}
			}
			catch (Exception e)
			{
			   ErrorLog.log(e);
			}
			finally
			{
			   GuiUtils.close(rs);
			   GuiUtils.close(stmt);
			}
			
			// Copy our databases.
			Object[] keys = (new TreeSet(databaseMap.keySet())).toArray();

			for (int i = 0; i < keys.length; i++)
			{
				database2 = databaseMap.get(keys[i]);
				databases.add(database2);
			}
		}
		else if (profile.isSybaseAnywhere())
		{
			// Sybase Anywhere and IQ return one entry for the connection's current database; the
			// name filter and the detailed flag are not used.
			databases.add(new DatabaseInfo(profile.getCurrentDatabaseName(conn), "", false, false, false));
		}
		else if (profile.isSybaseIq())
		{
			databases.add(new DatabaseInfo(profile.getCurrentDatabaseName(conn), "", false, false, false));
		}
		else if (profile.isInformix())
		{
			String dbSpace;
			int iLog;
			boolean bLog;
			int iBufLog;
			boolean bBufLog;
			int iAnsi;
			boolean bAnsi;
			String owner;
			Timestamp created;
			
			try
			{
				stmt = conn.createStatement();
				
				String TMP = "";
				sql = new StringBuilder(TMP);
				sql.append("SELECT name, (DBINFO ('dbspace', partnum)) as dbspace, is_logging, is_buff_log, is_ansi, created, owner ");
				sql.append("FROM sysmaster:sysdatabases ");
				if (database != null)
				{
					// Both sides are upper-cased, so the name filter matches without regard to
					// case.
					sql.append("WHERE UPPER(name) = '" + SqlValueUtils.doubleChar(database.toUpperCase(), '\'') + "'");
				}
				
				rs = stmt.executeQuery(sql.toString());

				while (rs.next())
				{
					// Name, dbspace and owner are trimmed. Columns 3–5 become booleans only when
					// they equal 1; any other value gives false.
					dbName = rs.getString(1).trim();
					dbSpace = rs.getString(2).trim();
					iLog = rs.getInt(3);
					iBufLog = rs.getInt(4);
					iAnsi = rs.getInt(5);
					created = rs.getTimestamp(6);
					owner = rs.getString(7).trim();
					
					if (iLog == 1)
					{
						bLog = true;
					}
					else
					{
						bLog = false;
					}

					if (iBufLog == 1)
					{
						bBufLog = true;
					}
					else
					{
						bBufLog = false;
					}

					if (iAnsi == 1)
					{
						bAnsi = true;
					}
					else
					{
						bAnsi = false;
					}
					
					database2 = new DatabaseInfo(dbName, dbSpace, bLog, bBufLog, bAnsi);
					database2.createTime = created;
					
					// The owner name is kept in the collation field.
					database2.collation = owner;
					
					databases.add(database2);
				}
			}
			catch (SQLException eStmt)
			{
			   ErrorLog.log(eStmt);
			}
			finally
			{
			   GuiUtils.close(rs);
			   GuiUtils.close(stmt);
			}	
		}
		else if (profile.isMySql())
		{
			// Before 5.0 with a name given, no query runs: the entry is built straight from the
			// requested name. Before 5.0 without a name, "show databases" is used.
			if (profile.isMySqlVersion(ConnectionProfile.VERSION_LESS, ConnectionProfile.VERSION_5_0) && (database != null))
			{
				database2 = new DatabaseInfo(database, "", false, false, false);
				databases.add(database2);
			}
			else
			{
				try
				{
					stmt = conn.createStatement();
					
					String TMP = "";
					sql = new StringBuilder(TMP);
					
					if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
					{
						sql.append("select s.SCHEMA_NAME, s.DEFAULT_CHARACTER_SET_NAME, s.DEFAULT_COLLATION_NAME,  ");
						// The LEFT JOIN with IFNULL gives schemas without tables a size of 0
						// instead of dropping them. The size is data plus index bytes summed over
						// the schema's tables.
						sql.append("IFNULL(SUM(t.data_length)+SUM(t.index_length),0.00) total_size ");
						sql.append("from information_schema.schemata s ");
						sql.append("LEFT JOIN INFORMATION_SCHEMA.TABLES t ON s.schema_name = t.table_schema ");
						if (database != null)
						{
							sql.append("where schema_name = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
						}
						sql.append("GROUP BY s.schema_name ");
					}
		            else
		            {
						sql.append("show databases");
					}
		        	
					rs = stmt.executeQuery(sql.toString());
		
					int i = 0;
					
					while (rs.next())
					{				
						i = 1;
						dbName = rs.getString(i++);
						database2 = new DatabaseInfo(dbName, "", false, false, false);
						
						// The version is checked again for each row because "show databases"
						// returns only the name column; reading columns 2–4 from it would fail.
						if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
						{
							String charset = rs.getString(i++);
							String collate = rs.getString(i++);
							double dataSize = rs.getDouble(i++);
							database2._charset = charset;
							database2.collationDefault = collate;
							database2.dataSizeMb = dataSize;
						}
						
						databases.add(database2);
					}
				}
				catch (SQLException eStmt)
				{
				   ErrorLog.log(eStmt);
				}
				finally
				{
				   GuiUtils.close(rs);
				   GuiUtils.close(stmt);
				}
			}
		}
		else if (profile.isPostgres())
		{
			try
			{
				stmt = conn.createStatement();
				
				String TMP = "";
				sql = new StringBuilder(TMP);
	        	
				// From 8.0 the location column is selected as the constant '', so _location is
				// empty. Older servers return datpath. Every variant sorts by datname.
				if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_D))
				{
					sql.append("SELECT datname, encoding, '' as datpath ");
					sql.append("FROM pg_catalog.pg_database ");
					if (database != null)
					{
						sql.append("WHERE datname = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
					}
					sql.append("order by datname ");
				}
				else if (profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3))
				{
					sql.append("SELECT datname, encoding, datpath ");
					sql.append("FROM pg_catalog.pg_database ");
					if (database != null)
					{
						sql.append("WHERE datname = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
					}
					sql.append("order by datname ");
				}
				else
				{
					sql.append("SELECT datname, encoding, datpath ");
					sql.append("FROM pg_database ");
					if (database != null)
					{
						sql.append("WHERE datname = '" + SqlValueUtils.doubleChar(database, '\'') + "' ");
					}
					sql.append("order by datname ");
				}
				
				rs = stmt.executeQuery(sql.toString());

				while (rs.next())
				{
					dbName = rs.getString(1).trim();
					// Column 2 (encoding) is selected but not read; only the name and location are
					// kept.
					String location = rs.getString(3).trim();
										
					database2 = new DatabaseInfo(dbName, "", false, false, false);
					database2._location = location;
										
					databases.add(database2);
				}
			}
			catch (SQLException eStmt)
			{
				ErrorLog.log(eStmt);
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}
		else if (profile.isNCluster())
		{	
			try
			{
				int i = 0;
				String dbName2;
				String dbOwner;
				String dbEncoding;
				String permissions;
				int dbid;
				
				sql = new StringBuilder("");
				
				sql.append("SELECT dbid, dbname, dbowner, dbencoding, permissions ");
				sql.append("FROM nc_user_databases ");
				// With a name the query filters by it; without one the rows are sorted by owner,
				// then name.
				if (database != null)
				{
					sql.append("WHERE dbname = '" + SqlValueUtils.doubleChar(database, '\'') + "'");
				}
				else
				{
					sql.append("ORDER BY dbowner, dbname");
				}
				
				stmt = conn.createStatement();
				rs = stmt.executeQuery(sql.toString());

				while (rs.next())
				{
					i = 1;
					dbid = rs.getInt(i++);
					dbName2 = rs.getString(i++);
					dbOwner = rs.getString(i++);
					dbEncoding = rs.getString(i++);
					permissions = rs.getString(i++);
					
					database2 = new DatabaseInfo(dbName2, "", false, false, false);
					
					// The owner goes to collation, the dbid to pageCount, the encoding to
					// _encoding and the permissions to backupTime.
					database2.collation = dbOwner;
					database2.pageCount = dbid;
					database2._encoding = dbEncoding;
					database2.backupTime = permissions;
					
					databases.add(database2);
				}
			}
			catch (SQLException eStmt)
			{
			    ErrorLog.error(eStmt);
			}
			finally
			{
			    GuiUtils.close(rs);
			    GuiUtils.close(stmt);
			}	
		}
		else if (profile.isGenericConnection())
		{
			String val = null;
	
			DatabaseMetaData dma = null;
			ResultSet rsDbs = null;
	
			try
			{
				// If the metadata or catalog call throws, rsDbs is set to null and the list falls
				// through to the single "<DEFAULT>" entry below.
				dma = conn.getMetaData();
				rsDbs = dma.getCatalogs();
			}
			catch (SQLException eStmt)
			{
				rsDbs = null;
			}
			
			if (rsDbs != null)
			{				
				try
				{
					while (rsDbs.next())
					{
						val = rsDbs.getString(1);
						// A null or empty catalog name is shown as "<DEFAULT>".
						if (val == null || val.length() == 0)
						{
							val = "<DEFAULT>";
						}
						
						database2 = new DatabaseInfo(val, "", false, false, false);
						databases.add(database2);
					}
				}
				catch (SQLException eStmt)
				{
					// nop
				}
				finally
				{
					GuiUtils.close(rsDbs);
				}
			}
	
			// Guarantees at least one entry for generic connections, even when the driver lists no
			// catalogs or fails.
			if (databases.size() == 0)
			{
				database2 = new DatabaseInfo("<DEFAULT>", "", false, false, false);
				databases.add(database2);
			}
		}
		
		return databases;
	}
	
	
	// -------------------------------------------------------------------------
	// MySQL
	
	// Return the MySQL storage engines (MyISAM, InnoDB, etc.) supported by the connection.
	public static ArrayList<MySqlEngine> listStorageEngines(ConnectionProfile profile, Connection conn)
	{
		// Lists MySQL storage engines from "show engines", then on 5.0 and later adds per-engine
		// totals from information_schema.tables. Other server types get an empty list.
		Statement stmt = null;
		ResultSet rs = null;
		String engineName;
		String support;
		String comment;
		MySqlEngine engine = null;
		BigDecimal dataSize;
		BigDecimal indexSize;
		BigDecimal dataFree;
		BigDecimal rowCount;
		BigDecimal avgRowLength;
		BigDecimal autoIncrement;
			
		ArrayList<MySqlEngine> engines = new ArrayList<MySqlEngine>();
		// Maps engine name to object, so the second query can attach its totals to the engines
		// already listed.
		HashMap<String, MySqlEngine> enginesMap = new HashMap<String, MySqlEngine>();
						
		if (profile.isMySql())
		{
			try
			{
				stmt = conn.createStatement();
				rs = stmt.executeQuery("show engines ");
		
				while (rs.next())
				{
					engineName = rs.getString(1);
					support = rs.getString(2);
					comment = rs.getString(3);
					
					engine = new MySqlEngine(engineName, support, comment);
					
					// Above 5.0, columns 4–6 of "show engines" are kept in options, charset and
					// collation.
					if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_5_0))
					{
						engine.options = rs.getString(4);
						engine.charset = rs.getString(5);
						engine.collation = rs.getString(6);
					}					
					engines.add(engine);
					
					// Add to map for later lookup by name.
					enginesMap.put(engineName, engine);
				}
				
			}
			catch (SQLException eStmt)
			{
			   ErrorLog.log(eStmt);
			}
			finally
			{
			   GuiUtils.close(rs);
			   GuiUtils.close(stmt);
			}
			
			if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
			{
				try
				{
					stmt = conn.createStatement();
					
					String TMP = "";
					StringBuilder sql = new StringBuilder(TMP);
					
					sql.append("SELECT ");
					sql.append("Engine, ");
					sql.append("COUNT(*) table_count, ");
					// Units in the select list: rows are divided by 1,000,000 and byte sums by
					// 1024, giving KB.
					sql.append("SUM(table_rows)/1000000 ROWS_BY_MILLION, ");
					sql.append("SUM(data_length)/1024 DATA_KB, ");
					sql.append("SUM(index_length)/1024 INDEXES_KB, ");
					sql.append("SUM(data_length+index_length)/1024 TOTAL_KB, ");
					sql.append("round(SUM(index_length)/SUM(data_length),2) index_fraction ");
					sql.append("FROM information_schema.tables ");
					sql.append("GROUP BY engine ");
					sql.append("ORDER BY SUM(data_length+index_length) DESC ");
	            	
					rs = stmt.executeQuery(sql.toString());
		
					while (rs.next())
					{				
						engineName = rs.getString(1);
						// Positional mapping: table count goes to dataSize, millions of rows to
						// indexSize, data KB to dataFree, index KB to rowCount, total KB to
						// avgRowLength, and the index-to-data ratio to autoIncrement.
						dataSize = rs.getBigDecimal(2);
						indexSize = rs.getBigDecimal(3);
						dataFree = rs.getBigDecimal(4);
						rowCount = rs.getBigDecimal(5);
						avgRowLength = rs.getBigDecimal(6);
						autoIncrement = rs.getBigDecimal(7);
						
						engine = enginesMap.get(engineName);
						
						// Rows whose engine name is not in enginesMap, including a NULL engine,
						// are skipped.
						if (engine != null)
						{
							engine.dataSize = dataSize;
							engine.indexSize = indexSize;
							engine.dataFree = dataFree;
							engine.rowCount = rowCount;
							engine.avgRowLength = avgRowLength;
							engine.autoIncrement = autoIncrement;
						}
					}
				}
				catch (SQLException eStmt)
				{
					ErrorLog.log(eStmt);
				}
				finally
				{
					GuiUtils.close(rs);
					GuiUtils.close(stmt);
				}
			}
		}
		
		return engines;
	}

	/**
	 * Appends the text of "show engine <name> status" to engine.notes and returns the same object.
	 * Null in gives null out; at 5.0 or earlier the engine comes back unchanged.
	 */
	public static MySqlEngine loadEngineStatus(ConnectionProfile profile, Connection conn, MySqlEngine engine)
	{
		if (engine == null)
		{
			return null;
		}
		
		if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_5_0))
		{
			Statement stmt = null;
			ResultSet rs = null;
			String status;
			
			try
			{
				stmt = conn.createStatement();
				stmt = conn.createStatement();
				// engine._name is placed into the statement as it is, without quoting.
				rs = stmt.executeQuery("show engine " + engine._name + " status");
		
				while (rs.next())
				{
					status = rs.getString("Status");
					// Each row's Status value, read by column label, is appended to notes with no
					// separator; calling this twice appends the text twice.
					engine.notes.append(status);
				}
			}
			catch (SQLException eStmt)
			{
			   ErrorLog.log(eStmt);
			}
			finally
			{
			   GuiUtils.close(rs);
			   GuiUtils.close(stmt);
			}
		}
		
		return engine;
	}

	/**
	 * Returns one ValuePair per row of "show engine <name> mutex". The list is empty when engine
	 * is null, the server is 5.0 or older, or the query fails.
	 */
	public static ArrayList<ValuePair> listEngineMutexes(ConnectionProfile profile, Connection conn, MySqlEngine engine)
	{
	    ArrayList<ValuePair> mutexes = new ArrayList<ValuePair>();
	    
	    if (engine == null)
	    {
	        return mutexes;
	    }
	    
	    if (profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER, ConnectionProfile.VERSION_5_0))
	    {
	        Statement stmt = null;
	        ResultSet rs = null;
	        
	        try
	        {
	            stmt = conn.createStatement();
	            stmt = conn.createStatement();
	            rs = stmt.executeQuery("show engine " + engine._name + " mutex");
	    
	            while (rs.next())
	            {
	                String name = rs.getString(1);
	                String id = rs.getString(2);
	                
	                // Columns 1 and 2 go to the ValuePair constructor, and column 3 becomes its
	                // label.
	                ValuePair mutex = new ValuePair(name, id);
	                mutex.label = rs.getString(3);
	                
	                mutexes.add(mutex);
	            }
	        }
	        catch (SQLException eStmt)
	        {
	           ErrorLog.log(eStmt);
	        }
	        finally
	        {
	           GuiUtils.close(rs);
	           GuiUtils.close(stmt);
	        }
	    }
	    
	    return mutexes;
	}
		
	// -------------------------------------------------------------------------
	// SQL Server
	
	public static DatabaseInfo loadFileGroups(ConnectionProfile profile, Connection conn, DatabaseInfo database)
	{
		// Adds one ConnectionSettings4 entry per SQL Server filegroup to the given database and
		// returns that same object. For other server types the object is returned untouched.
		Statement stmt = null;
		ResultSet rs = null;
		String groupId;
		String groupName;
		String readOnly;
		String primary;
		String defaultMe;
		ConnectionSettings4 tableSpace;
		
		if (profile.isSqlServer())
		{				
			try
			{		
				stmt = conn.createStatement();
				
				StringBuilder sql = new StringBuilder("");
		
				sql.append("SELECT groupid, groupname, FILEGROUPPROPERTY( f.groupname, N'IsReadOnly' ) isReadOnly, ");
				sql.append("FILEGROUPPROPERTY( f.groupname, N'IsPrimaryFG' ) isPrimary, FILEGROUPPROPERTY( f.groupname, N'IsDefault' ) isDefault ");
				sql.append("FROM dbo.sysfilegroups f ");
				
				// Set the database.
				stmt.execute("USE " + profile.quoteIdentifier(database._database));
	
				// The USE on the same statement has already switched database, so the unqualified
				// dbo.sysfilegroups resolves inside the target database.
				rs = stmt.executeQuery(sql.toString());
		
				while (rs.next())
				{
					groupId = rs.getString(1);
					groupName = rs.getString(2);
					readOnly = rs.getString(3);
					primary = rs.getString(4);
					defaultMe = rs.getString(5);
					
					tableSpace = new ConnectionSettings4();
					// Positional mapping: groupid goes to serverName, groupname to key, IsReadOnly
					// to userName, IsPrimaryFG to password and IsDefault to role.
					tableSpace.serverName = groupId;
					tableSpace.key = groupName;
					tableSpace.userName = readOnly;
					tableSpace.password = primary;
					tableSpace.role = defaultMe;
					
					database.addFileGroup(tableSpace);
				}
			}
			catch (SQLException eStmt)
			{
			   ErrorLog.log(eStmt);
			}
			finally
			{
			   GuiUtils.close(rs);
			   GuiUtils.close(stmt);
			}
		}
		
		return database;
	}

	/**
	 * Gets a database from its primary data file (.mdf or .ndf).
	 * @param primaryFilePath path of the primary data file
	 * @return databaseInfo
	 */
	public static DatabaseInfo loadDatabaseFromPrimaryFile(ConnectionProfile profile, Connection conn, String primaryFilePath) throws SQLException
	{
	    // Builds a DatabaseInfo from a data file path by calling dbcc checkprimaryfile up to three
	    // times: check the file, read the database name, list its files. It returns null for
	    // non-SQL Server profiles, or when the first result row is missing or not 1.
	    Statement stmt = null;
		ResultSet rs = null;
	    String name;
	    String fileName;
		int status;
		// These are the option numbers passed as the second argument of dbcc checkprimaryfile in
		// each step below.
		final int CMD_RETURN_HEADER = 0;
		final int CMD_RETURN_PRIMARY_FILE = 2;
		final int CMD_RETURN_DATABASE_FILES = 3;
		final String sql2;
		int logFlag;
		FileSpec file;
		DatabaseInfo database = null;
		
		
		if (profile.isSqlServer())
		{
		    try
		    {
		        stmt = conn.createStatement();
		    
		        profile.useDatabase(conn, "master");
		        
		        rs = stmt.executeQuery("dbcc checkprimaryfile (N'" + SqlValueUtils.doubleChar(primaryFilePath, '\'') + "' , " + CMD_RETURN_HEADER + ")");
		        
		        if (rs.next())
		        {
			        // A first column equal to 1 is what lets the name and file steps run.
			        if (rs.getInt(1) == 1)
			        {
			           rs = stmt.executeQuery("dbcc checkprimaryfile (N'" + SqlValueUtils.doubleChar(primaryFilePath, '\'') + "' , " + CMD_RETURN_PRIMARY_FILE + ")");
	
			           while (rs.next())
			           {
			               // Scans property/value rows until property is "Database name"; its
			               // value becomes the database name, and the checked path becomes
			               // defaultDataFileName.
			               if (rs.getString("property").equals("Database name"))
			               {
			                   database = new DatabaseInfo(rs.getString("value"), "", true, true, true);
			                   database.defaultDataFileName = primaryFilePath;
			                   break;
			               }
			           }
			            
			           sql2 = "dbcc checkprimaryfile (N'" + SqlValueUtils.doubleChar(primaryFilePath, '\'') + "' , " + CMD_RETURN_DATABASE_FILES + ")";
			           
			           stmt.execute(sql2);
			           rs = stmt.executeQuery(sql2);
	
			           while (rs.next())
			           {
			               name = rs.getString("name");
			               fileName = rs.getString("filename");
			               
			               file = new FileSpec(2, "", name, fileName, "", "", "", "");
	
			               status = rs.getInt("status");
			               
			               // Bit 0x40 of the file status decides data or log. For example status
			               // 0x42 gives a log file and 0x02 a data file, with _status 0 or 1 to
			               // match.
			               logFlag = status & 0x40;
			               if (logFlag == 0)
			               {
			                   // Marked as a data file.
			                   file._status = 1;
			                   file.type = FileSpec.TYPE_DATA;
			               }
			               else
			               {
			                   // Marked as a log file.
			                   file._status = 0;
			                   file.type = FileSpec.TYPE_LOG;
			               }
			               
			               database.addFile(file);
			           }
			        }
		        }
		    }
		    catch (SQLException eStmt)
		    {
		       // The exception is rethrown to the caller after the finally block closes the result
		       // set and statement.
		       throw (eStmt);
		    }
		    finally
		    {
		       GuiUtils.close(rs);
		       GuiUtils.close(stmt);
		    }
		}
		
		return database;
	}

    private static String tempTableNameFor(int n)
    {
        // For example n = 3 gives "#aq_3".
        return TEMP_TABLE + "_" + n;
    }

    private static String bracketName(String name)
    {
        // Wraps the name in square brackets after passing it through doubleChar with ']'.
        return "[" + SqlValueUtils.doubleChar(name, ']') + "]";
    }
	
    private static String buildSpaceUsageSql(final String dbName, final int n)
    {
        // Builds one ASE (12.5 or earlier) batch for a single database. It fills a list table
        // #aq_n_list with per-object page counts, aggregates them into #aq_n, and drops the list
        // table. The caller must prepend "declare @doampg int".
        StringBuilder sql = new StringBuilder("");
        
        String tempTable = tempTableNameFor(n);
        String listTable = tempTable + "_list";
        String realTable = bracketName(dbName) + ".dbo.sysindexes";
        String nameLiteral = SqlValueUtils.doubleChar(dbName, '\'');
        
        // The USE switches the session into the database so the reserved_pgs and data_pgs calls
        // below refer to its objects.
        sql.append("use " + bracketName(dbName) + " ");
        
        // Object id 8 is handled apart: its doampg is kept in @doampg for the log columns, and it
        // is excluded from the per-object rows.
        sql.append("select @doampg = doampg from " + realTable + " where id = 8 ");
        // where 1 = 0 makes select-into create an empty list table with these column types and no
        // rows.
        sql.append("select distinct databasename = '012345678901234567890123456789', s.name, s.id, res_pgs = 0, low = d.low, dpgs = convert(numeric(20, 9), s.doampg), ");
        sql.append("ipgs = convert(numeric(20, 9), s.ioampg), unused = convert(numeric(20, 9), 0), 0 as log_res_pgs, 0 as log_data_pgs ");
        sql.append("into " + listTable + " ");
        sql.append("from " + realTable + " s, master.dbo.spt_values d ");
        sql.append("where 1 = 0 ");  


        sql.append("insert into " + listTable + " ");
        
        // Fill the list table with the database's tables.
        sql.append("select distinct databasename = '" + nameLiteral + "' , s.name, s.id, res_pgs = 0, low = d.low, dpgs = convert(numeric(20, 9), s.doampg), ");
        sql.append("ipgs = convert(numeric(20, 9), s.ioampg), unused = convert(numeric(20, 9), 0), 0 as log_res_pgs, 0 as log_data_pgs ");
        sql.append("from " + realTable + " s, master.dbo.spt_values d ");
        sql.append("where s.id != 8 and d.number = 1  and d.type = 'E'  ");
        sql.append("having d.number = 1 and d.type = 'E' ");
        sql.append("update " + listTable + " set ");
        // Turns the stored page pointers into reserved and data page counts. unused is reserved
        // minus data over both the data and index chains.
        sql.append("res_pgs = reserved_pgs(id, dpgs) + reserved_pgs(id, ipgs), ");
        sql.append("dpgs = convert(numeric(20, 9), data_pgs(id, dpgs)), ");
        sql.append("ipgs = convert(numeric(20, 9), data_pgs(id, ipgs)), ");
        sql.append("unused = convert(numeric(20, 9), (reserved_pgs(id, dpgs) + reserved_pgs(id, ipgs)) - (data_pgs(id, dpgs) + data_pgs(id, ipgs))) ");
        sql.append("where databasename = '" + nameLiteral + "' ");
        // Sums the rows into a single row per database in #aq_n. Columns are name, reserved, data,
        // index, unused, log reserved, log data and page size, which is the order fillStorageSizes
        // reads.
        sql.append("select distinct databasename, reserved = convert(numeric(20, 9), (sum(res_pgs) )), ");
        sql.append("data = convert(numeric(20, 9), (sum(dpgs) )), ");
        sql.append("index_size = convert(numeric(20, 9),  sum(ipgs)), ");
        sql.append("unused = convert(numeric(20, 9), sum(unused)), ");
        sql.append("convert(numeric(20, 9), reserved_pgs(8, @doampg)) as log_res_pgs, ");
        sql.append("convert(numeric(20, 9), data_pgs(8, @doampg)) as log_data_pgs, low ");
        sql.append("into " + tempTable + " ");  
        sql.append("from " + listTable + " ");
        sql.append("group by databasename ");
        
        // Only the list table is dropped here; #aq_n stays for the later UNION and is dropped by
        // the caller.
        sql.append("drop table " + listTable + " ");
        
        return sql.toString();
    }
    
    private static String selectTempTableSql(final int n)
    {
        // Gives "select * from #aq_n", one piece of the UNION that fillStorageSizes builds across
        // all databases.
        StringBuilder sql = new StringBuilder("");
        
        String tempTable = tempTableNameFor(n);
        
        sql.append("select * from " + tempTable + " ");
        
        return sql.toString();
    }
    
    private static String buildSybaseStorageSql(final String dbName, final boolean first)
    {
        // Builds one ASE 15 batch that inserts this database's page counts into the shared #aq
        // table. When first is true, an empty #aq is created before the insert.
        final String nameLiteral = SqlValueUtils.doubleChar(dbName, '\'');
        final String nameIdentifier = bracketName(dbName);
        // db_id(...) is placed in every page function, so each call addresses the named database
        // without a USE.
        final String dbIdValue = "db_id('" + nameLiteral + "')";
        
        StringBuilder sql = new StringBuilder("");
        
        String t = TEMP_TABLE;
        
        if (first)
        {
            // Same empty select-into shape as in buildSpaceUsageSql. Only the first database
            // creates #aq; later calls only insert into it.
            sql.append("select '012345678901234567890123456789' as DBName, ");
            sql.append("-1 as id, -1 as indid, 0 as res_pgs, 0 as ipgs, 0 as dpgs, 0 as unused, ");
            sql.append("convert(numeric(20, 9), reserved_pages("+ dbIdValue + ", 8)) as res_log_pgs, ");
            sql.append("convert(numeric(20, 9), data_pages("+ dbIdValue + ", 8)) as data_log_pgs, ");
            sql.append("d.low as pagesize ");           
            sql.append("into " + t + " ");
            sql.append("from master.dbo.spt_values d ");
            sql.append("where 1=0 ");
        }
        
        sql.append("insert into " + t + " ");
        
        // First row: id and indid are -1, table pages are 0, and log reserved/data pages come from
        // object 8 of the database.
        sql.append("select '" + nameLiteral + "' as DBName, ");
        sql.append("-1 as id, -1 as indid, 0 as res_pgs, 0 as ipgs, 0 as dpgs, 0 as unused, ");
        sql.append("convert(numeric(20, 9), reserved_pages("+ dbIdValue + ", 8)) as res_log_pgs, ");
        sql.append("convert(numeric(20, 9), data_pages("+ dbIdValue + ", 8)) as data_log_pgs, ");
        sql.append("d.low as pagesize ");           
        sql.append("from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ");
        sql.append("having d.number = 1 and d.type = 'E' ");
        
        sql.append("union ");
        
        sql.append("select '" + nameLiteral + "' as DBName, ");
        // Rows with indid above 1 put their data pages into ipgs (index pages) and leave dpgs at
        // 0.
        sql.append("id, indid, res_pgs = reserved_pages("+ dbIdValue + ", id, indid), ");
        sql.append("ipgs = convert(numeric(20, 9), data_pages("+ dbIdValue + ", id, indid)), dpgs = 0, ");
        sql.append("unused = convert(numeric(20, 9), (reserved_pages("+ dbIdValue + ", id, indid) - data_pages("+ dbIdValue + ", id, indid))), ");
        sql.append("0 as res_log_pgs, 0 as data_log_pgs, d.low as pagesize ");
        sql.append("from " + nameIdentifier + ".dbo.sysindexes s, master.dbo.spt_values d ");
        sql.append("where s.id != 8 ");
        sql.append("and d.number = 1 and d.type = 'E' ");
        sql.append("having d.number = 1 and d.type = 'E' ");
        sql.append("and indid  > 1 ");
        
        sql.append("union ");
        
        // indid 0 rows put their data pages into dpgs and leave ipgs at 0.
        sql.append("select '" + nameLiteral + "' as DBName, ");
        sql.append("id, indid, res_pgs = reserved_pages("+ dbIdValue + ", id, indid), ipgs = 0, ");
        sql.append("dpgs = convert(numeric(20, 9), data_pages("+ dbIdValue + ", id, indid)), ");
        sql.append("unused = convert(numeric(20, 9), (reserved_pages("+ dbIdValue + ", id, indid) - data_pages("+ dbIdValue + ", id, indid))), ");
        sql.append("0 as res_log_pgs, 0 as data_log_pgs, d.low as pagesize ");
        sql.append("from " + nameIdentifier + ".dbo.sysindexes s, master.dbo.spt_values d ");
        sql.append("where s.id != 8 ");
        sql.append("and d.number = 1 and d.type = 'E' ");
        sql.append("having d.number = 1 and d.type = 'E' ");
        sql.append("and indid = 0 ");
        
        sql.append("union ");
        
        sql.append("select '" + nameLiteral + "' as DBName, ");
        // indid 1 rows count both parts: reserved adds indid 0 and indid 1, dpgs comes from indid
        // 0 and ipgs from indid 1. unused is reserved minus both data counts.
        sql.append("id, indid, res_pgs = reserved_pages("+ dbIdValue + ", id, 0) + reserved_pages("+ dbIdValue + ", id, indid), ");
        sql.append("ipgs = convert(numeric(20, 9), data_pages("+ dbIdValue + ", id, indid)), ");
        sql.append("dpgs = convert(numeric(20, 9), data_pages("+ dbIdValue + ", id, 0)), ");        
        sql.append("unused = convert(numeric(20, 9), ((reserved_pages("+ dbIdValue + ", id, 0) + reserved_pages("+ dbIdValue + ", id, indid)) - convert(numeric(20, 9), data_pages("+ dbIdValue + ", id, 0)) - convert(numeric(20, 9), data_pages("+ dbIdValue + ", id, indid)))), ");
        sql.append("0 as res_log_pgs, 0 as data_log_pgs, d.low as pagesize ");    
        sql.append("from " + nameIdentifier + " .dbo.sysindexes s, ");
        sql.append("master.dbo.spt_values d ");
        sql.append("where s.id != 8 ");
        sql.append("and d.number = 1 and d.type = 'E' ");
        sql.append("having d.number = 1 and d.type = 'E' ");
        sql.append("and indid = 1 ");
        
        return sql.toString();
    }

    private static String buildStorageDetailSql(ConnectionProfile profile, String database)
    {
        // Returns one row of byte figures for one SQL Server database: name, page size, data file
        // size, log file size, reserved, data, index and unused. Every figure is a page count
        // multiplied by the page size.
        StringBuilder sql = new StringBuilder("");
        
        String quotedName = bracketName(database);
        String nameLiteral = SqlValueUtils.doubleChar(database, '\'');
        String sysfiles = quotedName + ".dbo.sysfiles";
        String sysindexes = quotedName + ".dbo.sysindexes";
        String partitions = quotedName + ".sys.partitions";
        String allocation_units = quotedName + ".sys.allocation_units";
        String internal_tables = quotedName + ".sys.internal_tables";
                
        if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
        {
            sql.append("declare @pageSize int ");
            sql.append("select @pageSize = d.low from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ");
            sql.append("select  database_name = N'" + nameLiteral + "', @pageSize as DB_Page_Size, ");
            // In sysfiles, status bit 64 splits the files: rows with it clear are summed as
            // DB_TotalSize and rows with it set as DB_LogSize.
            sql.append("(select sum(convert(dec(15),size)) from " + sysfiles + " where (status & 64 = 0)) * @pageSize as DB_TotalSize, ");
            sql.append("(select sum(convert(dec(15),size)) from " + sysfiles + " where (status & 64 <> 0)) * @pageSize as DB_LogSize, ");
            sql.append("sum(a.total_pages) * @pageSize DB_Reserved, ");
            // From 9.0, allocation units give the figures. Internal types 202 and 204 count as 0
            // data, non-in-row units count all their used pages, and in-row units of heaps or
            // clustered indexes (index_id < 2) count data pages. Index is used minus data, and
            // unused is total minus used.
            sql.append("sum( CASE When it.internal_type IN (202,204) Then 0 When a.type <> 1 Then a.used_pages When p.index_id < 2 Then a.data_pages Else 0 END ) * @pageSize DB_Data, ");
            sql.append("(sum(a.used_pages) - sum( CASE When it.internal_type IN (202,204) Then 0 When a.type <> 1 Then a.used_pages When p.index_id < 2 Then a.data_pages Else 0 END )) * @pageSize DB_Index, ");
            sql.append("(sum(a.total_pages) - sum(a.used_pages)) * @pageSize DB_Unused ");
            sql.append("from " + partitions + " p join " + allocation_units + " a on p.partition_id = a.container_id ");
            sql.append("left join " + internal_tables + " it on p.object_id = it.object_id ");
        }
        else
        {
            // Before 9.0, sysindexes rows with indid 0, 1 and 255 give reserved and used. Data is
            // dpages where indid < 2 plus used where indid = 255, and the page size comes straight
            // from spt_values d.low.
            sql.append("select  database_name = N'" + nameLiteral + "', d.low as DB_Page_Size, ");
            sql.append("(select sum(convert(dec(15),size)) from " + sysfiles + " where (status & 64 = 0)) * d.low as DB_TotalSize, ");
            sql.append("(select sum(convert(dec(15),size)) from " + sysfiles + " where (status & 64 <> 0)) * d.low as DB_LogSize, ");
            sql.append("(select sum(convert(dec(15),reserved)) from " + sysindexes + " where indid in (0, 1, 255)) * d.low as DB_Reserved, ");
            sql.append("((select sum(convert(dec(15),dpages)) from " + sysindexes + " where indid < 2) + (select isnull(sum(convert(dec(15),used)), 0) from " + sysindexes + " where indid = 255)) * d.low as DB_Data, ");
            sql.append("((select sum(convert(dec(15),used)) from " + sysindexes + " where indid in (0, 1, 255)) ");
            sql.append(" - ((select sum(convert(dec(15),dpages)) from " + sysindexes + " where indid < 2) + (select isnull(sum(convert(dec(15),used)), 0) from " + sysindexes + " where indid = 255)) ) * d.low as DB_Index_Size, ");
            sql.append("( ((select sum(convert(dec(15),reserved)) from " + sysindexes + " where indid in (0, 1, 255)) - ");
            sql.append("(select sum(convert(dec(15),used)) from " + sysindexes + " where indid in (0, 1, 255)))) * d.low as DB_Unused ");
            sql.append("from master.dbo.spt_values d where d.number = 1 and d.type = 'E' ");
        }
        
        return sql.toString();
    }
    
    private static String buildFileStatsSql(String database)
    {
        StringBuilder sql = new StringBuilder("");
        
        // Switches into the database so dbcc showfilestats reports that database's files.
        sql.append("use " + bracketName(database) + " ");
        sql.append("dbcc showfilestats ");
        
        return sql.toString();
    }

    // -------------------------------------------------------------------------
    // Storage Space

    public static ArrayList<DatabaseInfo> fillStorageSizes(final ConnectionProfile profile, Connection conn, ArrayList<DatabaseInfo> databases)
    {    	
        // Fills size fields on databases that queryDatabases has already built, keyed by
        // _database. On SQL Server it runs storage, file-stats and log-space queries; on Sybase
        // ASE it stages page counts in # temp tables. Other server types leave the objects as they
        // were.
        ResultSet rs = null;
        Statement stmt = null;
        String sql;
        int i = 1;
        DatabaseInfo database = null;

    	ArrayList<DatabaseInfo> result = new ArrayList<DatabaseInfo>();
        
        // Keyed by _database. Two entries with the same name collapse into the later one, and the
        // returned list is built from this map.
        HashMap<String, DatabaseInfo> hashDatabases = new HashMap<String, DatabaseInfo>();
		DatabaseInfo database2;
		
		for (i = 0; i < databases.size(); i++)
		{
			database = databases.get(i);
			hashDatabases.put(database._database, database);
		}

		// Number of databases sent in one batch.
		int iMaxCount = 1;
		
        // iMaxCount is 1, so i % iMaxCount is always 0 and every database is sent as its own
        // batch.
        if (databases != null && databases.size() > 0)
        {        	
        	if (profile.isSqlServer())
        	{
		        int iCount = databases.size();
		        String sqlSnippet = "";
		        sql = "";
	            try
	            {
	                for (i = 1; i <= iCount; i++)
	                {
	                    database = databases.get(i-1);
	                    
	                    hashDatabases.put(database._database, database);
	                                        
	                    sqlSnippet = buildStorageDetailSql(profile, database._database);
	                    
	                    sql =  sql + sqlSnippet + " ";
	                    
	                    // Sending one database per batch is what makes the rows below land on the
	                    // right object: each row is written to `database`, the last database
	                    // appended to sql.
	                    if (((i % iMaxCount) == 0) || (i == iCount))
	                    {
	                        if (stmt != null)
	                        {
	                            stmt.close();
	                        }
	                        
	                        try
	                        {
	                            stmt = conn.createStatement();
	                                                        
	                            rs = stmt.executeQuery(sql);
	                            double doubleTemp = 0;
	                            
	                            while (rs.next())
	                            {
	                                // Columns: name, page size, total size, log size, reserved, data, index, unused.
	                                database.dataSpace = rs.getDouble(2);
	                                // Page size stays in dataSpace and is used later as a
	                                // multiplier. Data file bytes go to logSpace, log file bytes
	                                // to logSpaceUsed, and their sum to dataSpaceUsed.
	                                database.logSpace = rs.getDouble(3);
	                                database.logSpaceUsed = rs.getDouble(4);
	                                database.dataSpaceUsed = database.logSpace + database.logSpaceUsed;
	                                // Then reserved goes to growthAmount, data to reserved, index
	                                // to backupSize and unused to indexSize.
	                                database.growthAmount = rs.getDouble(5);
	                                database.reserved = rs.getDouble(6);
	                                database.backupSize = rs.getDouble(7);
	                                database.indexSize = rs.getDouble(8);
	                                // The remainder goes to userAccessText: data file bytes minus
	                                // data, index and unused. For example 1000 − 600 − 200 − 50
	                                // gives "150.0".
	                                doubleTemp = database.logSpace - database.reserved - database.backupSize - database.indexSize;
	                                database.userAccessText = String.valueOf(doubleTemp);
	                                
	                                result.add(database);
	                            }		                               
	                        }
	                        catch (Exception e)
	                        {
	                        	// A failed batch is logged and the loop goes on to the next
	                        	// database, whose fields stay as they were.
	                        	ErrorLog.log(e);
	                        }
	                        finally
	                        {
	                            if (rs != null)
	                            {
	                                rs.close();
	                            }
	                        }
	                        
	                        sql = "";
	                    }
	                }
	                	
                	// Get data file information
                	double splitSize = 0;
                	FileSpec dataFile = null;
                	
                	// Second pass: dbcc showfilestats for each database. Column 5 is matched to a
                	// data file through findDataFile; rows with no match are skipped.
                	for (i = 1; i <= iCount; i++)
		            {
	                    database = databases.get(i-1);
		
		                sql = buildFileStatsSql(database._database);
		                
                        if (stmt != null)
                        {
                            stmt.close();
                        }
                        
                        try
                        {
		                    stmt = conn.createStatement();
			                rs = stmt.executeQuery(sql);
						
			                while (rs.next())
			                {
			                	String fileName = rs.getString(5);
			                	
			                	dataFile = database.findDataFile(fileName);
			                	
			                	if (dataFile != null)
			                	{
			                		// Columns 3 and 4 are scaled by 8 and by the page size in
			                		// dataSpace. For example 100 and 40 at 8192 bytes give
			                		// 6,553,600 total and 2,621,440 used, leaving initialSize
			                		// 3,932,160 and maxSize 40.
			                		splitSize = rs.getDouble(3) * 8 * database.dataSpace;
			                		dataFile.growthAmount = rs.getDouble(4) * 8 * database.dataSpace;
			                		
			                		dataFile.initialSize = splitSize - dataFile.growthAmount;
			                		dataFile.maxSize = (dataFile.growthAmount / splitSize) * 100;
			                	}
			                }
                        }
			            catch (Exception e)
			            {
			                ErrorLog.log(e);
			            }
			            finally
			            {
			                GuiUtils.close(rs);
			            }
		            }
	                
		            // DBCC SQLPERF(LOGSPACE) - size of disk used by each database's logs		                	
	                sql = "DBCC sqlperf(logspace)";
	                
                    if (stmt != null)
                    {
                        stmt.close();
                    }
	
		            double totalLogSpace = 0;
		            double logPerc = 0;
	                stmt = conn.createStatement();
	            	rs = stmt.executeQuery(sql);
	            	// DBCC SQLPERF(LOGSPACE) returns one row for each database on the server.
	            	// Column 1 is the name and column 3 the percentage of log space used. Names
	            	// not in hashDatabases are ignored.
	            	while (rs.next())
	                {
	            		database = hashDatabases.get(rs.getString(1));
	            		
	            		if (database != null)
	            		{
	            			totalLogSpace = rs.getDouble(3);
	            			logPerc = totalLogSpace / 100; 
	            			
	            			// Turns the percentage into bytes of log in use. For example a
	            			// 10,000,000-byte log at 25 gives 2,500,000.
	            			database.logSpaceUsedPercent = database.logSpaceUsed * logPerc;
	            			
	            			double diff = 0;
	            			
	            			// initialSize is what is left of the total after reserved space and
	            			// log in use. maxSize, readCount and writeCount are percentages of
	            			// dataSpaceUsed; a dataSpaceUsed of 0 makes these double divisions
	            			// give Infinity or NaN instead of throwing.
	            			diff = database.dataSpaceUsed - database.growthAmount - database.logSpaceUsedPercent;
	            			database.initialSize = diff;
	            			
	            			diff = database.growthAmount / database.dataSpaceUsed;
	            			diff = diff * 100;
	            			database.maxSize = diff;

	            			diff = database.logSpaceUsedPercent / database.dataSpaceUsed;
	            			diff = diff * 100;
	            			database.readCount = diff;
	            			
	            			diff = (database.growthAmount - database.logSpaceUsedPercent) / database.dataSpaceUsed;
	            			diff = diff * 100;
	            			database.writeCount = diff;
	            		}
	                }
	            }
	            catch (SQLException eStmt)
	            {
	               ErrorLog.log(eStmt);
	            }
	            finally
	            {
	               GuiUtils.close(rs);
	               GuiUtils.close(stmt);
	            }
	        }
	        else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_12_5))
	        {
			    // ASE 12.5 and earlier: each database gets its own #aq_i table built by
			    // buildSpaceUsageSql. One UNION query then reads all of them, and a final batch
			    // drops them.
			    int iCount = databases.size();
			    String sqlSnippet = "";
			    // Every batch needs this declare, since @doampg only lives within one batch; sql2
			    // keeps the prefix so sql can be reset to it after each send.
			    sql = "declare @doampg int ";
			    String sql2 = sql;
			    String sql3 = "";
			    String dropSql = "";
			    String localName;

		        try
		        {
			        for (i = 1; i <= iCount; i++)
			        {
			            database = databases.get(i-1);
			            hashDatabases.put(database._database, database);
			            sqlSnippet = buildSpaceUsageSql(database._database, i);	//build the sql that create or insert into the temp table
			            sql =  sql + sqlSnippet + " ";
			            
			            try
			            {
			            	if (((i % iMaxCount) == 0) || (i == iCount))
				            {
			                    if (stmt != null)
			                    {
			                        stmt.close();
			                    }
			            
				            	stmt = conn.createStatement();
				                // Creates #aq_i and leaves it in the session for the UNION query.
				                stmt.execute(sql);
				                sql = sql2;
				            }
			            
			                // Each successful batch adds "select * from #aq_i" to the UNION and
			                // "drop table #aq_i" to dropSql.
			                if (sql3.length() > 0)
			                {
			                    sql3 += " UNION ";
			                }
			                
			                sql3 += selectTempTableSql(i);
			                
                            // Drop the temp tables afterwards.
                            dropSql = dropSql + "drop table " + tempTableNameFor(i) + " ";			                
			            }
			            catch (Exception e)
			            {
			                // If the batch throws, the prefix is restored and this database is
			                // left out of both the UNION and the drop list.
			                sql = sql2;
			                System.out.println("Error generating storage information: " + e.getMessage());
			            }
				    }
		        	
	                double factor = 0;
		                
                    if (stmt != null)
                    {
                        stmt.close();
                    }
                
		        	stmt = conn.createStatement();
		            rs = stmt.executeQuery(sql3);
		            
		            int iCount1 = 0;
		            while (rs.next())
		            {
		                iCount1++;
		            	localName = rs.getString(1);
		            	
		            	// Column 8 is the page size from spt_values low, used to turn page counts
		            	// into bytes.
		            	factor = rs.getFloat(8);

		            	database2 = hashDatabases.get(localName);
		            	
		            	if (database2 != null)
		            	{
		            		// Positional mapping, each value multiplied by the page size: reserved
		            		// goes to growthAmount, data to reserved, index to backupSize, unused
		            		// to indexSize, log reserved to logSpaceUsedPercent and log data to
		            		// lastSize. For example 500 reserved pages at 2048 bytes give
		            		// 1,024,000.
		            		database2.growthAmount = rs.getDouble(2);
		            		database2.growthAmount = database2.growthAmount * factor;
		            		// Divides by dataSpaceUsed, which the ASE branch of queryDatabases
		            		// built by adding up fragment bytes; without that earlier pass the
		            		// divisor is whatever the field already held.
		            		database2.maxSize = (database2.growthAmount / database2.dataSpaceUsed) * 100;
		            		
		            		database2.reserved = rs.getDouble(3);
		            		database2.reserved = database2.reserved * factor;
		            				
		            		database2.backupSize = rs.getDouble(4);
		            		database2.backupSize = database2.backupSize * factor;
		            		
		            		database2.indexSize = rs.getDouble(5);
		            		database2.indexSize = database2.indexSize * factor;
		            		
		            		database2.logSpaceUsedPercent = rs.getDouble(6);
		            		database2.logSpaceUsedPercent = database2.logSpaceUsedPercent * factor;
		            		
		            		database2.lastSize = rs.getDouble(7);
		            		database2.lastSize = database2.lastSize * factor;
		            		
		            		// lastGrowth is reserved log bytes minus used log bytes, and
		            		// initialSize is total bytes minus reserved table bytes minus reserved
		            		// log bytes.
		            		database2.lastGrowth = database2.logSpaceUsedPercent - database2.lastSize;
		            		
		            		database2.initialSize = database2.dataSpaceUsed - database2.growthAmount - database2.logSpaceUsedPercent;
		            		
		            		result.add(database2);
		            	}
		            	else
		            	{
		            		ErrorLog.debug("Error calculating sizes for database: " + localName + " because it doesn't exist in hashDatabases.");
		            	}
		            }
	
		            // Drop the temp tables.
                    if (stmt != null)
                    {
                        stmt.close();
                    }
			        
	            	stmt = conn.createStatement();
	                // Drops every #aq_i that was created, in one batch.
	                stmt.execute(dropSql);
		        }
		        catch (SQLException eStmt)
		        {
		           ErrorLog.log(eStmt);
		        }
		        finally
		        {
		        	try
		        	{
				        if (rs != null)
				        {
				           rs.close();
				        }
				        
				        if (stmt != null)
				        {
				           stmt.close();
				        }
		        	}
		        	catch (SQLException eStmt)
		        	{
		        		// nop
		        	}
		        }
	        }
	        else if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_15_0))
	        {
		        // ASE 15 and later: every database inserts into one shared #aq table, which is
		        // then grouped by DBName, read, and dropped.
		        int iCount = databases.size();
			    boolean first1 = true;
			    String localName;

		        // The batch SQL to return results.
			    sql = "";

		        try
		        {
			        for (i = 1; i <= iCount; i++)
			        {
			            database = databases.get(i-1);
			            hashDatabases.put(database._database, database);
			            
			            // Build the SQL that creates or fills the temp table.
		                sql += buildSybaseStorageSql(database._database, first1) + " ";
			            // first is true only for the first database, so only that batch contains
			            // the select-into that creates #aq.
			            if (first1)
			            {
			                first1 = false;
			            }
	                    
			            if (((i % iMaxCount) == 0) || (i == iCount))
			            {
	                        if (stmt != null)
	                        {
	                            stmt.close();
	                        }
	                
	                        stmt = conn.createStatement();
	                        
	                        try
	                        {
	                            // A failing batch is printed to standard output and skipped; the
	                            // loop carries on with the next database.
	                            stmt.execute(sql);
	                        }
	                        catch (Exception e)
	                        {
	                        	System.out.println("Sybase DBA Tool: Storage Manager: ExtractDatabase:getStorageDetails: " + e.getMessage());
	                        }
			                
			                sql = "";
				        }
			        }
		        	
		        	// Sums every inserted row per database. Page size is column 8, and the byte
		        	// scaling below matches the older ASE branch.
		        	sql = "select DBName, sum(res_pgs) as Reserved_Bytes, sum(dpgs) as Data_Bytes, ";
		        	sql += "sum(ipgs) as Index_Bytes, sum(unused) as Unused_Bytes, ";
		        	sql += "sum(res_log_pgs) as Reserved_Log_Bytes, sum(data_log_pgs) as Data_Log_Bytes, pagesize ";
		        	sql += "from " + TEMP_TABLE + " group by DBName ";
		        	
                    if (stmt != null)
                    {
                        stmt.close();
                    }
                    
                    stmt = conn.createStatement();
	                
					rs = stmt.executeQuery(sql);
                    	
                    double factor = 0;
	            	while (rs.next())
	                {
	            		localName = rs.getString(1);
	            		
	            		factor = rs.getFloat(8);

	            		// Names returned by the grouped query but absent from hashDatabases are
	            		// skipped without a message.
	            		database2 = hashDatabases.get(localName);

	            		if (database2 != null)
		            	{
	                		database2.growthAmount = rs.getDouble(2);
	                		database2.growthAmount = database2.growthAmount * factor;
	                		database2.maxSize = (database2.growthAmount / database2.dataSpaceUsed) * 100;
	            				
	                		database2.reserved = rs.getDouble(3);
	                		database2.reserved = database2.reserved * factor;
	                		
	                		database2.backupSize = rs.getDouble(4);
	                		database2.backupSize = database2.backupSize * factor;
	                		
	                		database2.indexSize = rs.getDouble(5);
	                		database2.indexSize = database2.indexSize * factor;
	                		
	                		database2.logSpaceUsedPercent = rs.getDouble(6);
	                		database2.logSpaceUsedPercent = database2.logSpaceUsedPercent * factor;
	                		
	                		database2.lastSize = rs.getDouble(7);
	                		database2.lastSize = database2.lastSize * factor;
	                		
	                		database2.lastGrowth = database2.logSpaceUsedPercent - database2.lastSize;
	                	
	                		database2.initialSize = database2.dataSpaceUsed - database2.growthAmount - database2.logSpaceUsedPercent;
	                		
	                		result.add(database2);
		            	}
	                }
		            
		        	// Drop the temp table.
                    if (stmt != null)
                    {
                        stmt.close();
                    }
			        
	            	stmt = conn.createStatement();
	            	// #aq is dropped by name once all results are read, so the next call can
	            	// create it again with the same name.
	            	sql = "drop table " + TEMP_TABLE;
	                stmt.execute(sql);
	                sql = "";
		        }
		        catch (SQLException eStmt)
		        {
		           ErrorLog.log(eStmt);
		        }
		        finally
		        {
			        GuiUtils.close(rs);
			        GuiUtils.close(stmt);
		        }
	        }
        }
 
        // Returns every input database, filled or not, in HashMap order rather than the input
        // order.
        return new ArrayList(hashDatabases.values());
    }

	/**
	 * Returns the percentage of log space used by a Sybase ASE database.
	 * @param database
	 * @return
	 */
	public static float getLogUsedPercent(ConnectionProfile profile, Connection conn, String database)
	{
	    // Returns the percentage of log-segment space in use for an ASE database. The result is 0
	    // for other server types or when the query fails.
	    Statement stmt = null;
	    ResultSet rs = null;
	    StringBuilder sql;
	    float percentUsed = 0;
		
	    if (profile.isSybaseAse())
	    {
			try
			{
			    stmt = conn.createStatement();
			    sql = new StringBuilder();
			    
			    // A null name stays null and is concatenated into the literals as text.
			    String escapedName = database == null ? null : SqlValueUtils.doubleChar(database, '\'');
		    
			    sql.append("declare @pagekb\tint, @curdbid smallint, @free_mb float, @size float ");
			    sql.append("select @curdbid = dbid\tfrom master.dbo.sysdatabases where name like '" + escapedName + "' ");
			    // @pagekb is declared int, so the division truncates. For example a page size of
			    // 2048 gives 2.
			    sql.append("select @pagekb = (low / 1024) from master.dbo.spt_values where number = 1 and type = 'E' ");
			    // Free MB comes from curunreservedpgs times page KB; size MB is page size times
			    // fragment pages, divided by 1048576 and rounded to one decimal, summed over the
			    // database's fragments.
			    sql.append("select @free_mb = sum((curunreservedpgs(@curdbid, u.lstart,u.unreservedpgs) * @pagekb / 1024)), @size = sum(round((a.low * convert(float, u.size)) / 1048576, 1)) ");
			    sql.append("from master.dbo.sysdatabases d, master.dbo.sysusages u, master.dbo.sysdevices v, master.dbo.spt_values a, master.dbo.spt_values b, master.dbo.sysmessages m ");
			    sql.append("where d.dbid = u.dbid and v.low <= u.size + vstart and v.high >= u.size + vstart - 1 and v.status & 2 = 2 ");
			    sql.append(" and d.name = '" + escapedName + "' ");
			    sql.append("and a.type = 'E' ");
			    // Fragments count as log only when their segmap & 7 names a segment whose message
			    // text, in the session language, contains "log".
			    sql.append("and a.number = 1 and b.type = 'S' and u.segmap & 7 = b.number and b.msgnum = m.error and isnull(m.langid,0) = @@langid ");
			    sql.append("and m.description like '%log%' ");
			    // For example 20 MB free of 80 MB gives 100 − 25 = 75.
			    sql.append("select ( 100 - (sum(@free_mb) * 100 /sum(@size))) as percent_used ");
		    
				rs = stmt.executeQuery(sql.toString());
		        
				while (rs.next())
				{
				    // If several rows came back, the last one would win; with no row the default
				    // of 0 is returned.
				    percentUsed = rs.getFloat(1);
				}
			}
			catch (SQLException eStmt)
			{
			   ErrorLog.log(eStmt);
			}
			finally
			{
			   GuiUtils.close(rs);
			   GuiUtils.close(stmt);
			}
	    }
		
		return percentUsed;
	}

}
