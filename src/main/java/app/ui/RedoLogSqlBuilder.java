/*
 * Builds ALTER DATABASE statements for log file members only when the profile's isOracle() is
 * true. For any other profile, each method returns an empty string. The member path is always
 * rendered from the SqlFragment for the given profile.
 */
package app.ui;

public final class RedoLogSqlBuilder
{
  public static String addMemberSql(ConnectionProfile profile,
                                    SqlFragment logFile, String directoryName, String description,
                                    String groupName, boolean useFilesize)
  {
    StringBuilder sql = new StringBuilder();

    if (profile.isOracle())
    {
      sql.append("ALTER DATABASE ADD LOGFILE MEMBER '");
      sql.append(logFile.render(profile));

      // For example, a fragment rendering as /u01/redo1.log with qualifier 2 gives ALTER DATABASE
      // ADD LOGFILE MEMBER '/u01/redo1.log' TO GROUP 2.
      sql.append("' TO GROUP " + logFile.qualifier);
    }

    return sql.toString();
  }

  public static String renameFileSql(ConnectionProfile profile,
                                     SqlFragment logFile, String logFileName, String qOpenChar,
                                     String qCloseChar, String delimiter, boolean useFilesize)
  {
    StringBuilder sql = new StringBuilder();

    if (profile.isOracle())
    {
      sql.append("ALTER DATABASE RENAME FILE '");
      sql.append(logFile.render(profile));
      // Without a new name, the statement carries a literal <new_filename> placeholder in the
      // target position.
      if (logFileName == null)
        sql.append("' TO '<new_filename>'");
      else
        sql.append("' TO '" + logFileName + "'");
    }

    return sql.toString();
  }

  public static String dropMemberSql(ConnectionProfile profile,
                                     SqlFragment logFile, String qOpenChar, String qCloseChar,
                                     String delimiter, boolean quotedName, boolean useFilesize)
  {
    StringBuilder sql = new StringBuilder();

    if (profile.isOracle())
    {
      sql.append("ALTER DATABASE DROP LOGFILE MEMBER '");
      sql.append(logFile.render(profile));
      sql.append("'");
    }

    return sql.toString();
  }
}
