/*
 * Represents one archived redo log file as a leaf of the Oracle schema tree, labelled with the
 * log's name. It keeps the connection and name for the accessors, has no table view, and builds
 * the archive log menu for Oracle.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class OraArchiveLogNode extends BaseTreeNode
{
  public final ConnectionProfile context;

  /**
   * Holds the name the folder read; it serves as the label, the toString text and the object name.
   */
  private String logName = "";
  private Connection _conn = null;

  public OraArchiveLogNode(ConnectionProfile context, Connection conn, String logName)
  {
    super(logName, "TREE_CONN_FILE", "TREE_CONN_FILE");
    this.context = context;
    this.logName = logName;
    _conn = conn;
  }

  public ConnectionProfile getContext(){ return context; }
  public Connection getConnection(){ return _conn; }
  public String getObjectName(){ return logName; }

  @Override
  public String toString()
  {
    return logName;
  }

  @Override
  public TableModel createTableModel()
  {
    // A single log has no table view, so null is returned.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupManageMenus.buildArchiveLogMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
