/*
 * Leaf tree node for one session in the process list, keeping the profile, connection, an id
 * string and a display description. getObjectName returns the id, while toString and the base
 * label use the description. It has no detail table.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iProcessNode
  extends BaseTreeNode
{
  public final ConnectionProfile context;
  
  private Connection _conn = null;
  /**
   * Holds the agent id as text when the node is built by DB2iProcessInfoNode.
   */
  private String processId = null;
  private String description = "";
  
  public DB2iProcessNode(ConnectionProfile context, Connection conn, String processId, String description)
  {
    super(description, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");
    this.context = context;
    this._conn = conn;
    this.processId = processId;
    this.description = description;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  
  public ConnectionProfile getContext()
  {
    return this.context;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getObjectName()
  {
    return this.processId;
  }
  
  @Override
  public String toString()
  {
    return this.description;
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
