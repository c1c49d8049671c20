/*
 * Represents one DB2 storage container as a leaf in the schema tree, holding its name and file
 * path with the connection profile and connection. getObject reuses a ColumnInfo2 to carry the
 * name and path and wraps it as a DATAFILE server object. createPopupMenu builds the data-file
 * manage menu under the container menu id.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnInfo2;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public class DB2ContainerNode
  extends BaseTreeNode
{
  public ConnectionProfile context;
  private Connection _conn;
  private String _name;
  private String filePath;
  
  public DB2ContainerNode(ConnectionProfile context, Connection conn, String name, String filePath)
  {
    super(name, "TREE_CONN_FILE", "TREE_CONN_FILE");
    
    this.context = context;
    _conn = conn;
    _name = name;
    this.filePath = filePath;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  public ConnectionProfile getContext() {
    return context;
  }
  
  public Connection getConnection()
  {
    return _conn;
  }
  
  public String getObjectName()
  {
    return _name;
  }
  
  public String getFilePath()
  {
    return filePath;
  }
  
  @Override
  public String toString()
  {
    return _name;
  }
  
  @Override
  public Object getObject()
  {
    // ColumnInfo2 only carries values here: displayValue holds the container name and dataType
    // holds the file path.
    ColumnInfo2 ci = new ColumnInfo2();
    ci.displayValue = _name;
    ci.dataType = filePath;
    
    // A new carrier is wrapped on each call and typed as "DATAFILE".
    return ServerObjectNode.wrapObject(context, _conn, true, "DATAFILE", ci);
  }
  
  @Override
  public TableModel createTableModel()
  {
    // A container has no detail table, so null is returned.
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    return initPopupManageMenus.buildDatafileMenu(fl, Menus.CONTAINER, false, true, DbaToolsDatabase.DB2);
  }
}
