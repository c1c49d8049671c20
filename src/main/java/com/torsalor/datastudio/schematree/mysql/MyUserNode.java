/*
 * Represents one MySQL server account as a leaf of the schema tree, labelled name@host. It answers
 * the common accessors with an empty database, the host as schema and the user name as object
 * name. getObject wraps a ServerUser for the connection so actions can work on the account, and
 * the popup offers the user management menu.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;
import app.ui.FrameActionListener;
import app.ui.ServerUser;
import app.ui.BaseTreeNode;

public class MyUserNode extends BaseTreeNode
{
  public final ConnectionProfile context;

  private Connection _conn;
  private String _name;
  private String _host;

  public MyUserNode(ConnectionProfile context, Connection conn, String name, String host)
  {
    // For user app on host localhost the label is app@localhost, the same text toString returns.
    super(name + "@" + host, "TREE_CONN_USERS", "TREE_CONN_USERS");

    this.context = context;
    _host = host;
    _name = name;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }

  public ConnectionProfile getContext() { return context; }
  public Connection getConnection() { return _conn; }
  public String getDatabase() { return ""; }
  /**
   * The host is reported as the schema, and getDatabase always returns an empty string.
   */
  public String getSchema() { return _host; }
  public String getObjectName() { return _name; }

  @Override
  public String toString()
  {
    return _name + "@" + _host;
  }

  @Override
  public Object getObject()
  {
    ServerUser user = new ServerUser(_name, _host);
    boolean enabled = true;

    // The object is wrapped under type USER and is always marked enabled.
    Object userObj = ServerObjectNode.wrapObject(context, _conn, enabled, "USER", user);
    return userObj;
  }

  @Override
  public TableModel createTableModel()
  {
    // A single account has no table view, so null is returned.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupManageMenus.buildUserMenu(listener, Menus.USER, true, DbaToolsDatabase.MYSQL);
  }
}
