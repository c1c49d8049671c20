/*
 * Represents one DB2 tablespace that has one child: a containers folder for that tablespace name.
 * getObject wraps the name in a TablespaceInfo and hands it to ServerObjectNode as a TABLESPACE
 * object. Both tablespace folders create this node: DB2Tablespaces81Node does so for every row,
 * and DB2TablespacesNode does so when its version check fails.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.TablespaceInfo;

public class DB2Tablespace81Node extends CachedListNode {
  public final ConnectionProfile context;
  private Connection _conn = null;
  /**
   * Serves at once as the label, the object name and the key passed to the containers child.
   */
  private String tablespaceName = "";

  public DB2Tablespace81Node(ConnectionProfile context, Connection conn, String _name) {
    super(_name, "TREE_CONN_TABLESPACES", "TREE_CONN_TABLESPACES");
    this.context = context;
    tablespaceName = _name;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getObjectName() {
    return tablespaceName;
  }

  @Override
  public String toString() {
    return tablespaceName;
  }

  @Override
  public Object getObject() {
    // Only the name field of TablespaceInfo is set, and a fresh instance is made on each call.
    TablespaceInfo info = new TablespaceInfo();
    info.name = tablespaceName;

    return ServerObjectNode.wrapObject(context, _conn, true, "TABLESPACE", info);
  }

  @Override
  public void populate(ArrayList list) {
    // The containers folder is the only child, and it is keyed by tablespace name alone.
    list.add(new DB2ContainersNode(context, _conn, tablespaceName));
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupManageMenus.buildTablespaceMenu(sg, Menus.TABLESPACE, false, DbaToolsDatabase.DB2);
  }
}
