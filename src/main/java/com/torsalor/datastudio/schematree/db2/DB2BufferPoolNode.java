/*
 * Represents one DB2 buffer pool as a leaf in the schema tree, holding only the connection
 * profile, the connection and the pool name. The name serves as the label and the object name.
 * getObject wraps it as a BUFFERPOOL server object, and createPopupMenu builds the buffer-pool
 * manage menu.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.PoolEntry;
import app.ui.ServerObjectNode;

public class DB2BufferPoolNode
  extends BaseTreeNode
{
  /**
   * The field is public and final, so the profile cannot be replaced after construction.
   */
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String bufferPoolName = "";
  
  public DB2BufferPoolNode(ConnectionProfile context, Connection conn, String bufferPoolName)
  {
    super(bufferPoolName, "TREE_CONN_BUFFER_POOLS", "TREE_CONN_BUFFER_POOLS");
    
    this.context = context;
    this.bufferPoolName = bufferPoolName;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  @Override
  public String toString()
  {
    return bufferPoolName;
  }
  
  public ConnectionProfile getContext()
  {
    return context;
  }
  
  public Connection getConnection()
  {
    return _conn;
  }
  
  public String getObjectName()
  {
    return bufferPoolName;
  }
  
  @Override
  public Object getObject()
  {
    // The PoolEntry carries only the label. No other pool details are loaded here.
    PoolEntry pe = new PoolEntry();
    pe.label = bufferPoolName;
    // A fresh PoolEntry is wrapped on each call, typed as "BUFFERPOOL" with this node's profile
    // and connection.
    return ServerObjectNode.wrapObject(context, _conn, true, "BUFFERPOOL", pe);
  }
  
  @Override
  public TableModel createTableModel()
  {
    // A single buffer pool has no detail table, so null is returned.
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    return initPopupManageMenus.buildBufferpoolMenu(fl, Menus.BUFFER_POOL, DbaToolsDatabase.DB2);
  }
}
