/*
 * Fixed folder grouping the SQL Server management nodes. Unlike the query-backed folders, populate
 * adds four children directly, in order: agent, backups, current activity and server logs. Each
 * child gets this node's profile and connection.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class MSManagementNode
  extends CachedListNode
{
  public final ConnectionProfile serverInfo;
  
  public MSManagementNode(ConnectionProfile serverInfo, Connection conn)
  {
    super( SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
    this.serverInfo = serverInfo;
    // The connection is kept only to pass on to the children.
    _conn = conn;
    
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.management;
  }
  

  private Connection _conn = null;
  
  /**
   * The order of the adds is the order in which the children appear in the list passed in.
   */
  @Override
  public void populate(ArrayList _l)
  {
    _l.add(new MSSQLServerAgentNode(serverInfo, _conn));
    _l.add(new MSBackupsNode(serverInfo, _conn));
    _l.add(new MSCurrentActivityNode(serverInfo, _conn));
    _l.add(new MSSQLServerLogsNode(serverInfo, _conn));
  }
  
  @Override
  public TableModel createTableModel()
  {
    return new GeneralNodeModel(null);
  }
}
