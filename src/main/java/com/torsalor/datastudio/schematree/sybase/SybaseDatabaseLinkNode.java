/*
 * Represents one remote server entry of a Sybase connection as a leaf tree node named after the
 * server. getObject wraps the name in a ServerConnection2 under the REMOTE_SERVER type. The popup
 * is the remote-server menu, and there is no grid.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerConnection2;
import app.ui.ServerObjectNode;

public class SybaseDatabaseLinkNode extends BaseTreeNode
{
  public final ConnectionProfile session;
  private Connection _conn = null;
  /**
   * Holds the server name, which serves as the label, the object name and the wrapper's content.
   */
  private String _name = null;
  
  public SybaseDatabaseLinkNode(ConnectionProfile session, Connection conn, String name)
  {
    super(name, "TREE_CONN_DBLINK", "TREE_CONN_DBLINK");
    this.session = session;
    this._conn = conn;
    this._name = name;
  }
  
  public ConnectionProfile getSession()
  {
    return this.session;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getDatabase()
  {
    // The node stores no database of its own; this returns the session's database.
    return this.session.getDatabase();
  }
  
  public String getObjectName()
  {
    return this._name;
  }
  
  @Override
  public String toString()
  {
    return this._name;
  }
  
  @Override
  public Object getObject()
  {
    // Built anew on each call, holding only the server name.
    ServerConnection2 sc = new ServerConnection2(this._name);
    
    return ServerObjectNode.wrapObject(this.session, this._conn, true, "REMOTE_SERVER", sc);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupManageMenus.buildRemoteServerMenu(listener, Menus.REMOTE_SERVER, true, DbaToolsDatabase.SYBASE);
  }
}
