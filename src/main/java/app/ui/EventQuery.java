/*
 * Reads scheduled event definitions from the system catalog of Sybase SQL Anywhere or Sybase IQ
 * connections and turns each row into a DatabaseObjectInfo. loadEvents builds one SQL text per
 * engine and version and can narrow it by owner and event name. It then switches the connection to
 * the given database and collects every row, and loadFirst takes the first result. Any other
 * profile type gets an empty list, and SQL errors are logged, not thrown.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public class EventQuery extends ManagerHolder
{
    /**
     * Returns null when nothing matched, including when a failed query produced no rows;
     * loadEvents itself always returns a list.
     */
    public static DatabaseObjectInfo loadFirst(ConnectionProfile p, Connection c, String path, String userName, String eventName)
    {
        ArrayList<DatabaseObjectInfo> events = loadEvents(p, c, path, userName, eventName);
        if (events == null || events.size() == 0)
            return null;
        return events.get(0);
    }

    public static ArrayList<DatabaseObjectInfo> loadEvents(ConnectionProfile p, Connection c, String path, String userName, String eventName)
    {
        // This list is returned even when the query fails, and it holds any rows read before the
        // SQLException.
        ArrayList<DatabaseObjectInfo> list = new ArrayList<DatabaseObjectInfo>();
        if (p.isSybaseAnywhere())
        {
            Statement stmt = null; ResultSet rs = null;
            try
            {
                stmt = c.createStatement();

                String strSql = "";

                // From the 10.0 version level a join to sysobject supplies creation_time. Older
                // versions select an empty literal in that ninth column so the column positions
                // read below stay the same.
                if (p.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_B))
                {
                    strSql += "select event.event_name, event.action, event.condition, event.source, eventtype.name, event.enabled, event.location, us.user_name owner, obj.creation_time\n";
                    strSql += "from sysevent event left join syseventtype eventtype on(event.event_type_id = eventtype.event_type_id), sysuserperm us, sysobject obj\n";
                    strSql += "where us.user_id = event.creator and event.object_id = obj.object_id\n";
                }
                else
                {
                    strSql += "select event.event_name, event.action, event.condition, event.source, eventtype.name, event.enabled, event.location, us.user_name owner, '' creation_time\n";
                    strSql += "from sysevent event left join syseventtype eventtype on(event.event_type_id = eventtype.event_type_id), sysuserperm us\n";
                    strSql += "where us.user_id = event.creator\n";
                }

                // Filters are added as extra and-clauses after the fixed where line. Single quotes
                // are doubled, so an owner O'Neil becomes 'O''Neil' in the SQL.
                if (userName != null)
                    strSql += "and us.user_name = '" + userName.replace("'", "''") + "' ";
                if (eventName != null)
                    strSql += "and event.event_name = '" + eventName.replace("'", "''") + "'";

                // The connection is switched to path before the query runs, so the catalog read is
                // that database's.
                p.useDatabase(c, path);
                rs = stmt.executeQuery(strSql);
                while (rs.next())
                {
                    String name = rs.getString(1);
                    String action = rs.getString(2);
                    String condition = rs.getString(3);
                    String source = rs.getString(4);
                    String type = rs.getString(5);
                    // Y gives true, N gives false, and any other value keeps the default true.
                    boolean enabled = true;
                    if (rs.getString(6).equals("Y")) enabled = true;
                    else if (rs.getString(6).equals("N")) enabled = false;
                    String location = rs.getString(7);
                    String owner = rs.getString(8);

                    Timestamp created = rs.getTimestamp(9);

                    // When the source column is null or empty, the action text is used as the
                    // event's source.
                    if (source == null || source.equals("")) source = action;
                    // These three type names are wrapped in double quotes, so Connect becomes
                    // "Connect" with the quote marks included.
                    if (type != null && (type.equals("Connect") || type.equals("Disconnect") || type.equals("RAISERROR"))) type = "\"" + type + "\"";

                    DatabaseObjectInfo io = new DatabaseObjectInfo(path, owner, name, type, condition, source, enabled, location);
                    io.createTime = created;
                    list.add(io);
                }
            }
            catch (SQLException ex)
            {
                ErrorLog.logException(ex);
            }
            finally
            {
                // Closing both in finally releases them whether all rows were read or an
                // SQLException was logged.
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        else if (p.isSybaseIq())
        {
            Statement stmt = null; ResultSet rs = null;
            try
            {
                stmt = c.createStatement();

                String strSql = "";

                // Before IQ 12.6 source is selected as an empty literal, so for those versions the
                // action text always becomes the source.
                if (p.isSybaseIqVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_12_6))
                {
                    strSql += "select event.event_name, event.action, event.condition, event.source, eventtype.name, event.enabled, event.location, us.user_name owner\n";
                }
                else
                {
                    strSql += "select event.event_name, event.action, event.condition, '' source, eventtype.name, event.enabled, event.location, us.user_name owner\n";
                }
                strSql += "from sysevent event left outer join syseventtype eventtype on(event.event_type_id = eventtype.event_type_id), sysuserperm us\n";
                strSql += "where us.user_id = event.creator\n";

                if (userName != null)
                    strSql += "and us.user_name = '" + userName.replace("'", "''") + "' ";
                if (eventName != null)
                    strSql += "and event.event_name = '" + eventName.replace("'", "''") + "'";

                p.useDatabase(c, path);
                rs = stmt.executeQuery(strSql);
                while (rs.next())
                {
                    String name = rs.getString(1);
                    String action = rs.getString(2);
                    String condition = rs.getString(3);
                    String source = rs.getString(4);
                    String type = rs.getString(5);
                    boolean enabled = true;
                    if (rs.getString(6).equals("Y")) enabled = true;
                    else if (rs.getString(6).equals("N")) enabled = false;
                    String location = rs.getString(7);
                    // The owner is trimmed only in this branch, and createTime is not set for IQ
                    // events.
                    String owner = rs.getString(8).trim();

                    if (source == null || source.equals("")) source = action;
                    if (type != null && (type.equals("Connect") || type.equals("Disconnect") || type.equals("RAISERROR"))) type = "\"" + type + "\"";

                    DatabaseObjectInfo io = new DatabaseObjectInfo(path, owner, name, type, condition, source, enabled, location);
                    list.add(io);
                }
            }
            catch (SQLException ex)
            {
                ErrorLog.logException(ex);
            }
            finally
            {
                GuiUtils.close(rs);
                GuiUtils.close(stmt);
            }
        }
        return list;
    }
}
