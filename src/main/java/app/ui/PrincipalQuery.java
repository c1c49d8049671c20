/*
 * Lists database roles or groups for a connection profile using vendor-specific SQL, returning
 * RoleItem objects for the given database and schema. All four public methods call
 * queryPrincipals. A non-null name adds an equality filter, and the find methods return the first
 * element of the result or null. Only the SQL Server, Sybase ASE and Informix branches run
 * queries; every other profile gets an empty list. On an SQLException the error is logged through
 * manager and the rows read so far are returned.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class PrincipalQuery extends ManagerHolder {
  /**
   * listGroups is true here, which matters only for Sybase ASE, where it selects groups instead of
   * server roles.
   */
  public static ArrayList listPrincipals(
      ConnectionProfile profile, Connection connection,
      String database, String schema) {
    return queryPrincipals(profile, connection,
        database, schema, null, true);
  }

  /**
   * On Sybase ASE, passing false lists server roles from syssrvroles instead of groups; the other
   * vendor branches ignore this flag.
   */
  public static ArrayList listPrincipalsFiltered(
      ConnectionProfile profile, Connection connection,
      String database, String schema, boolean listGroups) {
    return queryPrincipals(profile, connection,
        database, schema, null, listGroups);
  }

  public static RoleItem findPrincipal(
      ConnectionProfile profile, Connection connection,
      String database, String schema, String name) {
    return findPrincipalFiltered(profile,
        connection, database, schema, name, true);
  }

  /**
   * On Sybase ASE a name that matches nothing still returns the role named public. The query
   * yields no rows, but public is appended afterwards, so it becomes the first and only element.
   */
  public static RoleItem findPrincipalFiltered(
      ConnectionProfile profile, Connection connection,
      String database, String schema, String name,
      boolean listGroups) {
    ArrayList principals = queryPrincipals(profile,
        connection, database, schema, name,
        listGroups);
    RoleItem role = null;
    if ((principals != null) && (principals.size() != 0))
      role = (RoleItem) principals.get(0);
    return role;
  }

  private static ArrayList queryPrincipals(
      ConnectionProfile profile, Connection connection,
      String database, String schema, String name,
      boolean listGroups) {
    ArrayList principals = new ArrayList();

    new RoleItem(database, schema, name);

    // The vendor checks run in order, and the first one that matches returns.
    if (profile.isDb2Luw()) {
      return principals;
    }
    if (profile.isSqlServer()) {
      Statement statement = null;
      ResultSet rs = null;
      try {
        statement = connection.createStatement();
        String sql = "";
        sql = sql
            + "select 'RoleName' = rl.name, 'RoleId' = rl.uid, 'IsAppRole' = rl.isapprole, rl.createdate, rl.updatedate, ou.name ";
        sql = sql
            + "from sysusers as rl inner join sysusers ou on ou.uid = rl.altuid where ";
        // Single quotes in the name are doubled so it stays inside the N'...' Unicode literal. For
        // example, O'Brien becomes N'O''Brien'.
        if (name != null)
          sql = sql + "(rl.name = N'" + name.replace("'", "''") + "') and ";
        // For name "x" the clause reads "where (rl.name = N'x') and  (rl.issqlrole = 1 or
        // rl.isapprole = 1)". Without a name it is "where  (rl.issqlrole = 1 or rl.isapprole =
        // 1)".
        sql = sql + " (rl.issqlrole = 1 or rl.isapprole = 1) ";

        // Switches the connection to the target database before executing, so sysusers is read
        // from that database.
        profile.useDatabase(connection,
            database);
        rs = statement.executeQuery(sql);
        while (rs.next()) {
          String roleName = rs.getString(1);
          // Columns are read by position; the role id in column 2 is read but not kept.
          rs.getInt(2);
          int isAppRole = rs.getInt(3);
          Timestamp createdAt = rs.getTimestamp(4);
          Timestamp modifiedAt = rs.getTimestamp(5);
          String ownerName = rs.getString(6);

          RoleItem role = new RoleItem(database,
              schema, roleName);

          // Application roles, where isapprole is 1, are marked by setting selected and a fixed
          // comment value.
          if (isAppRole == 1) {
            role.selected = true;
            role.comment = "AqUa~`!@#^><";
          }
          role.createdAt = createdAt;
          role.modifiedAt = modifiedAt;
          // The owner name from the altuid join replaces the schema value passed in.
          role._schema = ownerName;
          principals.add(role);
        }
      } catch (SQLException e) {
        manager.logError(e);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(statement);
      }
      return principals;
    }

    if (profile.isOracle()) {
      return principals;
    }

    if (profile.isSybaseAse()) {
      Statement statement = null;
      ResultSet rs = null;
      try {
        statement = connection.createStatement();
        String sql = "";
        // With listGroups true the query lists groups (rows where uid equals gid) that are not
        // also roles. Otherwise it lists server roles mapped into this database that are not also
        // groups.
        if (listGroups) {
          sql = "";
          sql = sql
              + "select u.gid, u.name from dbo.sysusers u where u.uid = u.gid and u.environ is not null ";
          sql = sql
              + "and not exists (select id from master.dbo.sysroles r where r.lrid = u.uid) ";
          // The extra exclusions are added only when the profile reports a server version at or
          // above VERSION_12_0_B.
          if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,
              ConnectionProfile.VERSION_12_0_B)) {
            sql = sql
                + "and not exists (select id from master.dbo.sysroles r where role_name(r.id) = u.name) ";
            sql = sql + "and NOT(gid = -suid) ";
          }
          // As in the SQL Server branch, quotes are doubled so the name stays inside the literal.
          if (name != null)
            sql = sql + "and u.name = '" + name.replace("'", "''")
                + "' ";
          sql = sql + "order by name ";
        } else {
          sql = "";
          sql = sql
              + "select sr.srid, sr.name from master.dbo.syssrvroles sr, dbo.sysroles r where sr.srid = r.id and r.id != -1 ";
          sql = sql
              + "and not exists (select * from sysusers u where u.uid = r.lrid and u.uid = u.gid and u.environ is not null) ";
          if (profile.isSybaseAseVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL,
              ConnectionProfile.VERSION_12_0_B)) {
            sql = sql
                + "and not exists (select * from sysusers u where role_name(r.id) = u.name and u.uid = u.gid and u.environ is not null) ";
          }
          if (name != null)
            sql = sql + "and sr.name = '" + name.replace("'", "''")
                + "' ";
          sql = sql + "order by name ";
        }
        profile.useDatabase(connection,
            database);
        rs = statement.executeQuery(sql);
        while (rs.next()) {
          rs.getInt(1);
          String roleName = rs.getString(2);
          principals.add(new RoleItem(database, schema,
              roleName));
        }

        // public is appended after the queried rows whatever name or listGroups was passed, so it
        // is always the last element. It is missing only if an exception occurs before this line.
        principals.add(new RoleItem(database, schema,
            "public"));
      } catch (SQLException e) {
        manager.logError(e);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(statement);
      }
      return principals;
    }

    if ((profile.isSybaseAnywhere())
        || (profile.isSybaseIq())) {
      return principals;
    }

    if (profile.isInformix()) {
      Statement statement = null;
      ResultSet rs = null;
      try {
        statement = connection.createStatement();
        String sql = "";
        sql = sql
            + "select username from informix.sysusers where usertype = 'G' ";
        if (name != null)
          sql = sql + "and username = '" + name.replace("'", "''")
              + "' ";
        sql = sql + "order by username";

        profile.useDatabase(connection,
            database);
        rs = statement.executeQuery(sql);
        while (rs.next()) {
          // trim removes any padding around the username value.
          String roleName = rs.getString(1).trim();
          principals.add(new RoleItem(database, schema,
              roleName));
        }
      } catch (SQLException e) {
        manager.logError(e);
      } finally {
        GuiUtils.closeQuietly(rs);
        GuiUtils.closeQuietly(statement);
      }
      return principals;
    }

    // These vendors return an empty list, the same as the final fallback for unrecognised
    // profiles.
    if ((profile.isMySql())
        || (profile.isPostgres())
        || (profile.isGenericConnection())) {
      return principals;
    }

    return principals;
  }
}
