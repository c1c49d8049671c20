package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class QueueTableQuery extends ManagerHolder
{
  /**
   * paramString1 is the database passed to useDatabase, paramString2 the owner filter, and a null
   * owner lists all queue tables.
   */
  public static ArrayList queryQueueTables(ConnectionProfile paramConnectionProfile, Connection paramConnection, String paramString1, String paramString2)
  {
    return queryQueueTables(paramConnectionProfile, paramConnection, paramString1, paramString2, null, paramConnectionProfile.isOracle() && paramConnectionProfile.getPropertyBool("property.usedba", false));
  }

  /**
   * Returns the first match, or null when nothing matched or the query failed.
   */
  public static QueueItem findQueueTable(ConnectionProfile paramConnectionProfile, Connection paramConnection, String paramString1, String paramString2, String paramString3)
  {
    ArrayList localArrayList = queryQueueTables(paramConnectionProfile, paramConnection, paramString1, paramString2, paramString3, paramConnectionProfile.isOracle() && paramConnectionProfile.getPropertyBool("property.usedba", false));
    QueueItem localObject = null;
    if ((localArrayList != null) && (localArrayList.size() != 0))
      localObject = (QueueItem)localArrayList.get(0);
    return localObject;
  }

  /**
   * The dictionary view is DBA when paramBoolean is set, otherwise ALL. Only Oracle runs a query;
   * every other connection type gets an empty list.
   */
  private static ArrayList queryQueueTables(ConnectionProfile paramConnectionProfile, Connection paramConnection, String paramString1, String paramString2, String paramString3, boolean paramBoolean)
  {
    ArrayList localArrayList = new ArrayList();
    if ((!paramConnectionProfile.isDb2Luw()) && (!paramConnectionProfile.isSqlServer()))
    {
      if (paramConnectionProfile.isOracle())
      {
        String str3 = "";
        if (paramBoolean)
          str3 = "DBA";
        else
          str3 = "ALL";
        PreparedStatement localObject1 = null;
        ResultSet localObject2 = null;
        try
        {
          // The view prefix comes only from the two fixed strings above. Filter values go through
          // bind parameters.
          String str2 = "SELECT OWNER, QUEUE_TABLE, TYPE FROM SYS." + str3 + "_QUEUE_TABLES ";
          // A null filter is left out of the WHERE clause, and with both null every visible queue
          // table is returned.
          if ((paramString3 != null) && (paramString2 != null))
            str2 = str2 + "WHERE OWNER = ? AND QUEUE_TABLE = ? ";
          else if (paramString2 != null)
            str2 = str2 + "WHERE OWNER = ? ";
          else if (paramString3 != null)
            str2 = str2 + "WHERE QUEUE_TABLE = ? ";
          // Switches the database before preparing, so the statement runs in that context.
          paramConnectionProfile.useDatabase(paramConnection, paramString1);
          localObject1 = paramConnection.prepareStatement(str2);
          // owner and queue table are bound in the order they appear in the WHERE clause
          int i = 1;
          if (paramString2 != null)
            localObject1.setString(i++, paramString2);
          if (paramString3 != null)
            localObject1.setString(i++, paramString3);
          localObject2 = localObject1.executeQuery();
          while (localObject2.next())
          {
            String str1 = localObject2.getString(1);
            String str4 = localObject2.getString(2);
            localArrayList.add(new QueueItem(str1, str4));
          }
        }
        catch (SQLException localSQLException)
        {
          // SQL errors are logged rather than thrown. The caller gets whatever rows were read
          // before the failure, possibly none.
          ErrorLog.log(localSQLException);
        }
        finally
        {
          // The result set is closed before the statement that produced it.
          GuiUtils.close(localObject2);
          GuiUtils.close(localObject1);
        }
        return localArrayList;
      }
      else if ((paramConnectionProfile.isSybaseAse()) || (paramConnectionProfile.isSybaseAnywhere()) || (paramConnectionProfile.isSybaseIq()) || (paramConnectionProfile.isInformix()) || (paramConnectionProfile.isMySql()) || (paramConnectionProfile.isPostgres()) || (paramConnectionProfile.isGenericConnection()))
      {
      }
    }
    return localArrayList;
  }
}
