/*
 * Loads the login accounts of the connected database server into ServerUser objects. Every public
 * entry point except queryUsersByProfile funnels into queryUserList. That method branches on the
 * ConnectionProfile's server checks and builds one SQL query, which can be narrowed to one name
 * and, for DB2 LUW, to one grantor. It reads each row into a new ServerUser and appends it to an
 * ArrayList in the query's order. queryUsersByProfile handles Oracle only. Each branch closes its
 * own ResultSet and statements in finally and logs a SQLException instead of throwing, so callers
 * get a possibly empty or partial list; the Connection is never closed here and stays with the
 * caller.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Has only static methods and keeps no state between calls, so each call runs its own queries on
 * the connection it is given.
 */
public final class UserListLoader extends ManagerHolder {

	/**
	 * Lists every user with details requested; on Oracle this means the extended column set read
	 * from SYS.DBA_USERS.
	 */
	public static ArrayList listUsers(ConnectionProfile session,
			Connection connection) {
		return queryUserList(session, connection, null, null, true);
	}

	/**
	 * Like listUsers, but the caller picks the detail flag. Only the Oracle branch reads it: with
	 * false it queries SYS.ALL_USERS for just USERNAME and USER_ID. Every other server returns the
	 * same rows either way.
	 */
	public static ArrayList listUsersDetailed(
		ConnectionProfile session,
		Connection connection,
		boolean detailed) {
		return queryUserList(session, connection, null, null, detailed);
	}

	/**
	 * Looks up one user by name and returns the first row, or null when nothing matched. The name
	 * match depends on the server: DB2 LUW upper-cases the argument in SQL, MySQL compares it with
	 * User@Host, and the other filtering branches compare it as given. On Informix, on generic
	 * connections and after a logged SQLException the list is empty, so the result is null.
	 */
	public static ServerUser findUser(
		ConnectionProfile session,
		Connection connection,
		String userName) {
		ArrayList userList = queryUsers(session, connection, userName);
		ServerUser user = null;
		// queryUserList never returns null, but an empty list is normal and must map to a null
		// result here.
		if (userList != null && userList.size() != 0) {
			user = (ServerUser) userList.get(0);
		}
		return user;
	}

	// userName == null lists all
	// userName != null finds one
	private static ArrayList queryUsers(
		ConnectionProfile session,
		Connection connection,
		String userName) {
		// No grantor is passed, so only the name filter can apply.
		return queryUsersByGrantor(session, connection, userName, null);
	}

	// grantor == null and findOneName == null lists all
	// a non-null value narrows the result
	private static ArrayList queryUsersByGrantor(
		ConnectionProfile sesssion,
		Connection connection,
		String findOneName,
		String grantor) {
		// Details are always requested on this path.
		return queryUserList(
			sesssion, connection, findOneName, grantor, true);
	}
	
	/**
	 * Shared worker behind every lookup. Exactly one branch runs, chosen in the order of the
	 * checks below. When none matches, or the branch is Informix or a generic connection, the
	 * returned list is empty. The grantor filter applies only in the DB2 LUW branch, and
	 * includeDetails is read only in the Oracle branch.
	 */
	private static ArrayList queryUserList(
		ConnectionProfile session,
		Connection connection,
		String findOneName,
		String grantor,
		boolean includeDetails) {
		ArrayList users = new ArrayList();
		// Only the DB2 LUW branch uses this map, to merge rows that share a GRANTEE.
		HashMap userIndex = null;
		if (session.isDb2Luw()) {
			PreparedStatement s = null;
			ResultSet rs = null;
			try {
				String query = "";
				// When this version check holds, the last two authority columns are selected as
				// empty string literals. The same column names can then be read below, and the
				// blank checks turn those values back into null.
				if (session.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
					query +=
						"select GRANTEE, GRANTOR, GRANTEETYPE, "
							+ "DBADMAUTH, CREATETABAUTH, BINDADDAUTH, CONNECTAUTH, "
							+ "NOFENCEAUTH, IMPLSCHEMAAUTH, LOADAUTH, '' EXTERNALROUTINEAUTH, '' QUIESCECONNECTAUTH ";
				} else {
					query +=
							"select GRANTEE, GRANTOR, GRANTEETYPE, "
								+ "DBADMAUTH, CREATETABAUTH, BINDADDAUTH, CONNECTAUTH, "
								+ "NOFENCEAUTH, IMPLSCHEMAAUTH, LOADAUTH, EXTERNALROUTINEAUTH, QUIESCECONNECTAUTH ";
				}
				query += "from syscat.dbauth where "
					+ "granteetype = 'U' ";
				// Placeholders are appended in a fixed order, name then grantor, and paramIndex
				// binds them in that same order. Changing one order without the other binds each
				// value to the wrong column.
				if (findOneName != null) {
					query += "and GRANTEE = UPPER(?) ";
				}
				if (grantor != null) {
					query += "and GRANTOR = UPPER(?) ";
				}
						
				query += " ORDER BY GRANTEE ";

				s = connection.prepareStatement(query);
				int paramIndex = 1;
				if (findOneName != null) {
					s.setString(paramIndex++, findOneName);
				}
				if (grantor != null) {
					s.setString(paramIndex++, grantor);
				}
				rs = s.executeQuery();
				// A GRANTEE can appear on more than one dbauth row. The map keeps the first
				// ServerUser for each raw GRANTEE, and the TreeSet gives a sorted, duplicate-free
				// key order for the output.
				userIndex = new HashMap();
				Set userKeys = new TreeSet();
				while (rs.next()) {
					String name = rs.getString("GRANTEE");
					ServerUser u = new ServerUser("");
					// The map key is the untrimmed name while the user's own name is trimmed. Two
					// rows whose GRANTEE differs only in trailing blanks therefore stay separate
					// entries.
					u._name = name.trim();
					// In this branch authType holds the GRANTOR value.
					u.authType = rs.getString("GRANTOR");
					u.dbAdmAuth = rs.getString("DBADMAUTH");
					u.createTableAuth = rs.getString("CREATETABAUTH");
					u.bindAddAuth = rs.getString("BINDADDAUTH");
					u.connectAuth = rs.getString("CONNECTAUTH");
					u.noFenceAuth = rs.getString("NOFENCEAUTH");
					u.implicitSchemaAuth =
						rs.getString("IMPLSCHEMAAUTH");
					u.loadAuth = rs.getString("LOADAUTH");
					u.externalRoutineAuth =
						rs.getString("EXTERNALROUTINEAUTH");
					u.quiesceConnectAuth =
						rs.getString("QUIESCECONNECTAUTH");
					// blank means not set
					if (u.externalRoutineAuth != null
						  && u.externalRoutineAuth.length() == 0) {
						u.externalRoutineAuth = null;							
					}
					// blank means not set
					if (u.quiesceConnectAuth != null
						  && u.quiesceConnectAuth.length() == 0) {
						u.quiesceConnectAuth = null;							
					}
					// A later row for the same grantee is folded into the first entry through
					// mergeFrom, and u is then dropped.
					ServerUser m = (ServerUser) userIndex.get(name);
					if (m == null) {
						userIndex.put(name, u);
						userKeys.add(name);
					} else {
						m.mergeFrom(u);
					}
				}
				// Users are added only after the loop finishes. A SQLException while reading
				// therefore leaves this branch's result empty rather than partial.
				Iterator itr = userKeys.iterator();
				while (itr.hasNext()) {
					users.add(userIndex.get(itr.next()));
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isDb2iSeries()) {
			Statement s = null;
			ResultSet rs = null;
			try {
				s = connection.createStatement();
				// Only the authorization name is read, and the query has no name filter, so every
				// user account is listed in name order.
				String query = 
					"select AUTHORIZATION_NAME from QSYS2.AUTHORIZATIONS where AUTHORIZATION_TYPE = 'USER' ORDER BY AUTHORIZATION_NAME";
				rs = s.executeQuery(query);
				while (rs.next()) {
					ServerUser u = new ServerUser("");
					u._name = rs.getString(1);
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isSqlServer()) {
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				String query = "";
				// The version check picks the variant that also joins sysxlogins to read xstatus
				// as column 14. Both variants union two sets: logins whose language matches a
				// syslanguages row, and logins with no language, which take the default language
				// name through @@default_langid. Names starting with ## are left out of the second
				// half.
				if (session.isSqlServerVersion(
					5, ConnectionProfile.VERSION_8_0_B)) {
					query += "select o.loginname, o.language, o.dbname, "
						+ "N'sa' = convert(int, suser_sid(o.name)), "
						+ "N'sid' = convert(varbinary, o.sid), "
						+ "o.denylogin, o.isntname, o.isntgroup, "
						+ "l.alias, o.hasaccess, "
						+ "o.sysadmin, o.createdate, o.isntuser, "
						+ "x.xstatus ";
					query += "from master.dbo.syslogins o, "
						+ "master.dbo.syslanguages l, master.dbo.sysxlogins x "
						+ "where (o.language like l.alias or o.language like l.name) ";
					query += "and o.loginname = x.name ";
					// Each half of the union gets its own placeholder, so a name lookup always has
					// exactly two.
					if (findOneName != null) {
						query += "and o.loginname = ? ";
					}
					query += "union ";
					query += "select o.loginname, l.name, o.dbname, "
						+ "N'sa' = convert(int, suser_sid(o.name)), "
						+ "N'sid' = convert(varbinary, o.sid), "
						+ "o.denylogin, o.isntname, o.isntgroup, "
						+ "l.alias, o.hasaccess, "
						+ "o.sysadmin, o.createdate, o.isntuser, "
						+ "x.xstatus  ";
					query += "from master.dbo.syslogins o, "
						+ "master.dbo.syslanguages l, master.dbo.sysxlogins x "
						+ "where o.language is NULL and "
						+ "l.langid = @@default_langid and o.loginname not like '##%' ";
					query += "and o.loginname = x.name ";
					if (findOneName != null) {
						query += "and o.loginname = ? ";
					}
					query += "order by o.loginname, o.isntgroup ";
				} else {
					query += "select o.loginname, o.language, o.dbname, "
						+ "N'sa' = convert(int, suser_sid(o.name)), "
						+ "N'sid' = convert(varbinary, o.sid), "
						+ "o.denylogin, o.isntname, o.isntgroup, "
						+ "l.alias, o.hasaccess, "
						+ "o.sysadmin, o.createdate, o.isntuser ";
					query += "from master.dbo.syslogins o, master.dbo.syslanguages l "
						+ "where (o.language like l.alias or o.language like l.name) ";
					if (findOneName != null) {
						query += "and o.loginname = ? ";
					}
					query += "union ";
					query += "select o.loginname, l.name, o.dbname, "
						+ "N'sa' = convert(int, suser_sid(o.name)), "
						+ "N'sid' = convert(varbinary, o.sid), "
						+ "o.denylogin, o.isntname, o.isntgroup, "
						+ "l.alias, o.hasaccess, "
						+ "o.sysadmin, o.createdate, o.isntuser ";
					query += "from master.dbo.syslogins o, master.dbo.syslanguages l "
						+ "where o.language is NULL and "
						+ "l.langid = @@default_langid and o.loginname not like '##%' ";
					if (findOneName != null) {
						query += "and o.loginname = ? ";
					}
					query += "order by o.loginname, o.isntgroup ";
				}
	
				s = connection.prepareStatement(query);
				// Both placeholders get the same name. The two filters must be added together or
				// not at all, or these indexes no longer line up.
				if (findOneName != null) {
					s.setString(1, findOneName);
					s.setString(2, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					ServerUser u = new ServerUser("");
					u._name = rs.getString(1);
					u.defaultLanguage = rs.getString(2);
					u.defaultDatabase = rs.getString(3);
					u.sid = rs.getString(5);
					// Columns are read by position, so the select lists above must keep this
					// order: 5 sid, 6 denylogin, 7 isntname, 8 isntgroup, 10 hasaccess, 12
					// createdate, 13 isntuser and, in the longer variant, 14 xstatus.
					int denyLogin = rs.getShort(6);
					int isNTName = rs.getShort(7);
					int isNTGroup = rs.getShort(8);
					int isNTUser = rs.getShort(13);
					if (session.isSqlServerVersion(
						5, ConnectionProfile.VERSION_8_0_B)) {
						// xstatus decides how the password is encrypted
						String contentPasword = "skip_encryption";
						// Traced through the checks below: xstatus 2 gives a null mode, 2050 gives
						// skip_encryption_old, and any other value keeps skip_encryption.
						int dbVersion = rs.getShort(14);
						if (dbVersion == 2) {
							contentPasword = null;
						} else if (dbVersion == 2050) {
							contentPasword = "skip_encryption_old";
						}
						u.encryptionMode = contentPasword;
					} else {
						u.encryptionMode = null;						
					}
					// Group wins over user, so a row with both isntgroup and isntuser set to 1 is
					// reported as an NT Group.
					if (isNTGroup == 1) {
						u.accountType = "NT Group";
					} else if (isNTUser == 1) {
						u.accountType = "NT User";
					} else {
						u.accountType = "Standard";
					}
					u.lastModified = rs.getTimestamp(12);
					u.hasAccess = rs.getInt(10) == 1 ? "Yes" : "No";
					// denylogin is consulted only for Windows logins. Any other login is classed
					// as SQLSERVER and gets the same fixed password string that other branches
					// assign.
					if (isNTName == 1) {
						if (denyLogin == 1) {
							u.authType = "WINDOWS_DENY";
						} else {
							u.authType = "WINDOWS_GRANT";
						}
					} else {
						u.authType = "SQLSERVER";
						u._password = "AqUa~`!@#^><";
					}
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}

		} else if (session.isOracle()) {
			PreparedStatement s = null;
			ResultSet rs = null;
			// The detail flag picks both the view and the columns. Without details the query reads
			// SYS.ALL_USERS and selects only USERNAME and USER_ID. With details it reads
			// SYS.DBA_USERS and adds the extra columns. Reads of those extra columns must stay
			// inside the includeDetails check.
			String detailScope = "ALL";
			if (includeDetails) {
				detailScope = "DBA";
			}

			try {
				String query = "SELECT ";
				query += "USERNAME, USER_ID ";
				if (includeDetails) {
					query +=
						", ACCOUNT_STATUS, LOCK_DATE, EXPIRY_DATE, DEFAULT_TABLESPACE, TEMPORARY_TABLESPACE, "
							+ "CREATED, PROFILE, INITIAL_RSRC_CONSUMER_GROUP, EXTERNAL_NAME, PASSWORD ";
				}

				query += "FROM SYS." + detailScope + "_USERS ";
				if (findOneName != null) {
					query +=
						"WHERE USERNAME = ? ";
				}

				query += "ORDER BY USERNAME ";

				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					ServerUser u = new ServerUser("");
					u._name = rs.getString("USERNAME");
					u.userId = rs.getString("USER_ID");
					if (includeDetails) {
						u.accountStatus = rs.getString("ACCOUNT_STATUS");
						u.lockDate = rs.getTimestamp("LOCK_DATE");
						u.expiryDate = rs.getTimestamp("EXPIRY_DATE");
						u.defaultTablespace =
							rs.getString("DEFAULT_TABLESPACE");
						u.tempTablespace =
							rs.getString("TEMPORARY_TABLESPACE");
						u.created = rs.getTimestamp("CREATED");
						// lastModified copies the creation time because no later change time is
						// selected.
						u.lastModified = u.created;
						u.profile = rs.getString("PROFILE");
						u.consumerGroup =
							rs.getString("INITIAL_RSRC_CONSUMER_GROUP");
						u.externalName = rs.getString("EXTERNAL_NAME");
						// The PASSWORD value is compared without regard to case against EXTERNAL,
						// GLOBAL and ANONYMOUS, and each of those clears both password fields. A
						// null or any other value counts as password authentication and keeps the
						// column value in passwordHash.
						String passwordHash = rs.getString("PASSWORD");
						if (passwordHash == null) {
							u.authType = "PASSWORD";
							u._password = "AqUa~`!@#^><";
							u.passwordHash = passwordHash;
						} else if (passwordHash.equalsIgnoreCase("EXTERNAL")) {
							u.authType = "EXTERNAL";
							u._password = "";
							u.passwordHash = "";
						} else if (passwordHash.equalsIgnoreCase("GLOBAL")) {
							u.authType = "GLOBAL";
							u._password = "";
							u.passwordHash = "";
						} else if (passwordHash.equalsIgnoreCase("ANONYMOUS")) {
							u.authType = "ANONYMOUS";
							u._password = "";
							u.passwordHash = "";
						} else {
							u.authType = "PASSWORD";
							u._password = "AqUa~`!@#^><";
							u.passwordHash = passwordHash;
						}
					}
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isSybaseAse()) {
			ResultSet rs = null;
			PreparedStatement s = null;
			ResultSet rs2 = null;
			Statement s2 = null;
			try {
				String query = "";
				// The login rows come from syslogins. Each row then drives further lookups on a
				// second statement, so this branch issues four extra queries per login.
				query +=
					"select name, dbname, language, fullname, status, totcpu, totio, accdate, suid from master.dbo.syslogins ";
				if (findOneName != null) {
					query += "where name = ? ";
				}
				query += "order by name";
				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					String userName = rs.getString(1);
					ServerUser u = new ServerUser(userName);
					u._name = rs.getString(1);
					u._password = "AqUa~`!@#^><";
					u.defaultDatabase = rs.getString(2);
					u.defaultLanguage = rs.getString(3);
					u.fullName = rs.getString(4);
					// status is a bit mask: 1 means deny login, 2 means locked and 4 means system
					// admin. For example, status 5 sets denyLogin and systemAdmin but leaves
					// accountLocked false.
					int status = rs.getInt(5);
					u.totCpu = rs.getString("totcpu");
					u.totIo = rs.getString("totio");
					u.accountDate = rs.getString("accdate");
					if ((status & 1) == 1) {
						u.denyLogin = true;
					}
					if ((status & 2) == 2) {
						u.accountLocked = true;
					}
					if ((status & 4) == 4) {
						u.systemAdmin = true;
					}
					// suid and the raw status value are read as strings because they are
					// concatenated directly into the follow-up queries below.
					String userId = rs.getString("suid");
					String roleId = rs.getString("status");
					// One statement is shared by every login row, and each ResultSet
					// reassignment replaces the previous rs2. The statement and the last rs2 are
					// closed in finally.
					if (s2 == null) {
						s2 = connection.createStatement();
					}
					// Attributes 0, 1 and 2 of the login's password settings fill passwordExpiry,
					// minPasswordLength and maxFailedLogins in that order. A missing row leaves
					// that field unset.
					rs2 =
						s2.executeQuery(
							"select int_value from master.dbo.sysattributes where "
								+ "object_type='PS' and object_cinfo='login' and "
								+ "object="
								+ userId
								+ " and attribute = 0");
					if (rs2.next()) {
						u.passwordExpiry = rs2.getString(1);
					}
					rs2 =
						s2.executeQuery(
							"select int_value from master.dbo.sysattributes where "
								+ "object_type='PS' and object_cinfo='login' and "
								+ "object="
								+ userId
								+ " and attribute = 1");
					if (rs2.next()) {
						u.minPasswordLength = rs2.getString(1);
					}
					rs2 =
						s2.executeQuery(
							"select int_value from master.dbo.sysattributes where "
								+ "object_type='PS' and object_cinfo='login' and "
								+ "object="
								+ userId
								+ " and attribute = 2");
					if (rs2.next()) {
						u.maxFailedLogins = rs2.getString(1);
					}
					// The full status value is matched against the low column of type 'ua' entries
					// to find roleName. With no exact match, roleName stays unset.
					rs2 =
						s2.executeQuery(
							"select name from master.dbo.spt_values where "
								+ "type='ua' and low="
								+ roleId);
					if (rs2.next()) {
						u.roleName = rs2.getString(1);
					}
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
				// rs2 and s2 stay null when no login row was read.
				GuiUtils.close(rs2);
				GuiUtils.close(s2);
			}
		} else if (session.isSybaseAnywhere()) {
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				String query = "";
				// Only rows with user_group 'N' are read, which leaves groups out. Every text
				// column passes through trimNullBytes before it is stored.
				query += "select name, resourceauth, dbaauth, scheduleauth, user_group ";
				query += "from sysuserlist where user_group = 'N' ";
				if (findOneName != null) {
					query += "and name = ? ";
				}
				query += "order by name ";
				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					ServerUser u = new ServerUser("");
					u._name = SqlStatementUtil.trimNullBytes(rs.getString(1));
					u._password = "AqUa~`!@#^><";
					u.resourceAuthority = SqlStatementUtil.trimNullBytes(rs.getString(2));
					u.dbAuthority = SqlStatementUtil.trimNullBytes(rs.getString(3));
					u.scheduleAuthority = SqlStatementUtil.trimNullBytes(rs.getString(4));
					u.userGroup = SqlStatementUtil.trimNullBytes(rs.getString(5));
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isSybaseIq()) {
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				String query = "";
				// Runs the same query and field mapping as the SQL Anywhere branch.
				query += "select name, resourceauth, dbaauth, scheduleauth, user_group ";
				query += "from sysuserlist where user_group = 'N' ";
				if (findOneName != null) {
					query += "and name = ? ";
				}
				query += "order by name ";
				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					ServerUser u = new ServerUser("");
					u._name = SqlStatementUtil.trimNullBytes(rs.getString(1));
					u._password = "AqUa~`!@#^><";
					u.resourceAuthority = SqlStatementUtil.trimNullBytes(rs.getString(2));
					u.dbAuthority = SqlStatementUtil.trimNullBytes(rs.getString(3));
					u.scheduleAuthority = SqlStatementUtil.trimNullBytes(rs.getString(4));
					u.userGroup = SqlStatementUtil.trimNullBytes(rs.getString(5));
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isInformix()) {
		} else if (session.isMySql()) {
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				String query = "";
				query += "SELECT Host, User, Select_priv, Insert_priv, Update_priv, Delete_priv, Create_priv, ";
				query += "Drop_priv, Reload_priv, Shutdown_priv, Process_priv, File_priv, ";
				query += "Grant_priv, References_priv, Index_priv, Alter_priv ";
				// length(USER) > 0 skips accounts with an empty user name.
				query += "FROM mysql.user where length(USER) > 0 ";
				if (findOneName != null) {
					// The filter matches User@Host joined together, so a lookup needs a value such
					// as app@localhost rather than the bare user name.
					query += " AND CONCAT(CONCAT(User, '@'),Host ) = ? ";
				}
				query += "order by User ";
				// This switches the connection's current database to mysql before preparing the
				// query, and nothing in this method switches it back.
				session.useDatabase(connection, "mysql");
				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					String name = rs.getString(1);
					// Column 1 is Host, but _name is overwritten with User on the next lines.
					ServerUser u = new ServerUser(name);
					u._password = "AqUa~`!@#^><";
					u._name = rs.getString("User");
					u.host = rs.getString("Host");
					u.filePriv = rs.getString("File_priv");
					u.reloadPriv = rs.getString("Reload_priv");
					u.alterPriv = rs.getString("Alter_priv");
					u.indexPriv = rs.getString("Index_priv");
					u.grantPriv = rs.getString("Grant_priv");
					u.selectPriv = rs.getString("Select_priv");
					u.createPriv = rs.getString("Create_priv");
					u.insertPriv = rs.getString("Insert_priv");
					u.shutdownPriv = rs.getString("Shutdown_priv");
					u.deletePriv = rs.getString("Delete_priv");
					u.processPriv = rs.getString("Process_priv");
					u.updatePriv = rs.getString("Update_priv");
					u.dropPriv = rs.getString("Drop_priv");
					u.referencesPriv = rs.getString("References_priv");
					// extraPriv starts empty because no further privilege column is selected.
					u.extraPriv = "";
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isPostgres()) {
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				String query = "";
				// Newer servers read from pg_catalog. When isVersion(4, VERSION_9_5) also holds,
				// usecatupd is replaced by a second copy of usesuper, so the createUser check
				// below depends on usesuper alone.
				if (session.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
					query +=
						"SELECT usesysid, usename, usecreatedb, usesuper, "
						+ (session.isVersion(4, ConnectionProfile.VERSION_9_5) ? "usesuper as usecatupd" : "usecatupd")
						+ ", valuntil FROM pg_catalog.PG_USER ";
					if (findOneName != null) {
						query += "where usename = ? ";
					}
					query += "order by usename ";
				} else {
					query +=
						"SELECT usesysid, usename, usecreatedb, usesuper, usecatupd, valuntil FROM PG_USER ";
					if (findOneName != null) {
						query += "where usename = ? ";
					}
					query += "order by usename ";
				}

				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					String usesysid = rs.getString(1);
					String usename = rs.getString(2);
					String usecreatedb = rs.getString(3);
					String usesuper = rs.getString(4);
					String usecatupd = rs.getString(5);
					Timestamp valuntil = rs.getTimestamp(6);
					ServerUser u = new ServerUser(usename);
					u._password = "AqUa~`!@#^><";
					u.sysId = usesysid;
					// Boolean columns are read as text and tested for a leading t. They must not
					// be null, because startsWith is called on them directly.
					if (usecreatedb.startsWith("t")) {
						u.createDb = true;
					} else {
						u.createDb = false;
					}
					// createUser needs both flags set. For example, usesuper t with usecatupd f
					// gives false.
					if (usesuper.startsWith("t")
						&& usecatupd.startsWith("t")) {
						u.createUser = true;
					} else {
						u.createUser = false;
					}
					u.validUntil = valuntil;
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isNCluster()) {
			// Only roles that can log in are listed. With a name filter the query has no ORDER BY;
			// without one, rows are sorted by rolename.
			String query = 
				"SELECT roleid, rolename, cancreaterole, cancreatedb, canlogin, "
				+ "autoinheritgroupriv, connlimit FROM nc_user_roles "
				+ "WHERE canlogin = 'true' ";
			if (findOneName != null) {
				query += 
					"AND rolename = ?";
			} else {
				query +=
				"ORDER BY rolename";
			}
			
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					// The running index i reads the columns in select order, so a new column must
					// be added to both at the same position.
					int i = 0;
					int roleId = rs.getInt(++i);
					String roleName = rs.getString(++i);
					boolean canCreateRole = rs.getBoolean(++i);
					boolean canCreateDb = rs.getBoolean(++i);
					boolean canLogin = rs.getBoolean(++i);
					boolean autoInheritGroupPriv = rs.getBoolean(++i);
					int connLimit = rs.getInt(++i);
					ServerUser u = new ServerUser(roleName);
					u._password = "AqUa~`!@#^><";
					u.roleId = roleId;
					u.createUser = canCreateRole;
					u.createDb = canCreateDb;
					u.canLogin = canLogin;
					u.autoInheritGroupPriv = autoInheritGroupPriv;
					u.connectionsLimit = connLimit;
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isTeradata()) {
			// As in the nCluster branch, a name lookup drops the ORDER BY, while a full listing is
			// sorted by UserName.
			String query = 
				"SELECT UserName, PermSpace, SpoolSpace, TempSpace, DefaultAccount, "
				+ "DefaultCollation, CreateTimeStamp, LastAlterTimeStamp, RoleName, "
				+ "ProfileName FROM DBC.Users ";
			if (findOneName != null) {
				query += 
					"WHERE UserName = ?";
			} else {
				query +=
				"ORDER BY UserName";
			}
			
			ResultSet rs = null;
			PreparedStatement s = null;
			try {
				s = connection.prepareStatement(query);
				if (findOneName != null) {
					s.setString(1, findOneName);
				}
				rs = s.executeQuery();
				while (rs.next()) {
					int i = 0;
					String username = rs.getString(++i);
					float permSpace = rs.getFloat(++i);
					float spoolSpace = rs.getFloat(++i);
					float tempSpace = rs.getFloat(++i);
					String defaultAccount = rs.getString(++i);
					String defaultCollation = rs.getString(++i);
					Timestamp createTimeStamp = rs.getTimestamp(++i);
					Timestamp lastAlterTimeStamp = rs.getTimestamp(++i);
					String roleName = rs.getString(++i);
					String profileName = rs.getString(++i);
					
					// trim strings
					username = username.trim();
					// username is trimmed without a null check, so UserName must not be null. The
					// remaining text columns may be null and are trimmed only when present.
					defaultAccount = (defaultAccount==null)? null : defaultAccount.trim();
					defaultCollation = (defaultCollation==null)? null : defaultCollation.trim();
					roleName = (roleName==null)? null : roleName.trim();
					profileName = (profileName==null)? null : profileName.trim();
					
					ServerUser u = new ServerUser(username);
					u._password = "AqUa~`!@#^><";
					u.permSpace = permSpace;
					u.spoolSpace = spoolSpace;
					u.tempSpace = tempSpace;
					u.defaultAccount = defaultAccount;
					u.defaultCollation = defaultCollation;
					u.createTime = createTimeStamp;
					u.lastAlterTime = lastAlterTimeStamp;
					u.defaultRoleName = roleName;
					u.profile = profileName;
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		} else if (session.isGenericConnection()) {
		}
		// Every branch fills this same list. After a caught SQLException it holds the rows added
		// before the failure, except in DB2 LUW, which adds nothing until its loop completes.
		return users;
	}

	// lists the Oracle users assigned to the given profile
	public static ArrayList queryUsersByProfile(
		ConnectionProfile session,
		Connection connection,
		String profileName) {
		// Stays empty for every server other than Oracle. On Oracle it receives SYS.DBA_USERS rows
		// whose PROFILE equals profileName, in USERNAME order, with the full detail columns.
		ArrayList users = new ArrayList();
		if (session.isOracle()) {
			PreparedStatement s = null;
			ResultSet rs = null;
			try {
				String query = "";
				query += "SELECT ";
				query += "USERNAME, USER_ID, ACCOUNT_STATUS, LOCK_DATE, EXPIRY_DATE, DEFAULT_TABLESPACE, ";
				query += "TEMPORARY_TABLESPACE, CREATED, PROFILE, INITIAL_RSRC_CONSUMER_GROUP, EXTERNAL_NAME, PASSWORD ";
				query +=
					"FROM SYS.DBA_USERS WHERE PROFILE = ? ";
				query += "ORDER BY USERNAME ";
				s = connection.prepareStatement(query);
				s.setString(1, profileName);
				rs = s.executeQuery();
				while (rs.next()) {
					ServerUser u = new ServerUser("");
					u._name = rs.getString("USERNAME");
					u.userId = rs.getString("USER_ID");
					u.accountStatus = rs.getString("ACCOUNT_STATUS");
					u.lockDate = rs.getTimestamp("LOCK_DATE");
					u.expiryDate = rs.getTimestamp("EXPIRY_DATE");
					u.defaultTablespace =
						rs.getString("DEFAULT_TABLESPACE");
					u.tempTablespace =
						rs.getString("TEMPORARY_TABLESPACE");
					u.created = rs.getTimestamp("CREATED");
					u.lastModified = u.created;
					u.profile = rs.getString("PROFILE");
					u.consumerGroup =
						rs.getString("INITIAL_RSRC_CONSUMER_GROUP");
					u.externalName = rs.getString("EXTERNAL_NAME");
					String passwordHash = rs.getString("PASSWORD");
					// Unlike the detailed branch of queryUserList, the values here are compared
					// case-sensitively and passwordHash is never set. Users returned by this
					// method therefore carry no hash.
					if (passwordHash == null) {
						u.authType = "PASSWORD";
						u._password = "AqUa~`!@#^><";
					} else if (passwordHash.equals("EXTERNAL")) {
						u.authType = "EXTERNAL";
						u._password = "";
					} else if (passwordHash.equals("GLOBAL")) {
						u.authType = "GLOBAL";
						u._password = "";
					} else if (passwordHash.equals("ANONYMOUS")) {
						u.authType = "ANONYMOUS";
						u._password = "";
					} else {
						u.authType = "PASSWORD";
						u._password = "AqUa~`!@#^><";
					}
					users.add(u);
				}
			} catch (SQLException ex) {
				ErrorLog.log(ex);
			} finally {
				GuiUtils.close(rs);
				GuiUtils.close(s);
			}
		}
		return users;
	}
}
