/*
 * Represents one Sybase database device as a leaf tree node labelled with the device name.
 * getObject packs the name into a ColumnDefinition3 and wraps it, together with the session and
 * connection, under the DATABASE_DEVICE type. The node has no grid and shows the device context
 * menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ColumnDefinition3;
import app.ui.ServerObjectNode;

public class SybaseDatabaseDeviceNode extends BaseTreeNode
{
  public final ConnectionProfile session;
  private Connection _conn = null;
  private String _name = "";
  
  public SybaseDatabaseDeviceNode(ConnectionProfile session, Connection conn, String name)
  {
    super(name, "TREE_CONN_DATABASE_DEVICE", "TREE_CONN_DATABASE_DEVICE");
    this.session = session;
    this._conn = conn;
    this._name = name;
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  public ConnectionProfile getSession()
  {
    return this.session;
  }
  
  public Connection getConnection()
  {
    return this._conn;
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
    // A fresh wrapper is built on each call, and it carries only the device name.
    ColumnDefinition3 sbr = new ColumnDefinition3(this._name);
    
    return ServerObjectNode.wrapObject(this.session, this._conn, true, "DATABASE_DEVICE", sbr);
  }
  
  @Override
  public TableModel createTableModel()
  {
    // A device node has no table view of its own, so this returns null.
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupManageMenus.buildDatabaseDeviceMenu(listener, DbaToolsDatabase.SYBASE);
  }
}
