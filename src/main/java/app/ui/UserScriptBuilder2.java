/*
 * Produces SQL text that creates, drops, changes or renames a database user, choosing the
 * statement form by the connection profile's database kind. SQL Server and Sybase ASE use the
 * sp_adduser, sp_dropuser and sp_changegroup procedures, while Informix uses GRANT and REVOKE of
 * the CONNECT, RESOURCE and DBA levels plus per-grant statements from PermissionScriptBuilder. DB2
 * LUW, Oracle, Sybase Anywhere, Sybase IQ, MySQL, PostgreSQL, generic connections and any other
 * kind get an empty string. Multi-statement output puts the separator on its own line between
 * statements. The role helpers concatenate RoleSqlWriter output, and the rename builder returns
 * null rather than an empty string when nothing applies.
 */
package app.ui;

import java.util.ArrayList;

public final class UserScriptBuilder2
{
  public static String buildCreateUserScript(ConnectionProfile profile, UserObject user, String separator, String quoteStart, String quoteEnd, boolean option)
  {
    StringBuilder builder = new StringBuilder();
    if (!profile.isDb2Luw())
    {
      if (profile.isSqlServer())
      {
        builder.append("sp_adduser N'");
        // A null description becomes an empty first argument, so the call starts sp_adduser N'',
        // N'name'.
        if (user.description == null)
          builder.append("");
        else
          builder.append(user.description);
        builder.append("', ");
        builder.append("N'");
        builder.append(user.name);
        builder.append("'");
        // The third argument is written only when the comment is set.
        if (user.comment != null)
        {
          builder.append(", ");
          builder.append("N'");
          builder.append(user.comment);
          builder.append("'");
        }
        if (user.getIndexes() != null)
        {
          ArrayList list = user.getIndexes();
          int i = 0;
          while (i < list.size())
          {
            PriorityLabel grant = (PriorityLabel)list.get(i);
            // The builder already holds the sp_adduser call here, so every grant follows a
            // separator line: with separator GO the text reads sp_adduser ...', a new line, GO, a
            // new line, then the GRANT.
            if (builder.length() > 0)
              builder.append("\n" + separator + "\n");
            // Each element of getIndexes must be a PriorityLabel, or the cast throws.
            builder.append(PermissionScriptBuilder.grantStatement(profile, grant, 0, separator, quoteStart, quoteEnd, true));
            i++;
          }
        }
      }
      else if (!profile.isOracle())
      {
        if (profile.isSybaseAse())
        {
          // Unlike the SQL Server branch, description and comment are written without null checks,
          // in the order description, name, comment.
          builder.append("sp_adduser N'");
          builder.append(user.description);
          builder.append("', ");
          builder.append("N'");
          builder.append(user.name);
          builder.append("', ");
          builder.append("N'");
          builder.append(user.comment);
          builder.append("'");
        }
        else if ((!profile.isSybaseAnywhere()) && (!profile.isSybaseIq()))
        {
          if (profile.isInformix())
          {
            // Levels are granted in the fixed order CONNECT, RESOURCE, DBA, followed by the
            // individual grants; a user with no flags and no grants yields an empty string.
            if (user.connect)
            {
              builder.append("GRANT CONNECT TO ");
              builder.append(quoteStart);
              builder.append(user.name);
              builder.append(quoteEnd);
            }
            if (user.resource)
            {
              // The length check keeps a separator from opening the script when an earlier level
              // was skipped, so a user with only RESOURCE gets text that starts with GRANT
              // RESOURCE.
              if (builder.length() > 0)
                builder.append("\n" + separator + "\n");
              builder.append("GRANT RESOURCE TO ");
              builder.append(quoteStart);
              builder.append(user.name);
              builder.append(quoteEnd);
            }
            if (user.dba)
            {
              if (builder.length() > 0)
                builder.append("\n" + separator + "\n");
              builder.append("GRANT DBA TO ");
              builder.append(quoteStart);
              builder.append(user.name);
              builder.append(quoteEnd);
            }
            if (user.getIndexes() != null)
            {
              ArrayList list = user.getIndexes();
              int j = 0;
              while (j < list.size())
              {
                PriorityLabel grant = (PriorityLabel)list.get(j);
                if (builder.length() > 0)
                  builder.append("\n" + separator + "\n");
                builder.append(PermissionScriptBuilder.grantStatement(profile, grant, 0, separator, quoteStart, quoteEnd, true));
                j++;
              }
            }
          }
          else if ((profile.isMySql()) || (profile.isPostgres()) || (profile.isGenericConnection()))
          {
          }
        }
      }
    }
    return builder.toString();
  }

  public static String buildDropUserScript(ConnectionProfile profile, UserObject user, String separator, String quoteStart, String quoteEnd, boolean option, boolean secondOption)
  {
    StringBuilder builder = new StringBuilder();
    if (!profile.isDb2Luw())
    {
      if (profile.isSqlServer())
      {
        // SQL Server and Sybase ASE drop by name alone, producing sp_dropuser N'name'.
        builder.append("sp_dropuser N'");
        builder.append(user.name);
        builder.append("'");
      }
      else if (!profile.isOracle())
      {
        if (profile.isSybaseAse())
        {
          builder.append("sp_dropuser N'");
          builder.append(user.name);
          builder.append("'");
        }
        else if ((!profile.isSybaseAnywhere()) && (!profile.isSybaseIq()))
        {
          if (profile.isInformix())
          {
            // Dropping reverses the create order: individual grants are revoked first, then DBA,
            // RESOURCE and finally CONNECT.
            if (user.getIndexes() != null)
            {
              ArrayList list = user.getIndexes();
              int i = 0;
              while (i < list.size())
              {
                PriorityLabel grant = (PriorityLabel)list.get(i);
                if (builder.length() > 0)
                  builder.append("\n" + separator + "\n");
                builder.append(PermissionScriptBuilder.revokeStatement(profile, grant, 0, separator, quoteStart, quoteEnd, true));
                i++;
              }
            }
            if (user.dba)
            {
              if (builder.length() > 0)
                builder.append("\n" + separator + "\n");
              builder.append("REVOKE DBA FROM ");
              builder.append(quoteStart);
              builder.append(user.name);
              builder.append(quoteEnd);
            }
            if (user.resource)
            {
              if (builder.length() > 0)
                builder.append("\n" + separator + "\n");
              builder.append("REVOKE RESOURCE FROM ");
              builder.append(quoteStart);
              builder.append(user.name);
              builder.append(quoteEnd);
            }
            if (user.connect)
            {
              if (builder.length() > 0)
                builder.append("\n" + separator + "\n");
              builder.append("REVOKE CONNECT FROM ");
              builder.append(quoteStart);
              builder.append(user.name);
              builder.append(quoteEnd);
            }
          }
          else if ((profile.isMySql()) || (profile.isPostgres()) || (profile.isGenericConnection()))
          {
          }
        }
      }
    }
    return builder.toString();
  }

  public static String buildUserChangeScript(ConnectionProfile profile, UserObject oldUser, UserObject newUser, String separator, String quoteStart, String quoteEnd, boolean option)
  {
    StringBuilder builder = new StringBuilder();
    // SQL Server is excluded along with DB2 LUW and Oracle, so a change on it yields an empty
    // string.
    if ((!profile.isDb2Luw()) && (!profile.isSqlServer()) && (!profile.isOracle()))
    {
      if (profile.isSybaseAse())
      {
        // Sybase ASE moves the user to the group held in comment, and the text ends with a
        // trailing space.
        builder.append("sp_changegroup ");
        builder.append("N'");
        builder.append(newUser.comment);
        builder.append("', ");
        builder.append("N'");
        builder.append(newUser.name);
        builder.append("' ");
      }
      else if ((!profile.isSybaseAnywhere()) && (!profile.isSybaseIq()))
      {
        if (profile.isInformix())
        {
          // A level is granted only when it turns on and revoked only when it turns off, with all
          // grants before any revoke. For example, old CONNECT+RESOURCE and new CONNECT+DBA gives
          // GRANT DBA, the separator, then REVOKE RESOURCE; unchanged flags give an empty string.
          if ((newUser.connect) && (!oldUser.connect))
          {
            builder.append("GRANT CONNECT TO ");
            builder.append(quoteStart);
            builder.append(newUser.name);
            builder.append(quoteEnd);
          }
          if ((newUser.resource) && (!oldUser.resource))
          {
            if (builder.length() > 0)
              builder.append("\n" + separator + "\n");
            builder.append("GRANT RESOURCE TO ");
            builder.append(quoteStart);
            builder.append(newUser.name);
            builder.append(quoteEnd);
          }
          if ((newUser.dba) && (!oldUser.dba))
          {
            if (builder.length() > 0)
              builder.append("\n" + separator + "\n");
            builder.append("GRANT DBA TO ");
            builder.append(quoteStart);
            builder.append(newUser.name);
            builder.append(quoteEnd);
          }
          if ((!newUser.connect) && (oldUser.connect))
          {
            if (builder.length() > 0)
              builder.append("\n" + separator + "\n");
            builder.append("REVOKE CONNECT FROM ");
            builder.append(quoteStart);
            // Every statement in this branch uses newUser's name, never oldUser's.
            builder.append(newUser.name);
            builder.append(quoteEnd);
          }
          if ((!newUser.resource) && (oldUser.resource))
          {
            if (builder.length() > 0)
              builder.append("\n" + separator + "\n");
            builder.append("REVOKE RESOURCE FROM ");
            builder.append(quoteStart);
            builder.append(newUser.name);
            builder.append(quoteEnd);
          }
          if ((!newUser.dba) && (oldUser.dba))
          {
            if (builder.length() > 0)
              builder.append("\n" + separator + "\n");
            builder.append("REVOKE DBA FROM ");
            builder.append(quoteStart);
            builder.append(newUser.name);
            builder.append(quoteEnd);
          }
        }
        else if ((profile.isMySql()) || (profile.isPostgres()) || (profile.isGenericConnection()))
        {
        }
      }
    }
    return builder.toString();
  }

  public static String buildCreateScripts(ArrayList privileges, ConnectionProfile profile, String separator, String quoteStart, String quoteEnd, boolean option)
  {
    String str = "";
    int i = 0;
    while (i < privileges.size())
    {
      // Each element must be a DbRole. The results are joined with no separator added between
      // them, so any spacing comes from RoleSqlWriter, and an empty list gives "".
      str = str + RoleSqlWriter.buildGrantSql(profile, (DbRole)privileges.get(i), 1, separator, quoteStart, quoteEnd, option);
      i++;
    }
    return str;
  }

  public static String buildDropScripts(ArrayList privileges, ConnectionProfile profile, String separator, String quoteStart, String quoteEnd, boolean option)
  {
    String str = "";
    int i = 0;
    while (i < privileges.size())
    {
      DbRole objectPrivileges = (DbRole)privileges.get(i);
      // Mirrors buildCreateScripts but revokes, working in list order.
      str = str + RoleSqlWriter.buildRevokeSql(profile, objectPrivileges, 1, separator, quoteStart, quoteEnd, option);
      i++;
    }
    return str;
  }

  public static String buildRenameScript(ConnectionProfile profile, UserObject oldUser, UserObject newUser, String quoteStart, String quoteEnd, boolean option)
  {
    // Names that differ only in surrounding whitespace count as unchanged, and the result is then
    // null rather than an empty string.
    if (oldUser.getName().trim().equals(newUser.getName().trim()))
      return null;
    String str = null;
    // Only profiles that pass this SQL Server version check get a statement; every other profile
    // also returns null.
    if (profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
    {
      // The old name is rendered with the caller's option and the new name with false, giving
      // ALTER USER old WITH NAME = new.
      String oldName = oldUser.generateScript(profile, option, quoteStart, quoteEnd);
      String newName = newUser.generateScript(profile, false, quoteStart, quoteEnd);
      str = "ALTER USER " + oldName + " WITH NAME = " + newName;
    }
    return str;
  }
}
