/*
 * Folder node that lists the application connections to the profile's database by joining the
 * SNAPSHOT_APPL and SNAPSHOT_APPL_INFO table functions on agent id. mapRow turns each row into a
 * DB2iProcessNode keyed by the agent id and given a readable label. createTableModel lists
 * sessions separately through SessionQuery. The base class receives an empty database string, and
 * the query reads the database name from the profile instead.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2iProcessInfoTableModel;
import app.ui.SessionQuery;

public final class DB2iProcessInfoNode
  extends SchemaFolderList
{
  public final ConnectionProfile context;
  
  public DB2iProcessInfoNode(ConnectionProfile context, Connection conn)
  {
    super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", context, conn, "");
    this.context = context;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.processInfo;
  }
  
  // doubles single quotes so the value stays inside its SQL string literal
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
  
  @Override
  public String getQuery()
  {
    // The database name appears in two quoted literals, so both copies are escaped.
    return "SELECT S.AGENT_ID, S.INBOUND_COMM_ADDRESS, AI.AUTH_ID, AI.DB_NAME " + "FROM TABLE(SNAPSHOT_APPL('" + escapeLiteral(this.context.getDatabase()) + "', 0)) AS S, TABLE(SNAPSHOT_APPL_INFO('" + escapeLiteral(this.context.getDatabase()) + "', 0)) AS AI " + "WHERE S.AGENT_ID = AI.AGENT_ID ORDER BY S.AGENT_ID";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    // -1 marks a failed read: the catch resets i to -1, and the check below then skips the row.
    int i = -1;
    String address = null;
    String authId = null;
    String databaseName = null;
    try
    {
      i = rs.getInt(1);
      address = rs.getString(2);
      authId = rs.getString(3);
      databaseName = rs.getString(4);
      if (databaseName != null) {
        databaseName = databaseName.trim();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      i = -1;
    }
    if (i == -1) {
      return null;
    }
    // Example: agent 42, auth ID ADMIN, address value ADDR and database SAMPLE give the label 42 -
    // ADMIN(ADDR) - SAMPLE. Null auth or address columns print as null.
    return new DB2iProcessNode(this.context, this._conn, String.valueOf(i), i + " - " + authId + "(" + address + ") - " + databaseName);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList sessions = SessionQuery.listAllSessions(this.context, this._conn);
    return new DB2iProcessInfoTableModel(sessions);
  }
}
