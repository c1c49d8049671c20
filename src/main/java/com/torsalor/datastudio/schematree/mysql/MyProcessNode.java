/*
 * Represents one MySQL server process in the tree, keeping its id separately from the display
 * label. Selecting it wraps a RecordData carrying the id as a PROCESS object. Its context menu is
 * the shared session menu for processes, and createTableModel returns null.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RecordData;
import app.ui.ServerObjectNode;

public class MyProcessNode extends BaseTreeNode {
  public final ConnectionProfile context;
  private Connection _conn;
  private String processId = "";
  private String description = "";

  public MyProcessNode(ConnectionProfile context, Connection conn, String pid, String descr) {
    super(descr, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");
    this.context = context;
    _conn = conn;
    processId = pid;
    description = descr;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  public ConnectionProfile getContext() {
    return context;
  }
  public Connection getConnection() {
    return _conn;
  }
  /**
   * The object name is the bare process id, not the descriptive label returned by toString.
   */
  public String getObjectName() {
    return processId;
  }
  @Override
  public String toString() {
    return description;
  }
  @Override
  public Object getObject() {
    RecordData ret = new RecordData();
    // Only the name is set on the record, so the process id is the single value handed to the
    // object wrapper.
    ret._name = processId;
    return ServerObjectNode.wrapObject(context, _conn, true, "PROCESS", ret);
  }
  @Override
  public TableModel createTableModel() {
    return null;
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupManageMenus.buildSessionMenu(lsnr, Menus.PROCESS, true, DbaToolsDatabase.MYSQL);
  }
}
