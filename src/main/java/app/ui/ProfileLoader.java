/*
 * Reads server profile definitions over a JDBC connection and turns them into ServerProfile
 * objects. listProfiles and findProfile both delegate to queryProfiles, with no name or one name.
 * The query and the mapping of columns onto ServerProfile fields are chosen by the database type
 * the connection profile reports. SQL errors are logged instead of thrown, and the result set and
 * statement are closed on every path.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

public final class ProfileLoader extends app.ui.ManagerHolder {

	/**
	 * Returns every profile; the list is empty, never null, for unsupported database types or when
	 * nothing matches.
	 */
	public static ArrayList listProfiles(ConnectionProfile cp, Connection conn) {
		return queryProfiles(cp, conn, null);
	}

	public static ServerProfile findProfile(ConnectionProfile cp,
			Connection conn, String name) {
		// Both queries filter on an exact name, so at most one profile is expected; null comes
		// back when the list is empty.
		ArrayList al = queryProfiles(cp, conn, name);
		ServerProfile defName = null;
		if (al != null && al.size() != 0) {
			defName = (ServerProfile) al.get(0);
		}
		return defName;
	}

	/**
	 * Builds one ServerProfile per profile. Only Oracle and Teradata are queried; every other
	 * connection type yields an empty list. A null name selects all profiles.
	 */
	private static ArrayList queryProfiles(ConnectionProfile cp,
			Connection conn, String name) {
		ArrayList al = new ArrayList();

		if (cp.isDb2Luw()) {
		} else if (cp.isSqlServer()) {
		} else if (cp.isOracle()) {
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				// DBA_PROFILES has one row per resource per profile, so this map keyed by profile
				// name folds those rows into one ServerProfile each. Its String ordering also
				// sorts the result by name.
				TreeMap tm = new TreeMap();
				String query = "";
				query += "SELECT PROFILE, RESOURCE_NAME, RESOURCE_TYPE, LIMIT FROM SYS.DBA_PROFILES ";

				if (name != null) {
					// The name is bound as a parameter in both branches, never concatenated into
					// the SQL.
					query += "WHERE PROFILE = ? ";
				}
				query += "ORDER BY PROFILE";

				stmt = conn.prepareStatement(query);
				if (name != null) {
					stmt.setString(1, name);
				}
				rs = stmt.executeQuery();
				while (rs.next()) {
					String resName = rs.getString("RESOURCE_NAME");
					String profileName = rs.getString("PROFILE");

					ServerProfile df = (ServerProfile) tm.get(profileName);
					if (df == null) {
						df = new ServerProfile();
						tm.put(profileName, df);
					}

					// Written on every row of the profile with the same value, so whichever row
					// arrives first fills it in.
					df.name = rs.getString("PROFILE");
					// Each known resource name fills one fixed slot with its LIMIT text. For
					// example, an IDLE_TIME row sets defaultOption07. Rows with other resource
					// names are ignored.
					if (resName.equals("COMPOSITE_LIMIT")) {
						df.defaultOption01 = rs.getString("LIMIT");
					}
					if (resName.equals("SESSIONS_PER_USER")) {
						df.defaultOption02 = rs.getString("LIMIT");
					}
					if (resName.equals("CPU_PER_SESSION")) {
						df.defaultOption03 = rs.getString("LIMIT");
					}
					if (resName.equals("CPU_PER_CALL")) {
						df.defaultOption04 = rs.getString("LIMIT");
					}
					if (resName.equals("LOGICAL_READS_PER_SESSION")) {
						df.defaultOption05 = rs.getString("LIMIT");
					}
					if (resName.equals("LOGICAL_READS_PER_CALL")) {
						df.defaultOption06 = rs.getString("LIMIT");
					}
					if (resName.equals("IDLE_TIME")) {
						df.defaultOption07 = rs.getString("LIMIT");
					}
					if (resName.equals("CONNECT_TIME")) {
						df.defaultOption08 = rs.getString("LIMIT");
					}
					if (resName.equals("PRIVATE_SGA")) {
						df.defaultOption09 = rs.getString("LIMIT");
					}
					if (resName.equals("FAILED_LOGIN_ATTEMPTS")) {
						df.defaultOption10 = rs.getString("LIMIT");
					}
					if (resName.equals("PASSWORD_LIFE_TIME")) {
						df.defaultOption11 = rs.getString("LIMIT");
					}
					if (resName.equals("PASSWORD_REUSE_TIME")) {
						df.defaultOption12 = rs.getString("LIMIT");
					}
					if (resName.equals("PASSWORD_REUSE_MAX")) {
						df.defaultOption13 = rs.getString("LIMIT");
					}
					if (resName.equals("PASSWORD_VERIFY_FUNCTION")) {
						df.defaultOption14 = rs.getString("LIMIT");
					}
					if (resName.equals("PASSWORD_LOCK_TIME")) {
						df.defaultOption15 = rs.getString("LIMIT");
					}
					if (resName.equals("PASSWORD_GRACE_TIME")) {
						df.defaultOption16 = rs.getString("LIMIT");
					}
				}

				// Results are copied into the list only after every row is read, so an SQL error
				// mid-loop leaves the Oracle result empty.
				Collection products = tm.values();
				Iterator iter = products.iterator();
				while (iter.hasNext()) {
					ServerProfile df = (ServerProfile) iter.next();
					al.add(df);
				}

			} catch (SQLException sqle) {
				ErrorLog.log(sqle);
			} finally {
				// Closing happens in finally so resources are released whether the query succeeded
				// or failed.
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (cp.isSybaseAse()) {
		} else if (cp.isSybaseAnywhere()) {
		} else if (cp.isSybaseIq()) {
		} else if (cp.isInformix()) {
		} else if (cp.isMySql()) {
		} else if (cp.isPostgres()) {
		} else if (cp.isTeradata()) {
			// Columns are read by position below, so the order of this select list must match the
			// sequence of getters.
			String sql = "SELECT ProfileName, DefaultAccount, DefaultDB, SpoolSpace, TempSpace, " + "ExpirePassword, MaxLogonAttempts, LockedUserExpire, PasswordReuse, "
					+ "CommentString, CreatorName, CreateTimeStamp, LastAlterTimeStamp" + " FROM DBC.ProfileInfo ";

			// The ORDER BY is added only when listing all profiles.
			if (name != null) {
				sql += "WHERE ProfileName = ?";
			} else {
				sql += "ORDER BY ProfileName";
			}

			PreparedStatement stmt = null;
			ResultSet rs = null;
			try {
				stmt = conn.prepareStatement(sql);
				if (name != null) {
					stmt.setString(1, name);
				}
				rs = stmt.executeQuery();
				while (rs.next()) {
					// c is pre-incremented before each read, giving the 1-based JDBC indexes 1
					// through 13 in select-list order.
					int c = 0;
					String userName = rs.getString(++c);
					String defAcc = rs.getString(++c);
					String defDB = rs.getString(++c);
					// Under JDBC, getFloat and getInt return 0 for SQL NULL, so missing numbers
					// arrive as zero.
					float spoolSpactMb = rs.getFloat(++c);
					float tempSPaceMb = rs.getFloat(++c);
					int expPassDays = rs.getInt(++c);
					int maxLogonAttemptsDays = rs.getInt(++c);
					int lockedUserExpire = rs.getInt(++c);
					int passwordReuse = rs.getInt(++c);
					String comment = rs.getString(++c);
					String creator = rs.getString(++c);
					Timestamp created = rs.getTimestamp(++c);
					Timestamp lastAlter = rs.getTimestamp(++c);

					// ProfileName is trimmed without a null check, while the optional text columns
					// below are trimmed only when present.
					userName = userName.trim();
					defAcc = (defAcc == null) ? null : defAcc.trim();
					defDB = (defDB == null) ? null : defDB.trim();
					comment = (comment == null) ? null : comment.trim();
					creator = (creator == null) ? null : creator.trim();

					// Teradata columns go into generic fields: default account and database into
					// columnOne/columnTwo, spool and temp space into the scales, the four password
					// and logon numbers into the sizes, and comment and creator into anyValue and
					// commentTwo.
					ServerProfile userDefinition = new ServerProfile(userName);
					userDefinition.columnOne = defAcc;
					userDefinition.columnTwo = defDB;
					userDefinition.scaleOne = spoolSpactMb;
					userDefinition.scaleTwo = tempSPaceMb;
					userDefinition.sizeOne = expPassDays;
					userDefinition.sizeTwo = maxLogonAttemptsDays;
					userDefinition.sizeThree = lockedUserExpire;
					userDefinition.sizeFour = passwordReuse;
					userDefinition.anyValue = comment;
					userDefinition.commentTwo = creator;
					userDefinition.createdTime = created;
					userDefinition.modifiedTime = lastAlter;

					al.add(userDefinition);
				}
			} catch (SQLException sqle) {
				// Profiles already added before the error stay in the returned list.
				ErrorLog.log(sqle);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		} else if (cp.isGenericConnection()) {
		}

		return al;
	}

}
