/*
 * Leaf tree node for one SQL Server operator, named by the string it is given. It keeps the server
 * profile, connection and name. getObject wraps that name in a TableDef inside a ServerObjectNode
 * tagged OPERATOR, and the popup menu comes from the shared operator-menu builder.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.TableDef;

public class MSOperatorNode
  extends BaseTreeNode
{
  public final ConnectionProfile serverInfo;
  
  public MSOperatorNode(ConnectionProfile serverInfo, Connection conn, String _nm)
  {
    super(_nm, "TREE_CONN_OPERATORS", "TREE_CONN_OPERATORS");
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
  
  private Connection _conn;
  private String _name;
  
  @Override
  public String toString()
  {
    return _name;
  }
  
  @Override
  public Object getObject()
  {
    // The TableDef here holds just the operator name for the wrapped object.
    TableDef _tb = new TableDef(_name);
    
    return ServerObjectNode.wrapObject(serverInfo, _conn, true, "OPERATOR", _tb);
  }
  
  @Override
  public TableModel createTableModel()
  {
    // No table view for a single operator.
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener _fal)
  {
    return initPopupManageMenus.buildOperatorMenu(_fal, DbaToolsDatabase.SQLSERVER);
  }
}
