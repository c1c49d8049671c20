/*
 * Reads SQL Server backup information over a JDBC connection: backup devices from
 * master.dbo.sysdevices with their media labels, the backup sets on a device or disk file via
 * RESTORE HEADERONLY, a single media label via RESTORE LABELONLY, and transaction marks from
 * msdb..logmarkhistory. Every method queries only when the profile is SQL Server and not DB2 LUW;
 * other profiles get an empty list, null or the device unchanged. listDevices can call
 * readHeaderOnly for each device, and findDevice and findFirstDevice take the first device it
 * returns. Each query method catches its SQLException and returns whatever it had gathered up to
 * the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * All methods are static and work only on their arguments; the class keeps no state between calls.
 */
public final class BackupReader extends ManagerHolder {
	/**
	 * Looks up one device by name without reading its backup sets.
	 */
	public static BackupDevice findDevice(ConnectionProfile profile, Connection connection, String name) {
		return findFirstDevice(profile, connection, name, false);
	}

	/**
	 * Returns the first element of listDevices, which is the device with the lowest name because
	 * that list is ordered by name. Returns null when the list is empty, which happens when
	 * nothing matches, the query fails or the profile isn't SQL Server.
	 */
	public static BackupDevice findFirstDevice(ConnectionProfile profile, Connection connection, String name,
			boolean update) {
		ArrayList array = listDevices(profile, connection, name, update);
		if (array != null) {
			if (array.size() != 0) {
				return (BackupDevice) array.get(0);
			}
		}
		return null;
	}

	/**
	 * Builds the list in two passes: one query reads every matching row of master.dbo.sysdevices
	 * into BackupDevice objects, then each device is queried on its own for its media label. A
	 * null name lists all devices. When update is true each device also gets its backup sets from
	 * readHeaderOnly before its label is read.
	 */
	public static ArrayList listDevices(ConnectionProfile profile, Connection connection, String name, boolean update) {
		ResultSet resultSet = null;
		Statement statement = null;
		ArrayList list = new ArrayList();
		if (!profile.isDb2Luw()) {
			if (profile.isSqlServer()) {
				try {
					statement = connection.createStatement();
					// Only columns 1 to 4 are read below, and rows are limited to those whose
					// status has the 0x10 bit set.
					String sql = "select name, phyname, cntrltype, status, convert(int, substring(convert(binary(4), 0), 1, 1)), floor(8192.0 / 1048576) from master.dbo.sysdevices o where 1 = 1 and (status & 0x10) <> 0 ";
					// The name is compared as given against UPPER(o.name); its case is not changed
					// here. It is passed through doubleChar with the quote character before it
					// goes inside the N'...' literal.
					if (name != null) {
						sql += " AND UPPER(o.name) = N'"
								+ SqlValueUtils.doubleChar(name, '\'') + "'";
					}
					// findFirstDevice relies on this ordering to pick its device.
					sql += " order by o.name";
					resultSet = statement.executeQuery(sql);
					while (resultSet.next()) {
						String deviceName = resultSet.getString(1);
						String physicalName = resultSet.getString(2);
						int controlType = resultSet.getInt(3);
						int status = resultSet.getInt(4);
						list.add(new BackupDevice(deviceName, physicalName, controlType, status));
					}
				} catch (SQLException ex0) {
					// A failure is logged, and the label pass below still runs over the devices
					// read before it.
					ErrorLog.log(ex0);
				} finally {
					GuiUtils.close(resultSet);
					GuiUtils.close(statement);
				}

				// read the media label (and, if asked, the backup headers) of each device
				Iterator it = list.iterator();
				while (it.hasNext()) {
					BackupDevice dev = (BackupDevice) it.next();
					if (update) {
						readHeaderOnly(profile, connection, dev);
					}

					// If a device's label can't be read, the SQLException is ignored, so its path,
					// owner, group and mode keep their earlier values and the loop goes on to the
					// next device.
					try {
						// The device name goes inside square brackets, after doubleChar has been
						// applied to it with ']'.
						String sql = "RESTORE LABELONLY FROM ["
								+ SqlValueUtils.doubleChar(dev._name, ']')
								+ "] WITH NOUNLOAD";
						statement = connection.createStatement();
						resultSet = statement.executeQuery(sql);
						// When several rows come back, each overwrites the same fields, so the
						// last row's values remain.
						while (resultSet.next()) {
							String mediaName = resultSet.getString("MediaName");
							String mediaDescription = resultSet.getString("MediaDescription");
							String mediaSequenceNumber = resultSet.getString("MediaSequenceNumber");
							String familySequenceNumber = resultSet.getString("FamilySequenceNumber");
							// The label columns land in fields with other names: path gets
							// MediaName, owner MediaDescription, group MediaSequenceNumber and
							// mode FamilySequenceNumber.
							dev.path = mediaName;
							dev.owner = mediaDescription;
							dev.group = mediaSequenceNumber;
							dev.mode = familySequenceNumber;
						}
					} catch (SQLException ex1) {
					} finally {
						GuiUtils.close(resultSet);
						GuiUtils.close(statement);
					}
				}
			}
			else if (profile.isOracle()) {
			}
			else if (profile.isSybaseAse()) {
			}
			else if (profile.isSybaseAnywhere()) {
			}
			else if (profile.isSybaseIq()) {
			}
			else if (profile.isInformix()) {

			}
			else if (profile.isMySql()) {
			}
			else if (profile.isPostgres()) {
			}
			else if (profile.isGenericConnection()) {
			}
		}
		return list;
	}

	/**
	 * Replaces dev.children with one BackupSetInfo per backup set found on the named device and
	 * returns the same dev object. For profiles other than SQL Server, dev is returned untouched.
	 */
	public static BackupDevice readHeaderOnly(ConnectionProfile profile, Connection connection, BackupDevice dev) {
		ResultSet resultSet = null;
		Statement statement = null;
		String sql = "";
		if (!profile.isDb2Luw()) {
			if (profile.isSqlServer()) {
				try {
					statement = connection.createStatement();
					sql += "RESTORE HEADERONLY FROM ["
							+ SqlValueUtils.doubleChar(dev._name, ']')
							+ "] WITH NOUNLOAD";
					// Children are cleared before the query runs, so repeated calls don't pile up
					// entries. If the query fails, children is left empty or holds only the rows
					// read before the failure.
					dev.children.clear();
					resultSet = statement.executeQuery(sql);
					while (resultSet.next()) {
						BackupSetInfo set = new BackupSetInfo();
						set.backupName = resultSet.getString("BackupName");
						set.backupDescription = resultSet.getString("BackupDescription");
						// backupType keeps the raw column value here, unlike listBackupsByDate and
						// listBackupsFromDisk, which turn it into a letter.
						set.backupType = resultSet.getString("BackupType");
						// From here on, each field takes the column named on its own line, not the
						// one its name suggests. For example, backupPath holds ExpirationDate and
						// backupSize holds DatabaseName, so readers of BackupSetInfo must go by
						// this mapping.
						set.backupPath = resultSet.getString("ExpirationDate");
						set.backupUser = resultSet.getString("Compressed");
						set.backupServer = resultSet.getString("Position");
						set.backupDatabase = resultSet.getString("DeviceType");
						set.backupDate = resultSet.getString("UserName");
						set.expirationDate = resultSet.getString("ServerName");
						set.backupSize = resultSet.getString("DatabaseName");
						set.flags = resultSet.getString("DatabaseVersion");
						set.position = resultSet.getString("DatabaseCreationDate");
						set.firstLsn = resultSet.getString("BackupSize");
						set.lastLsn = resultSet.getString("FirstLsn");
						set.checkpointLsn = resultSet.getString("LastLsn");
						set.databaseBackupLsn = resultSet.getString("CheckpointLsn");
						set.sortOrder = resultSet.getString("BackupStartDate");
						set.codePage = resultSet.getString("BackupFinishDate");
						set.unicodeLocale = resultSet.getString("SortOrder");
						set.unicodeSort = resultSet.getString("CodePage");
						set.compatibilityLevel = resultSet.getString("UnicodeLocaleId");
						set.softwareVersionMajor = resultSet.getString("UnicodeComparisonStyle");
						set.softwareVersionMinor = resultSet.getString("CompatibilityLevel");
						set.softwareBuild = resultSet.getString("SoftwareVendorId");
						set.machineName = resultSet.getString("SoftwareVersionMajor");
						set.recoveryModel = resultSet.getString("SoftwareVersionMinor");
						set.serverName = resultSet.getString("SoftwareVersionBuild");
						set.backupSetGuid = resultSet.getString("MachineName");
						dev.children.add(set);
					}
				} catch (SQLException ex) {
					// On failure the message is printed, and dev is returned with whatever
					// children were read.
					System.out.println("ExtractBackup: " + ex.getMessage());
				} finally {
					GuiUtils.close(resultSet);
					GuiUtils.close(statement);
				}
				return dev;
			}
			else if (profile.isOracle()) {
			}
			else if (profile.isSybaseAse()) {
			}
			else if (profile.isSybaseAnywhere()) {
			}
			else if (profile.isSybaseIq()) {
			}
			else if (profile.isInformix()) {
			}
			else if (profile.isMySql()) {
			}
			else if (profile.isPostgres()) {
			}
			else if (profile.isGenericConnection()) {
			}
		}
		return dev;
	}

	/**
	 * Reads the media label of a backup device or disk file into a TimedRecord; database holds the
	 * device name or the file path. Returns null when no row comes back, the query fails or the
	 * profile isn't SQL Server.
	 */
	public static TimedRecord readMediaLabel(ConnectionProfile profile, Connection connection, String database,
			int backupType) {
		ResultSet resultSet = null;
		Statement statement = null;
		String sql = "";
		TimedRecord record = null;
		if (!profile.isDb2Luw()) {
			if (profile.isSqlServer()) {
				try {
					statement = connection.createStatement();
					sql += "RESTORE LABELONLY FROM ";
					// type 1 names a backup device, anything else a disk file
					if (backupType == 1) {
						sql += "[" + SqlValueUtils.doubleChar(database, ']')
								+ "] ";
					}
					else {
						sql += "DISK = N'"
								+ SqlValueUtils.doubleChar(database, '\'') + "' ";
					}
					sql += "WITH NOUNLOAD";
					resultSet = statement.executeQuery(sql);
					// Each row builds a new record, so the last row returned is the one kept.
					while (resultSet.next()) {
						String mediaDate = resultSet.getString("MediaDate");
						String mediaName = resultSet.getString("MediaName");
						String mediaDescription = resultSet.getString("MediaDescription");
						int familyCount = resultSet.getInt("FamilyCount");
						int mediaSeqNumber = resultSet.getInt("MediaSequenceNumber");
						int familySeqNumber = resultSet.getInt("FamilySequenceNumber");
						// The constructor takes the media name, description, date, sequence
						// number, family count and family sequence number, in that order.
						record = new TimedRecord(mediaName, mediaDescription, mediaDate, mediaSeqNumber, familyCount,
								familySeqNumber);
					}
				} catch (SQLException ex) {
					System.out.println("ExtractBackup: " + ex.getMessage());
				} finally {
					GuiUtils.close(resultSet);
					GuiUtils.close(statement);
				}
				return record;
			}
			else if (profile.isOracle()) {
			}
			else if (profile.isSybaseAse()) {
			}
			else if (profile.isSybaseAnywhere()) {
			}
			else if (profile.isInformix()) {
			}
			else if (profile.isMySql()) {
			}
			else if (profile.isPostgres()) {
			}
			else if (profile.isGenericConnection()) {
			}
		}
		return record;
	}

	/**
	 * Lists the backup sets on a named backup device that started at or before dateKey, keeping
	 * only the kinds that backupType selects. dateKey is in milliseconds and is compared with
	 * BackupStartDate's getTime.
	 */
	public static ArrayList listBackupsByDate(ConnectionProfile profile, Connection connection, String database,
			long dateKey, int backupType) {
		ResultSet resultSet = null;
		Statement statement = null;
		String sql = "";
		ArrayList list = new ArrayList();
		if (!profile.isDb2Luw()) {
			if (profile.isSqlServer()) {
				try {
					statement = connection.createStatement();
					sql += "RESTORE HEADERONLY FROM ["
							+ SqlValueUtils.doubleChar(database, ']')
							+ "] WITH NOUNLOAD";
					resultSet = statement.executeQuery(sql);
					while (resultSet.next()) {
						Timestamp date = resultSet.getTimestamp("BackupStartDate");
						// A set that started later is skipped. For example, with dateKey 1000, a
						// set starting at 1500 ms is dropped and one starting at 1000 is kept.
						if (date.getTime() > dateKey)
							continue;
						BackupSetInfo set = new BackupSetInfo();
						set.backupName = resultSet.getString("BackupName");
						set.backupDescription = resultSet.getString("BackupDescription");
						String bt = resultSet.getString("BackupType");
						if (bt.equals("1")) {
							set.backupType = "D";
						}
						else if (bt.equals("2")) {
							set.backupType = "L";
						}
						else if (bt.equals("5")) {
							set.backupType = "I";
						}
						else if (bt.equals("4")) {
							set.backupType = "F";
						}
						// These fields follow the same column mapping as in readHeaderOnly.
						set.backupPath = resultSet.getString("ExpirationDate");
						set.backupUser = resultSet.getString("Compressed");
						set.backupServer = resultSet.getString("Position");
						set.backupDatabase = resultSet.getString("DeviceType");
						set.backupDate = resultSet.getString("UserName");
						set.expirationDate = resultSet.getString("ServerName");
						set.backupSize = resultSet.getString("DatabaseName");
						set.flags = resultSet.getString("DatabaseVersion");
						set.position = resultSet.getString("DatabaseCreationDate");
						set.firstLsn = resultSet.getString("BackupSize");
						set.lastLsn = resultSet.getString("FirstLsn");
						set.checkpointLsn = resultSet.getString("LastLsn");
						set.databaseBackupLsn = resultSet.getString("CheckpointLsn");
						set.sortOrder = resultSet.getString("BackupStartDate");
						set.codePage = resultSet.getString("BackupFinishDate");
						set.unicodeLocale = resultSet.getString("SortOrder");
						set.unicodeSort = resultSet.getString("CodePage");
						set.compatibilityLevel = resultSet.getString("UnicodeLocaleId");
						set.softwareVersionMajor = resultSet.getString("UnicodeComparisonStyle");
						set.softwareVersionMinor = resultSet.getString("CompatibilityLevel");
						set.softwareBuild = resultSet.getString("SoftwareVendorId");
						set.machineName = resultSet.getString("SoftwareVersionMajor");
						set.recoveryModel = resultSet.getString("SoftwareVersionMinor");
						set.serverName = resultSet.getString("SoftwareVersionBuild");
						set.backupSetGuid = resultSet.getString("MachineName");
						switch (backupType) {
						case 0:
							if (set.backupType.equals("D") || set.backupType.equals("I") || set.backupType.equals("L")) {
								list.add(set);
							}
							break;
						case 1:
							list.add(set);
							break;
						case 2:
							if (set.backupType.equals("L")) {
								list.add(set);
							}
							// continue has the same effect as break here, because the switch is
							// the loop's last statement.
							continue;
						}
					}
				} catch (SQLException ex) {
					System.out.println("ExtractBackup: " + ex.getMessage());
				} finally {
					GuiUtils.close(resultSet);
					GuiUtils.close(statement);
				}
				return list;
			}
			else if (profile.isOracle()) {
			}
			else if (profile.isSybaseAse()) {
			}
			else if (profile.isSybaseAnywhere()) {
			}
			else if (profile.isSybaseIq()) {

			}
			else if (profile.isInformix()) {
			}
			else if (profile.isMySql()) {
			}
			else if (profile.isPostgres()) {
			}
			else if (profile.isGenericConnection()) {
			}
		}
		return list;
	}

	/**
	 * Works like listBackupsByDate, with the same date filter, letter codes and backupType
	 * selection, but reads a disk file. database is a file path: its trailing backslash is removed
	 * by stripTrailingBackslash, and doubleChar is applied with the quote character before it goes
	 * into the N'...' literal.
	 */
	public static ArrayList listBackupsFromDisk(ConnectionProfile profile, Connection connection, String database,
			long dateKey, int backupType) {
		ResultSet resultSet = null;
		Statement statement = null;
		String sql = "";
		ArrayList list = new ArrayList();
		if (!profile.isDb2Luw()) {
			if (profile.isSqlServer()) {
				try {
					statement = connection.createStatement();
					sql += "RESTORE HEADERONLY FROM DISK=N'"
							+ SqlValueUtils.doubleChar(SqlValueUtils.stripTrailingBackslash(database), '\'')
							+ "' WITH NOUNLOAD";
					resultSet = statement.executeQuery(sql);
					while (resultSet.next()) {
						Timestamp date = resultSet.getTimestamp("BackupStartDate");
						// Sets that started after dateKey are skipped, as in listBackupsByDate.
						if (date.getTime() > dateKey)
							continue;
						BackupSetInfo set = new BackupSetInfo();
						set.backupName = resultSet.getString("BackupName");
						set.backupDescription = resultSet.getString("BackupDescription");
						String bt = resultSet.getString("BackupType");
						if (bt.equals("1")) {
							set.backupType = "D";
						}
						else if (bt.equals("2")) {
							set.backupType = "L";
						}
						else if (bt.equals("5")) {
							set.backupType = "I";
						}
						else if (bt.equals("4")) {
							set.backupType = "F";
						}
						set.backupPath = resultSet.getString("ExpirationDate");
						set.backupUser = resultSet.getString("Compressed");
						set.backupServer = resultSet.getString("Position");
						set.backupDatabase = resultSet.getString("DeviceType");
						set.backupDate = resultSet.getString("UserName");
						set.expirationDate = resultSet.getString("ServerName");
						set.backupSize = resultSet.getString("DatabaseName");
						set.flags = resultSet.getString("DatabaseVersion");
						set.position = resultSet.getString("DatabaseCreationDate");
						set.firstLsn = resultSet.getString("BackupSize");
						set.lastLsn = resultSet.getString("FirstLsn");
						set.checkpointLsn = resultSet.getString("LastLsn");
						set.databaseBackupLsn = resultSet.getString("CheckpointLsn");
						set.sortOrder = resultSet.getString("BackupStartDate");
						set.codePage = resultSet.getString("BackupFinishDate");
						set.unicodeLocale = resultSet.getString("SortOrder");
						set.unicodeSort = resultSet.getString("CodePage");
						set.compatibilityLevel = resultSet.getString("UnicodeLocaleId");
						set.softwareVersionMajor = resultSet.getString("UnicodeComparisonStyle");
						set.softwareVersionMinor = resultSet.getString("CompatibilityLevel");
						set.softwareBuild = resultSet.getString("SoftwareVendorId");
						set.machineName = resultSet.getString("SoftwareVersionMajor");
						set.recoveryModel = resultSet.getString("SoftwareVersionMinor");
						set.serverName = resultSet.getString("SoftwareVersionBuild");
						set.backupSetGuid = resultSet.getString("MachineName");
						// Same selection rules as in listBackupsByDate.
						switch (backupType) {
						case 0:
							if (set.backupType.equals("D") || set.backupType.equals("I") || set.backupType.equals("L")) {
								list.add(set);
							}
							break;
						case 1:
							list.add(set);
							break;
						case 2:
							if (set.backupType.equals("L")) {
								list.add(set);
							}
							continue;
						}
					}
				} catch (SQLException ex) {
					System.out.println("ExtractBackup: " + ex.getMessage());
				} finally {
					GuiUtils.close(resultSet);
					GuiUtils.close(statement);
				}
				return list;
			}
			else if (profile.isOracle()) {
			}
			else if (profile.isSybaseAse()) {
			}
			else if (profile.isSybaseAnywhere()) {
			}
			else if (profile.isSybaseIq()) {

			}
			else if (profile.isInformix()) {
			}
			else if (profile.isMySql()) {
			}
			else if (profile.isPostgres()) {
			}
			else if (profile.isGenericConnection()) {
			}
		}
		return list;

	}

	/**
	 * Lists, as ScriptRecords ordered by lsn, the transaction marks recorded for one database
	 * whose lsn lies between lowerNumber and upperNumber, both ends included.
	 */
	public static ArrayList listLogMarks(ConnectionProfile profile, Connection connection, String database,
			String lowerNumber, String upperNumber) {
		ResultSet resultSet = null;
		Statement statement = null;
		String sql = "";
		ArrayList list = new ArrayList();
		if (!profile.isDb2Luw()) {
			if (profile.isSqlServer()) {
				try {
					sql = "";
					sql += "SELECT " + "mark_name AS [TransactionMark], " + "mark_time AS [TransactionDate], "
							+ "description AS [TransactionDescription], " + "lsn AS [LSN],"
							+ "database_name AS [DatabaseName], " + "user_name AS [UserName] \n";
					sql += "FROM msdb..logmarkhistory WHERE database_name = ? \n";
					sql += "AND lsn >= ? AND lsn <= ?\n";
					sql += "ORDER by lsn";

					PreparedStatement prepared = connection.prepareStatement(sql);
					// The prepared statement is also kept in statement so that the finally block
					// closes it.
					statement = prepared;
					prepared.setString(1, database);
					prepared.setString(2, lowerNumber);
					prepared.setString(3, upperNumber);
					resultSet = prepared.executeQuery();

					while (resultSet.next()) {
						String markName = resultSet.getString(1);
						String markTime = resultSet.getString(2);
						String markDescription = resultSet.getString(3);
						String lsn = resultSet.getString(4);
						String dbName = resultSet.getString(5);
						String userName = resultSet.getString(6);
						// ScriptRecord takes the description before the time, the reverse of the
						// SELECT column order.
						ScriptRecord record = new ScriptRecord(markName, markDescription, markTime, lsn, dbName,
								userName);
						list.add(record);
					}
				} catch (SQLException ex) {
					System.out.println("ExtractBackup: " + ex.getMessage());
				} finally {
					GuiUtils.close(resultSet);
					GuiUtils.close(statement);
				}
				return list;
			}
			else if (profile.isOracle()) {
			}
			else if (profile.isSybaseAse()) {
			}
			else if (profile.isSybaseAnywhere()) {
			}
			else if (profile.isInformix()) {
			}
			else if (profile.isMySql()) {
			}
			else if (profile.isPostgres()) {
			}
			else if (profile.isGenericConnection()) {
			}
		}
		return list;
	}
}
