/*
 * Shows the MySQL server's current connections. getQuery returns SHOW PROCESSLIST, and mapRow
 * turns each row into a MyProcessNode labelled with its id, user, host and command. The table view
 * lists all sessions through a shared session query instead.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.MyProcessInfoTableModel;
import app.ui.SessionQuery;

public final class MyProcessInfoNode extends SchemaFolderList {
  public final ConnectionProfile context;
  private Connection _conn = null;

  public MyProcessInfoNode(ConnectionProfile context, Connection conn) {
    // An empty database is passed because the process list covers the whole server.
    super(SchemaStrings.processInfo, "TREE_CONN_PROCESSINFO", "TREE_CONN_PROCESSINFO", context, conn, "");
    this.context = context;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  @Override
  public String toString() {
    return SchemaStrings.processInfo;
  }
  @Override
  public String getQuery() {
    return "SHOW PROCESSLIST";
  }
  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String id;
    String user = "";
    String host = "";
    String command = "";
    try {
      id = rs.getString("Id");
      user = rs.getString("User");
      host = rs.getString("Host");
      command = rs.getString("Command");
    }
    catch(Exception x) {
      // Any failed column read discards the whole row, even when the id itself was read.
      id = null;
    }
    if(id == null) {
      return null;
    }
    // For id 12, user root, host localhost and command Sleep, the label is 12 - root (localhost) -
    // Sleep.
    return new MyProcessNode(context, _conn, id, id+" - "+user+" ("+host+") - "+command);
  }
  @Override
  public TableModel createTableModel() {
    TableModel ret = null;
    ArrayList sessions = SessionQuery.listAllSessions(context, _conn);
    return new MyProcessInfoTableModel(sessions);
  }
}
