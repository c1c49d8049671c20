package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Lists roles or groups per server type. Types that have no query here get an empty list, never
 * null.
 */
public final class PrincipalQuery extends ManagerHolder {
  public static ArrayList listPrincipals(
      ConnectionProfile paramConnectionProfile, Connection paramConnection,
      String paramString1, String paramString2) {
    return queryPrincipals(paramConnectionProfile, paramConnection,
        paramString1, paramString2, null, true);
  }

  /**
   * The flag only matters for Sybase ASE. True lists user groups, and false lists server roles.
   */
  public static ArrayList listPrincipalsFiltered(
      ConnectionProfile paramConnectionProfile, Connection paramConnection,
      String paramString1, String paramString2, boolean paramBoolean) {
    return queryPrincipals(paramConnectionProfile, paramConnection,
        paramString1, paramString2, null, paramBoolean);
  }

  public static RoleItem findPrincipal(
      ConnectionProfile paramConnectionProfile, Connection paramConnection,
      String paramString1, String paramString2, String paramString3) {
    return findPrincipalFiltered(paramConnectionProfile,
        paramConnection, paramString1, paramString2, paramString3, true);
  }

  /**
   * Returns the first match for the name, or null when nothing matched or the query failed.
   */
  public static RoleItem findPrincipalFiltered(
      ConnectionProfile paramConnectionProfile, Connection paramConnection,
      String paramString1, String paramString2, String paramString3,
      boolean paramBoolean) {
    ArrayList localArrayList = queryPrincipals(paramConnectionProfile,
        paramConnection, paramString1, paramString2, paramString3,
        paramBoolean);
    RoleItem role = null;
    if ((localArrayList != null) && (localArrayList.size() != 0))
      role = (RoleItem) localArrayList.get(0);
    return role;
  }

  /**
   * A null name lists everything, and a non-null name adds an equality filter with its single
   * quotes doubled. SQL errors are logged, and any rows read before the error are still returned.
   */
  private static ArrayList queryPrincipals(
      ConnectionProfile paramConnectionProfile, Connection paramConnection,
      String paramString1, String paramString2, String paramString3,
      boolean paramBoolean) {
    ArrayList localArrayList = new ArrayList();

    new RoleItem(paramString1, paramString2, paramString3);

    if (paramConnectionProfile.isDb2Luw()) {
      return localArrayList;
    }
    if (paramConnectionProfile.isSqlServer()) {
      Statement statement = null;
      ResultSet localResultSet = null;
      try {
        statement = paramConnection.createStatement();
        String str2 = "";
        str2 = str2
            + "select 'RoleName' = rl.name, 'RoleId' = rl.uid, 'IsAppRole' = rl.isapprole, rl.createdate, rl.updatedate, ou.name ";
        // The WHERE clause stays valid with or without the name filter, because the filter ends in
        // "and".
        str2 = str2
            + "from sysusers as rl inner join sysusers ou on ou.uid = rl.altuid where ";
        if (paramString3 != null)
          str2 = str2 + "(rl.name = N'" + paramString3.replace("'", "''") + "') and ";
        str2 = str2 + " (rl.issqlrole = 1 or rl.isapprole = 1) ";

        // Switches the connection's current database before the query runs. This method does not
        // switch it back.
        paramConnectionProfile.useDatabase(paramConnection,
            paramString1);
        localResultSet = statement.executeQuery(str2);
        while (localResultSet.next()) {
          String str3 = localResultSet.getString(1);
          localResultSet.getInt(2);
          int j = localResultSet.getInt(3);
          Timestamp localTimestamp1 = localResultSet.getTimestamp(4);
          Timestamp localTimestamp2 = localResultSet.getTimestamp(5);
          String str4 = localResultSet.getString(6);

          RoleItem role = new RoleItem(paramString1,
              paramString2, str3);

          // Application roles are marked selected and given a fixed marker comment.
          if (j == 1) {
            role.selected = true;
            role.comment = "AqUa~`!@#^><";
          }
          role.createdAt = localTimestamp1;
          role.modifiedAt = localTimestamp2;
          // The owner name from the altuid join is stored as the role's schema.
          role._schema = str4;
          localArrayList.add(role);
        }
      } catch (SQLException localSQLException1) {
        manager.logError(localSQLException1);
      } finally {
        GuiUtils.closeQuietly(localResultSet);
        GuiUtils.closeQuietly(statement);
      }
      return localArrayList;
    }

    if (paramConnectionProfile.isOracle()) {
      return localArrayList;
    }

    if (paramConnectionProfile.isSybaseAse()) {
      Statement statement = null;
      ResultSet localResultSet = null;
      try {
        statement = paramConnection.createStatement();
        String str2 = "";
        // When true, this lists groups from sysusers but excludes those that are also server
        // roles. When false, it lists server roles in this database that are not also groups.
        if (paramBoolean) {
          str2 = "";
          str2 = str2
              + "select u.gid, u.name from dbo.sysusers u where u.uid = u.gid and u.environ is not null ";
          str2 = str2
              + "and not exists (select id from master.dbo.sysroles r where r.lrid = u.uid) ";
          // The extra role_name() exclusions are added only when the profile passes this version
          // check.
          if (paramConnectionProfile.isSybaseAseVersion(4,
              ConnectionProfile.VERSION_12_0_B)) {
            str2 = str2
                + "and not exists (select id from master.dbo.sysroles r where role_name(r.id) = u.name) ";
            str2 = str2 + "and NOT(gid = -suid) ";
          }
          if (paramString3 != null)
            str2 = str2 + "and u.name = '" + paramString3.replace("'", "''")
                + "' ";
          str2 = str2 + "order by name ";
        } else {
          str2 = "";
          str2 = str2
              + "select sr.srid, sr.name from master.dbo.syssrvroles sr, dbo.sysroles r where sr.srid = r.id and r.id != -1 ";
          str2 = str2
              + "and not exists (select * from sysusers u where u.uid = r.lrid and u.uid = u.gid and u.environ is not null) ";
          if (paramConnectionProfile.isSybaseAseVersion(4,
              ConnectionProfile.VERSION_12_0_B)) {
            str2 = str2
                + "and not exists (select * from sysusers u where role_name(r.id) = u.name and u.uid = u.gid and u.environ is not null) ";
          }
          if (paramString3 != null)
            str2 = str2 + "and u.name = '" + paramString3.replace("'", "''")
                + "' ";
          str2 = str2 + "order by name ";
        }
        paramConnectionProfile.useDatabase(paramConnection,
            paramString1);
        localResultSet = statement.executeQuery(str2);
        while (localResultSet.next()) {
          localResultSet.getInt(1);
          String str3 = localResultSet.getString(2);
          localArrayList.add(new RoleItem(paramString1, paramString2,
              str3));
        }

        // "public" is added after the query rows on every run that completes, including a run
        // filtered by name.
        localArrayList.add(new RoleItem(paramString1, paramString2,
            "public"));
      } catch (SQLException localSQLException2) {
        manager.logError(localSQLException2);
      } finally {
        GuiUtils.closeQuietly(localResultSet);
        GuiUtils.closeQuietly(statement);
      }
      return localArrayList;
    }

    if ((paramConnectionProfile.isSybaseAnywhere())
        || (paramConnectionProfile.isSybaseIq())) {
      return localArrayList;
    }

    if (paramConnectionProfile.isInformix()) {
      Statement localStatement = null;
      ResultSet localResultSet = null;
      try {
        localStatement = paramConnection.createStatement();
        String str2 = "";
        // Informix groups are sysusers rows with usertype 'G'. Their names are trimmed of padding
        // below.
        str2 = str2
            + "select username from informix.sysusers where usertype = 'G' ";
        if (paramString3 != null)
          str2 = str2 + "and username = '" + paramString3.replace("'", "''")
              + "' ";
        str2 = str2 + "order by username";

        paramConnectionProfile.useDatabase(paramConnection,
            paramString1);
        localResultSet = localStatement.executeQuery(str2);
        while (localResultSet.next()) {
          String str3 = localResultSet.getString(1).trim();
          localArrayList.add(new RoleItem(paramString1, paramString2,
              str3));
        }
      } catch (SQLException localSQLException3) {
        manager.logError(localSQLException3);
      } finally {
        GuiUtils.closeQuietly(localResultSet);
        GuiUtils.closeQuietly(localStatement);
      }
      return localArrayList;
    }

    if ((paramConnectionProfile.isMySql())
        || (paramConnectionProfile.isPostgres())
        || (paramConnectionProfile.isGenericConnection())) {
      return localArrayList;
    }

    return localArrayList;
  }
}
