/*
 * Folder listing SQL Server processes. Tree rows come from master.dbo.sysprocesses, and each
 * becomes an MSProcessNode whose label joins spid, login, host and status. The grid view is loaded
 * separately through SessionQuery. The folder is tied to no database and passes an empty string to
 * the superclass.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.Messages;
import app.ui.ProcessInfoTableModel;
import app.ui.SessionQuery;

@SuppressWarnings({"serial"})
public final class MSProcessInfoNode extends SchemaFolderList {
  public final ConnectionProfile context;

  private Connection _conn = null;

  public MSProcessInfoNode(ConnectionProfile context, Connection conn) {
    super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", context, conn, "");

    this.context = context;
    this._conn = conn;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
  }

  @Override
  public String toString() {
    return SchemaStrings.processInfo;
  }

  @Override
  public String getQuery() {
    return "SELECT spid, hostname, loginame, status FROM master.dbo.sysprocesses";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String hostName = null;

    String loginName = null;

    String status = null;

    int process = 0;

    try {
      process = rs.getInt(1);
      // Values are trimmed. A null host, login or status throws inside the try; the catch clears
      // every value, and the row yields no node.
      hostName = rs.getString(2).trim();
      loginName = rs.getString(3).trim();
      status = rs.getString(4).trim();

    } catch (Exception exc) {
      process = 0;
      hostName = null;
      loginName = null;
      status = null;
    }

    if (hostName == null)
      return null;

    // An empty host name is shown with the localized "Local" text.
    if (hostName.equals("")) {
      hostName = Messages.get("MSProcessInfoNode.local process", "Local");
    }

    // For example, spid 53, login sa, empty host and status sleeping give the label "53 - sa
    // (Local) - sleeping", with "53" as the object name.
    return new MSProcessNode(context, _conn, String.valueOf(process), String.valueOf(process) + " - " + loginName + " (" + hostName + ") - " + status);
  }

  @Override
  public TableModel createTableModel() {
    ArrayList list = SessionQuery.listAllSessions(context, sqlConnection);

    return new ProcessInfoTableModel(list);
  }
}
