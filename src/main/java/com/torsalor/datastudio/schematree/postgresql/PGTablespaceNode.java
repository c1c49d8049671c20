/*
 * A leaf node for one tablespace, identified only by its name. getObject packs the name into a
 * TablespaceInfo and wraps it with the profile and connection as a "TABLESPACE" server object. The
 * popup comes from the shared manage menus. The node has no grid.
 */
package com.torsalor.datastudio.schematree.postgresql;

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
import app.ui.TablespaceInfo;

public class PGTablespaceNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String tablespaceName = "";

  public PGTablespaceNode(ConnectionProfile context, Connection conn,
      String tsName) {
    // The tablespace name serves both as the superclass label and as the text returned by
    // toString.
    super(tsName, "TREE_CONN_TABLESPACES", "TREE_CONN_TABLESPACES");

    this.context = context;
    this.tablespaceName = tsName;
    this._conn = conn;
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

    // Only rawSetting is set on the TablespaceInfo, and it carries the tablespace name.
    TablespaceInfo tsInfo = new TablespaceInfo();
    tsInfo.rawSetting = tablespaceName;

    return ServerObjectNode.wrapObject(context, _conn, true, "TABLESPACE",
        tsInfo);

  }

  @Override
  public TableModel createTableModel() {

    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    // The true flag and Menus.TABLESPACE are passed as they stand to the shared menu builder.
    return initPopupManageMenus.buildTablespaceMenu(lnr, Menus.TABLESPACE,
        true, DbaToolsDatabase.NONE);
  }

}
