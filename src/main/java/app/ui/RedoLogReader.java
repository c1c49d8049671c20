/*
 * Reads Oracle redo log groups and their member files into ObjectDefinition objects. queryRedoLogs
 * runs two queries: the first reads one row per group from SYS.V_$LOG, optionally filtered to one
 * group number, and the second reads every row of SYS.V_$LOGFILE and attaches each file to its
 * group through a map keyed by group number string. getAllRedoLogs and getRedoLog wrap it; any
 * non-Oracle profile gets an empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class RedoLogReader extends ManagerHolder {
    /**
     * Returns list of redo log groups.
     * @param profile profile.
     * @param connection connection.
     * @return list of redo log groups.
     */
    public static ArrayList getAllRedoLogs(
            ConnectionProfile profile,
            Connection        connection) {
        return queryRedoLogs(profile, connection, null);
    }

    /**
     * Returns a group.
     * @param profile profile.
     * @param connection connection.
     * @param name group number.
     * @return the group (May be null).
     */
    public static ObjectDefinition getRedoLog(
            ConnectionProfile profile, 
            Connection        connection,
            String            name) {
        // Returns the first match or null; for example an unknown group number gives an empty list
        // and so null.
        ArrayList tablespaces = queryRedoLogs(profile, connection, name);
        return tablespaces == null || tablespaces.size() == 0 ? 
                      null : (ObjectDefinition) tablespaces.get(0);
    }
    
    /**
     * Loads group infos from database.
     * @param profile profile.
     * @param connection connection.
     * @param name group number, or null for all groups.
     * @return list of ObjectDefinition.
     */
    public static ArrayList queryRedoLogs(
            ConnectionProfile profile, 
            Connection        connection,
            String            name) {
        // Returned in every case, never null; query errors are logged and leave it empty or partly
        // filled.
        ArrayList result = new ArrayList();
        
        // Links the second query's file rows to the groups built by the first; keys are GROUP#
        // read as strings on both sides.
        HashMap     map = new HashMap();
        
        if (profile.isDb2Luw()) {
        } else if (profile.isSqlServer()) {
        } else if (profile.isOracle()) {
            Statement           statement = null;
            ResultSet           resultSet = null;

            // this stage, we access special oracle tables sys.v$log
            try {
                String text = ""; 

                text += 
                "SELECT GROUP#, THREAD#, SEQUENCE#, BYTES, MEMBERS, " +
                "ARCHIVED, STATUS, FIRST_CHANGE#, FIRST_TIME " +
                "FROM SYS.V_$LOG ";

                // The group number is bound as a string parameter, so name is passed through
                // without parsing.
                if (name != null) {
                    text += "WHERE GROUP#  = ?";
                }

                PreparedStatement prepared = connection.prepareStatement(text);
                statement = prepared;

                if (name != null) {
                    prepared.setString(1, name);
                }

                resultSet = prepared.executeQuery();

                for (;resultSet.next();) {
                    // Group columns land in general-purpose fields, so readers must use this same
                    // mapping, for example thread number in schema and first change number in
                    // tablespace.
                    ObjectDefinition table = new ObjectDefinition();

                    table.name       = resultSet.getString("GROUP#");
                    table.schema     = resultSet.getString("THREAD#");
                    table.owner      = resultSet.getString("SEQUENCE#");

                    table.size       = resultSet.getBigDecimal("BYTES");
                    table.comment    = resultSet.getString("MEMBERS");
                    table.collation  = resultSet.getString("ARCHIVED");
                    table.charset    = resultSet.getString("STATUS");
                    table.tablespace = resultSet.getString("FIRST_CHANGE#");
                    table.engine     = resultSet.getString("FIRST_TIME");

                    result.add(table);
                    map.put(table.name, table);
                }
            } catch (SQLException e) {
                ErrorLog.log(e);
            } finally {
                GuiUtils.closeQuietly(resultSet);
                GuiUtils.closeQuietly(statement);
            }

            // this stage, we access special oracle tables
            if (result != null) {
                try {
                    // The file query has no group filter; files of groups absent from the map,
                    // such as every other group when name is set, are dropped at the lookup below.
                    statement = connection.createStatement();

                    String text = "";

                    // When this version check is true the TYPE column is selected as an empty
                    // literal instead of read from the view.
                    if (profile.isOracleVersion(5, ConnectionProfile.VERSION_8_0_E))
                        text += "SELECT GROUP#, STATUS, '' TYPE, MEMBER " +
                                "FROM SYS.V_$LOGFILE ";
                    else
                        text += "SELECT GROUP#, STATUS, TYPE, MEMBER " +
                                "FROM SYS.V_$LOGFILE ";

                    resultSet = statement.executeQuery(text);

                    for (;resultSet.next();) {
                        // Each member file becomes a SqlFragment, with the member path split into
                        // file name in text and parent directory in quote.
                        SqlFragment column = new SqlFragment();

                        column.qualifier = resultSet.getString("GROUP#");
                        column.alias    = resultSet.getString("STATUS");
                        column._type     = resultSet.getString("TYPE");
                        String member     = resultSet.getString("MEMBER");
                        column.text      = DbSupport.getFileName(member);
                        column.quote    = DbSupport.getParentPath(member);

                        ObjectDefinition table = (ObjectDefinition) map.get(column.qualifier);

                        if (table != null) {
                            table.columns.add(column);
                        }
                    }
                } catch (SQLException e) {
                    ErrorLog.log(e);
                } finally {
                    GuiUtils.closeQuietly(resultSet);
                    GuiUtils.closeQuietly(statement);
                }
            }
        } else if (profile.isSybaseAse()) {
        } else if (profile.isSybaseAnywhere()) {
        } else if (profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
        } else if (profile.isMySql()) {
        } else if (profile.isPostgres()) {
        } else if (profile.isGenericConnection()) {
        } else {

        }
        
        return result;
    }
}
