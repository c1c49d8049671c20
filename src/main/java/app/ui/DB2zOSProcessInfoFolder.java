package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.db2.DB2ProcessNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Folder listing the DB2 process information of a connection.
 */
public final class DB2zOSProcessInfoFolder extends SchemaFolderList
{
  public final ConnectionProfile session;

  /**
   * Constructor
   */
  public DB2zOSProcessInfoFolder(ConnectionProfile session, Connection conn)
  {
    super(SchemaStrings.connectionInfo, 
        "TREE_CONN_PROCESSINFO",
        "TREE_CONN_PROCESSINFO", session, conn,  "");

    this.session = session;
    
    // Marks this folder as DB2 for the DBA tools menus.
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  /**
   * Gets the toString attribute of the DB2zOSProcessInfoFolder object
   *
   * @return   The toString value
   */
  @Override
  public String toString()
  {
    return SchemaStrings.connectionInfo;
  }

  /**
   * Gets the query attribute of the DB2zOSProcessInfoFolder object
   *
   * @return   The query value
   */
  @Override
  public String getQuery()
  {
    // The database name is placed inside quotes in the SQL text. The two snapshots are joined on
    // AGENT_ID and ordered by it, so nodes come out in agent order.
    String query = 
         "SELECT S.AGENT_ID, S.INBOUND_COMM_ADDRESS, AI.AUTH_ID, AI.DB_NAME "
         + "FROM TABLE(SNAPSHOT_APPL('" 
         + session.getDatabase() + "', 0)) AS S, "
         + "TABLE(SNAPSHOT_APPL_INFO('" + session.getDatabase() + "', 0)) AS AI ";
    query += "WHERE S.AGENT_ID = AI.AGENT_ID ";
    
    query += "ORDER BY S.AGENT_ID";
    
    return query;
  }

  /**
   * Maps the current row to a process node.
   *
   * @param rs the result set positioned on the row
   *
   * @return The node for the current row, or null if the row could not be read.
   */
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    // -1 also marks a read failure. Any exception, or a real agent id of -1, makes this row yield
    // null.
    int agentId = -1;
    String appName = null;
    String auth = null;
    String dbName = null;
    
    try
    {
      agentId = rs.getInt(1);
      appName = rs.getString(2); 
      auth = rs.getString(3); 
      dbName = rs.getString(4);
      // Only the database name is trimmed, and a null stays null.
      if(dbName != null)
        dbName = dbName.trim();
    }
    catch (Exception exc)
    {
      exc.printStackTrace();
      agentId = -1;
    }
    
    if (agentId == -1)
    {
      return null;
    }
    else
    {
      // Agent 12, auth U1, column 2 "A" and database SAMPLE give the label "12 - U1(A) - SAMPLE";
      // null parts print as "null". The node id is the agent id as text.
      return new DB2ProcessNode(session, _conn,
          String.valueOf(agentId), 
          "" + agentId + " - " + auth + "(" + appName + ") - " + dbName);
    }
  }
  
  /**
   * Creates the table model to use in the content viewer.
   * 
   * @return The model to use.
   */
  @Override
  public TableModel createTableModel() {
    ArrayList sessions = null;
    // The content table comes from SessionQuery, not from getQuery.
    sessions = SessionQuery.listAllSessions(session, _conn);
    DB2zOSProcessInfoTableModel model = new DB2zOSProcessInfoTableModel(sessions);
    return model;
  }
}
