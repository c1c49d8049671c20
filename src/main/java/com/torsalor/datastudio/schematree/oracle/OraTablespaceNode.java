/*
 * Tree node for one Oracle tablespace that expands into a datafiles folder and a rollback segments
 * folder. It keeps the tablespace name and the contents value from the tablespaces query. Both
 * values go to the datafiles folder, and only the name goes to the rollback segments folder.
 * getObject wraps a TablespaceInfo through ServerObjectNode, the popup is the Oracle tablespace
 * management menu, and there is no table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ServerObjectNode;
import app.ui.FrameActionListener;
import app.ui.CachedListNode;
import app.ui.TablespaceInfo;

public class OraTablespaceNode extends CachedListNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String tablespaceName = "";
  /**
   * Holds the CONTENTS column read by OraTablespacesNode. It is null when that column is null, and
   * it is used only to build the datafiles child.
   */
  private String _content = "";

  public OraTablespaceNode(ConnectionProfile context, Connection conn, String tablespaceName, String content) {
    super(tablespaceName, "TREE_CONN_TABLESPACES", "TREE_CONN_TABLESPACES");

    this.context = context;
    this.tablespaceName = tablespaceName;
    this._content = content;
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
  public void populate(ArrayList children) {
    children.add(new OraDatafilesNode(context, _conn, tablespaceName, _content));
    children.add(new OraRollbackSegsNode(context, _conn, tablespaceName));
  }

  @Override
  public Object getObject() {
    // Only the name is filled in before the info object is wrapped, in tableSpaceType, where
    // TablespaceQuery keeps Oracle tablespace names.
    TablespaceInfo tableSpaceInfo = new TablespaceInfo();
    tableSpaceInfo.tableSpaceType = tablespaceName;

    Object objectInfo = ServerObjectNode.wrapObject(context, _conn, true, "TABLESPACE", tableSpaceInfo);

    return objectInfo;
  }

  @Override
  public TableModel createTableModel() {

    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {

    JPopupMenu menu;

    menu = initPopupManageMenus.buildTablespaceMenu(callback, Menus.TABLESPACE, true, DbaToolsDatabase.ORACLE);

    return menu;
  }

}
