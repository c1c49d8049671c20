/*
 * Leaf tree node for one SQL Server login. It keeps the server profile, connection and login name.
 * getObject wraps a ServerUser for that name in a ServerObjectNode tagged LOGIN, so management
 * actions know which server and login they target. The popup menu comes from the shared user-menu
 * builder with the login variant.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerUser;

public class MSLoginNode
  extends BaseTreeNode
{
  public final ConnectionProfile serverInfo;
  
  public MSLoginNode(ConnectionProfile serverInfo, Connection conn, String _nm)
  {
    super(_nm, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");
    this.serverInfo = serverInfo;
    _conn = conn;
    _name = _nm;
    
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  public ConnectionProfile getServerInfo()
  {
    return serverInfo;
  }
  
  public Connection getConnection()
  {
    return _conn;
  }
  
  public String getObjectName()
  {
    return _name;
  }
  
  private Connection _conn = null;
  
  private String _name = "";
  
  @Override
  public String toString()
  {
    return _name;
  }
  
  @Override
  public Object getObject()
  {
    // The ServerUser is built anew on each call and carries only the login name.
    ServerUser _su = new ServerUser(_name);
    return ServerObjectNode.wrapObject(serverInfo, _conn, true, "LOGIN", _su);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener _fal)
  {
    // Menus.LOGIN selects the login variant of the shared user menu.
    return initPopupManageMenus.buildUserMenu(_fal, Menus.LOGIN, true, DbaToolsDatabase.SQLSERVER);
  }
}
