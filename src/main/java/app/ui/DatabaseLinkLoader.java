/*
 * Reads linked and remote server definitions and their logins from the system catalogs, with SQL
 * chosen by the database kind the ConnectionProfile reports. The public loaders and fetchServers
 * all funnel into queryServers, varying only the link-name filter and serverMode; on Oracle the
 * DBA or ALL view follows property.usedba. SQL Server and Sybase ASE can return several rows per
 * server, one per login, which are merged into one ServerConnection2 per server name with a
 * ConnectionSettings2 per row. Oracle gives one object per row, and every other kind an empty
 * list. getServerOptions supplies the option names that decode Sybase status bits.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DatabaseLinkLoader extends ManagerHolder {

	/**
	 * Lists servers with no link filter and serverMode 0, which keeps both local and remote rows;
	 * the Oracle DBA view is used only when property.usedba is true, false being the default.
	 */
	public static ArrayList loadServers(ConnectionProfile conn, Connection dbConnection, String databaseName, String schemaName, String userName) {
		return queryServers(conn, dbConnection, databaseName, schemaName, null, userName, 0, conn.isOracle() && conn.getPropertyBool("property.usedba", false));
	}

	/**
	 * serverMode 1 keeps only rows whose isremote is 1, 2 only rows whose isremote is 0, and 0
	 * keeps all. The filter exists only in the SQL Server branch, so Oracle and Sybase ignore it,
	 * and any other value drops every SQL Server row.
	 */
	public static ArrayList loadServersByMode(ConnectionProfile conn, Connection dbConnection, String databaseName, String schemaName, String userName, int serverMode) {
		return queryServers(conn, dbConnection, databaseName, schemaName, null, userName, serverMode, conn.isOracle() && conn.getPropertyBool("property.usedba", false));
	}

	/**
	 * Returns the first server matching linkName, or null when nothing matches or the query
	 * failed. On Oracle with a null schemaName, links of the same name under different owners all
	 * match and the first row read wins.
	 */
	public static ServerConnection2 findServer(ConnectionProfile conn, Connection dbConnection, String databaseName, String schemaName, String linkName, String userName) {
		ArrayList servers = fetchServers(conn, dbConnection, databaseName, schemaName, linkName, userName);
		ServerConnection2 server = null;
		if (servers != null && servers.size() != 0) {
			server = (ServerConnection2)servers.get(0);
		}
		return server;
	}

	private static ArrayList fetchServers(ConnectionProfile conn, Connection dbConnection, String databaseName, String schemaName, String linkName, String userName) {
		ArrayList servers = queryServers(conn, dbConnection, databaseName, schemaName, linkName, userName, 0, conn.isOracle() && conn.getPropertyBool("property.usedba", false));
		return servers;
	}

	/**
	 * A null linkName means no name filter. databaseName, schemaName and userName are read only on
	 * Oracle, where userName must be non-null because it is compared with SYSDBA. Each branch
	 * closes its own statement and result set, and on SQLException logs it and returns the list
	 * built so far.
	 */
	private static ArrayList queryServers(ConnectionProfile conn, Connection dbConnection, String databaseName, String schemaName, String linkName, String userName, int serverMode, boolean loadAllOnOracle) {
		ArrayList servers = new ArrayList();
		if (conn.isDb2Luw()) {
			return servers;
		} else if (conn.isSqlServer()) {
			Statement sqlStatement = null;
			ResultSet results = null;
			try {
				sqlStatement = dbConnection.createStatement();
				String whereClause = "";
				String query;
				// All three SQL Server shapes return the same 23 columns in the same order, so the
				// loop below reads by position. The oldest shape reads only sysservers and
				// sysremotelogins, fills the other columns with constants such as 0, -1 and empty
				// strings, and sets isremote to 1 when srvnetname is non-null.
				if (conn.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
					query = "select " + "srvname, " + "providername, " + "srvproduct, " + "datasource, " + "providerstring, " + "location, " + "catalog, " + "CASE WHEN srvnetname is null THEN 0 ELSE 1 END as isremote, " + "'' as linkeduser, " + "remoteusername as remuser, " + "'' as l_local_name, " + "suser_sname(rem.sid) as r_local_name, " + "-1 as l_principal_id, " + "0 as impersonate, " + "0 as collationcompatible, " + "0 as dataaccess, " + "0 as rpc, " + "0 as rpcout, " + "0 as useremotecollation, " + "'' as collation, " + "-1 as connecttimeout, " + "-1 as querytimeout, "
							+ "rem.status as trusted " + "from master.dbo.sysservers serv " + "left join master.dbo.sysremotelogins rem on(rem.remoteserverid=serv.srvid) ";
				} else if (conn.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
					// This version stores the flag the same way as later versions, so it is read
					// as is.
					query = "select " + "srvname, " + "providername, " + "srvproduct, " + "datasource, " + "providerstring, " + "location, " + "catalog, " + "isremote, " + "'' as linkeduser, " + "remoteusername as remuser, " + "'' as l_local_name, " + "suser_sname(rem.sid) as r_local_name, " + "-1 as l_principal_id, " + "0 as impersonate, " + "collationcompatible, " + "dataaccess, "
							+ "rpc, " + "rpcout, " + "useremotecollation, " + "collation, " + "connecttimeout, " + "querytimeout, " + "rem.status as trusted " + "from master.dbo.sysservers serv " + "left join master.dbo.sysremotelogins rem on(rem.remoteserverid=serv.srvid) " + "left join master.dbo.spt_values v on(v.type = 'F' and v.number = rem.status) ";
				} else {
					// Left joins keep a server without logins as one row with null login columns,
					// while a server with several linked or remote logins comes back once per
					// combination, which the map below folds into one server.
					query = "select " + "srvname, " + "providername, " + "srvproduct, " + "datasource, " + "providerstring, " + "location, " + "catalog, " + "isremote, " + "remote_name as linkeduser, " + "remoteusername as remuser, " + "p.name as l_local_name, " + "suser_sname(rem.sid) as r_local_name, " + "log.local_principal_id as l_principal_id, " + "uses_self_credential as impersonate, " + "collationcompatible, " + "dataaccess, " + "rpc, "
							+ "rpcout, " + "useremotecollation, " + "collation, " + "connecttimeout, " + "querytimeout, " + "rem.status as trusted " + "from master.dbo.sysservers serv " + "left join sys.linked_logins log on(serv.srvid = log.server_id) " + "left join sys.server_principals p on(log.local_principal_id = p.principal_id) " + "left join master.dbo.sysremotelogins rem on(rem.remoteserverid=serv.srvid) " + "left join master.dbo.spt_values v on(v.type = 'F' and v.number = rem.status) ";
				}

				// Single quotes are doubled so the name stays inside the N'' literal, for example
				// a'b becomes a''b; the filter follows the joins of whichever shape was chosen.
				if (linkName != null) {
					query = query + "where srvname = N'" + linkName.replace("'", "''") + "' ";
				}
				results = sqlStatement.executeQuery(query);
				// Keyed by srvname: the first row for a name creates the server and sets its
				// fields, later rows only add logins. The returned list follows HashMap iteration
				// order, not query order.
				HashMap createdServers = new HashMap();
				while (results.next()) {
					String serverName = results.getString(1);
					String providerName = results.getString(2);
					String productName = results.getString(3);
					String dataSourceName = results.getString(4);
					String providerString = results.getString(5);
					String locationName = results.getString(6);
					String catalogName = results.getString(7);
					int isRemote = results.getInt(8);
					String linkedUserName = results.getString(9);
					String remoteUserName = results.getString(10);
					String localUserName = results.getString(11);
					String secLocalUserName = results.getString(12);
					results.getLong(13);
					boolean impersonate = results.getBoolean(14);
					boolean collationCompatible = results.getBoolean(15);
					boolean dataAccess = results.getBoolean(16);
					boolean rpc = results.getBoolean(17);
					boolean rpcOut = results.getBoolean(18);
					boolean useRemoteCollation = results.getBoolean(19);
					String collation = results.getString(20);
					long connectTimeout = results.getLong(21);
					long queryTimeout = results.getLong(22);
					int trusted = results.getInt(23);

					if (serverMode == 0 || (serverMode == 2 && isRemote == 0) || (serverMode == 1 && isRemote == 1)) {
						ServerConnection2 server = (ServerConnection2)createdServers.get(serverName);
						if (server == null) {
							server = new ServerConnection2(serverName);
							server.serverLocation = providerName;
							server.localHostName = productName;
							server.localPort = dataSourceName;
							server.localUsername = providerString;
							server._location = locationName;
							server._catalog = catalogName;
							if (isRemote == 0) {
								server.isLocalMode = true;
							} else {
								server.isLocalMode = false;
							}

							server.options = new ServerOptions2();
							server.options.mutualAuthEnabled = collationCompatible;
							server.options.negotiatedLogins = dataAccess;
							server.options.externalAutoStart = rpc;
							server.options.netPasswordEncryption = rpcOut;
							server.options.readOnly = useRemoteCollation;
							server.options.securityMechanism = collation;
							server.options.serverCost = connectTimeout;
							server.options.timeouts = queryTimeout;
							// On the oldest versions column 17 is the constant 0, so rpc is read
							// per new server through sp_serveroption and its CurrentSetting
							// column: ON in any case gives true, any other value or no row gives
							// false. A failure is logged and leaves the false from column 17.
							if (conn.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0_C)) {
								Statement innerStatement = null;
								ResultSet innerResults = null;
								try {
									innerStatement = dbConnection.createStatement();
									innerResults = innerStatement.executeQuery("sp_serveroption N'" + serverName.replace("'", "''") + "', 'rpc'");
									if (innerResults.next()) {
										String currentSetting = innerResults.getString("CurrentSetting");
										if (currentSetting != null && currentSetting.equalsIgnoreCase("ON")) {
											server.options.externalAutoStart = true;
										} else {
											server.options.externalAutoStart = false;
										}
									} else {
										server.options.externalAutoStart = false;
									}
								} catch (SQLException e) {
									ErrorLog.log(e);
								} finally {
									GuiUtils.close(innerResults);
									GuiUtils.close(innerStatement);
								}
							}

							createdServers.put(serverName, server);
						}

						// A login is added for every row that passes the filter, including the row
						// a server without logins produces, whose name columns are null or empty.
						ConnectionSettings2 loginSettings = new ConnectionSettings2(conn);
						// Local rows take names from the linked-login columns and the impersonate
						// flag; remote rows take names from the remote-login columns and set
						// withKeys from trusted, where a null status reads as 0 through getInt and
						// so gives false.
						if (isRemote == 0) {
							loginSettings.schemaName = localUserName;
							loginSettings.withData = impersonate;
							loginSettings.tableName = linkedUserName;
						} else {
							loginSettings.schemaName = secLocalUserName;
							loginSettings.tableName = remoteUserName;
							if (trusted <= 0) {
								loginSettings.withKeys = false;
							} else {
								loginSettings.withKeys = true;
							}
						}

						server.logins.add(loginSettings);
					}
				}

				servers.addAll(createdServers.values());
				return servers;
			} catch (SQLException e) {
				ErrorLog.log(e);
			} finally {
				GuiUtils.close(results);
				GuiUtils.close(sqlStatement);
			}

			return servers;
		} else if (conn.isOracle()) {
			String viewToUse = "";
			if (loadAllOnOracle) {
				viewToUse = "DBA";
			} else {
				viewToUse = "ALL";
			}

			Statement sqlStatement = null;
			ResultSet results = null;
			try {
				sqlStatement = dbConnection.createStatement();
				String whereClause = "";
				String query;
				// A user named SYSDBA, in any case, reads DBA_DB_LINKS whatever loadAllOnOracle
				// says.
				if (userName.equalsIgnoreCase("SYSDBA")) {
					query = "SELECT OWNER, DB_LINK, USERNAME, HOST, CREATED FROM DBA_DB_LINKS ";
				} else {
					query = "SELECT OWNER, DB_LINK, USERNAME, HOST, CREATED FROM " + viewToUse + "_DB_LINKS ";
				}

				// Both filters given match one owner's link, one given filters on that column
				// alone, and neither returns every row of the view; quotes are doubled as in the
				// SQL Server branch.
				if (linkName != null && schemaName != null) {
					query = query + "WHERE OWNER = '" + schemaName.replace("'", "''") + "' AND DB_LINK = '" + linkName.replace("'", "''") + "' ";
				} else if (schemaName != null) {
					query = query + "WHERE OWNER = '" + schemaName.replace("'", "''") + "' ";
				} else if (linkName != null) {
					query = query + "WHERE DB_LINK = '" + linkName.replace("'", "''") + "' ";
				}
				conn.useDatabase(dbConnection, databaseName);
				results = sqlStatement.executeQuery(query);
				// No merging here: each row becomes its own server in query order, so a failure
				// midway returns the rows read so far.
				while (results.next()) {
					String owner = results.getString(1);
					String dbLink = results.getString(2);
					String dbUser = results.getString(3);
					String host = results.getString(4);
					Timestamp createTime = results.getTimestamp(5);
					ServerConnection2 server = new ServerConnection2(owner, dbLink, host, dbUser);
					server.createTime = createTime;
					servers.add(server);
				}

				return servers;
			} catch (SQLException e) {
				ErrorLog.log(e);
			} finally {
				GuiUtils.close(results);
				GuiUtils.close(sqlStatement);
			}

			return servers;
		} else if (conn.isSybaseAse()) {
			// Options are loaded first on a separate statement; if that fails the map is empty and
			// no flags are set on any server.
			HashMap serverOptions = getServerOptions(conn, dbConnection);
			Statement sqlStatement = null;
			ResultSet results = null;
			try {
				sqlStatement = dbConnection.createStatement();
				String whereClause = "";
				String query;
				// The older shape uses the *= outer join plus a UNION half for servers with no
				// remote logins; the newer one uses left joins plus a UNION half for external
				// logins. Every half returns the same 11 columns, and the link filter is appended
				// to each half because each SELECT of a UNION needs its own condition.
				if (conn.isSybaseAseVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_11_5)) {
					query = "select srvname, srvnetname, srvstatus, '' as srvclass, '' as srvsecmech, 0 as srvcost, " + "log.name, rem.remoteusername, 0 as isrole, 0 as isexternal, 0 as trusted " + "from master.dbo.sysservers srv " + ", master.dbo.sysremotelogins rem, master.dbo.syslogins log " + "where srv.srvid = rem.remoteserverid and rem.suid *= log.suid ";
					if (linkName != null) {
						query = query + "and srvname = '" + linkName.replace("'", "''") + "' ";
					}

					query = query + "union \n" + "select srvname, srvnetname, srvstatus, '' as srvclass, '' as srvsecmech, 0 as srvcost, " + "null, null, 0 as isrole, 0 as isexternal, 0 as trusted " + "from master.dbo.sysservers srv " + "where not exists (select * from master.dbo.sysremotelogins rem where rem.remoteserverid = srv.srvid) ";
					if (linkName != null) {
						query = query + "and srvname = '" + linkName.replace("'", "''") + "' ";
					}
				} else {
					// A server whose class matches access_server finds no spt_values row, so its
					// class name is null.
					query = "select srv.srvname, srv.srvnetname, srv.srvstatus, v.name, srv.srvsecmech, srv.srvcost, log.name, rem.remoteusername, 0 as isrole, 0 as isexternal, rem.status as trusted " + "from master.dbo.sysservers srv " + "left join master.dbo.sysremotelogins rem on(srv.srvid = rem.remoteserverid) " + "left join master.dbo.spt_values v  on(srv.srvclass = v.number and v.type = 'X' and v.name != 'access_server') " + "left join master.dbo.syslogins log on(rem.suid = log.suid) ";
					if (linkName != null) {
						query = query + "where srv.srvname = '" + linkName.replace("'", "''") + "' ";
					}

					// External logins come from class 9, type EL rows of sysattributes, in three
					// forms: mapped to a login from syslogins, with object and object_info2 both
					// -1 giving a null local name, or mapped to a role from syssrvroles with
					// isrole 1. UNION drops duplicate rows.
					query = query + "UNION \n" + "select srv.srvname, srv.srvnetname, srv.srvstatus, v.name, srv.srvsecmech, srv.srvcost, ext.locext, ext.remext, ext.isrole as isrole, 1 as isexternal, 0 as trusted " + "from master.dbo.sysservers srv " + "left join master.dbo.spt_values v  on(srv.srvclass = v.number and v.type = 'X' and v.name != 'access_server'), " + "(select s.srvid as id, l.name as locext, a.object_cinfo as remext, 0 as isrole " + "from master.dbo.sysattributes a, master.dbo.sysservers s, master.dbo.syslogins l " + "WHERE\ta.class = 9 AND a.object_type = 'EL' AND a.object_info1 = s.srvid AND a.object = l.suid " + "UNION " + "select s.srvid as id, null as locext, a.object_cinfo as remext, 0 as isrole " + "from master.dbo.sysattributes a, master.dbo.sysservers s " + "WHERE\ta.class = 9 AND a.object_type = 'EL' AND a.object_info1 = s.srvid AND a.object_info2 = -1 AND a.object = -1 " + "UNION " + "select s.srvid as id, r.name as locext, a.object_cinfo as remext, 1 as isrole " + "FROM master.dbo.sysattributes a, master.dbo.sysservers s, master.dbo.syssrvroles r " + "WHERE\ta.class = 9 AND a.object_type = 'EL' AND a.object_info1 = s.srvid AND a.object_info2 = r.srid ) ext " + "where srv.srvid = ext.id ";
					if (linkName != null) {
						query = query + "and srv.srvname = '" + linkName.replace("'", "''") + "' ";
					}
				}

				results = sqlStatement.executeQuery(query);
				HashMap createdServers = new HashMap();
				while (results.next()) {
					String serverName = results.getString(1);
					String serverLocation = results.getString(2);
					String serverStatusString = results.getString(3);
					String serverClass = results.getString(4);
					String serverSecMech = results.getString(5);
					Long serverCost = results.getLong(6);
					String localLogin = results.getString(7);
					String serverLogin = results.getString(8);
					boolean isRole = results.getBoolean(9);
					boolean isExternal = results.getBoolean(10);
					int trusted = results.getInt(11);

					ServerConnection2 server = (ServerConnection2)createdServers.get(serverName);
					if (server == null) {
						server = new ServerConnection2(serverName, serverLocation);
						server.remoteFlag = serverSecMech;
						server.timeoutValue = serverCost;

						try {
							// A null or non-numeric srvstatus gives -1, which has every bit set,
							// so option 0 reads false and every other mapped option reads true.
							server._status = Integer.parseInt(serverStatusString);
						} catch (Exception e) {
							server._status = -1;
						}

						ServerOptions2 options = new ServerOptions2();
						// option number 0 is on when status bit 1 is clear; number 1 is not mapped
						for (String name : (Set<String>) serverOptions.keySet()) {
							int value = ((Integer)serverOptions.get(name)).intValue();
							if (value == 0) {
								if ((server._status & 1) == 1) {
									options.flags.put(name, Boolean.FALSE);
								} else {
									options.flags.put(name, Boolean.TRUE);
								}
							} else if (value != 1) {
								if ((server._status & value) == value) {
									options.flags.put(name, Boolean.TRUE);
								} else {
									options.flags.put(name, Boolean.FALSE);
								}
							}
						}

						server.options = options;
						server.remoteHost = serverClass;
						createdServers.put(serverName, server);
					}

					// Every row adds one login, including a row with null names for a server
					// without logins. Only external-login rows carry isrole or isexternal as 1,
					// and those rows have trusted 0.
					ConnectionSettings2 login = new ConnectionSettings2(conn);
					login.schemaName = localLogin;
					login.tableName = serverLogin;
					login.withIndexes = isRole;
					login.scripted = isExternal;
					if (trusted > 0) {
						login.withKeys = true;
					} else {
						login.withKeys = false;
					}

					server.logins.add(login);
				}

				servers.addAll(createdServers.values());
				return servers;
			} catch (SQLException e) {
				ErrorLog.log(e);
			} finally {
				GuiUtils.close(results);
				GuiUtils.close(sqlStatement);
			}

			return servers;
		} else if (conn.isSybaseAnywhere() || conn.isSybaseIq() || conn.isInformix() || conn.isMySql() || conn.isPostgres() || conn.isGenericConnection()) {
			return servers;
		} else {
			return servers;
		}
	}

	/**
	 * Maps each option name of type A with a non-negative number in spt_values to that number,
	 * boxed as Integer, which queryServers casts back. Only Sybase ASE is queried; other kinds
	 * give an empty map, a failure keeps what was read before it, and a repeated name keeps the
	 * last number.
	 */
	public static HashMap getServerOptions(ConnectionProfile connection, Connection dbConnection) {
		HashMap serverOptions = new HashMap();
		if (connection.isSybaseAse()) {
			Statement sqlStatement = null;
			ResultSet results = null;
			try {
				sqlStatement = dbConnection.createStatement();
				results = sqlStatement.executeQuery("select name, number from master.dbo.spt_values where type = 'A' and number >= 0 ");
				while (results.next()) {
					String optionName = results.getString(1);
					int optionValue = results.getInt(2);
					serverOptions.put(optionName, optionValue);
				}
			} catch (SQLException e) {
				ErrorLog.log(e);
			} finally {
				GuiUtils.close(results);
				GuiUtils.close(sqlStatement);
			}

		}
		return serverOptions;
	}

	/**
	 * Lists OLE DB providers from sp_enum_oledb_providers only at or above VERSION_8_0_B. Column 1
	 * is the provider name and column 3 the display name, passed to OleDbProvider display name
	 * first; on failure the providers read so far are returned.
	 */
	public static ArrayList getOledbProviders(ConnectionProfile connection, Connection dbConnection) {
		ArrayList servers = new ArrayList();
		if (connection.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
			Statement sqlStatement = null;
			ResultSet results = null;
			try {
				sqlStatement = dbConnection.createStatement();
				results = sqlStatement.executeQuery("sp_enum_oledb_providers");
				while (results.next()) {
					String providerName = results.getString(1);
					String displayName = results.getString(3);
					OleDbProvider provider = new OleDbProvider(displayName, providerName);
					servers.add(provider);
				}
			} catch (SQLException e) {
				ErrorLog.log(e);
			} finally {
				GuiUtils.close(results);
				GuiUtils.close(sqlStatement);
			}

		}
		return servers;
	}
}
