/*
 * Lists the members of a named server role or group, running one catalog query per database
 * product and turning each row into a FormField of member name and role name. Each query embeds
 * the role name as a quoted literal doubled by escapeLiteral, switches the connection to
 * serverName's database with useDatabase, then reads the rows. Statements and result sets are
 * closed in finally blocks, and a SQLException is only handed to ErrorLog.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class RoleMemberQuery2 extends ManagerHolder
{
    /**
     * Returns the FormField rows for roleName. DB2 LUW, Informix, MySQL, generic connections and
     * older Postgres servers have no query here and get an empty list. A SQLException is only
     * reported, so the caller gets whatever rows were read before it.
     */
    public static ArrayList loadRoleMembers(ConnectionProfile info, Connection c, String serverName, String roleName)
    {
        // Created before any branch so every path returns a list and never null; the product
        // checks below run in order and the first true one picks the query, so a profile matching
        // two products takes the earlier branch.
        ArrayList members = new ArrayList();

        // Need to do different things based on the database we're talking to
        if (info.isDb2Luw()) {
            // Do nothing for DB2 LUW
        }
        else if (info.isSqlServer()) {
            String sql = null;
            Statement stmt = null;
            ResultSet rs = null;

            try {

                stmt = c.createStatement();
                sql = "";
                // Servers passing this version check read the sys catalog views and leave out the
                // public role; the rest use spt_values joined to sysxlogins.
                if (info.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
                    sql += "SELECT 'MemberName' = p.name, 'ServerRole' = r.name ";
                    sql += "FROM sys.server_principals r ";
                    sql += "INNER JOIN sys.server_role_members m ON r.principal_id = m.role_principal_id ";
                    sql += "INNER JOIN sys.server_principals p ON p.principal_id = m.member_principal_id ";
                    sql += "WHERE ( r.type ='R' and r.name != N'public' ) " + "and (r.name=N'" + escapeLiteral(roleName) + "') ";
                }
                else {
                    sql = "select 'MemberName' = lgn.name, 'ServerRole' = spv.name ";
                    sql += "from master.dbo.spt_values spv, master.dbo.sysxlogins lgn ";
                    sql += "where spv.name = N'" + escapeLiteral(roleName) + "' and ";
                    sql += "spv.low = 0 and ";
                    sql += "spv.type = 'SRV' and ";
                    sql += "lgn.srvid IS NULL and ";
                    // A login qualifies when its xstatus has every bit of the role's number set:
                    // number 16 matches xstatus 18, since 16 & 18 = 16, but not xstatus 2.
                    sql += "spv.number & lgn.xstatus = spv.number ";
                }

                // Run the query
                info.useDatabase(c, serverName);

                // The database switch just above comes before executeQuery, so the query runs in
                // serverName's database; the statement was created earlier on the same connection.
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String name = rs.getString(1);
                    String group = rs.getString(2);

                    // Every branch fills the same FormField shape; here the last four arguments
                    // are fixed at 1, false, false, 0, and only the Oracle branch varies them.
                    FormField member = new FormField(name, group, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException e) {
                ErrorLog.report(e);
            }
            finally {
                // Runs on success and failure alike; rs or stmt is still null if createStatement
                // or executeQuery threw, so the close helper receives null then.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (info.isOracle()) {
            String sql = null;
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = c.createStatement();

                sql = "select GRANTEE, GRANTED_ROLE, ADMIN_OPTION, DEFAULT_ROLE ";
                sql += "from dba_role_privs ";
                // This query matches roleName against the GRANTED_ROLE column of dba_role_privs,
                // not GRANTEE.
                sql += "where GRANTED_ROLE = '" + escapeLiteral(roleName) + "'";

                info.useDatabase(c, serverName);
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String name = rs.getString(1);
                    String group = rs.getString(2);
                    String adminMembership = rs.getString(3);
                    String defMembership = rs.getString(4);

                    int adminInt = 1;
                    boolean defInt = false;

                    // ADMIN_OPTION of YES raises the third argument from 1 to 2 and DEFAULT_ROLE
                    // of YES sets the fifth to true; the comparison is exact, so yes in lower case
                    // keeps the defaults.
                    if (adminMembership.equals("YES")) {
                        adminInt = 2;
                    }
                    if (defMembership.equals("YES")) {
                        defInt = true;
                    }

                    FormField member = new FormField(name, group, adminInt, false, defInt, 0);
                    members.add(member);
                }
            }
            catch (SQLException e) {
                ErrorLog.report(e);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (info.isSybaseAse()) {
            String sql = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = c.createStatement();
                // Joins each login-role link to its login and its server role, keeping rows whose
                // role name equals roleName; column 1 is the login, column 2 the role.
                sql = "select sl.name, sr.name ";
                sql += "from sysloginroles slr, syslogins sl, syssrvroles sr ";
                sql += "where slr.suid = sl.suid and slr.srid = sr.srid ";
                sql += "and sr.name = '" + escapeLiteral(roleName) + "'";

                info.useDatabase(c, serverName);
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String name = rs.getString(1);
                    String group = rs.getString(2);

                    FormField member = new FormField(name, group, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException e) {
                ErrorLog.report(e);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (info.isSybaseAnywhere()) {
            String sql = null;
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt = c.createStatement();
                // Reads sysgroups directly: each row pairs a member with the group whose name
                // equals roleName.
                sql = "select member_name, group_name ";
                sql += "from sysgroups ";
                sql += "where group_name = '" + escapeLiteral(roleName) + "'";

                info.useDatabase(c, serverName);
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    // Both values go through trimNullBytes, which only the Sybase Anywhere and
                    // Sybase IQ branches do.
                    String name = SqlStatementUtil.trimNullBytes(rs.getString(1));
                    String group = SqlStatementUtil.trimNullBytes(rs.getString(2));

                    FormField member = new FormField(name, group, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException e) {
                ErrorLog.report(e);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (info.isSybaseIq()) {
            String sql = null;
            Statement stmt = null;
            ResultSet rs = null;

            try {
                stmt = c.createStatement();
                sql = "select member_name, group_name ";
                sql += "from sysgroups ";
                // Same query as the Sybase Anywhere branch; appending the closing quote as a char
                // gives identical SQL text.
                sql += "where group_name = '" + escapeLiteral(roleName) + '\'';

                info.useDatabase(c, serverName);
                rs = stmt.executeQuery(sql);

                while (rs.next()) {
                    String name = SqlStatementUtil.trimNullBytes(rs.getString(1));
                    String group = SqlStatementUtil.trimNullBytes(rs.getString(2));

                    FormField member = new FormField(name, group, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException e) {
                ErrorLog.report(e);
            }
            finally {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (info.isInformix()) {
            // Do nothing for Informix
        }
        else if (info.isPostgres()) {
            // Only servers passing this version check are queried; otherwise nothing is added and
            // the list comes back empty.
            if (info.isPostgresVersion(4, ConnectionProfile.VERSION_7_4)) {
                String sql = null;
                Statement stmt = null;
                ResultSet rs = null;

                try {
                    stmt = c.createStatement();
                    sql = "SELECT u.usename AS user_name, g.groname AS role_name ";
                    sql += "FROM pg_catalog.pg_group g, pg_catalog.pg_user u ";
                    // g.grolist holds the member ids, so ANY yields one row for each user listed
                    // in the matching group.
                    sql += "WHERE (u.usesysid = ANY (g.grolist)) ";
                    sql += "AND g.groname = '" + escapeLiteral(roleName) + "' ";

                    info.useDatabase(c, serverName);
                    rs = stmt.executeQuery(sql);

                    while (rs.next()) {
                        String name = rs.getString(1);
                        String group = rs.getString(2);

                        FormField member = new FormField(name, group, 1, false, false, 0);
                        members.add(member);
                    }
                }
                catch (SQLException e) {
                    ErrorLog.report(e);
                }
                finally {
                    GuiUtils.close(rs);
                    GuiUtils.close(stmt);
                }
            }
        }
        else if (info.isMySql() || info.isGenericConnection()) {
            // Do nothing for Generic JDBC Connections or for MySQL
        }

        // Empty when no branch ran a query, or when a query failed before reading a row.
        return members;
    }

    // Doubles single quotes so the value can be embedded in a SQL string literal
    private static String escapeLiteral(String value)
    {
        // A null name is returned as null, and string concatenation then writes the word null into
        // the query.
        if (value == null) {
            return null;
        }
        // Each single quote is doubled, so sales'eu becomes sales''eu and the server reads it back
        // as sales'eu.
        return value.replace("'", "''");
    }
}
