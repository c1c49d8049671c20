/*
 * Represents one server session as a leaf in the tree. It keeps the connection profile, the live
 * connection and the session id as objectName, and shows the label it was built with. It has no
 * table model of its own and offers the session popup menu.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class InfProcessNode extends BaseTreeNode
{
  public final ConnectionProfile context;
  private Connection _conn;
  private String objectName = null;
  private String displayName = null;
  
  /**
   * objectName holds the session id as text and displayName holds the full label.
   * InfProcessInfoNode passes, for example, "42" and "42 - informix (hostA)".
   */
  public InfProcessNode(ConnectionProfile connProps, Connection conn,
                        String objectName, String displayName)
  {
    super(displayName, "TREE_CONN_SESSION", "TREE_CONN_SESSION");
    context = connProps;
    _conn = conn;
    this.objectName = objectName;
    this.displayName = displayName;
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
    return objectName;
  }
  
  @Override
  public String toString()
  {
    return displayName;
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    // The session menu is built without tying it to a specific DBA tools database.
    return initPopupManageMenus.buildSessionMenu(aListener, Menus.SESSION, false, DbaToolsDatabase.NONE);
  }
}
