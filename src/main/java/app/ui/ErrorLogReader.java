/*
 * Reads SQL Server error logs through system stored procedures and turns each result row into a
 * MessageInfo. For any other server type it returns an empty list. listErrorLogs enumerates the
 * logs, and readErrorLog fetches the lines of one log by number, choosing the column layout by
 * server version. Both log SQL failures to the shared manager instead of throwing, and both close
 * the result set and statement in finally.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ErrorLogReader extends ManagerHolder {
	public static ArrayList listErrorLogs(ConnectionProfile profile, Connection conn) {
		ArrayList list = new ArrayList();
		if( profile.isSqlServer() ) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				String selectSql = "exec sp_enumerrorlogs ";
				stmt = conn.createStatement();
				rs = stmt.executeQuery(selectSql);
				while( rs.next() ) {
					final MessageInfo map = new MessageInfo();
					map.errorCode = rs.getInt(1);
					map.objectName = rs.getString(2);
					// A failure reading column 3 falls back to "0", so the row is still kept.
					try {
						map.objectType = rs.getString(3);
					} catch( Exception ignored ) {
						map.objectType = "0";
					}
					list.add(map);
				}
			} catch ( SQLException ase ) {
				manager.logError(ase);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return list;
	}
	
	public static ArrayList readErrorLog(ConnectionProfile profile, Connection conn, int logNo) {
		ArrayList list = new ArrayList();
		if( profile.isSqlServer() ) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				String selectSql = "";
				selectSql += "exec sp_readerrorlog ";
				selectSql += String.valueOf(logNo);
				stmt = conn.createStatement();
				rs = stmt.executeQuery(selectSql);
				// Servers passing the 9.0 version check return three columns per line, mapped to
				// objectName, schemaName and _message. Older servers return only the message text
				// in one column.
				if( profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,ConnectionProfile.VERSION_9_0_C) ) {
					while( rs.next() ) {
						final MessageInfo map = new MessageInfo();
						map.objectName = rs.getString(1);
						map.schemaName = rs.getString(2);
						map._message = rs.getString(3);
						list.add(map);
					}
				} else {
					while( rs.next() ) {
						final MessageInfo map = new MessageInfo();
						map._message = rs.getString(1);
						list.add(map);
					}
				}
			} catch ( SQLException ase ) {
				manager.logError(ase);
				// the entries read so far are returned
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return list;
	}

}
