/*
 * Builds SQL text for creating, changing and dropping a server entry, with one branch per dialect:
 * Oracle database links, Sybase ASE servers with remote or external logins, and SQL Server remote
 * or linked servers. Each public method assembles a script in a StringBuilder and hands the
 * per-item statements to private helpers. Each helper starts with a batch separator line unless
 * told it is first. generateServerDiff compares an old and a new server and writes statements only
 * for changed options and for logins that were removed or added. Profiles outside these branches
 * get an empty string.
 */
package app.ui;

import java.util.ArrayList;

public class ServerScriptBuilder {

	/**
	 * Creation script for one server. Oracle writes a single CREATE DATABASE LINK. Sybase ASE
	 * switches to master, adds the server, then writes its option flags and logins. SQL Server
	 * adds either a remote server when isLocalMode is false, or a linked server with all its
	 * options and login mappings.
	 */
	public static String generateServerScript(ConnectionProfile connectionProfile, ServerConnection2 server,
			String batchSeparator, String quoteStart, String quoteEnd, boolean formatted) {
		StringBuilder script = new StringBuilder();
		if (connectionProfile.isOracle()) {
			script.append("CREATE DATABASE LINK ");
			script.append(SchemaObject4.buildQualifiedName(connectionProfile, false, quoteStart, quoteEnd,
					server.linkKey, server._name) + "\n");
			script.append("CONNECT TO " + quoteStart + server._username + quoteEnd + " \n");
			// The password is never read from the server; the literal <PASSWORD> text is written
			// in its place.
			script.append("IDENTIFIED BY <PASSWORD> \n");
			script.append("USING '" + server._host + "'");
		} else if (connectionProfile.isSybaseAse()) {
			script.append("USE master\n");
			script.append(batchSeparator + "\n");
			script.append("sp_addserver " + server._name);
			// Extra arguments follow only when remoteHost is non-empty or the host differs from
			// the server name. Example: name SRV, empty remoteHost and host SRV give just
			// sp_addserver SRV, while host db1:5000 appends remoteHost and then the host.
			if ((server.remoteHost != null && server.remoteHost.length() > 0) ||
					(server._host != null && !server._host.equals(server._name))) {
				script.append(", " + server.remoteHost);
				if (server._host != null && !server._host.equals(server._name)) {
					// A host is double-quoted only when the text after its first colon parses to a
					// positive port; p > 0 also requires text before the colon. Example: db1:5000
					// gives p 3 and port 5000, so it is written as "db1:5000", while db1 stays
					// bare. A non-numeric suffix makes parseInt throw NumberFormatException.
					int p = server._host.indexOf(":");
					int port = -1;
					if (p > 0) {
						port = Integer.parseInt(server._host.substring(p + 1));
					}
					if (port > 0) {
						script.append(", " + '"' + server._host + '"');
					} else {
						script.append(", " + server._host);
					}
				}
			}
			
			if (server.options != null && server.options.flags != null) {
				for (String key : server.options.flags.keySet()) {
					Boolean value = server.options.flags.get(key);
					// The script already holds sp_addserver here, so isFirst is always false and
					// each flag call is preceded by a separator. A null flag value throws
					// NullPointerException on booleanValue.
					script.append(serverOptionSimpleScript(server._name, key, value.booleanValue(), 
							script.length() <= 0, batchSeparator));
				}
			}
			
			if (server.logins != null) {
				for (ConnectionSettings2 l: server.logins) {
					// Each login gets a separator and USE master. The helper then adds another
					// separator, since script is non-empty, so the switch and the login call fall
					// in separate batches.
					script.append("\n" + batchSeparator + "\n");
					script.append("USE master");
					script.append(externalLoginScript(server._name, l, false, false, script.length() <= 0, batchSeparator));
				}
			}
		} else if (connectionProfile.isSqlServer()) {
			script.append("USE [master]");
			script.append("\n" + batchSeparator + "\n");
			
			if (!server.isLocalMode) {
				script.append("master.dbo.sp_addserver N'" + server._name + "'");

				// rpc is written only when externalAutoStart is false, and then always as 'false'.
				// A true value or null options add nothing here.
				if (server.options != null && !server.options.externalAutoStart) {
					script.append("\n" + batchSeparator + "\n");
					script.append("master.dbo.sp_serveroption N'" + server._name + "', N'rpc', N'false'");
				}
				
				if (server.logins != null) {
					for (ConnectionSettings2 l: server.logins) {
						script.append("\n" + batchSeparator + "\n");
						script.append("USE [master]");
						script.append(remoteLoginScript(server._name, l, false, false, script.length() <= 0, batchSeparator));
					}
				}
			} else {
				script.append("master.dbo.sp_addlinkedserver \n");
				script.append("@server= N'" + server._name + "'");
				// @srvproduct is sent only when localHostName is non-empty. Unless that product
				// equals 'SQL Server' ignoring case, serverLocation, localPort, _location,
				// localUsername and _catalog then fill @provider, @datasrc, @location, @provstr
				// and @catalog in that order, each only when non-empty.
				if (server.localHostName != null && server.localHostName.length() > 0) {
					script.append(",\n@srvproduct= N'" + server.localHostName + "'");
					if (!server.localHostName.equalsIgnoreCase("SQL Server")) {
						if (server.serverLocation != null && server.serverLocation.length() > 0) {
							script.append(",\n@provider= N'" + server.serverLocation + "'");
						}
						if (server.localPort != null && server.localPort.length() > 0) {
							script.append(",\n@datasrc= N'" + server.localPort + "'");
						}
						if (server._location != null && server._location.length() > 0) {
							script.append(",\n@location= N'" + server._location + "'");
						}
						if (server.localUsername != null && server.localUsername.length() > 0) {
							script.append(",\n@provstr= N'" + server.localUsername + "'");
						}
						if (server._catalog != null && server._catalog.length() > 0) {
							script.append(",\n@catalog= N'" + server._catalog + "'");
						}
					}
				}
				
				// All eight options are written whenever options exist, changed or not, each as
				// String.valueOf of its field, so booleans become 'true' or 'false'. A null
				// securityMechanism gives the bare null value. isFirst is false throughout because
				// the script already holds the linked server call.
				if (server.options != null) {
					script.append(serverOptionScript(server._name, "collation compatible", 
							String.valueOf(server.options.mutualAuthEnabled), script.length() <= 0, batchSeparator));
					
					script.append(serverOptionScript(server._name, "data access", 
							String.valueOf(server.options.negotiatedLogins), script.length() <= 0, batchSeparator));

					script.append(serverOptionScript(server._name, "rpc", 
							String.valueOf(server.options.externalAutoStart), script.length() <= 0, batchSeparator));

					script.append(serverOptionScript(server._name, "rpc out", 
							String.valueOf(server.options.netPasswordEncryption), script.length() <= 0, batchSeparator));

					script.append(serverOptionScript(server._name, "use remote collation", 
							String.valueOf(server.options.readOnly), script.length() <= 0, batchSeparator));

					script.append(serverOptionScript(server._name, "collation name", 
							server.options.securityMechanism, script.length() <= 0, batchSeparator));

					script.append(serverOptionScript(server._name, "connect timeout", 
							String.valueOf(server.options.serverCost), script.length() <= 0, batchSeparator));

					script.append(serverOptionScript(server._name, "query timeout", 
							String.valueOf(server.options.timeouts), script.length() <= 0, batchSeparator));
				}
				
				if (server.logins != null) {
					for (ConnectionSettings2 l: server.logins) {
						script.append("\n" + batchSeparator + "\n");
						script.append("USE [master]");
						script.append(linkedLoginScript(server._name, l, script.length() <= 0, batchSeparator));
					}
				}
			}
		}
		return script.toString();
	}

	/**
	 * Change script from oldServer to newServer, written only for Sybase ASE and SQL Server; every
	 * other profile gets an empty string. Statements check script.length() so that the first one
	 * written carries no leading separator.
	 */
	public static String generateServerDiff(ConnectionProfile connectionProfile, ServerConnection2 oldServer,
			ServerConnection2 newServer, String batchSeparator, String quoteStart, String quoteEnd, boolean formatted) {
		StringBuilder script = new StringBuilder();
		if (connectionProfile.isSybaseAse()) {
			// The server is re-added only when host or remoteHost changed, as judged by sameText.
			// The port quoting rule matches the creation script.
			if (!ServerConnection2.sameText(oldServer._host, newServer._host) ||
					!ServerConnection2.sameText(oldServer.remoteHost, newServer.remoteHost)) {
				script.append("USE master");
				script.append("\n" + batchSeparator + "\n");
				script.append("sp_addserver " + newServer._name);
				script.append(", " + newServer.remoteHost);
				int p = newServer._host.indexOf(":");
				int port = -1;
				if (p > 0) {
					port = Integer.parseInt(newServer._host.substring(p + 1));
				}
				if (port > 0) {
					script.append(", " + '"' + newServer._host + '"');
				} else {
					script.append(", " + newServer._host);
				}
			}

			// Flags are compared in two passes, and only when sameOptions reports a difference.
			// The first pass covers every key of the old map whose value changed; the second
			// covers keys found only in the new map. Values come from getOption, so a key missing
			// on one side takes whatever that method returns. Example: old {a:true} and new
			// {a:false, b:true} write a as false in the first pass, and write b as true in the
			// second only if getOption gives false for b on the old server.
			if (newServer.options != null && newServer.options.flags != null
					&& !ServerConnection2.sameOptions(connectionProfile, oldServer.options, newServer.options, false)) {
				for (String key : oldServer.options.flags.keySet()) {
					boolean oldValue = oldServer.getOption(connectionProfile, key);
					boolean newValue = newServer.getOption(connectionProfile, key);
					if (newValue != oldValue) {
						script.append(serverOptionSimpleScript(newServer._name, key, newValue, 
								script.length() <= 0, batchSeparator));
					}
				}
				for (String key : newServer.options.flags.keySet()) {
					boolean oldValue = oldServer.getOption(connectionProfile, key);
					boolean newValue = newServer.getOption(connectionProfile, key);
					if (oldServer.options.flags.containsKey(key)) {
						continue;
					}
					if (oldValue != newValue) {
						script.append(serverOptionSimpleScript(newServer._name, key, newValue, 
								script.length() <= 0, batchSeparator));
					}
				}
			}
			
			if (oldServer.logins != null) {
				for (ConnectionSettings2 l: oldServer.logins) {
					// A login counts as kept if the new list holds it with either withKeys value.
					// Only logins that are gone entirely are dropped; contains relies on
					// ConnectionSettings2.equals.
					ConnectionSettings2 toggledLogin = l.copy();
					toggledLogin.withKeys = !l.withKeys;
					if (newServer.logins != null && (newServer.logins.contains(l) || newServer.logins.contains(toggledLogin))) {
						continue;
					}
					// The separator is added here as well as in the helper. isFirst is computed
					// after USE master is appended, so it is always false and the drop call
					// follows its own separator.
					if (script.length() > 0) {
						script.append("\n" + batchSeparator + "\n");
					}
					script.append("USE master");
					script.append(dropExternalLoginScript(newServer._name, l, script.length() <= 0, batchSeparator));
				}
			}
			
			// A new login found unchanged in the old list is skipped. If the old list instead held
			// it with withKeys flipped, newLogin is true, so for a login that is not scripted the
			// helper skips sp_addremotelogin and writes only sp_remoteoption with the new trusted
			// value. Example: old X untrusted and new X trusted; the drop loop keeps X, and this
			// loop writes just the option call.
			if (newServer.logins != null) {
				for (ConnectionSettings2 l: newServer.logins) {
					ConnectionSettings2 toggledLogin = l.copy();
					toggledLogin.withKeys = !l.withKeys;
					if (oldServer.logins != null && oldServer.logins.contains(l)) {
						continue;
					}
					if (script.length() > 0) {
						script.append("\n" + batchSeparator + "\n");
					}
					script.append("USE master");
					script.append(externalLoginScript(newServer._name, l, true,
							oldServer.logins != null && oldServer.logins.contains(toggledLogin),
							script.length() <= 0, batchSeparator));
				}
			}
		} else if (connectionProfile.isSqlServer()) {
			// For a remote server only the rpc option is compared. Its statement is written when
			// sameOptions reports a difference and either the old options are null or
			// externalAutoStart changed.
			if (!newServer.isLocalMode) {
				if (newServer.options != null && !ServerConnection2.sameOptions(connectionProfile, oldServer.options, newServer.options, newServer.isLocalMode)) {
					if (script.length() > 0) {
						script.append("\n" + batchSeparator + "\n");
					}
					script.append("USE [master]");
					if (oldServer.options == null || (oldServer.options.externalAutoStart != newServer.options.externalAutoStart)) {
						// Unlike the creation script, the new rpc value is written whether it is
						// true or false.
						script.append("\n" + batchSeparator + "\n");
						script.append("master.dbo.sp_serveroption N'" + newServer._name + "', N'rpc', N'" + String.valueOf(newServer.options.externalAutoStart) + "'");
					}
				}
				
				// Logins follow the same drop and add rules as the ASE branch, using the remote
				// login procedures with N'' quoting.
				if (oldServer.logins != null) {
					for (ConnectionSettings2 l: oldServer.logins) {
						ConnectionSettings2 toggledLogin = l.copy();
						toggledLogin.withKeys = !l.withKeys;
						if (newServer.logins != null && (newServer.logins.contains(l) || newServer.logins.contains(toggledLogin))) {
							continue;
						}
						if (script.length() > 0) {
							script.append("\n" + batchSeparator + "\n");
						}
						script.append("USE [master]");
						script.append(dropRemoteLoginScript(newServer._name, l, script.length() <= 0, batchSeparator));
					}
				}
				
				if (newServer.logins != null) {
					for (ConnectionSettings2 l: newServer.logins) {
						ConnectionSettings2 toggledLogin = l.copy();
						toggledLogin.withKeys = !l.withKeys;
						if (oldServer.logins != null && oldServer.logins.contains(l)) {
							continue;
						}
						if (script.length() > 0) {
							script.append("\n" + batchSeparator + "\n");
						}
						script.append("USE [master]");
						script.append(remoteLoginScript(newServer._name, l, true,
								oldServer.logins != null && oldServer.logins.contains(toggledLogin),
								script.length() <= 0, batchSeparator));
					}
				}
			} else {
				// Each of the eight linked server options is written only when it changed or when
				// the old server had no options, so a change in one option yields a single
				// sp_serveroption call after USE [master]. The collation name is compared with
				// sameText and the rest with !=.
				if (newServer.options != null && !ServerConnection2.sameOptions(connectionProfile, oldServer.options, newServer.options, newServer.isLocalMode)) {
					if (script.length() > 0) {
						script.append("\n" + batchSeparator + "\n");
					}
					script.append("USE [master]");
					
					if (oldServer.options == null || (oldServer.options.mutualAuthEnabled != newServer.options.mutualAuthEnabled)) {
						script.append(serverOptionScript(newServer._name, "collation compatible", 
								String.valueOf(newServer.options.mutualAuthEnabled), script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (oldServer.options.negotiatedLogins != newServer.options.negotiatedLogins)) {
						script.append(serverOptionScript(newServer._name, "data access", 
								String.valueOf(newServer.options.negotiatedLogins), script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (oldServer.options.externalAutoStart != newServer.options.externalAutoStart)) {
						script.append(serverOptionScript(newServer._name, "rpc", 
								String.valueOf(newServer.options.externalAutoStart), script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (oldServer.options.netPasswordEncryption != newServer.options.netPasswordEncryption)) {
						script.append(serverOptionScript(newServer._name, "rpc out", 
								String.valueOf(newServer.options.netPasswordEncryption), script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (oldServer.options.readOnly != newServer.options.readOnly)) {
						script.append(serverOptionScript(newServer._name, "use remote collation", 
								String.valueOf(newServer.options.readOnly), script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (!ServerConnection2.sameText(oldServer.options.securityMechanism, newServer.options.securityMechanism))) {
						script.append(serverOptionScript(newServer._name, "collation name", 
								newServer.options.securityMechanism, script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (oldServer.options.serverCost != newServer.options.serverCost)) {
						script.append(serverOptionScript(newServer._name, "connect timeout", 
								String.valueOf(newServer.options.serverCost), script.length() <= 0, batchSeparator));
					}
					
					if (oldServer.options == null || (oldServer.options.timeouts != newServer.options.timeouts)) {
						script.append(serverOptionScript(newServer._name, "query timeout", 
								String.valueOf(newServer.options.timeouts), script.length() <= 0, batchSeparator));
					}
				}
				
				// Drops match linked logins by local login name alone. A null name is recorded as
				// both null and the empty string, so an old login with a null or empty name
				// survives when the new list has a null-named one. Example: new names [null, a]
				// give newLogins [null, "", a].
				ArrayList<String> newLogins = new ArrayList<String>();
				if (newServer.logins != null) {
					for (ConnectionSettings2 l: newServer.logins) {
						newLogins.add(l.schemaName);
						if (l.schemaName == null)
							newLogins.add("");
					}
				}
				if (oldServer.logins != null) {
					for (ConnectionSettings2 l: oldServer.logins) {
						if (newServer.logins != null && newLogins.contains(l.schemaName)) {
							continue;
						}
						if (script.length() > 0) {
							script.append("\n" + batchSeparator + "\n");
						}
						script.append("USE [master]");
						script.append(dropLinkedLoginScript(newServer._name, l, script.length() <= 0, batchSeparator));
					}
				}
				
				// Additions instead test the whole login with contains, not just its name, so a
				// login kept by name above is added again here whenever it matches no old login.
				if (newServer.logins != null) {
					for (ConnectionSettings2 l: newServer.logins) {
						if (oldServer.logins != null && oldServer.logins.contains(l)) {
							continue;
						}
						if (script.length() > 0) {
							script.append("\n" + batchSeparator + "\n");
						}
						script.append("USE [master]");
						script.append(linkedLoginScript(newServer._name, l, script.length() <= 0, batchSeparator));
					}
				}
			}
		}
		return script.toString();
	}

	private static String serverOptionScript(String serverName, String optionName, String optionValue, boolean isFirst,
			String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		script.append("master.dbo.sp_serveroption \n");
		script.append("@server= N'" + serverName + "',\n");
		script.append("@optname= N'" + optionName + "',\n");
		if (optionValue == null) {
			script.append("@optvalue= null");
		} else {
			script.append("@optvalue= N'" + optionValue + "'");
		}
		return script.toString();
	}

	/**
	 * Positional ASE form in which only the option name is single-quoted. Example: server SRV,
	 * option opt, value false and isFirst true give sp_serveroption SRV, 'opt', false.
	 */
	private static String serverOptionSimpleScript(String serverName, String optionName, boolean optionValue,
			boolean isFirst, String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		script.append("sp_serveroption " + serverName + ", '" + optionName + "', " + optionValue);
		return script.toString();
	}

	/**
	 * When newLogin is false, sp_addremotelogin is written with the local and then the remote
	 * name, each only when non-empty. The trusted option follows when isAlter and newLogin are
	 * both true, or otherwise when withKeys is true, so a plain untrusted login gets no
	 * sp_remoteoption. Example: isAlter false and withKeys true give the add call, a separator,
	 * then sp_remoteoption ending trusted, true.
	 */
	private static String remoteLoginScript(String serverName, ConnectionSettings2 l, boolean isAlter, boolean newLogin, boolean isFirst,
			String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		if (!newLogin) {
			script.append("master.dbo.sp_addremotelogin N'" + serverName + "' ");
			if (l.schemaName != null && l.schemaName.length() > 0) {
				script.append(", N'" + l.schemaName + "'");
			}
			if (l.tableName != null && l.tableName.length() > 0) {
				script.append(", N'" + l.tableName + "'");
			}
		}
		if ((isAlter && newLogin) || ((!isAlter || !newLogin) && l.withKeys)) {
			if (!newLogin) {
				// The separator is needed only between the add call and the option call. When the
				// add call is skipped, the option call directly follows any leading separator.
				script.append("\n" + batchSeparator + "\n");
			}
			script.append("sp_remoteoption N'" + serverName + "', ");
			if (l.schemaName == null) 
				script.append("null, ");
			else 
				script.append("N'" + l.schemaName + "', ");
			if (l.tableName == null) 
				script.append("null, ");
			else 
				script.append("N'" + l.tableName + "', ");
			script.append("trusted, " + String.valueOf(l.withKeys));
		}
		return script.toString();
	}

	private static String linkedLoginScript(String serverName, ConnectionSettings2 l, boolean isFirst, String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		script.append("master.dbo.sp_addlinkedsrvlogin\n");
		script.append("@rmtsrvname= N'" + serverName + "',\n");
		if (l.schemaName == null) {
			script.append("@locallogin= null,\n");
		} else {
			script.append("@locallogin= N'" + l.schemaName + "',\n");
		}
		script.append("@useself= N'" + String.valueOf(l.withData + "'"));
		if (l.tableName != null && l.tableName.length() > 0) {
			script.append(",\n@rmtuser= N'" + l.tableName + "'");
		}
		if (l.condition != null && l.condition.length() > 0) {
			script.append(",\n@rmtpassword= N'" + l.condition + "'");
		}
		return script.toString();
	}

	/**
	 * Reverses linkedLoginScript for one local login, writing a null schemaName as the bare
	 * keyword null.
	 */
	private static String dropLinkedLoginScript(String serverName, ConnectionSettings2 l, boolean isFirst, String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		script.append("master.dbo.sp_droplinkedsrvlogin\n");
		script.append("@rmtsrvname= N'" + serverName + "',\n");
		if (l.schemaName == null) {
			script.append("@locallogin= null");
		} else {
			script.append("@locallogin= N'" + l.schemaName + "'");
		}
		return script.toString();
	}

	/**
	 * The remote name is appended only after a non-empty local name, which keeps the positional
	 * arguments in order.
	 */
	private static String dropRemoteLoginScript(String serverName, ConnectionSettings2 l, boolean isFirst, String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		script.append("master.dbo.sp_dropremotelogin N'" + serverName + "'");
		if (l.schemaName != null && l.schemaName.length() > 0) {
			script.append(", N'" + l.schemaName + "'");
			if (l.tableName != null && l.tableName.length() > 0) {
				script.append(", N'" + l.tableName + "'");
			}
		}
		return script.toString();
	}

	/**
	 * l.scripted picks the form. Scripted logins use sp_addexternlogin with unquoted arguments,
	 * and withIndexes moves schemaName from the second argument to a fifth, with null in its
	 * place. Example: schemaName u, tableName r, empty condition and withIndexes true give
	 * sp_addexternlogin SRV, null, r, null, u. Other logins follow the add and trusted-option
	 * rules of remoteLoginScript without N'' quoting.
	 */
	private static String externalLoginScript(String serverName, ConnectionSettings2 l, boolean isAlter, boolean newLogin, boolean isFirst, String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		if (l.scripted) {
			script.append("sp_addexternlogin " + serverName + ", ");
			if (l.withIndexes) {
				script.append("null, ");
			} else {
				script.append(l.schemaName + ", ");
			}
			script.append(l.tableName + ", ");
			if (l.condition != null && l.condition.length() > 0) {
				script.append(l.condition);
			} else {
				script.append("null");
			}
			if (l.withIndexes) {
				script.append(", " + l.schemaName);
			}
		} else {
			if (!newLogin) {
				script.append("sp_addremotelogin " + serverName);
				if (l.schemaName != null && l.schemaName.length() > 0) {
					script.append(", " + l.schemaName);
					if (l.tableName != null && l.tableName.length() > 0) {
						script.append(", " + l.tableName);
					}
				}
			}
			if ((isAlter && newLogin) || ((!isAlter || !newLogin) && l.withKeys)) {
				if (!newLogin) {
					script.append("\n" + batchSeparator + "\n");
				}
				// Names are concatenated as they are, so a null name appears as the text null.
				script.append("sp_remoteoption " + serverName + ", " + l.schemaName + ", " + l.tableName + ", trusted, " + String.valueOf(l.withKeys));
			}
		}
		
		return script.toString();
	}

	/**
	 * Mirrors externalLoginScript. Scripted logins are dropped with sp_dropexternlogin, with null
	 * before schemaName when withIndexes is set. Others are dropped with sp_dropremotelogin, where
	 * names are checked only for null, so an empty name is still appended.
	 */
	private static String dropExternalLoginScript(String serverName, ConnectionSettings2 l, boolean isFirst, String batchSeparator) {
		StringBuilder script = new StringBuilder();
		if (!isFirst) {
			script.append("\n" + batchSeparator + "\n");
		}
		if (l.scripted) {
			script.append("sp_dropexternlogin " + serverName + ", ");
			if (l.withIndexes) {
				script.append("null, " + l.schemaName);
			} else {
				script.append(l.schemaName);
			}
		} else {
			script.append("sp_dropremotelogin " + serverName);
			if (l.schemaName != null) {
				script.append(", " + l.schemaName);
				if (l.tableName != null) {
					script.append(", " + l.tableName);
				}
			}
		}
		return script.toString();
	}

	/**
	 * Drop statement per dialect. Oracle drops the link by its qualified name and Sybase ASE
	 * always appends droplogins; only SQL Server reads isDroplogins. Other profiles get an empty
	 * string.
	 */
	public static String generateDropScript(ConnectionProfile connectionProfile, ServerConnection2 server,
			boolean isDroplogins, String batchSeparator, String quoteStart, String quoteEnd, boolean inverse, boolean excludeKeywords) {
		StringBuilder script = new StringBuilder();
		if (connectionProfile.isOracle()) {
			script.append("DROP DATABASE LINK ");
			script.append(SchemaObject4.buildQualifiedName(connectionProfile, false, quoteStart, quoteEnd,
					server.linkKey, server._name));
		} else if (connectionProfile.isSybaseAse()) {
			script.append("sp_dropserver " + server._name + ", droplogins");
		} else if (connectionProfile.isSqlServer()) {
			script.append("master.dbo.sp_dropserver @server = N'" + server._name + "'");
			if (isDroplogins) {
				script.append(", @droplogins = 'droplogins'");
			}
		}
		return script.toString();
	}

}
