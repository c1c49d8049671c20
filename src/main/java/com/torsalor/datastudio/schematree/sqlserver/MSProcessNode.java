/*
 * Tree leaf for one SQL Server process. It keeps the spid string as its object name and a prebuilt
 * label for display. getObject wraps the spid in a RecordData through ServerObjectNode under the
 * PROCESS type, and its popup is the session menu for processes.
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
import app.ui.ProcessInfoTableModel;
import app.ui.RecordData;
import app.ui.ServerObjectNode;

@SuppressWarnings({"serial"})
public class MSProcessNode extends BaseTreeNode {
  public final ConnectionProfile context;

  private Connection _conn;

  private String processId = "";

  private String label = "";

  public MSProcessNode(ConnectionProfile context, Connection conn, String processId, String label) {
    super(label, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");

    this.context = context;
    this._conn = conn;
    this.processId = processId;
    this.label = label;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getObjectName() {
    return processId;
  }

  @Override
  public String toString() {
    return label;
  }

  @Override
  public Object getObject() {
    // Only _name is set on the record, and it carries the same spid string that getObjectName
    // returns.
    RecordData proc = new RecordData();
    proc._name = processId;

    return ServerObjectNode.wrapObject(context, _conn, true, "PROCESS", proc);
  }

  @Override
  public TableModel createTableModel() {
    // The table model is built with null rather than with data queried for this process.
    return new ProcessInfoTableModel(null);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener g) {
    return initPopupManageMenus.buildSessionMenu(g, Menus.PROCESS, true,DbaToolsDatabase.SQLSERVER);
  }
}
