/*
 * Lists queue tables from the Oracle data dictionary. Both public entry points use the DBA view
 * only when the profile is Oracle and "property.usedba" is set, and otherwise the ALL view. Both
 * then call the private query with optional owner and queue-table filters. findQueueTable narrows
 * the search to one queue table and returns the first row or null.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class QueueTableQuery extends ManagerHolder
{
  /**
   * The database is passed to useDatabase, owner is the owner filter, and a null owner lists all
   * queue tables.
   */
  public static ArrayList queryQueueTables(ConnectionProfile profile, Connection connection, String database, String owner)
  {
    return queryQueueTables(profile, connection, database, owner, null, profile.isOracle() && profile.getPropertyBool("property.usedba", false));
  }

  public static QueueItem findQueueTable(ConnectionProfile profile, Connection connection, String database, String owner, String queueTable)
  {
    ArrayList queueTables = queryQueueTables(profile, connection, database, owner, queueTable, profile.isOracle() && profile.getPropertyBool("property.usedba", false));
    QueueItem queueItem = null;
    // Null is returned both when no row matches and when the query failed, since failures yield an
    // empty list.
    if ((queueTables != null) && (queueTables.size() != 0))
      queueItem = (QueueItem)queueTables.get(0);
    return queueItem;
  }

  /**
   * The dictionary view is DBA when useDba is set, otherwise ALL. Only Oracle runs a query;
   * every other connection type gets an empty list.
   */
  private static ArrayList queryQueueTables(ConnectionProfile profile, Connection connection, String database, String owner, String queueTable, boolean useDba)
  {
    ArrayList queueTables = new ArrayList();
    // DB2 LUW and SQL Server skip querying, as do the listed non-Oracle types in the empty branch,
    // so all of them get an empty list.
    if ((!profile.isDb2Luw()) && (!profile.isSqlServer()))
    {
      if (profile.isOracle())
      {
        String viewPrefix = "";
        if (useDba)
          viewPrefix = "DBA";
        else
          viewPrefix = "ALL";
        PreparedStatement statement = null;
        ResultSet rs = null;
        try
        {
          String sql = "SELECT OWNER, QUEUE_TABLE, TYPE FROM SYS." + viewPrefix + "_QUEUE_TABLES ";
          // The WHERE clause depends on which filters are non-null. Owner "SCOTT" with no queue
          // table gives "WHERE OWNER = ?", and both null gives no WHERE clause at all.
          if ((queueTable != null) && (owner != null))
            sql = sql + "WHERE OWNER = ? AND QUEUE_TABLE = ? ";
          else if (owner != null)
            sql = sql + "WHERE OWNER = ? ";
          else if (queueTable != null)
            sql = sql + "WHERE QUEUE_TABLE = ? ";
          // The target database is selected before the statement is prepared, so the query runs in
          // that database's context.
          profile.useDatabase(connection, database);
          statement = connection.prepareStatement(sql);
          // owner and queue table are bound in the order they appear in the WHERE clause
          int i = 1;
          if (owner != null)
            statement.setString(i++, owner);
          if (queueTable != null)
            statement.setString(i++, queueTable);
          rs = statement.executeQuery();
          while (rs.next())
          {
            String tableOwner = rs.getString(1);
            String tableName = rs.getString(2);
            queueTables.add(new QueueItem(tableOwner, tableName));
          }
        }
        catch (SQLException e)
        {
          // The error is logged, not thrown, and rows read before the failure stay in the returned
          // list.
          ErrorLog.log(e);
        }
        finally
        {
          // Result set and statement are closed in finally on both success and failure.
          GuiUtils.close(rs);
          GuiUtils.close(statement);
        }
        return queueTables;
      }
      else if ((profile.isSybaseAse()) || (profile.isSybaseAnywhere()) || (profile.isSybaseIq()) || (profile.isInformix()) || (profile.isMySql()) || (profile.isPostgres()) || (profile.isGenericConnection()))
      {
      }
    }
    return queueTables;
  }
}
