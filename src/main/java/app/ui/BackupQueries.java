/*
 * Reads SQL Server backup history from msdb over a caller-supplied JDBC connection and turns rows
 * into lists of names, BackupSetInfo or FileSpec objects, or one BackupDevice. getBackupHistory
 * picks getRestorePlan or listBackupSets by type id, and getRestorePlan and getBackupFiles both
 * start from the full backup selected by the text buildLastFullBackupQuery returns. Only SQL
 * Server connections run queries; every other platform gets an empty list, null or no change.
 * SQLExceptions are logged through ErrorLog and never thrown, so a failure surfaces as an empty or
 * partial result. fillPhysicalDevicePath expects hasBackupChecksums to hold a media set ID, which
 * is how listBackupSets and getRestorePlan fill it.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Queries the SQL Server backup history kept in msdb.
 */
public final class BackupQueries extends ManagerHolder {

	/**
	 * Lists the names of databases that have backup history.
	 */
	public static ArrayList listBackupDatabases(ConnectionProfile connectionInfo,
			Connection con, int backupTypeId) {
		// Returned even on failure, so a SQLException leaves whatever names were read before it.
		ArrayList arrDatabases = new ArrayList();
		// No backup history for DB2
		if (connectionInfo.isDb2Luw())
			return arrDatabases;

		if (connectionInfo.isSqlServer()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = con.createStatement();
				String sql = "";
				sql += 	"SELECT distinct";
				sql += " bkps.database_name AS [DatabaseName]";
				sql += " FROM msdb.dbo.backupset bkps ";
				// Any other id, including 0 and 1, lists every database with any backup set.
				if (backupTypeId == 2)		//	only databases with log backups
					sql += "WHERE bkps.type = 'L' ";
				sql += "ORDER BY [DatabaseName] ASC";
				connectionInfo.useDatabase(con, "master");
				rs = stmt.executeQuery(sql);
				// Column 1 is DatabaseName; DISTINCT makes each name appear once, in ascending
				// order.
				while (rs.next()) {
					arrDatabases.add(rs.getString(1));
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connectionInfo.isOracle()) {
		} else if (connectionInfo.isSybaseAse()) {
		} else if (connectionInfo.isSybaseAnywhere()) {
		} else if (connectionInfo.isSybaseIq()) {
		} else if (connectionInfo.isInformix()) {
		} else if (connectionInfo.isMySql()) {
		} else if (connectionInfo.isPostgres()) {
		} else if (connectionInfo.isGenericConnection()) {
		}
		return arrDatabases;
	}

	/**
	 * Returns the backup sets of a database for the given backup type.
	 */
	public static ArrayList getBackupHistory(ConnectionProfile connectionInfo,
			Connection con, String databaseName, String fromDate,
			int backupTypeId) {

		// Ids 0 and 2 both build the restore plan, and 2 keeps only log sets plus the last full or
		// incremental set placed among them. Id 1 lists sets with no date bound, so fromDate is
		// ignored. Any other id yields an empty list.
		if (backupTypeId == 0)
			return getRestorePlan(connectionInfo, con, databaseName, fromDate,
					false);
		else if (backupTypeId == 1)
			return listBackupSets(connectionInfo, con, databaseName);
		else if (backupTypeId == 2)
			return getRestorePlan(connectionInfo, con, databaseName, fromDate,
					true);

		return new ArrayList();
	}

	/**
	 * Get SQL to the last full backup
	 */
	public static String buildLastFullBackupQuery(
			ConnectionProfile connectionInfo, 
			Connection con, String databaseName, String fromDate) 
	{
		String fromDateTime;
		// A null or empty fromDate means now, through GETDATE(). Otherwise the text is quoted as
		// an N'' literal and converted by SQL Server, so it must be in a format the server
		// accepts.
		if (fromDate != null && !fromDate.equals(""))
			fromDateTime = "N'" + escapeLiteral(fromDate) + "'";
		else
			fromDateTime = "GETDATE()";
		String newLine = "\n";
		StringBuilder sbSQL = new StringBuilder();
		sbSQL.append("SELECT backupset_outer.backup_set_id, backupset_outer.backup_start_date").append(
				newLine);
		sbSQL.append("FROM msdb.dbo.backupset backupset_outer").append(
				newLine);
		// Restricting server_name to the current server keeps history recorded for other servers
		// out of the pick.
		sbSQL.append(
				"WHERE backupset_outer.database_name = N'" + escapeLiteral(databaseName) + "'")
				.append(newLine);
		sbSQL.append(
				"AND backupset_outer.server_name = cast(serverproperty(N'Servername') as nvarchar(512))")
				.append(newLine);
		sbSQL.append("AND backupset_outer.type = 'D'").append(newLine);
		// The correlated subquery finds the latest full backup start at or before fromDateTime,
		// and the outer row must equal that date exactly. For example, full backups starting at 1h
		// and 5h with a cutoff of 3h return the 1h set. Two full backups with the same start date
		// both come back.
		sbSQL
				.append("AND backupset_outer.backup_start_date = (  SELECT")
				.append(
						newLine);
		sbSQL.append("MAX(backupset_inner.backup_start_date)").append(
				newLine);
		sbSQL.append("FROM msdb.dbo.backupset backupset_inner").append(
				newLine);
		sbSQL.append(
				"WHERE backupset_inner.database_name = backupset_outer.database_name")
				.append(newLine);
		sbSQL
				.append(
						"AND backupset_inner.server_name = cast(serverproperty(N'Servername') as nvarchar(512))")
				.append(newLine);
		sbSQL.append(
				"AND backupset_inner.type = backupset_outer.type").append(
				newLine);
		sbSQL.append("AND backupset_inner.backup_start_date <= "
				+ fromDateTime + "").append(
				newLine);

		// Both branches close the subquery's parenthesis, and any new branch must do so too.
		// Copy-only backups are excluded only on servers passing isSqlServerVersion(VERSION_GREATER_OR_EQUAL,
		// VERSION_9_0).
		if (connectionInfo
				.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
			sbSQL.append("AND backupset_inner.is_copy_only = 0 )")
					.append(newLine);
			sbSQL.append("AND backupset_outer.is_copy_only = 0").append(
					newLine);
		} else {
			sbSQL.append(")").append(newLine);
		}

		// Only text is built here and nothing is executed. Callers read column 1 as backup_set_id
		// and column 2 as backup_start_date.
		return sbSQL.toString();
	}

	/**
	 * Lists the files of the last full backup up to the given date.
	 */
	public static ArrayList getBackupFiles(ConnectionProfile connectionInfo, 
			Connection con, String databaseName, String fromDate) 
	{
		ArrayList arrFiles = new ArrayList();
		if (connectionInfo.isSqlServer()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = con.createStatement();
				String sql = "";
				// Stays 0 when no full backup matches, and the file query is then run for id 0.
				int fullBackupId = 0;
				
				rs = stmt.executeQuery(buildLastFullBackupQuery(connectionInfo, con, databaseName, fromDate));
				// If several rows match because start dates are equal, the last one read wins.
				while (rs.next()) {
					//	Identifier of this backup set
					fullBackupId = rs.getInt(1);
				}
				
				sql = "select logical_name as [LogicalName], physical_name as [PhysicalName], file_type as [FileType], filegroup_name as [GroupName], file_size as [FileSize]"
						+ "\n";
				// The numeric id is sent as an N'' string literal, which SQL Server converts for
				// the comparison with backup_set_id.
				sql += " from msdb.dbo.backupfile where backup_set_id = N'"
						+ fullBackupId + "'";

				connectionInfo.useDatabase(con, "master");
				// Under JDBC, re-executing the same Statement closes the previous ResultSet, so
				// only the last one needs closing in finally.
				rs = stmt.executeQuery(sql);
				while (rs.next()) {
					// Every file type other than 'L' maps to 0.
					int fileType = 0;
					FileSpec fileObj;

					// 1 marks a log file
					if (rs.getString(3).equals("L"))
						fileType = 1;

					// Passes fileType, then column 4 (GroupName), column 1 (LogicalName), column 2
					// (PhysicalName) and column 5 (FileSize), followed by three empty strings.
					fileObj = new FileSpec(fileType, rs.getString(4), rs.getString(1),
							rs.getString(2), rs.getString(5), "", "", "");
					fileObj.sizeUnit = SizeUnit.SIZE_KBYTES;
					arrFiles.add(fileObj);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}

		return arrFiles;
	}

	/**
	 * Query latest database backup sets grouped by type: Full/Diff/Log.
	 */
	public static ArrayList getRestorePlan(ConnectionProfile connectionInfo, 
			Connection con, String databaseName, String fromDate, boolean isLogBackup) 
	{
		
		// An empty list comes back for DB2 LUW, for non-SQL Server platforms, or when a
		// SQLException occurs before any row is added.
		ArrayList arrBackupSets = new ArrayList();
		
		// No backup history for DB2
		if (connectionInfo.isDb2Luw())
			return arrBackupSets;

		if (connectionInfo.isSqlServer()) {
			Statement stmt = null;
			ResultSet rs = null;
			BackupSetInfo fullBackup = null;
			// Index in arrBackupSets at which the last full or incremental set is inserted in log
			// mode.
			int nFullPos = 0;
			// True from the CREATE until the explicit DROP succeeds, so finally drops #backupset
			// only when the normal path did not.
			boolean bTableCreated = false;

			try {
				stmt = con.createStatement();
				String sql = "";
				int fullBackupId = 0;
				String rootBackupSetDate = "", accessDate = "";

				String fromDateTime;
				if (fromDate != null && !fromDate.equals(""))
					fromDateTime = "N'" + escapeLiteral(fromDate) + "'";
				else
					fromDateTime = "GETDATE()";

				connectionInfo.useDatabase(con, "master");
				// #backupset is a temp table tied to the session on con, and the CREATE fails if
				// it already exists there. That is why every exit path drops it.
				sql = "CREATE TABLE #backupset(backup_set_id INTEGER NOT NULL, is_in_restore_plan bit NOT NULL, "
						+ "backup_start_date datetime NOT  NULL, type CHAR(1)"
						+ "NOT NULL, database_name nvarchar(256) NOT NULL)";
				stmt.execute(sql);
				bTableCreated = true;

				//	Full backup
				rs = stmt.executeQuery(buildLastFullBackupQuery(
						connectionInfo, con, databaseName, fromDate));
				// Walks every matching full backup; the last row read supplies fullBackupId and
				// rootBackupSetDate.
				while (rs.next()) {
					//	Identifier of this backup set
					fullBackupId = rs.getInt(1);

					//	Start date of the full backup, read per server version
					if (connectionInfo
							.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0)) {
						DateFormat sdf = new SimpleDateFormat(
								"MM/dd/yyyy HH:mm:ss");
						java.util.Date d = (java.util.Date) rs.getDate(2);
						rootBackupSetDate = sdf.format(d);
					} else if (connectionInfo
							.isSqlServerVersion(ConnectionProfile.VERSION_EQUAL, ConnectionProfile.VERSION_8_0)) {
						rootBackupSetDate = rs.getString(2);
					}
				}
				// With no full backup found, the lower bound becomes GETDATE(), so the insert
				// below only looks at sets started from now on.
				if (rootBackupSetDate.equals(""))
					accessDate = "GETDATE()";
				else
					accessDate = "N'" + rootBackupSetDate + "'";

				// Step 1: the chosen full backup enters #backupset already flagged as part of the
				// plan.
				sql = "INSERT #backupset(backup_set_id, is_in_restore_plan, backup_start_date, type, database_name)"
						+ "\n";
				sql += "SELECT backup_set_id, 1, backup_start_date, type, database_name"
						+ " FROM msdb.dbo.backupset"
						+ "\n";
				sql += "WHERE msdb.dbo.backupset.backup_set_id =" + fullBackupId
						+ " AND msdb.dbo.backupset.server_name = cast(serverproperty(N'Servername') as nvarchar(512))"
						+ "\n";
				stmt.execute(sql);
				//	-- Gather the set of all potentially relevant backups
				sql = "INSERT #backupset(backup_set_id, is_in_restore_plan, backup_start_date, type, database_name)"
						+ "\n";
				// Step 2: incremental ('I') and log ('L') sets started on or after the full
				// backup's start are added unflagged; no other type is copied.
				sql += "SELECT backup_set_id, 0, backup_start_date, type, database_name"
						+ " FROM msdb.dbo.backupset"
						+ "\n";
				sql += "WHERE msdb.dbo.backupset.database_name = N'"
						+ escapeLiteral(databaseName) + "'"
						+ "\n";
				sql += "AND msdb.dbo.backupset.server_name = cast(serverproperty(N'Servername') as nvarchar(512))"
						+ "\n";
				sql += "AND msdb.dbo.backupset.type IN ('I', 'L')"
						+ "\n";
				sql += "AND msdb.dbo.backupset.backup_start_date >= "
						+ accessDate;
				stmt.execute(sql);
				//	-- #backupset now holds the full backup (in the plan)
				//	-- and all later incremental and log backups
				//	-- Add latest inc backup to restore plan before specified point-in-time
				sql = "UPDATE #backupset SET is_in_restore_plan = 1"
						+ "\n";
				// Step 3 flags any incremental set whose start equals the latest incremental start
				// at or before the cutoff. For example, incrementals at 2h and 6h with a cutoff of
				// 5h flag only the 2h set.
				sql += "WHERE #backupset.type = 'I' AND #backupset.backup_start_date = (SELECT"
						+ "\n";
				sql += "MAX(backupset_inner.backup_start_date) FROM #backupset backupset_inner"
						+ "\n";
				sql += "WHERE backupset_inner.type = #backupset.type AND backupset_inner.backup_start_date <= "
						+ fromDateTime + ")";
				stmt.execute(sql);

				//	-- Add all transaction log backups beginning with the
				//	-- suggested inc backup to the plan
				sql = "UPDATE #backupset SET is_in_restore_plan = 1"
						+ "\n";
				// Step 4 flags logs from the flagged incremental's start up to the cutoff. With no
				// flagged incremental the subquery yields NULL and no row matches.
				sql += "WHERE #backupset.type = 'L' AND #backupset.backup_start_date <= "
						+ fromDateTime + "\n";
				sql += "AND #backupset.backup_start_date >= (SELECT backupset_inner.backup_start_date"
						+ "\n";
				sql += "FROM #backupset backupset_inner"
						+ " WHERE backupset_inner.type = 'I' AND backupset_inner.is_in_restore_plan = 1)";
				stmt.execute(sql);

				//	-- Add the first transaction log backup taken after
				//	-- the point in time
				sql = "UPDATE #backupset SET is_in_restore_plan = 1"
						+ "\n";
				// Step 5 flags the earliest still-unflagged log started after the cutoff. For
				// example, with logs at 4h, 5.5h and 7h, a cutoff of 5h and an incremental at 2h,
				// step 4 flags 4h and this step flags 5.5h.
				sql += "WHERE #backupset.type = 'L' AND #backupset.backup_start_date = (SELECT"
						+ "\n";
				sql += "MIN(backupset_inner.backup_start_date) FROM #backupset backupset_inner"
						+ "\n";
				sql += "WHERE backupset_inner.type = 'L' AND backupset_inner.backup_start_date > "
						+ fromDateTime + "\n";
				sql += "AND backupset_inner.is_in_restore_plan = 0)";
				stmt.execute(sql);

				//	-- Without an incremental backup, add all transaction
				//	-- log backups up to the point in time
				sql = "UPDATE #backupset SET is_in_restore_plan = 1"
						+ "\n";
				// Step 6 applies only when #backupset holds no incremental rows at all, and flags
				// every log up to the cutoff.
				sql += "WHERE #backupset.type = 'L' AND #backupset.backup_start_date <= "
						+ fromDateTime + "\n";
				sql += "AND NOT EXISTS(SELECT * FROM #backupset backupset_inner WHERE backupset_inner.type = 'I')";
				stmt.execute(sql);

				//	Query to list backups to be restored
				//
				sql = "";
				// The loop reads these columns by position, so adding or reordering columns
				// changes what every BackupSetInfo field receives.
				sql += 	"SELECT\n";
				sql += "bkps.name AS [Name],\n";
				sql += "bkps.position AS [Position],\n";
				sql += "bkps.expiration_date AS [ExpirationDate],\n";
				sql += "bkps.user_name AS [UserName],\n"; 
				sql += "bkps.first_lsn AS [FirstLsn],\n";
				sql += "bkps.last_lsn AS [LastLsn],\n";
				sql += "bkps.checkpoint_lsn AS [CheckpointLsn],\n";
				sql += "bkps.database_backup_lsn AS [DatabaseBackupLsn],\n";
				sql += "bkps.backup_start_date AS [BackupStartDate],\n"; 
				sql += "bkps.backup_finish_date AS [BackupFinishDate],\n";
				sql += "bkps.type AS [Type],\n";
				sql += "bkps.backup_size AS [BackupSize],\n";
				sql += "bkps.database_name AS [DatabaseName],\n";
				sql += "bkps.server_name AS [ServerName],\n";
				sql += "bkps.media_set_id AS [MediaSetId]\n";
				// Rows come from #backupset as a whole; is_in_restore_plan is not read by this
				// query.
				sql += "FROM #backupset AS btmp"
						+ "\n";
				sql += "INNER JOIN msdb.dbo.backupset AS bkps ON bkps.backup_set_id = btmp.backup_set_id"
						+ "\n";
				sql += "ORDER BY [BackupFinishDate] ASC";

				rs = stmt.executeQuery(sql);
				// Rows before the first full ('D') row are skipped, and once one is seen every
				// later row is kept.
				boolean bFoundFullBackup = false;
				// Number of log backups added so far
				int rowIdx = 0;
				while (rs.next()) {
					if (!bFoundFullBackup) {
						if (rs.getString(11).equals("D"))
							bFoundFullBackup = true;
					}

					if (bFoundFullBackup) {
						BackupSetInfo backupInfoObj = new BackupSetInfo();
						// Fields take columns by position. For example, backupType gets Type
						// (column 11) and hasBackupChecksums gets MediaSetId (column 15), the
						// value fillPhysicalDevicePath later reads.
						backupInfoObj.backupName = rs.getString(1);
						backupInfoObj.backupServer = rs.getString(2);
						backupInfoObj.backupPath = rs.getString(3);
						backupInfoObj.backupDate = rs.getString(4);
						backupInfoObj.lastLsn = rs.getString(5);
						backupInfoObj.checkpointLsn = rs.getString(6);
						backupInfoObj.databaseBackupLsn = rs.getString(7);
						backupInfoObj.backupStartDate = rs.getString(8);
						backupInfoObj.sortOrder = rs.getString(9);
						backupInfoObj.codePage = rs.getString(10);
						backupInfoObj.backupType = rs.getString(11);
						backupInfoObj.firstLsn = rs.getString(12);
						backupInfoObj.backupSize = rs.getString(13);
						backupInfoObj.expirationDate = rs.getString(14);
						backupInfoObj.hasBackupChecksums = rs.getString(15);

						// In log mode only 'L' rows are listed. Each full or incremental row
						// replaces the remembered one and records how many logs preceded it. For
						// example, rows D, L1, I, L2 give [L1, L2], and I, seen after one log, is
						// then inserted at index 1 to give [L1, I, L2]; the D row is dropped.
						if (isLogBackup) {
							if (backupInfoObj.backupType.equals("L")) {
								arrBackupSets.add(backupInfoObj);
								rowIdx++;
							} else if (backupInfoObj.backupType.equals("D") || backupInfoObj.backupType.equals("I")) {
								nFullPos = rowIdx;
								fullBackup = backupInfoObj;
							}
						} else {
							if (backupInfoObj.backupType.equals("D")
									|| backupInfoObj.backupType.equals("I")
									|| backupInfoObj.backupType.equals("L"))
								arrBackupSets.add(backupInfoObj);
						}
					}
				}

				// The insert waits until after the loop because only then is the final remembered
				// set and its log count known.
				if (isLogBackup && (fullBackup != null))
					arrBackupSets.add(nFullPos, fullBackup);

				// Normal-path drop; clearing the flag stops finally from dropping the table a
				// second time.
				sql = "drop table #backupset";
				stmt.execute(sql);
				bTableCreated = false;

			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				if (bTableCreated) {
					// Reached after an exception between CREATE and DROP. A failed drop is only
					// logged, so rs and stmt still get closed.
					try {
						stmt.execute("drop table #backupset");
					} catch (SQLException ex) {
						ErrorLog.log(ex);
					}
				}
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connectionInfo.isOracle()) {
		} else if (connectionInfo.isSybaseAse()) {
		} else if (connectionInfo.isSybaseAnywhere()) {
		} else if (connectionInfo.isSybaseIq()) {
		} else if (connectionInfo.isInformix()) {
		} else if (connectionInfo.isMySql()) {
		} else if (connectionInfo.isPostgres()) {
		} else if (connectionInfo.isGenericConnection()) {
		}

		return arrBackupSets;
	}

	/**
	 * Lists backup sets of one database with no date bound. Log backups appear once each with
	 * blank file names and size 0. Full, file and partial backups appear once per data file, with
	 * that file's name and size. UNION drops exact duplicate rows.
	 */
	public static ArrayList listBackupSets(ConnectionProfile connectionInfo,
			Connection con, String databaseName) 
	{
		
		ArrayList arrBackupSets = new ArrayList();
		// No backup history for DB2
		if (connectionInfo.isDb2Luw())
			return arrBackupSets;
		
		if (connectionInfo.isSqlServer()) {
			Statement stmt = null;
			ResultSet rs = null;
			String newLine = "\n";

			// T-SQL: log backups plus full, file and partial backups with their data files.
			try {
				stmt = con.createStatement();
				StringBuilder sbSQL = new StringBuilder();
				sbSQL.append("select b.user_name as UserName," + newLine);
				sbSQL.append("b.name as Name," + newLine);
				sbSQL.append("b.database_name as DatabaseName," + newLine);
				sbSQL.append("b.server_name as ServerName," + newLine);
				sbSQL.append("b.backup_finish_date as BackupFinishDate,"
						+ newLine);
				sbSQL.append("b.backup_start_date as BackupStartDate,"
						+ newLine);
				sbSQL.append("'' as LogicalFileName," + newLine);
				sbSQL.append("'' as PhysicalFileName," + newLine);
				sbSQL.append("b.type as Type," + newLine);
				sbSQL.append("0 as BackupSize," + newLine);
				sbSQL.append("b.media_set_id as ID," + newLine);
				sbSQL.append("b.position as Position" + newLine);
				sbSQL.append("from msdb..backupset b where database_name = N'"
						+ escapeLiteral(databaseName) + "' and b.type = 'L'" + newLine);
				sbSQL.append("union" + newLine);
				sbSQL.append("select b.user_name as UserName," + newLine);
				sbSQL.append("b.name as Name," + newLine);
				sbSQL.append("b.database_name as DatabaseName," + newLine);
				sbSQL.append("b.server_name as ServerName," + newLine);
				sbSQL.append("b.backup_finish_date as BackupFinishDate,"
						+ newLine);
				sbSQL.append("b.backup_start_date as BackupStartDate,"
						+ newLine);
				sbSQL.append("f.logical_name  as LogicalFileName," + newLine);
				sbSQL.append("f.physical_name as PhysicalFileName," + newLine);
				sbSQL.append("b.type as Type," + newLine);
				sbSQL.append("f.file_size as BackupSize," + newLine);
				sbSQL.append("b.media_set_id as ID," + newLine);
				sbSQL.append("b.position as Position" + newLine);
				sbSQL.append("from msdb..backupfile f"
						+ " inner join msdb..backupset b"
						+ " on f.backup_set_id = b.backup_set_id" + newLine);
				sbSQL.append("where database_name = N'" + escapeLiteral(databaseName)
						+ "' and ((b.type = 'F' or b.type = 'D' or b.type = 'P') and f.file_type = 'D')"
						+ newLine);
				// The page-count filter belongs to the second branch only, so it filters full,
				// file and partial rows but not log rows. The final ORDER BY sorts the whole
				// union.
				sbSQL
						.append("and (backed_up_page_count > 0) order by b.backup_start_date ");

				connectionInfo.useDatabase(con, "master");
				rs = stmt.executeQuery(sbSQL.toString());
				while (rs.next()) {
					BackupSetInfo backupSetObj = new BackupSetInfo();
					// Fields take columns by position. For example, backupDate gets UserName,
					// isDamaged gets PhysicalFileName, hasBackupChecksums gets the media set ID
					// (column 11) and backupServer gets Position.
					backupSetObj.backupDate = rs.getString(1);
					backupSetObj.backupName = rs.getString(2);
					backupSetObj.backupSize = rs.getString(3);
					backupSetObj.expirationDate = rs.getString(4);
					backupSetObj.codePage = rs.getString(5);
					backupSetObj.sortOrder = rs.getString(6);
					backupSetObj.isSnapshot = rs.getString(7);
					backupSetObj.isDamaged = rs.getString(8);
					backupSetObj.backupType = rs.getString(9);
					backupSetObj.firstLsn = rs.getString(10);
					backupSetObj.hasBackupChecksums = rs.getString(11);
					backupSetObj.backupServer = rs.getString(12);
					arrBackupSets.add(backupSetObj);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connectionInfo.isOracle()) {
		} else if (connectionInfo.isSybaseAse()) {
		} else if (connectionInfo.isSybaseAnywhere()) {
		} else if (connectionInfo.isSybaseIq()) {
		} else if (connectionInfo.isInformix()) {
		} else if (connectionInfo.isMySql()) {
		} else if (connectionInfo.isPostgres()) {
		} else if (connectionInfo.isGenericConnection()) {
		}

		return arrBackupSets;
	}

	/**
	 * Returns null for non-SQL Server connections, when no backup matches, when the media set has
	 * no family row, or on SQLException.
	 */
	public static BackupDevice getMediaDevice(ConnectionProfile connectionInfo,
			Connection con, String databaseName, String storageName,
			String fromDate) {

		BackupDevice deviceObj = null;

		if (connectionInfo.isDb2Luw()) {
		} else if (connectionInfo.isSqlServer()) {
			Statement stmt = null;
			ResultSet rs = null;
			String sql = "";

			try {
				String lastHdrId = "", accessDate = "";

				// fromDate must not be null, because equals is called on it directly; an empty
				// value means GETDATE().
				if (fromDate.equals(""))
					accessDate = "GETDATE()";
				else
					accessDate = "N'" + escapeLiteral(fromDate) + "'";

				stmt = con.createStatement();
				sql = "";
				sql += 	"SELECT";
				sql += " bkps.media_set_id AS [MediaSetId]";
				sql += " FROM msdb.dbo.backupset bkps";
				sql += " WHERE (bkps.database_name=N'" + escapeLiteral(databaseName) + "')"
						+ " AND (bkps.backup_start_date <= " + accessDate + ") ";
				// When storageName is given, it is matched against the backup type code.
				if (storageName != null && !storageName.equals(""))
					sql += " AND (bkps.type = N'" + escapeLiteral(storageName) + "') ";
				// Descending finish order makes the first row the most recently finished backup
				// started by the cutoff, and only that row is read.
				sql += "ORDER BY bkps.backup_finish_date DESC";

				connectionInfo.useDatabase(con, "master");
				rs = stmt.executeQuery(sql);

				if (rs.next()) {
					lastHdrId = rs.getString(1);

					sql = "";
					sql += 	"SELECT";
					sql += " bkpmf.logical_device_name AS [LogicalDeviceName],"; 
					sql += " bkpmf.physical_device_name AS [PhysicalDeviceName],";
					// device_type values above 100 are reduced by 100, so 102 becomes 2 while 7
					// stays 7.
					sql += " CASE WHEN bkpmf.device_type > 100 THEN bkpmf.device_type - 100 ELSE bkpmf.device_type END AS [BackupDeviceType] ";
					sql += "FROM msdb.dbo.backupmediafamily bkpmf";
					sql += " WHERE (bkpmf.media_set_id=N'" + lastHdrId + "')";
					// Re-executing stmt closes the first ResultSet, and rs now points at the
					// second, so finally closes it.
					rs = stmt.executeQuery(sql);

					// When the media set has several family rows, only the first returned is used,
					// and the query has no ORDER BY to fix which one that is.
					if (rs.next())
						deviceObj = new BackupDevice(rs.getString(1), rs
								.getString(2), rs.getInt(3), 0);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connectionInfo.isOracle()) {
		} else if (connectionInfo.isSybaseAse()) {
		} else if (connectionInfo.isSybaseAnywhere()) {
		} else if (connectionInfo.isSybaseIq()) {
		} else if (connectionInfo.isInformix()) {
		} else if (connectionInfo.isMySql()) {
		} else if (connectionInfo.isPostgres()) {
		} else if (connectionInfo.isGenericConnection()) {
		}

		return deviceObj;
	}

	/**
	 * Looks up the device of a set whose media set ID sits in hasBackupChecksums. It stores the
	 * first physical device name in isDamaged, replacing the physical file name listBackupSets put
	 * there. A null ID or no matching row leaves the object unchanged.
	 */
	public static void fillPhysicalDevicePath(
			ConnectionProfile connectionInfo, Connection con, BackupSetInfo backupSetObj) {
		if (connectionInfo.isDb2Luw()) {
		} else if (connectionInfo.isSqlServer()) {
			Statement stmt = null;
			ResultSet rs = null;
			String sql = "";

			try {
				stmt = con.createStatement();
				String lastHdrId = backupSetObj.hasBackupChecksums;
				if (lastHdrId != null) {
					sql = "";
					sql += 	"SELECT";
					sql += " bkpmf.physical_device_name AS [PhysicalDeviceName]";
					sql += "\n";
					sql += "FROM msdb.dbo.backupmediafamily bkpmf";
					sql += " WHERE (bkpmf.media_set_id=N'" + lastHdrId + "')";

					connectionInfo.useDatabase(con, "master");
					rs = stmt.executeQuery(sql);
					if (rs.next())
						backupSetObj.isDamaged = rs.getString(1);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (connectionInfo.isOracle()) {
		} else if (connectionInfo.isSybaseAse()) {
		} else if (connectionInfo.isSybaseAnywhere()) {
		} else if (connectionInfo.isSybaseIq()) {
		} else if (connectionInfo.isInformix()) {
		} else if (connectionInfo.isMySql()) {
		} else if (connectionInfo.isPostgres()) {
		} else if (connectionInfo.isGenericConnection()) {
		}
	}

	// Doubles single quotes so the value can sit inside an N'...' literal
	private static String escapeLiteral(String value) {
		// For example, it's becomes it''s; a null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
}
