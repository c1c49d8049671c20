/*
 * Tree folder that lists the database agents currently holding locks, each as a child node, for
 * the profile's database. getQuery joins the SNAPSHOT_LOCK and SNAPSHOT_APPL_INFO table functions
 * on AGENT_ID, and mapRow turns each result row into a LockProcessList child. The profile and
 * connection passed to the constructor are kept and handed on to every child node and to the lock
 * query behind the table view. createTableModel fills its table from LockObjectQuery rather than
 * from getQuery's rows.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class LockProcessFolder
  extends SchemaFolderList
{
  public final ConnectionProfile context;
  private Connection _conn = null;
  
  public LockProcessFolder(ConnectionProfile profile, Connection connection)
  {
    super(SchemaStrings.locksProcessId, "TREE_CONN_LOCKPROCESSFOLDER", "TREE_CONN_LOCKPROCESSFOLDER", profile, connection, "");
    

    context = profile;
    _conn = connection;
    
    // Tags the node with the DB2 database-type property.
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  
  @Override
  public String toString() {
    return SchemaStrings.locksProcessId;
  }
  
  @Override
  public String getQuery()
  {
    String query = "SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME ";
    // The database name is escaped, so a name such as O'X is written into the SQL as 'O''X' and
    // its quote does not end the literal early.
    query = query + "FROM TABLE(SNAPSHOT_LOCK('" + escapeLiteral(context.getDatabase()) + "', 0)) AS S, ";
    query = query + "TABLE(SNAPSHOT_APPL_INFO('" + escapeLiteral(context.getDatabase()) + "', 0)) AS AI ";
    // DISTINCT collapses an agent holding several locks into a single row, so each agent appears
    // once in the tree.
    query = query + "WHERE S.AGENT_ID = AI.AGENT_ID";
    
    return query;
  }
  
  // Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeLiteral(String value)
  {
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet resultSet)
  {
    // -1 marks a row that could not be read; any exception while reading columns resets it to -1.
    int agentId = -1;
    String authId = null;
    String dbName = null;
    try {
      agentId = resultSet.getInt(1);
      authId = resultSet.getString(2);
      dbName = resultSet.getString(3);
      if (dbName != null) {
        // Trimming keeps blank padding on the database name out of the node label.
        dbName = dbName.trim();
      }
    } catch (Exception e) {
      e.printStackTrace();
      agentId = -1;
    }
    
    // An unreadable row yields null instead of a child node.
    if (agentId == -1) {
      return null;
    }
    
    // The label joins agent, user and database, e.g. agent 42, user DBUSER and database SAMPLE
    // give "42 - (DBUSER/SAMPLE)".
    return new LockProcessList(context, _conn, agentId, agentId + " - (" + authId + "/" + dbName + ")");
  }
  
  @Override
  public TableModel createTableModel()
  {
    // The table view runs its own lock query on the same profile and connection.
    ArrayList locks = LockObjectQuery.listLocks(context, _conn);
    
    return new DbLocksProcessTableModel(locks);
  }
}
