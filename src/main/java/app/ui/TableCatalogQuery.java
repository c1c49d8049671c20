/*
 * Reads DB2 LUW catalog views over JDBC to find nickname tables, those with type 'N' in
 * syscat.tables, and wraps them as NicknameType objects. findRemoteTable looks up one nickname and
 * joins its SERVER, REMOTE_SCHEMA and REMOTE_TABLE options. The loadTables methods fill a
 * SchemaGroup with every matching nickname. For every other database kind both paths return at
 * once with nothing found. SQL errors are logged to the shared manager instead of thrown, and
 * statements and result sets are closed in finally blocks.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TableCatalogQuery extends ManagerHolder {
	/**
	 * Returns null when the profile is not DB2 LUW, when no row matches, or when the query fails;
	 * if several rows come back, the last one wins.
	 */
	public static NicknameType findRemoteTable(ConnectionProfile profile, Connection connection, String dsName, String schema, String fcTableName) {
		NicknameType remoteTable = null;
		if (profile.isDb2Luw()) {
			PreparedStatement statement = null;
			ResultSet resultSet = null;
			try {
				String query = "";
				query += "select tab.TABNAME, tab.TABSCHEMA, tab.TYPE, sertab.SETTING as XBASE_SERVER, ";
				query += "schtab.SETTING as XBASE_TABNAME, tabtab.SETTING as XBASE_TABSCHEMA ";
				query += "from syscat.tables tab, syscat.taboptions sertab, syscat.taboptions schtab, syscat.taboptions tabtab ";
				// Each of the three taboptions aliases is pinned to one option name, so a nickname
				// that lacks any of the three options yields no row.
				query += "where tab.type = 'N' and tab.tabschema = ? AND tab.TABNAME = ? ";
				query += "and (tab.TABSCHEMA = sertab.TABSCHEMA and tab.TABNAME = sertab.TABNAME and sertab.option = 'SERVER') ";
				query += "and (tab.TABSCHEMA = schtab.TABSCHEMA and tab.TABNAME = schtab.TABNAME and schtab.option = 'REMOTE_SCHEMA') ";
				query += "and (tab.TABSCHEMA = tabtab.TABSCHEMA and tab.TABNAME = tabtab.TABNAME and tabtab.option = 'REMOTE_TABLE') ";
				statement = connection.prepareStatement(query);
				statement.setString(1, schema);
				statement.setString(2, fcTableName);
				resultSet = statement.executeQuery();
				while (resultSet.next()) {
					// TABNAME and TABSCHEMA are trimmed; the option settings are passed on as
					// read, and column 3, TYPE, is not read.
					String tableName = resultSet.getString(1).trim();
					String tableSchema = resultSet.getString(2).trim();
					String remoteServer = resultSet.getString(4);
					String remoteObject = resultSet.getString(5);
					String remoteSchema = resultSet.getString(6);
					remoteTable = new NicknameType(dsName, tableSchema, tableName, remoteServer, remoteObject, remoteSchema, 0);
				}
			} catch (SQLException sql_x) {
				TableCatalogQuery.manager.logError(sql_x);
			} finally {
				GuiUtils.close(resultSet);
				GuiUtils.close(statement);
			}
		} else if (profile.isSqlServer() || profile.isOracle() || profile.isSybaseAse() || profile.isSybaseAnywhere() || profile.isSybaseIq()) {
			return remoteTable;
		} else if (profile.isInformix()) {
			return remoteTable;
		} else if (profile.isMySql()) {
			return remoteTable;
		} else if (profile.isPostgres()) {
			return remoteTable;
		} else if (profile.isGenericConnection()) {
			return remoteTable;
		}
		return remoteTable;
	}

	/**
	 * Loads every nickname in the schema with case-sensitive matching; a null schema drops that
	 * filter.
	 */
	public static SchemaGroup loadTables(SchemaGroup tgroup, ConnectionProfile profile, Connection connection, String dsName, String schema, boolean forceRefresh) {
		return loadTablesInto(tgroup, profile, connection, dsName, schema, null, forceRefresh, true);
	}

	/**
	 * Same as loadTables, but the caller chooses whether matching is case-sensitive.
	 */
	public static SchemaGroup loadTablesFiltered(SchemaGroup tgroup, ConnectionProfile profile, Connection connection, String dsName, String schema, boolean forceRefresh,
			boolean caseSensitive) {
		return loadTablesInto(tgroup, profile, connection, dsName, schema, null, forceRefresh, caseSensitive);
	}

	/**
	 * A null tgroup is replaced by a new group for dsName and schema, so the result is never null;
	 * an existing group is added to, not cleared.
	 */
	public static SchemaGroup loadTablesInto(SchemaGroup tgroup, ConnectionProfile profile, Connection connection, String dsName, String schema, String fcTable,
			boolean forceRefresh, boolean caseSensitive) {
		NicknameType tableItem = null;
		if (tgroup == null) {
			tgroup = new SchemaGroup(dsName, schema);
		}
		if (profile.isDb2Luw()) {
			PreparedStatement statement = null;
			ResultSet resultSet = null;
			try {
				String query = "";
				query += "select TABNAME, TABSCHEMA, TYPE, BASE_TABNAME, BASE_TABSCHEMA, CREATE_TIME ";
				query += "from syscat.tables where type = 'N' ";
				// Filters are appended only for non-null arguments, and the parameter counter
				// below binds them in the same order. Example: schema "app", fcTable null and
				// caseSensitive false give one placeholder for UPPER(TABSCHEMA), bound to "APP".
				if (schema != null) {
					if (caseSensitive) {
						query += "AND TABSCHEMA = ? ";
					} else {
						query += "AND UPPER(TABSCHEMA) = ? ";
					}
				}
				if (fcTable != null) {
					if (caseSensitive) {
						query += "AND TABNAME = ? ";
					} else {
						query += "AND UPPER(TABNAME) = ? ";
					}
				}
				// Rows arrive sorted by table name, so they are added to the group in that order.
				query += "ORDER BY TABNAME";
				statement = connection.prepareStatement(query);
				int parameter = 1;
				if (schema != null) {
					statement.setString(parameter++, caseSensitive ? schema : schema.toUpperCase());
				}
				if (fcTable != null) {
					statement.setString(parameter++, caseSensitive ? fcTable : fcTable.toUpperCase());
				}
				resultSet = statement.executeQuery();
				while (resultSet.next()) {
					String tableName = resultSet.getString(1);
					String tableSchema = resultSet.getString(2);
					String remoteObject = resultSet.getString(4);
					String remoteSchema = resultSet.getString(5);
					Timestamp lastModified = resultSet.getTimestamp(6);
					// createTime is set from CREATE_TIME after construction; the server argument
					// is null because this query reads no table options.
					tableItem = new NicknameType(dsName, tableSchema, tableName, null, remoteSchema, remoteObject, 0);
					tableItem.createTime = lastModified;
					tgroup.addObject(tableItem);
				}
			} catch (SQLException sql_x) {
				// On failure, rows already added stay in the group, and the group is still
				// returned.
				TableCatalogQuery.manager.logError(sql_x);
			} finally {
				GuiUtils.close(resultSet);
				GuiUtils.close(statement);
			}
		} else if (profile.isSqlServer()) {
			return tgroup;
		} else if (profile.isMySql()) {
			return tgroup;
		} else if (profile.isOracle()) {
			return tgroup;
		} else if (profile.isPostgres()) {
			return tgroup;
		} else if (profile.isSybaseAse()) {
			return tgroup;
		} else if (profile.isSybaseAnywhere()) {
			return tgroup;
		} else if (profile.isSybaseIq()) {
			return tgroup;
		} else if (profile.isInformix()) {
			return tgroup;
		} else if (profile.isGenericConnection()) {
			return tgroup;
		}
		return tgroup;
	}
}
