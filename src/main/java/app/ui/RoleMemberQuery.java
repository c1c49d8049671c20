/*
 * Lists the roles a login or user belongs to, as one FormField per member-and-role pair, using
 * server-specific catalog SQL chosen by the connection profile. Each supported branch creates a
 * statement, builds the query text with the escaped name, switches to the given catalog, and maps
 * result rows to FormField objects before closing the result set and statement. DB2 LUW, Informix,
 * MySQL, generic connections and Postgres servers that fail the version check add nothing and
 * return an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class RoleMemberQuery extends ManagerHolder
{

    /**
     * Returns FormField entries for the given name. Servers whose branch is empty return an empty
     * list. SQL errors are logged, and rows already read are kept.
     */
    public static ArrayList listRoleMembers(ConnectionProfile profile, Connection conn, String catalog, String name)
    {
        // The list is returned even when a query fails, so a caller sees an error and a member
        // with no roles the same way.
        ArrayList members = new ArrayList();
        //  Single quotes are doubled so that the name cannot end the SQL string literal.
        String escapedName = name == null ? null : name.replace("'", "''");

        // The profile checks are tried in this order and only the first match runs; a profile
        // matching none returns the empty list.
        if (profile.isDb2Luw())
        {
            //  TODO
        }
        else if (profile.isSqlServer())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = conn.createStatement();
                String sql = "";
                //  Getting the user's server level roles.
                if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
                {
                    // Servers that pass the version check read the sys catalog views; the else
                    // branch queries spt_values and sysxlogins instead.
                    sql += "SELECT 'MemberName' = p.name, 'ServerRole' = r.name ";
                    sql += "FROM master.sys.server_principals r ";
                    sql += "INNER JOIN master.sys.server_role_members m ON r.principal_id = m.role_principal_id ";
                    sql += "INNER JOIN master.sys.server_principals p ON p.principal_id = m.member_principal_id ";
                    // Only server roles of type 'R' are kept, and the built-in public role is
                    // excluded; with a null name, every login's roles are returned.
                    sql += "WHERE ( r.type ='R' and r.name != N'public' ) ";
                    if (name != null)
                    {
                        sql += " and (p.name=N'" + escapedName + "') ";
                    }
                }
                else
                {
                    // With a null name the name condition is skipped, and the where clause starts
                    // directly with the spv conditions.
                    sql += "select 'MemberName' = lgn.name, 'ServerRole' = spv.name ";
                    sql += "from master.dbo.spt_values spv, master.dbo.sysxlogins lgn ";
                    sql += "where ";
                    if (name != null)
                    {
                        sql += " lgn.name = N'" + escapedName + "' and ";
                    }
                    sql += "spv.low = 0 and ";
                    sql += "spv.type = 'SRV' and ";
                    sql += "lgn.srvid IS NULL and ";
                    // spv.number is a role bit, and a login holds the role when that bit is set in
                    // xstatus: number 16 with xstatus 18 gives 16 & 18 = 16, a match.
                    sql += "spv.number & lgn.xstatus = spv.number ";
                }
                // Every branch switches to the requested catalog after building its SQL and before
                // executing it.
                profile.useDatabase(conn, catalog);
                rset = stmt.executeQuery(sql);
                while (rset.next())
                {
                    String memberName = rset.getString(1);
                    String roleName = rset.getString(2);
                    FormField member = new FormField(memberName, roleName, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException se)
            {
                ErrorLog.logError(se);
            }
            finally
            {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        else if (profile.isOracle())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = conn.createStatement();
                String sql = "";
                sql += "select GRANTEE, GRANTED_ROLE, ADMIN_OPTION, DEFAULT_ROLE ";
                sql += "from dba_role_privs ";
                // The connected account must be able to read dba_role_privs; only rows granted to
                // the escaped name are returned.
                sql += "where GRANTEE = '" + escapedName + "'";
                profile.useDatabase(conn, catalog);
                rset = stmt.executeQuery(sql);
                while (rset.next())
                {
                    String memberName = rset.getString(1);
                    String roleName = rset.getString(2);
                    String grantOption = rset.getString(3);
                    String defaultRole = rset.getString(4);
                    // ADMIN_OPTION 'YES' raises the grantor type from 1 to 2, and DEFAULT_ROLE
                    // 'YES' sets the default flag; any other value, such as 'NO', leaves 1 and
                    // false.
                    int grantorType = 1;
                    boolean isDefault = false;
                    if (grantOption.equals("YES"))
                        grantorType = 2;
                    if (defaultRole.equals("YES"))
                        isDefault = true;

                    FormField roleMember = new FormField(memberName, roleName, grantorType, false, isDefault, 0);
                    members.add(roleMember);
                }
            }
            catch (SQLException se)
            {
                ErrorLog.logError(se);
            }
            finally
            {
                // Unlike the other branches, this one closes its resources inline, result set
                // before statement, and ignores any close failure.
                try
                {
                    if (null != rset)
                        rset.close();
                    if (null != stmt)
                        stmt.close();
                }
                catch (SQLException ex)
                {
                }
            }
        }
        else if (profile.isSybaseAse())
        {
            //  Query the server level roles for the user.
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = conn.createStatement();
                String sql = "";
                sql += "select sl.name, sr.name ";
                sql += "from master.dbo.sysloginroles slr, master.dbo.syslogins sl, master.dbo.syssrvroles sr ";
                // sysloginroles links logins to server roles through suid and srid, so a login
                // with no server roles yields no rows.
                sql += "where slr.suid = sl.suid and slr.srid = sr.srid ";
                sql += "and sl.name = '" + escapedName + "'";
                profile.useDatabase(conn, catalog);
                rset = stmt.executeQuery(sql);
                while (rset.next())
                {
                    String memberName = rset.getString(1);
                    String roleName = rset.getString(2);
                    FormField member = new FormField(memberName, roleName, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException se)
            {
                ErrorLog.logError(se);
            }
            finally
            {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        else if (profile.isSybaseAnywhere())
        {
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = conn.createStatement();
                String sql = "";
                sql += "select member_name, group_name ";
                sql += "from sysgroups ";
                sql += "where member_name = '" + escapedName + "'";
                profile.useDatabase(conn, catalog);
                rset = stmt.executeQuery(sql);
                while (rset.next())
                {
                    // trimNullBytes is applied to both names read from sysgroups, here and in the
                    // Sybase IQ branch.
                    String memberName = SqlStatementUtil.trimNullBytes(rset.getString(1));
                    String roleName = SqlStatementUtil.trimNullBytes(rset.getString(2));
                    FormField member = new FormField(memberName, roleName, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException se)
            {
                ErrorLog.logError(se);
            }
            finally
            {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        else if (profile.isSybaseIq())
        {
            // Same query and row handling as the Sybase Anywhere branch.
            Statement stmt = null;
            ResultSet rset = null;
            try
            {
                stmt = conn.createStatement();
                String sql = "";
                sql += "select member_name, group_name ";
                sql += "from sysgroups ";
                sql += "where member_name = '" + escapedName + "'";
                profile.useDatabase(conn, catalog);
                rset = stmt.executeQuery(sql);
                while (rset.next())
                {
                    String memberName = SqlStatementUtil.trimNullBytes(rset.getString(1));
                    String roleName = SqlStatementUtil.trimNullBytes(rset.getString(2));
                    FormField member = new FormField(memberName, roleName, 1, false, false, 0);
                    members.add(member);
                }
            }
            catch (SQLException se)
            {
                ErrorLog.logError(se);
            }
            finally
            {
                GuiUtils.close(rset);
                GuiUtils.close(stmt);
            }
        }
        else if (profile.isInformix())
        {
            //  TODO
        }
        else if (profile.isPostgres())
        {
            // Only servers passing this version check are queried; the rest fall through to the
            // empty else branch.
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_4))
            {
                Statement stmt = null;
                ResultSet rset = null;
                try
                {
                    stmt = conn.createStatement();
                    String sql = "";
                    sql += "SELECT u.usename AS user_name, g.groname AS role_name ";
                    sql += "FROM pg_catalog.pg_group g, pg_catalog.pg_user u ";
                    // ANY tests whether the user's sysid appears in a group's grolist array, so
                    // one row comes back for each group that contains the user.
                    sql += "WHERE (u.usesysid = ANY (g.grolist)) ";
                    sql += "AND u.usename = '" + escapedName + "' ";
                    profile.useDatabase(conn, catalog);
                    rset = stmt.executeQuery(sql);
                    while (rset.next())
                    {
                        String memberName = rset.getString(1);
                        String roleName = rset.getString(2);
                        FormField member = new FormField(memberName, roleName, 1, false, false, 0);
                        members.add(member);
                    }
                }
                catch (SQLException se)
                {
                    ErrorLog.logError(se);
                }
                finally
                {
                    GuiUtils.close(rset);
                    GuiUtils.close(stmt);
                }
            }
            else
            {
                //  TODO
            }
        }
        else if (profile.isMySql())
        {
            //  TODO
        }
        else if (profile.isGenericConnection())
        {
            //  TODO
        }
        // Holds whatever rows were read before any SQL error.
        return members;
    }
}
