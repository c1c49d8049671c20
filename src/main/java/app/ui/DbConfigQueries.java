/*
 * Reads server configuration through plain JDBC statements and returns it as an int or as a list
 * of ConfigRow. The SQL is chosen by the database kind and version reported by the
 * ConnectionProfile. Oracle values come from v_$parameter or the x$ parameter tables, Db2 LUW
 * values from the registry and SYSIBMADM views, and SQL Server and Sybase ASE values from the
 * master catalog. Each query runs on the caller's Connection, which stays open; the result set and
 * statement are closed in finally. SQL errors are swallowed, so callers get 0 or whatever rows
 * were read before the failure. An unsupported database gives 0 or an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DbConfigQueries extends ManagerHolder {
	/**
	 * Returns the Oracle sessions parameter as an int; a null or non-numeric VALUE gives 0, and if
	 * several rows come back the last one wins.
	 */
	public static int getSessionsLimit(ConnectionProfile conn, Connection zcon) {

		int i = 0;
		if (conn.isOracle()) {
			String sql = null;
			Statement stmt = null;
			ResultSet rs = null;

			sql = "";
			sql = sql + "SELECT NAME, VALUE ";
			sql = sql + "FROM sys.v_$parameter ";
			sql = sql + "WHERE NAME = 'sessions'";

			try {
				stmt = zcon.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					String argConfigValue = null;

					rs.getString("NAME");
					argConfigValue = rs.getString("VALUE");
					try {
						i = Integer.valueOf(argConfigValue).intValue();
					} catch (Exception exc) {
						i = 0;
					}
				}
			} catch (SQLException exc) {
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}

		}
		return i;
	}

	/**
	 * Same lookup as getSessionsLimit, for the processes parameter.
	 */
	public static int getProcessesLimit(ConnectionProfile conn, Connection zcon) {
		int i = 0;
		if (conn.isOracle()) {
			String sql = null;
			Statement stmt = null;
			ResultSet rs = null;

			sql = "";
			sql = sql + "SELECT NAME, VALUE ";
			sql = sql + "FROM sys.v_$parameter ";
			sql = sql + "WHERE NAME = 'processes'";

			try {
				stmt = zcon.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					String argConfigValue = null;

					rs.getString("NAME");
					argConfigValue = rs.getString("VALUE");
					try {
						i = Integer.valueOf(argConfigValue).intValue();
					} catch (Exception exc) {
						i = 0;
					}
				}
			} catch (SQLException exc) {
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}

		}
		return i;
	}

	public static ArrayList getParameters(ConnectionProfile conn, Connection zcon) {
		String sql = "";
		// The aliases are the labels queryEntries reads by name; a missing label raises
		// SQLException there, which ends the read with an empty or partial list.
		sql = sql
				+ "SELECT NUM, NAME, TYPE, VALUE, ISDEFAULT IS_DEFAULT, DESCRIPTION, ISSES_MODIFIABLE IS_SESSION_MODIFIABLE, ";
		sql = sql + "ISSYS_MODIFIABLE IS_SYSTEM_MODIFIABLE, ISMODIFIED IS_MODIFIED, ISADJUSTED IS_ADJUSTED ";
		sql = sql + "FROM sys.v_$parameter ";
		sql = sql + "ORDER BY NUM ";
		return queryEntries(conn, zcon, sql);
	}

	/**
	 * 隐藏参数
	 */
	public static ArrayList getHiddenParameters(ConnectionProfile conn, Connection zcon) {
		String sql = "";
		// Lowercase aliases such as num still match NUM in queryEntries, because Oracle folds
		// unquoted aliases to upper case.
		sql = sql + "select v.indx num, ksppinm name, ksppstvl value, ksppstdf IS_DEFAULT, ksppdesc DESCRIPTION, ";
		// The flag columns are turned into text with bitand and decode; e.g. IS_ADJUSTED is TRUE
		// when the value 2 bit is set in ksppstvf.
		sql = sql + "decode(bitand(ksppiflg/256,1),1,'TRUE','FALSE')IS_SESSION_MODIFIABLE, ";
		sql = sql
				+ "decode(bitand(ksppiflg/65536,3),1,'IMMEDIATE',2,'DEFERRED',3,'IMMEDIATE','FALSE')IS_SYSTEM_MODIFIABLE, ";
		sql = sql + "decode(bitand(ksppstvf,7),1,'MODIFIED',4,'SYSTEM_MOD','FALSE')IS_MODIFIED, ";
		sql = sql + "decode(bitand(ksppstvf,2),2,'TRUE','FALSE')IS_ADJUSTED ";
		// Joins the two x$ tables on indx and keeps only names whose first character is an
		// underscore.
		sql = sql + "from x$ksppi k, x$ksppcv v where k.indx = v.indx ";
		sql = sql + "and SUBSTR(ksppinm,1,1) = '_' ";
		sql = sql + "order by ksppinm ";
		return queryEntries(conn, zcon, sql);
	}

	/**
	 * Maps each row onto ConfigRow fields whose names differ from the columns: NUM goes to scope,
	 * IS_DEFAULT to typeName, IS_SESSION_MODIFIABLE to minValue, IS_SYSTEM_MODIFIABLE to maxValue,
	 * IS_MODIFIED to defaultValue and IS_ADJUSTED to allowedValues. Non-Oracle connections get an
	 * empty list without running the query.
	 */
	private static ArrayList queryEntries(ConnectionProfile conn, Connection zcon, String sql) {
		ArrayList list = new ArrayList();

		if (conn.isOracle()) {
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = zcon.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					ConfigRow row = new ConfigRow();
					row.scope = rs.getString("NUM");
					row._name = rs.getString("NAME");
					row._value = rs.getString("VALUE");
					row.typeName = rs.getString("IS_DEFAULT");
					row.minValue = rs.getString("IS_SESSION_MODIFIABLE");
					row.maxValue = rs.getString("IS_SYSTEM_MODIFIABLE");
					row.defaultValue = rs.getString("IS_MODIFIED");
					row.allowedValues = rs.getString("IS_ADJUSTED");
					row._description = rs.getString("DESCRIPTION");
					list.add(row);
				}
			} catch (SQLException exc) {
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return list;
	}

	/**
	 * i picks the data set: 0 lists registry variables, 1 the database configuration and 2 the
	 * database manager configuration. Values 1 and 2 need the VERSION_9_0 check to pass. Any other
	 * i, or a non-Db2 connection, returns an empty list.
	 */
	public static ArrayList getDb2Config(ConnectionProfile type, Connection zcon, int i) {
		ArrayList list = new ArrayList();

		if (type.isDb2Luw()) {
			if (i == 0) {
				String sql = null;
				Statement stmt = null;
				ResultSet rs = null;

				sql = "";
				sql = sql + "SELECT DBPARTITIONNUM, REG_VAR_NAME, REG_VAR_VALUE, ";
				sql = sql + "CASE (IS_AGGREGATE) WHEN 1 THEN 'Yes' ELSE 'No' END as ISAGGREGATE, ";
				sql = sql + "AGGREGATE_NAME, ";
				sql = sql + "CASE(LEVEL) WHEN 'I' THEN 'Instance' ";
				sql = sql + "WHEN 'G' THEN 'Global ' ";
				sql = sql + "WHEN 'N' THEN 'Database Partition' ";
				sql = sql + "WHEN 'E' THEN 'Environment' ELSE 'Unknown' END AS PARLEVEL ";
				sql = sql + "FROM TABLE(SYSPROC.REG_LIST_VARIABLES()) AS REGISTRYINFO ";
				sql = sql + "ORDER BY DBPARTITIONNUM, REG_VAR_NAME ";

				try {
					stmt = zcon.createStatement();
					rs = stmt.executeQuery(sql);

					while (rs.next()) {
						ConfigRow row = new ConfigRow();
						// Columns are read by position: partition number into created, the Yes/No
						// aggregate text into flags, aggregate name into unitName and level text
						// into identifier.
						row.created = rs.getString(1);
						row._name = rs.getString(2);
						row._value = rs.getString(3);
						row.flags = rs.getString(4);
						row.unitName = rs.getString(5);
						row.identifier = rs.getString(6);
						list.add(row);
					}
				} catch (SQLException exc) {
				} finally {
					GuiUtils.closeQuietly(rs);
					GuiUtils.closeQuietly(stmt);
				}
			} else if ((type.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0))
					&& ((i == 1) || (i == 2))) {
				String sql = null;
				Statement stmt = null;
				ResultSet rs = null;

				sql = "";
				sql = sql + "SELECT NAME, VALUE, VALUE_FLAGS, DEFERRED_VALUE, DEFERRED_VALUE_FLAGS ";

				// Only the DBCFG query selects DBPARTITIONNUM, so column 6 exists, and is read,
				// only when i is 1.
				if (i == 1) {
					sql = sql + ", DBPARTITIONNUM ";
					sql = sql + "FROM SYSIBMADM.DBCFG ";
					sql = sql + "ORDER BY DBPARTITIONNUM, NAME ";
				} else {
					sql = sql + "FROM SYSIBMADM.DBMCFG ";
					sql = sql + "ORDER BY NAME ";
				}

				try {
					stmt = zcon.createStatement();
					rs = stmt.executeQuery(sql);

					while (rs.next()) {
						ConfigRow row = new ConfigRow();
						row._name = rs.getString(1);
						row._value = rs.getString(2);
						row.modified = rs.getString(3);
						row.source = rs.getString(4);
						row.comment = rs.getString(5);
						if (i == 1) {
							row.created = rs.getString(6);
						}
						list.add(row);
					}
				} catch (SQLException exc) {
				} finally {
					GuiUtils.closeQuietly(rs);
					GuiUtils.closeQuietly(stmt);
				}
			}
		}
		return list;
	}

	public static ArrayList getServerConfig(ConnectionProfile conn, Connection zcon) {
		ArrayList list = new ArrayList();

		// Oracle reuses the full v_$parameter listing from getParameters.
		if (conn.isOracle()) {
			list = getParameters(conn, zcon);
		} else if (conn.isSqlServer()) {
			String sql = null;
			Statement stmt = null;
			ResultSet rs = null;

			sql = "";
			// Servers at or below the VERSION_8_0_B check read the older system tables; newer ones
			// read sys.configurations. Both queries return seven columns in the same order for the
			// loop below.
			if (conn.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
				sql = sql + "select c.config, name, low as minimum, high as maximum, ";
				sql = sql + "c.value as config_value, cur.value as run_value, cur.status ";
				sql = sql + "from master.dbo.spt_values, master.dbo.sysconfigures c, master.dbo.syscurconfigs cur ";
				sql = sql + "where type = 'C' ";
				sql = sql + "and number = c.config ";
				sql = sql + "and number = cur.config ";
				sql = sql + "order by lower(name) ";
			} else {
				sql = sql
						+ "SELECT configuration_id, NAME, minimum, maximum, config_value = VALUE, run_value = value_in_use, is_dynamic & 1 ";
				sql = sql + "FROM master.sys.configurations c ";
				sql = sql + "ORDER BY lower(NAME) ";
			}

			try {
				stmt = zcon.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					ConfigRow row = new ConfigRow();
					row.scope = rs.getString(1);
					row._name = rs.getString(2);
					row.minValue = rs.getString(3);
					row.maxValue = rs.getString(4);
					row._value = rs.getString(5);
					row.range = rs.getString(6);
					String dynamicFlag = rs.getString(7);
					// Column 7 becomes Yes/No text in owner: "0" or "2" give No, anything else
					// gives Yes, so is_dynamic 1 yields "1" and Yes.
					if ((dynamicFlag.equals("2")) || (dynamicFlag.equals("0"))) {
						row.owner = "No";
					} else {
						row.owner = "Yes";
					}
					list.add(row);
				}
			} catch (SQLException exc) {
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		} else if (conn.isSybaseAse()) {
			String sql = null;
			Statement stmt = null;
			ResultSet rs = null;

			sql = "";
			sql = sql
					+ "SELECT con.config, con.name, con.value, cur.value, cur.value2, cur.minimum_value, cur.maximum_value, cur.type ";
			sql = sql + "FROM master.dbo.sysconfigures con, master.dbo.syscurconfigs cur ";
			// *= is the older outer join form, keeping each sysconfigures row even without a
			// syscurconfigs match; rows with config or parent 19 are skipped.
			sql = sql + "WHERE con.config *= cur.config and con.parent != 19 and con.config != 19 ";
			sql = sql + "ORDER BY con.config";

			try {
				stmt = zcon.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					ConfigRow row = new ConfigRow();
					row.scope = rs.getString(1);
					row._name = rs.getString(2);
					row._value = rs.getString(3);
					String runValue = rs.getString(4);

					String value2 = rs.getString(5);
					// When the run value is "0" and value2 is present, value2 is shown instead;
					// e.g. value "0" and value2 "abc" give range "abc".
					if ((runValue != null) && (runValue.equals("0")) && (value2 != null)) {
						row.range = value2;
					} else {
						row.range = runValue;
					}

					row.minValue = rs.getString(6);

					row.maxValue = rs.getString(7);

					row.owner = rs.getString(8);
					list.add(row);
				}
			} catch (SQLException exc) {
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return list;
	}
}
