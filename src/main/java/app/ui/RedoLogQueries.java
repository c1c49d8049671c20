/*
 * Reads Oracle redo log members through JDBC and returns them as SqlFragment records. Each record
 * holds the group number in qualifier and splits the member's full path into a file name in text
 * and a parent directory in quote. Db2 LUW and SQL Server profiles return at once, and the other
 * listed non-Oracle kinds fall through with nothing read. SQL errors are logged through the
 * inherited manager instead of being thrown.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public final class RedoLogQueries extends ManagerHolder
{
    /**
     * Returns one SqlFragment for each member of the group. The list is empty for non-Oracle
     * profiles or a group with no members. If the query fails partway, rows read before the
     * failure stay in the list.
     */
    public static ArrayList listLogFiles(ConnectionProfile profile, Connection connection, String group)
    {
        ArrayList logFiles = new ArrayList();

        if ((profile.isDb2Luw()) || (profile.isSqlServer())) {
            return logFiles;
        }
        if (profile.isOracle()) {
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            try {
                // Reads the SYS-qualified view, while findLogFile queries the unqualified
                // V_$LOGFILE name.
                statement = connection.prepareStatement("SELECT GROUP#, MEMBER FROM SYS.V_$LOGFILE WHERE GROUP# = ?");
                statement.setString(1, group);
                resultSet = statement.executeQuery();
                while (resultSet.next()) {
                    String fileName = null;
                    String directory = null;
                    String member = null;
                    SqlFragment logFile = new SqlFragment();
                    logFile.qualifier = resultSet.getString("GROUP#");
                    member = resultSet.getString("MEMBER");
                    // MEMBER is a full path, split into file name (text) and parent directory
                    // (quote). These are the fields shown in columns 1 and 2 of
                    // OraRedoLogModel.
                    fileName = DbSupport.getFileName(member);
                    directory = DbSupport.getParentPath(member);
                    logFile.text = fileName;
                    logFile.quote = directory;
                    logFiles.add(logFile);
                }
            }
            catch (SQLException e) {
                manager.logError(e);
            } finally {
                // Both are closed on every path, including failure. Either may still be null here
                // if an earlier step threw.
                GuiUtils.close(resultSet);
                GuiUtils.close(statement);
            }
        }
        else if ((profile.isSybaseAse()) || (profile.isSybaseAnywhere()) || (profile.isSybaseIq()) || (profile.isInformix()) || (profile.isMySql()) || (profile.isPostgres()) || (profile.isGenericConnection()))
        {
        }

        return logFiles;
    }

    /**
     * Looks up one member by group and full member path. Returns null for non-Oracle profiles,
     * when no row matches, or when the query fails before any row. If several rows match, each one
     * replaces logFile, so the last row read wins.
     */
    public static SqlFragment findLogFile(ConnectionProfile profile, Connection connection, String group, String member)
    {
        SqlFragment logFile = null;

        if ((profile.isDb2Luw()) || (profile.isSqlServer())) {
            return logFile;
        }
        if (profile.isOracle())
        {
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            try {
                String sql = "";
                // For versions that isOracleVersion(5, VERSION_8_0_E) accepts, an empty literal
                // stands in the TYPE position, so the same column label can be read below.
                if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E))
                {
                    sql = sql + "SELECT GROUP#, STATUS, '' TYPE, MEMBER FROM V_$LOGFILE WHERE GROUP# = ? AND MEMBER = ?";
                }
                else
                {
                    sql = sql + "SELECT GROUP#, STATUS, TYPE, MEMBER FROM V_$LOGFILE WHERE GROUP# = ? AND MEMBER = ?";
                }

                statement = connection.prepareStatement(sql);
                statement.setString(1, group);
                statement.setString(2, member);
                resultSet = statement.executeQuery();
                while (resultSet.next()) {
                    String fileName = null;
                    String directory = null;
                    String memberPath = null;

                    logFile = new SqlFragment();
                    logFile.qualifier = resultSet.getString("GROUP#");
                    // STATUS goes into alias and TYPE into _type. listLogFiles leaves both fields
                    // unset.
                    logFile.alias = resultSet.getString("STATUS");
                    logFile._type = resultSet.getString("TYPE");

                    memberPath = resultSet.getString("MEMBER");
                    fileName = DbSupport.getFileName(memberPath);
                    directory = DbSupport.getParentPath(memberPath);
                    logFile.text = fileName;
                    logFile.quote = directory;
                }

            }
            catch (SQLException e) {
                // If a row was read before the failure, logFile still holds it and is returned.
                manager.logError(e);

            }
            finally
            {
                GuiUtils.close(resultSet);
                GuiUtils.close(statement);
            }
        } else if ((profile.isSybaseAse()) || (profile.isSybaseAnywhere()) || (profile.isSybaseIq()) || (profile.isInformix()) || (profile.isMySql()) || (profile.isPostgres()) || (profile.isGenericConnection()))
        {
        }

        return logFile;
    }
}
