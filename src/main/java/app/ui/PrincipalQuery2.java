/*
 * Loads the members of a named role in one database as PriorityLabel objects. It picks a
 * system-catalog query by the server type reported by the connection profile. Each filled-in
 * branch creates a statement, switches the connection to dbName, runs the query and maps each row
 * to a label. A SQLException is logged, and the list is returned with whatever rows were read
 * before it; the result set and statement are closed in finally. Server types whose branch is
 * empty fall through and get an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class PrincipalQuery2
    extends ManagerHolder
{

  /**
   * The returned list is raw-typed and holds only PriorityLabel instances. For SQL Server,
   * roleName must be non-null, because equals is called on it directly.
   */
  public static ArrayList loadPrincipals( ConnectionProfile cp, Connection conn, String dbName, String roleName)
  {
    Statement stmt = null;
    ResultSet rset = null;
    String sql = null;
    ArrayList principals = new ArrayList();

    if (cp.isDb2Luw())
    {
    }
    else if (cp.isSqlServer())
    {
      try
      {
        stmt = conn.createStatement();
        // The public role is not read from sysmembers. Instead, every non-role user with a nonzero
        // sid is listed, and the literal role name is returned as the second column. roleName is
        // known to be public here, so it is embedded without escaping.
        if (roleName.equals("public"))
        {
          sql = "select 'UserName' = name, N'" + roleName + "' as RoleName ";
          sql += "from sysusers ";
          sql += "where issqlrole = 0 and sid != 0 ";
        }
        else
        {
          sql = "select user_name(memberuid), user_name(groupuid) ";
          sql += "from sysmembers ";
          // The N prefix makes the literal a Unicode string. escapeQuotes doubles embedded quotes,
          // so a'b becomes a''b.
          sql += "where user_name(groupuid) = N'" + escapeQuotes(roleName) + "'";
        }

        // The database is switched just before the query runs, so the catalog tables named in the
        // SQL are read from dbName rather than the connection's previous database.
        cp.useDatabase(conn, dbName);
        rset = stmt.executeQuery(sql);
        while (rset.next())
        {
          String userName = rset.getString(1);
          String rn = rset.getString(2);
          // Every SQL Server row gets grant status 1, and both boolean flags are false.
          principals.add(new PriorityLabel(userName, rn, 1, false, false));
        }

      }
      catch (SQLException sqle)
      {
        ErrorLog.log(sqle);
      }
      finally
      {
        GuiUtils.closeQuietly(rset);
        GuiUtils.closeQuietly(stmt);
      }
      return principals;
    }
    else if (cp.isOracle())
    {
    }
    else if (cp.isSybaseAse())
    {
      try
      {
        stmt = conn.createStatement();
        // Joins each user to its login by suid and to its group by gid. u.uid != u.gid drops rows
        // where the user is its own group, and only positive suids are kept. Only columns 1 and 4
        // are read afterwards.
        sql = "select u.name username, l.name loginname, u.uid, g.name ";
        sql += "from dbo.sysusers u, master.dbo.syslogins l, dbo.sysusers g ";
        sql += "where u.suid = l.suid ";
        sql += "and u.gid = g.uid ";
        sql += "and u.uid != u.gid ";
        sql += "and u.suid > 0 ";
        sql += "and g.name = '" + escapeQuotes(roleName) + "' ";
        cp.useDatabase(conn, dbName);
        rset = stmt.executeQuery(sql);
        while (rset.next())
        {
          String user = rset.getString(1);
          // Column 4 is the group name, which the where clause restricts to roleName.
          String group = rset.getString(4);
          principals.add(new PriorityLabel(user, group, 1, false, false));
        }
      }
      catch (SQLException sqle)
      {
        ErrorLog.log(sqle);
      }
      finally
      {
        GuiUtils.closeQuietly(rset);
        GuiUtils.closeQuietly(stmt);
      }
      return principals;
    }
    else if (cp.isSybaseAnywhere() || cp.isSybaseIq())
    {
    } else
    {
      if (cp.isInformix())
      {
        try
        {
          stmt = conn.createStatement();
          sql = "select grantee, rolename, is_grantable ";
          sql += "from sysroleauth ";
          sql += "where rolename = '" + escapeQuotes(roleName) + "'";
          cp.useDatabase(conn, dbName);
          rset = stmt.executeQuery(sql);
          while (rset.next())
          {
            // Both names are trimmed of surrounding spaces. A null in either column throws
            // NullPointerException, which the SQLException handler does not catch.
            String grantee = rset.getString(1).trim();
            String role = rset.getString(2).trim();
            String isGrantable = rset.getString(3);
            // The status defaults to 1 and becomes 2 only when is_grantable is exactly lowercase
            // y. Y or null both stay 1.
            int grantedStatus = 1;
            if (isGrantable != null && isGrantable.equals("y"))
            {
              grantedStatus = 2;
            }
            principals.add(new PriorityLabel(grantee, role, grantedStatus, false, false));
          }
        }
        catch (SQLException sqle)
        {
          ErrorLog.log(sqle);
        }
        finally
        {
          GuiUtils.closeQuietly(rset);
          GuiUtils.closeQuietly(stmt);
        }
        return principals;

      }
      else if (cp.isPostgres())
      {
      }
      else if (cp.isMySql())
      {
      }
      else if (cp.isGenericConnection())
      {
      }
    }

    // Reached for every server type whose branch is empty, so the empty list is returned.
    return principals;
  }

  // Doubles single quotes so the value can be embedded in a SQL string literal
  private static String escapeQuotes(String value)
  {
    // Null is returned unchanged, so a null roleName becomes the literal text null inside the
    // query's quotes.
    return value == null ? null : value.replace("'", "''");
  }
}
