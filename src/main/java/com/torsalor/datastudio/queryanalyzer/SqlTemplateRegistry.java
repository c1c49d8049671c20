/*
 * Maps a statement word typed by the user to a SQL skeleton for the connection's database dialect.
 * The static initializer fills nine maps once, when the class is initialised. Each map is keyed by
 * an upper-case statement word and holds StatementTemplate entries whose text ends in a GO line.
 * findTemplate picks one map from the first dialect predicate of the ConnectionProfile that is
 * true and tries an exact case-insensitive lookup. On a miss, for words of at most six characters,
 * it scans that map for a key starting with the word. The maps are public and mutable, so any code
 * may change what later lookups return.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.util.HashMap;
import java.util.Iterator;

import app.ui.ConnectionProfile;

public final class SqlTemplateRegistry {
	/**
	 * Used when isOracle() is true. It is the only map with MERGE, AUDIT, NOAUDIT, ANALYZE, BEGIN
	 * and DECLARE keys, sixteen entries in all.
	 */
	public final static HashMap<String, StatementTemplate> fullTemplates;
	/**
	 * Used when isSqlServer() is true; its GRANT skeleton ends with AS ROLE.
	 */
	public final static HashMap<String, StatementTemplate> serverTemplates;
	/**
	 * Used when isMySql() is true. It is the only map with SHOW, REPLACE and DROP DATABASE keys,
	 * sixteen entries in all.
	 */
	public final static HashMap<String, StatementTemplate> showTemplates;
	/**
	 * Used when isDb2Luw() or isDb2iSeries() is true; its REVOKE skeleton reads FROM <USERNAME>,
	 * while every other map that has REVOKE reads TO.
	 */
	public final static HashMap<String, StatementTemplate> restrictedTemplates;
	/**
	 * Used when any of the three Sybase predicates is true; filled with the same ten entries as
	 * serverTemplates, AS ROLE grant included.
	 */
	public final static HashMap<String, StatementTemplate> grantRoleTemplates;
	/**
	 * Used when isInformix() is true. It has nine keys and no TRUNCATE, and its CREATE, DROP and
	 * ALTER prefixes have no leading space, as in fullTemplates.
	 */
	public final static HashMap<String, StatementTemplate> shortTemplates;
	/**
	 * Used when isPostgres() is true; it has DROP TABLE and DROP INDEX keys and an ALTER skeleton
	 * that reads ALTER TABLE.
	 */
	public final static HashMap<String, StatementTemplate> renameTemplates;
	/**
	 * Used when isDerby() is true; it has nine keys, with no TRUNCATE, RENAME, GRANT or REVOKE.
	 */
	public final static HashMap<String, StatementTemplate> indexTemplates;
	/**
	 * Used when isGenericConnection() is true; filled with the same thirteen keys as
	 * restrictedTemplates, but its REVOKE reads TO instead of FROM.
	 */
	public final static HashMap<String, StatementTemplate> extendedTemplates;

	static {

		// A capacity of 40 with HashMap's default load factor of 0.75 holds 30 entries before a
		// resize, and no map here gets more than 16.
		fullTemplates = new HashMap<String, StatementTemplate>(40);
		serverTemplates = new HashMap<String, StatementTemplate>(40);
		showTemplates = new HashMap<String, StatementTemplate>(40);
		restrictedTemplates = new HashMap<String, StatementTemplate>(40);
		grantRoleTemplates = new HashMap<String, StatementTemplate>(40);
		shortTemplates = new HashMap<String, StatementTemplate>(40);
		renameTemplates = new HashMap<String, StatementTemplate>(40);
		indexTemplates = new HashMap<String, StatementTemplate>(40);
		extendedTemplates = new HashMap<String, StatementTemplate>(40);

		// findTemplate upper-cases the caller's word before every lookup, so a key must be stored
		// in upper case or it can never be found. Skeletons use CRLF line ends. For this entry, 14
		// is the length of "SELECT * FROM ", the text before the second of its two spaces.
		fullTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		fullTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		fullTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		fullTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		fullTemplates.put("MERGE", new StatementTemplate("MERGE", "MERGE INTO  USING (<TABLE | QUERY | SUBQUERY>) ON <CONDITION> \r\n" + "    WHEN MATCHED THEN UPDATE SET <COLUMNNAME>=<VALUE> \r\n" + "    WHEN NOT MATCHED THEN INSERT (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 11));
		fullTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		fullTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", "CREATE ", 7));
		fullTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", "DROP ", 5));
		fullTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER \r\n" + "GO\r\n", "ALTER ", 6));
		// GRANT, REVOKE, AUDIT, NOAUDIT and ANALYZE take "--" as clausePrefix rather than a word
		// that appears in their skeleton.
		fullTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 6));
		fullTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));
		fullTemplates.put("AUDIT", new StatementTemplate("AUDIT", "AUDIT ", "--", 6));
		fullTemplates.put("NOAUDIT", new StatementTemplate("AUDIT", "NOAUDIT ", "--", 8));
		fullTemplates.put("ANALYZE", new StatementTemplate("ANALYZE", "ANALYZE ", "--", 8));
		// BEGIN and DECLARE are the only multi-line block skeletons, each with an EXCEPTION
		// section and END; before the GO line.
		fullTemplates.put("BEGIN", new StatementTemplate("BEGIN", "BEGIN\r\n    \r\n" + "EXCEPTION\r\n" + "    raise_application_error(<ERRORCODE>, 'ERROR: MESSAGE');\r\n" + "END;\r\n" + "GO\r\n", " BEGIN ", 10));
		fullTemplates.put("DECLARE", new StatementTemplate("DECLARE", "DECLARE\r\n" + "    <VARNAME> <VARTYPE>;\r\n\r\n" + "BEGIN\r\n\r\n" + "EXCEPTION\r\n" + "    raise_application_error(<ERRORCODE>, 'ERROR: MESSAGE');\r\n" + "END;\r\n" + "GO\r\n", " DECLARE ", 12));

		// Same SELECT, INSERT, UPDATE and DELETE skeletons as fullTemplates, but here the CREATE,
		// DROP and ALTER prefixes gain a leading space, as in most other maps.
		serverTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		serverTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		serverTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		serverTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		serverTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		serverTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		serverTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		serverTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER \r\n" + "GO\r\n", " ALTER ", 6));
		serverTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME> AS ROLE\r\n" + "GO\r\n", "--", 6));
		serverTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));

		// DROP DATABASE, DROP TABLE and DROP INDEX are two-word keys. An exact lookup reaches
		// them, and the prefix fallback can too: "drop t" has six characters and matches only DROP
		// TABLE.
		showTemplates.put("SHOW", new StatementTemplate("SHOW", "SHOW \r\n" + "GO\r\n", " SHOW ", 5));
		showTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		showTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		showTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		showTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		showTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		showTemplates.put("REPLACE", new StatementTemplate("REPLACE", "REPLACE INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 13));
		showTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		showTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		showTemplates.put("DROP DATABASE", new StatementTemplate("DROP DATABASE", "DROP DATABASE \r\n" + "GO\r\n", " DATABASE ", 14));
		showTemplates.put("DROP TABLE", new StatementTemplate("DROP TABLE", "DROP TABLE \r\n" + "GO\r\n", " TABLE ", 11));
		showTemplates.put("DROP INDEX", new StatementTemplate("DROP INDEX", "DROP INDEX \r\n" + "GO\r\n", " INDEX ", 11));
		// ALTER here expands to ALTER TABLE, unlike the bare ALTER in fullTemplates and
		// serverTemplates.
		showTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER TABLE  \r\n" + "GO\r\n", " TABLE ", 12));
		showTemplates.put("RENAME", new StatementTemplate("RENAME", "RENAME TABLE  TO <NEWTABLENAME>\r\n" + "GO\r\n", " TABLE ", 13));
		showTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 6));
		showTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));

		restrictedTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		restrictedTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		restrictedTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		restrictedTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		restrictedTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		restrictedTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		restrictedTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		restrictedTemplates.put("DROP TABLE", new StatementTemplate("DROP TABLE", "DROP TABLE \r\n" + "GO\r\n", " TABLE ", 11));
		restrictedTemplates.put("DROP INDEX", new StatementTemplate("DROP INDEX", "DROP INDEX \r\n" + "GO\r\n", " INDEX ", 11));
		restrictedTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER TABLE  \r\n" + "GO\r\n", " TABLE ", 12));
		restrictedTemplates.put("RENAME", new StatementTemplate("RENAME", "RENAME TABLE  TO <NEWTABLENAME>\r\n" + "GO\r\n", " TABLE ", 13));
		restrictedTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 6));
		// The REVOKE skeleton that reads FROM rather than TO.
		restrictedTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> FROM <USERNAME>\r\n" + "GO\r\n", "--", 7));

		grantRoleTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		grantRoleTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		grantRoleTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		grantRoleTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		grantRoleTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		grantRoleTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		grantRoleTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		grantRoleTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER \r\n" + "GO\r\n", " ALTER ", 6));
		// The GRANT skeleton with AS ROLE, shared with serverTemplates.
		grantRoleTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME> AS ROLE\r\n" + "GO\r\n", "--", 6));
		grantRoleTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));

		shortTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		shortTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		shortTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		shortTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		// CREATE, DROP and ALTER prefixes without the leading space, matching fullTemplates.
		shortTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", "CREATE ", 7));
		shortTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", "DROP ", 5));
		shortTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER \r\n" + "GO\r\n", "ALTER ", 6));
		shortTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 6));
		shortTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));

		renameTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		renameTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		renameTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		renameTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		renameTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		renameTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		renameTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		// Two-word DROP keys, as in showTemplates, restrictedTemplates, indexTemplates and
		// extendedTemplates.
		renameTemplates.put("DROP TABLE", new StatementTemplate("DROP TABLE", "DROP TABLE \r\n" + "GO\r\n", " TABLE ", 11));
		renameTemplates.put("DROP INDEX", new StatementTemplate("DROP INDEX", "DROP INDEX \r\n" + "GO\r\n", " INDEX ", 11));
		renameTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER TABLE  \r\n" + "GO\r\n", " TABLE ", 12));
		renameTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 6));
		renameTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));

		indexTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		indexTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		indexTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		indexTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		indexTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		indexTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		indexTemplates.put("DROP TABLE", new StatementTemplate("DROP TABLE", "DROP TABLE \r\n" + "GO\r\n", " TABLE ", 11));
		indexTemplates.put("DROP INDEX", new StatementTemplate("DROP INDEX", "DROP INDEX \r\n" + "GO\r\n", " INDEX ", 11));
		// The last entry of this map; no GRANT or REVOKE follows.
		indexTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER TABLE  \r\n" + "GO\r\n", " TABLE ", 12));

		extendedTemplates.put("SELECT", new StatementTemplate("SELECT", "SELECT * FROM  \r\n" + "GO\r\n", " FROM ", 14));
		extendedTemplates.put("INSERT", new StatementTemplate("INSERT", "INSERT INTO  (<COLUMNNAME>) VALUES(<VALUES>)\r\n" + "GO\r\n", " INTO ", 12));
		extendedTemplates.put("UPDATE", new StatementTemplate("UPDATE", "UPDATE  SET <COLUMNNAME>=<VALUE> WHERE <CLAUSE>\r\n" + "GO\r\n", " UPDATE ", 7));
		extendedTemplates.put("DELETE", new StatementTemplate("DELETE", "DELETE FROM  WHERE <CLAUSE>\r\n" + "GO\r\n", " FROM ", 12));
		extendedTemplates.put("TRUNCATE", new StatementTemplate("TRUNCATE", "TRUNCATE TABLE  \r\n" + "GO\r\n", " TABLE ", 15));
		extendedTemplates.put("CREATE", new StatementTemplate("CREATE", "CREATE \r\n" + "GO\r\n", " CREATE ", 7));
		extendedTemplates.put("DROP", new StatementTemplate("DROP", "DROP \r\n" + "GO\r\n", " DROP ", 5));
		extendedTemplates.put("DROP TABLE", new StatementTemplate("DROP TABLE", "DROP TABLE \r\n" + "GO\r\n", " TABLE ", 11));
		extendedTemplates.put("DROP INDEX", new StatementTemplate("DROP INDEX", "DROP INDEX \r\n" + "GO\r\n", " INDEX ", 11));
		extendedTemplates.put("ALTER", new StatementTemplate("ALTER", "ALTER TABLE  \r\n" + "GO\r\n", " TABLE ", 12));
		// RENAME skeleton identical to those in showTemplates and restrictedTemplates.
		extendedTemplates.put("RENAME", new StatementTemplate("RENAME", "RENAME TABLE  TO <NEWTABLENAME>\r\n" + "GO\r\n", " TABLE ", 13));
		extendedTemplates.put("GRANT", new StatementTemplate("GRANT", "GRANT <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 6));
		extendedTemplates.put("REVOKE", new StatementTemplate("REVOKE", "REVOKE <PRIVELAGE> ON <OBJECT> TO <USERNAME>\r\n" + "GO\r\n", "--", 7));
	}

	/**
	 * Resolves key in two steps. First comes an exact lookup of key.toUpperCase() in the dialect's
	 * map; only if that misses is there a prefix scan. The dialect is the first true predicate in
	 * the chain isOracle, isSqlServer, isDb2Luw/isDb2iSeries, isInformix, the three Sybase checks,
	 * isMySql, isPostgres, isDerby, isGenericConnection, so a profile that answers true to two of
	 * them gets the earlier map. Both arguments are dereferenced before any check, so neither may
	 * be null. Returns null when nothing matches.
	 */
	public static StatementTemplate findTemplate(ConnectionProfile connectionProfile, String key) {
		StatementTemplate st = null;
		// The same predicate order is repeated for the key scan and for the fetch inside it. All
		// three chains must name the same map for each predicate, or the scan would read keys from
		// one map and fetch from another.
		if (connectionProfile.isOracle()) {
			st = fullTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isSqlServer()) {
			st = serverTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries()) {
			st = restrictedTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isInformix()) {
			st = shortTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isSybaseAse() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) {
			st = grantRoleTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isMySql()) {
			st = showTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isPostgres()) {
			st = renameTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isDerby()) {
			st = indexTemplates.get(key.toUpperCase());
		} else if (connectionProfile.isGenericConnection()) {
			st = extendedTemplates.get(key.toUpperCase());
		}
		// Reached only on an exact miss; for example, "sel" with isOracle() true, because "SEL" is
		// not a key.
		if (st == null) {
			// keys of up to six characters fall back to the first template whose keyword starts with them
			if (key.length() > 6) {
				// Examples: "truncat" has seven characters, so it returns null here although
				// TRUNCATE is a key, and "drop table" with isOracle() true misses exactly and, at
				// ten characters, also ends here.
				return null;
			}
			// Raw Iterator, so each key is cast back to String inside the loop.
			Iterator it = null;
			if (connectionProfile.isOracle()) {
				it = fullTemplates.keySet().iterator();
			} else if (connectionProfile.isSqlServer()) {
				it = serverTemplates.keySet().iterator();
			} else if (connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries()) {
				it = restrictedTemplates.keySet().iterator();
			} else if (connectionProfile.isInformix()) {
				it = shortTemplates.keySet().iterator();
			} else if (connectionProfile.isSybaseAse() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) {
				it = grantRoleTemplates.keySet().iterator();
			} else if (connectionProfile.isMySql()) {
				it = showTemplates.keySet().iterator();
			} else if (connectionProfile.isPostgres()) {
				it = renameTemplates.keySet().iterator();
			} else if (connectionProfile.isDerby()) {
				it = indexTemplates.keySet().iterator();
			} else if (connectionProfile.isGenericConnection()) {
				it = extendedTemplates.keySet().iterator();
			}
			// HashMap key order is unspecified, so when several keys share the prefix, the one
			// returned depends on the map's internal order. For isMySql(), "dr" matches DROP, DROP
			// DATABASE, DROP TABLE and DROP INDEX. "sel" with isOracle() matches only SELECT, so
			// that template is returned.
			while (it.hasNext()) {
				String hkey = (String) it.next();
				// The keys are upper case and the word is upper-cased too, so the prefix match
				// ignores the caller's case; the word is converted again on each pass.
				if (hkey.startsWith(key.toUpperCase())) {
					// The fetch goes to the same map the scan iterated, as long as the predicates
					// answer as they did for the scan, so it yields the entry for the key just
					// matched.
					if (connectionProfile.isOracle()) {
						st = fullTemplates.get(hkey);
					} else if (connectionProfile.isSqlServer()) {
						st = serverTemplates.get(hkey);
					} else if (connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries()) {
						st = restrictedTemplates.get(hkey);
					} else if (connectionProfile.isInformix()) {
						st = shortTemplates.get(hkey);
					} else if (connectionProfile.isSybaseAse() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) {
						st = grantRoleTemplates.get(hkey);
					} else if (connectionProfile.isMySql()) {
						st = showTemplates.get(hkey);
					} else if (connectionProfile.isPostgres()) {
						st = renameTemplates.get(hkey);
					} else if (connectionProfile.isDerby()) {
						st = indexTemplates.get(hkey);
					} else if (connectionProfile.isGenericConnection()) {
						st = extendedTemplates.get(hkey);
					}
					// Stops at the first matching key without checking whether others also match.
					return st;
				}
			}
		}
		// Either the exact hit, or null when the word was too long for the scan or no key started
		// with it.
		return st;
	}
}
