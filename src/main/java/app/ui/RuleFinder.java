/*
 * Loads rule objects from database catalogs, either every rule of a database or a single rule by
 * name. Both public methods go through queryRules, which builds a catalog query for the database
 * type, binds name and schema as parameters and wraps each result row in a RuleObject. Only SQL
 * Server, Sybase ASE and PostgreSQL have queries; every other type returns an empty list. SQL
 * errors are logged, and the rows read before the error are still returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class RuleFinder extends ManagerHolder {

    public static ArrayList listRules(ConnectionProfile currentProfile, Connection dbConnection, String db, String schema) {
        return queryRules(currentProfile, dbConnection, db, schema, null);
    }

    /**
     * An empty result becomes null; otherwise the first row is returned, which for SQL Server is
     * the first in name order.
     */
    public static RuleObject findRule(ConnectionProfile currentProfile, Connection dbConnection, String db, String schema, String name) {
        ArrayList rules = queryRules(currentProfile, dbConnection, db, schema, name);
        return (rules == null || rules.size() == 0) ? null : (RuleObject) rules.get(0);
    }

    /**
     * A null name lists every rule. A non-null name narrows the result to that rule and, except on
     * PostgreSQL before 7.3, to the given schema. The db argument is stored in each RuleObject,
     * and for SQL Server and Sybase ASE it also selects the database.
     */
    private static ArrayList queryRules(ConnectionProfile currentProfile, Connection connection, String db, String schema, String name) {
        ArrayList ar = new ArrayList();

        if (currentProfile.isDb2Luw()) {
        }
        else if (currentProfile.isSqlServer()) {
            String userName = "user_name";
            Statement stmt = null;
            PreparedStatement ps = null;
            ResultSet rs = null;

            // On servers that pass this version check, the owner is read with schema_name instead
            // of user_name, so the second column holds the schema.
            if (currentProfile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                userName = "schema_name";
            }

            String query = "";
            query = query + "select o.name, " + userName + "(o.uid), o.crdate, o.id, co.text ";
            query = query + "from dbo.sysobjects o, dbo.syscomments co ";
            query = query + "where o.id = co.id ";
            // OBJECTPROPERTY keeps only rule objects, and the not-like test drops names that start
            // with #.
            query = query + "and OBJECTPROPERTY(o.id, N'IsRule') = 1 ";
            query = query + "and o.name not like N'#%%' ";

            if (name != null) {
                // rule name and schema are bound as parameters
                query = query + "and o.name = ? ";
                query = query + "and " + userName + "(o.uid) = ? ";
            }

            query = query + "order by o.name ";

            try {
                stmt = connection.createStatement();
                // The use statement switches the connection's current database before the catalog
                // query runs, because sysobjects and syscomments are read from whichever database
                // is current. The switch stays in effect on the connection afterwards.
                stmt.execute("use " + currentProfile.quoteIdentifier(db));
                ps = connection.prepareStatement(query);
                if (name != null) {
                    ps.setString(1, name);
                    ps.setString(2, schema);
                }
                rs = ps.executeQuery();

                while (rs.next()) {
                    String ruleName = rs.getString(1);
                    String schemaName = rs.getString(2);
                    Timestamp createTime = rs.getTimestamp(3);
                    // Result columns are read by position: 1 is the name, 2 the owner, 3 the
                    // creation time and 5 the rule text.
                    String definition = rs.getString(5);
                    RuleObject ruleObject = new RuleObject(db, schemaName, ruleName, "", definition);
                    ruleObject.createTime = createTime;
                    ar.add(ruleObject);
                }
            } catch (SQLException exp) {
                ErrorLog.log(exp);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(ps);
                GuiUtils.close(stmt);
            }
        }
        else if (currentProfile.isOracle()) {
        }
        else if (currentProfile.isSybaseAse()) {
            String query = "";
            query = query + "select o.name objectname, u.name username, o.id, co.text, o.crdate ";
            query = query + "from dbo.sysobjects o, dbo.sysusers u, dbo.syscomments co ";
            query = query + "where o.uid = u.uid ";
            query = query + "and o.id = co.id ";
            query = query + "and o.type = 'R' ";

            if (name != null) {
                // rule name and owner are bound as parameters
                query = query + "and o.name = ? ";
                query = query + "and u.name = ? ";
            }

            // Keeps only comment text that starts with CREATE after leading spaces, ignoring case,
            // which matches the rule's defining statement.
            query = query + "and UPPER(substring(LTRIM(co.text), 1, 6)) = 'CREATE' ";
            Statement stmt = null;
            PreparedStatement ps = null;
            ResultSet rs = null;

            try {
                stmt = connection.createStatement();
                stmt.execute("USE " + currentProfile.quoteIdentifier(db));
                ps = connection.prepareStatement(query);
                if (name != null) {
                    ps.setString(1, name);
                    ps.setString(2, schema);
                }
                rs = ps.executeQuery();

                while (rs.next()) {
                    // These positions differ from the SQL Server query: here 4 is the text and 5
                    // is the creation time.
                    String ruleName = rs.getString(1);
                    String schemaName = rs.getString(2);
                    String definition = rs.getString(4);
                    Timestamp createTime = rs.getTimestamp(5);
                    RuleObject ruleObject = new RuleObject(db, schemaName, ruleName, "", definition);
                    ruleObject.createTime = createTime;
                    ar.add(ruleObject);
                }
            } catch (SQLException exp) {
                ErrorLog.log(exp);
            } finally {
                GuiUtils.close(rs);
                GuiUtils.close(ps);
                GuiUtils.close(stmt);
            }
        }
        else if (currentProfile.isSybaseAnywhere()) {
        }
        else if (currentProfile.isSybaseIq()) {
        }
        else if (currentProfile.isInformix()) {
        }
        else if (currentProfile.isMySql()) {
        }
        else if (currentProfile.isPostgres()) {
            String query = "";
            ArrayList<String> params = new ArrayList<>();
            PreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                // From 7.3 on, rules live under pg_catalog with a schemaname column. Older servers
                // have no schemas, so the query fills schemaname and tableName with empty strings
                // and ignores the schema argument.
                if (currentProfile.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
                    query += "SELECT schemaname, rulename, definition, tableName FROM pg_catalog.PG_RULES ";
                    // Each placeholder added is paired with a params entry in the same order; for
                    // example, schema public with a null name gives WHERE schemaname = ? and
                    // params [public].
                    if (schema != null || name != null) {
                        query += "WHERE ";
                        if (schema != null) {
                            query += "schemaname = ? ";
                            params.add(schema);
                        }
                        if (name != null) {
                            if (schema != null) {
                                query += "and ";
                            }
                            query += "rulename = ? ";
                            params.add(name);
                        }
                    }
                    query += "order by schemaname, rulename";
                }
                else {
                    query += "SELECT '' as schemaname, rulename, definition, '' as tableName FROM PG_RULES ";
                    if (name != null) {
                        query += "WHERE rulename = ? ";
                        params.add(name);
                    }
                    query += "order by rulename";
                }

                stmt = connection.prepareStatement(query);
                // JDBC parameter indexes start at 1, hence i + 1.
                for (int i = 0; i < params.size(); i++) {
                    stmt.setString(i + 1, params.get(i));
                }
                rs = stmt.executeQuery();

                while (rs.next()) {
                    String schemaName = rs.getString(1);
                    String ruleName = rs.getString(2);
                    String definition = rs.getString(3);
                    String tableName = rs.getString(4);
                    // PostgreSQL rules carry their table name but no creation time, unlike the
                    // other two branches.
                    RuleObject ruleObject = new RuleObject(db, schemaName, ruleName, tableName, definition);
                    ar.add(ruleObject);
                }
            }
            catch (SQLException exp) {
                ErrorLog.log(exp);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (currentProfile.isGenericConnection()) {
        }
        return ar;
    }
}
