/*
 * Lists the default objects of one database, or looks one up by name, by querying system catalogs
 * over the given connection. Both public methods go through queryObjects, which branches on the
 * profile's platform: only the SQL Server and Sybase ASE branches query anything, and every other
 * platform gets an empty list. Each row becomes a DatabaseObject2 carrying database, owner, name,
 * full text and creation time, plus a label parsed from the text.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class SqlObjectLister extends ManagerHolder {
    public static ArrayList listObjects(final ConnectionProfile profile, final Connection conn, final String databaseFullName, final String type) {
        return queryObjects(profile, conn, databaseFullName, type, null);
    }

    /**
     * Runs the same query filtered to one name and returns its first row, or null when nothing
     * matches, the platform is unsupported or the query failed before any row was read.
     */
    public static DatabaseObject2 findObject(final ConnectionProfile profile, final Connection conn, final String databaseFullName, final String type, final String objectName) {
        final ArrayList objects = queryObjects(profile, conn, databaseFullName, type, objectName);
        if (objects == null || objects.size() == 0) {
            return null;
        }
        return (DatabaseObject2) objects.get(0);
    }

    /**
     * Never returns null: unsupported platforms and failed queries give an empty or partly filled
     * list, with SQLExceptions logged through manager.
     */
    private static ArrayList queryObjects(final ConnectionProfile profile, final Connection conn, final String databaseFullName, final String type, final String objectName) {
        final ArrayList objects = new ArrayList();
        if (profile.isDb2Luw()) {
            return objects;
        }
        if (profile.isSqlServer()) {
            Statement stmt = null;
            ResultSet rs = null;
            String colName;
            // The owner expression depends on this version check: schema_name(o.uid) when it
            // holds, user_name(o.uid) otherwise.
            if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                colName = "schema_name";
            }
            else {
                colName = "user_name";
            }
            try {
                stmt = conn.createStatement();
                String stmtText = "";
                stmtText = stmtText + "select o.name, " + colName + "(o.uid), o.crdate, o.id, co.text, o.crdate ";
                stmtText += "from dbo.sysobjects o, dbo.syscomments co ";
                stmtText += "where o.id = co.id ";
                stmtText = stmtText + "and OBJECTPROPERTY(o.id, N'IsDefault') = 1 and o.name not like N'#%%' and category & 0x0800 = 0 ";
                if (objectName != null) {
                    // Single quotes in the name are doubled, so a name like a'b stays inside one
                    // string literal.
                    stmtText = stmtText + "and o.name = N'" + objectName.replace("'", "''") + "'";
                }
                stmtText += "order by o.name ";
                // USE runs on the same connection first so the unqualified dbo catalog tables
                // resolve in the requested database; the connection stays in that database
                // afterwards.
                stmt.execute("use " + profile.quoteIdentifier(databaseFullName));
                rs = stmt.executeQuery(stmtText);
                // Each catalog row yields one object, in the query's order by name.
                while (rs.next()) {
                    String defaultText = null;
                    final String defaultName = rs.getString(1);
                    final String owner = rs.getString(2);
                    defaultText = rs.getString(5);
                    // Columns 3 and 4, crdate and id, are selected but not read; the date comes
                    // from column 6.
                    final Timestamp createdDate = rs.getTimestamp(6);
                    final DatabaseObject2 actionObj = new DatabaseObject2(databaseFullName, owner, defaultName, defaultText);
                    actionObj.createdDate = createdDate;
                    final String[] textParts = SqlStatementUtil.buildObjectSql(0, new String[] { "DEFAULT" }, defaultText);
                    // A label is set only when buildObjectSql splits the text into exactly four
                    // parts: the third part with a leading AS removed, then passed through
                    // trimNull; otherwise the label keeps its default.
                    if (textParts.length == 4) {
                        actionObj.label = SqlStatementUtil.stripLeadingKeyword("AS", textParts[2]);
                        actionObj.label = SqlStatementUtil.trimNull(actionObj.label);
                    }
                    objects.add(actionObj);
                }
            }
            catch (SQLException e) {
                manager.logError(e);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
            return objects;
        }
        if (profile.isOracle()) {
            return objects;
        }
        if (profile.isSybaseAse()) {
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = conn.createStatement();
                String stmtText = "";
                stmtText = stmtText + "select o.name objectname, u.name username, o.id, co.text, o.crdate ";
                stmtText += "from dbo.sysobjects o, dbo.sysusers u, dbo.syscomments co ";
                stmtText += "where o.uid = u.uid ";
                stmtText += "and o.id = co.id ";
                stmtText += "and o.type = 'D' ";
                if (objectName != null) {
                    stmtText = stmtText + "and o.name = '" + objectName.replace("'", "''") + "'";
                }
                // Keeps only comment rows whose first six characters are CREATE in any letter
                // case.
                stmtText += "and UPPER(substring(co.text, 1, 6)) = 'CREATE' ";
                stmt.execute("USE " + profile.quoteIdentifier(databaseFullName));
                rs = stmt.executeQuery(stmtText);
                while (rs.next()) {
                    String defaultText = null;
                    final String defaultName = rs.getString(1);
                    final String owner = rs.getString(2);
                    defaultText = rs.getString(4);
                    final Timestamp createdDate = rs.getTimestamp(5);
                    final DatabaseObject2 actionObj = new DatabaseObject2(databaseFullName, owner, defaultName, defaultText);
                    actionObj.createdDate = createdDate;
                    boolean quoted = false;
                    // Unlike the SQL Server branch, the text is trimmed before parsing.
                    final String trimmedText = defaultText.trim();
                    // a default whose text ends in a double quote keeps its quotes
                    if (trimmedText.endsWith("\"")) {
                        quoted = true;
                    }
                    final String[] textParts = SqlStatementUtil.buildObjectSql(0, new String[] { "DEFAULT" }, trimmedText);
                    if (textParts.length == 4) {
                        actionObj.label = SqlStatementUtil.stripLeadingKeyword("AS", textParts[2]);
                        actionObj.label = SqlStatementUtil.trimNull(actionObj.label);
                        if (quoted) {
                            actionObj.label = '\"' + actionObj.label + '\"';
                        }
                    }
                    objects.add(actionObj);
                }
            }
            catch (SQLException e2) {
                manager.logError(e2);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
            return objects;
        }
        // Sybase Anywhere, Sybase IQ, Informix, MySQL, PostgreSQL and generic connections, like
        // DB2 LUW and Oracle above, get an empty list.
        if (profile.isSybaseAnywhere()) {
            return objects;
        }
        if (profile.isSybaseIq()) {
            return objects;
        }
        if (profile.isInformix()) {
            return objects;
        }
        if (profile.isMySql()) {
            return objects;
        }
        if (profile.isPostgres()) {
            return objects;
        }
        if (profile.isGenericConnection()) {
            return objects;
        }
        return objects;
    }
}
