/*
 * Static loaders that query server catalogs for database file data and write it into DatabaseInfo
 * objects. loadFileInfo adds one FileSpec per file of a single database, with branches only for
 * SQL Server and Sybase ASE; loadFileSizes batches all listed SQL Server databases into one UNION
 * query and sums megabyte totals per database. For the other server types both methods return
 * their input unchanged. SQL errors go to the inherited manager's logError, and the result set and
 * statement are closed in finally blocks.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class SpaceInfoLoader extends ManagerHolder {
	public static DatabaseInfo loadFileInfo(final ConnectionProfile profile,
											final Connection conn,
											final DatabaseInfo db) {
		Statement stmt = null;
		ResultSet rset = null;

		if (profile.isDb2Luw()) {
		} else if (profile.isSqlServer()) {
			try {
				stmt = conn.createStatement();

				String query = "";
				query += "select groupname, sf.groupid, size, maxsize, ";
				// The growth expression tests one status bit: when it is set, growth is reported
				// as stored with metric %, otherwise as growth * 8 with metric KB.
				query += "'Growth' = (case sf.status & 0x100000 when 0x100000 then ";
				query += "convert(nvarchar(3), growth) else convert(nvarchar(15), growth * 8) end), ";
				query += "'Growth Metric' = (case sf.status & 0x100000 when 0x100000 then N'%' else N'KB' end), ";
				query += "sf.name, filename, d.low as pagesize ";
				query += "from sysfiles sf ";
				query += "left join sysfilegroups fg on sf.groupid = fg.groupid ";
				// d.low, aliased pagesize, is the multiplier applied to size and maxsize below.
				query += "left join master.dbo.spt_values d on d.number = 1 ";
				query += "and d.type = 'E' ";

				try {
					// The query names sysfiles without a database prefix, so the connection is
					// switched to the target database before it runs; if the switch fails, db is
					// returned with no files added.
					profile.useDatabase(conn, db._database);
				} catch (Exception useEx) {
					return db;
				}

				rset = stmt.executeQuery(query);
				float size = 0;
				float maxSize = 0;
				int pageSize = 0;
				String dataSize = null;
				String maxFileSize = null;
				while (rset.next()) {
					String groupName = rset.getString(1);
					size = rset.getFloat(3);
					maxSize = rset.getFloat(4);
					String growth = rset.getString(5);
					String growthMetric = rset.getString(6);
					String fileName = rset.getString(7);
					String filePath = rset.getString(8);
					pageSize = rset.getInt(9);

					// Sizes are multiplied by the page size and kept as strings, e.g. size 128
					// with pageSize 8192 gives "1048576.0".
					dataSize = String.valueOf(size * pageSize);
					maxFileSize = String.valueOf(maxSize * pageSize);

					Object unused = null;
					FileSpec fileSpec;
					// Rows with no filegroup name get FileSpec kind 1, the rest kind 0.
					if (groupName == null) {
						fileSpec = new FileSpec(
								1,
								groupName,
								fileName,
								filePath,
								dataSize,
								maxFileSize,
								growth,
								growthMetric);
					} else {
						fileSpec = new FileSpec(
								0,
								groupName,
								fileName,
								filePath,
								dataSize,
								maxFileSize,
								growth,
								growthMetric);
					}
					// physicalName is set to the database name, not to the file path.
					fileSpec.physicalName = db._database;
					db.addFile(fileSpec);
				}
			} catch (SQLException e) {
				manager.logError(e);
			} finally {
				GuiUtils.close(rset);
				GuiUtils.close(stmt);
			}
		} else if (profile.isOracle()) {
		} else if (profile.isSybaseAse()) {
			try {
				stmt = conn.createStatement();

				String query = "";
				// The two variants differ only in the extra vdevno join condition, which is used
				// when isSybaseAseVersion(4, VERSION_15_0) holds.
				if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0)) {
					query += "select db_name(dbid) as databasename, d.name, ((size * 2) / 1024), segmap, lstart ";
					query += "from master.dbo.sysusages u, master.dbo.sysdevices d ";
					query += "where d.low <= u.size + vstart ";
					query += "and d.high >= u.size + vstart -1 ";
					// The name is escaped for the literal; useDatabase still runs below, and a
					// failure there returns db with no files added.
					query += "and db_name(dbid) = '"+escapeLiteral(db._database)+"' ";
					query += "and cntrltype=0 ";
					query += "and u.vdevno = d.vdevno ";
					query += "order by databasename, d.name, lstart ";
				} else {
					query += "select db_name(dbid) as databasename, d.name, ((size * 2) / 1024), segmap, lstart ";
					query += "from master.dbo.sysusages u, master.dbo.sysdevices d ";
					query += "where d.low <= u.size + vstart ";
					query += "and d.high >= u.size + vstart -1 ";
					query += "and db_name(dbid) = '"+escapeLiteral(db._database)+"' ";
					query += "and cntrltype=0 ";
					query += "order by databasename, d.name, lstart ";
				}

				try {
					profile.useDatabase(conn, db._database);
				} catch (Exception useEx) {
					return db;
				}
				rset = stmt.executeQuery(query);
				String size = 0+"";
				String segmap = null;
				String dataMap = "3";
				String textMap = "4";
				while (rset.next()) {
					String groupName = rset.getString(2);
					// Column 3 is the size computed by the query, kept as the returned text.
					size = rset.getString(3);
					segmap = rset.getString(4);

					FileSpec fileSpec = null;
					// Only segmap values equal to dataMap ("3"), textMap ("4") or "7" produce
					// FileSpec kinds 0, 1 and 2, and any other value skips the row; a null segmap
					// is not handled here, so its exception leaves the method after the finally
					// block closes the statement.
					if (segmap.equals(dataMap)) fileSpec = new FileSpec(0, "", groupName, "", size, "", "", "");
					else if (segmap.equals(textMap)) fileSpec = new FileSpec(1, "", groupName, "", size, "", "", "");
					else if (segmap.equals("7")) fileSpec = new FileSpec(2, "", groupName, "", size, "", "", "");
					if (fileSpec == null) continue;
					fileSpec.physicalName = db._database;
					db.addFile(fileSpec);
				}
			} catch (SQLException e) {
				manager.logError(e);
			} finally {
				GuiUtils.close(rset);
				GuiUtils.close(stmt);
			}
		} else if (profile.isSybaseAnywhere()) {
		} else if (profile.isSybaseIq()) {
		} else if (profile.isInformix()) {
		} else if (profile.isMySql()) {
		} else if (profile.isPostgres()) {
		} else if (profile.isGenericConnection()) {
		}

		return db;
	}

    /*
     * Adds the file sizes, in MB, of each listed database to its size fields.
     */
	public static ArrayList loadFileSizes(final ConnectionProfile profile,
										  final Connection conn,
										  final ArrayList databases) {
		Statement stmt = null;
		ResultSet rset = null;

		if (profile.isDb2Luw()) {
		} else if (profile.isSqlServer()) {
			// Maps each database name to its DatabaseInfo so result rows, tagged with dbName, can
			// be routed back; with duplicate names only the last entry receives rows.
			HashMap metricDbs = new HashMap();
			try {
				stmt = conn.createStatement();

				StringBuilder query = new StringBuilder();
				for (int i = 0; i < databases.size(); i++) {
					final DatabaseInfo db = (DatabaseInfo)databases.get(i);
					final String dbName = db._database;

					metricDbs.put(dbName, db);

					// Per-database SELECTs are joined with UNION, so one query covers every
					// database; UNION also removes duplicate rows.
					if (query.length() > 0) query.append("\nUNION\n");

					query.append("select groupname, sf.groupid, size, maxsize, ");
					query.append("'Growth' = (case sf.status & 0x100000 when 0x100000 then ");
					query.append("convert(nvarchar(3), growth) else convert(nvarchar(15), growth * 8) end), ");
					query.append("'Growth Metric' = (case sf.status & 0x100000 when 0x100000 then N'%' else N'KB' end), ");
					query.append("sf.name, filename, d.low as pagesize, N'"+escapeLiteral(dbName)+"' as dbName ");
					// Names are bracket-quoted for the three-part table names and escaped
					// separately for the N'' literal that tags each row.
					query.append("from "+quoteIdentifier(dbName)+".dbo.sysfiles sf ");
					query.append("left join "+quoteIdentifier(dbName)+".dbo.sysfilegroups fg on sf.groupid = fg.groupid ");
					query.append("left join master.dbo.spt_values d on d.number = 1 ");
					query.append("and d.type = 'E' ");
				}

				rset = stmt.executeQuery(query.toString());
				float size = 0;
				float maxSize = 0;
				int pageSize = 0;
				while (rset.next()) {
					String groupName = rset.getString(1);
					size = rset.getFloat(3);
					maxSize = rset.getFloat(4);
					String growth = rset.getString(5);
					String growthMetric = rset.getString(6);
					String fileName = rset.getString(7);
					String filePath = rset.getString(8);
					pageSize = rset.getInt(9);
					String dbName = rset.getString(10);

					// Size 128 with pageSize 8192 gives 1.0.
					float sizeMb = (size * pageSize) / (1024 * 1024);
					float maxSizeMb = (maxSize * pageSize) / (1024 * 1024);

					final DatabaseInfo db = (DatabaseInfo)metricDbs.get(dbName);
					// dataSizeMb gets every file; a null group name adds to logSizeMb, and any
					// other adds to totalSizeMb.
					db.dataSizeMb += sizeMb;
					if (groupName == null) db.logSizeMb += sizeMb;
					else db.totalSizeMb += sizeMb;
				}
			} catch (SQLException e) {
				manager.logError(e);
			} finally {
				GuiUtils.close(rset);
				GuiUtils.close(stmt);
			}
		} else if (profile.isOracle()) {
		} else if (profile.isSybaseAse()) {
		} else if (profile.isSybaseAnywhere()) {
		} else if (profile.isSybaseIq()) {
		} else if (profile.isInformix()) {
		} else if (profile.isMySql()) {
		} else if (profile.isPostgres()) {
		} else if (profile.isGenericConnection()) {
		}

		return databases;
	}

	// Doubles single quotes so the value can sit inside an SQL string literal.
	private static String escapeLiteral(final String value) {
		return (value != null ? value.replace("'", "''") : null);
	}

	// Wraps a database name in brackets for use as an SQL Server identifier.
	private static String quoteIdentifier(final String name) {
		// Closing brackets are doubled, e.g. a]b becomes [a]]b]; null stays null.
		return (name != null ? "[" + name.replace("]", "]]") + "]" : null);
	}
}
