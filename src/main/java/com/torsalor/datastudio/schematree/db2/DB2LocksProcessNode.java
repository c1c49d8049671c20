/*
 * Lists the DB2 applications that currently hold locks, as children of a schema tree folder.
 * getQuery joins the lock snapshot and the application-info snapshot table functions for the
 * profile's database on AGENT_ID. mapRow turns each distinct row into a DB2LockProcessNode
 * labelled with agent id, authorization id and database name. createTableModel fills the grid from
 * LockObjectQuery.listLockProcesses rather than from getQuery, over the same connection the node
 * was built with.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbLocksProcessTableModel;
import app.ui.LockObjectQuery;

public final class DB2LocksProcessNode extends SchemaFolderList {

  public final ConnectionProfile context;
  private Connection _conn = null;

  public DB2LocksProcessNode(ConnectionProfile context, Connection conn) {
    // Passes an empty string as the database argument to the base folder, while the schema folders
    // pass the profile's database.
    super(SchemaStrings.locksProcessId, "TREE_CONN_LOCKPROCESSFOLDER", "TREE_CONN_LOCKPROCESSFOLDER", context, conn, "");

    this.context = context;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return SchemaStrings.locksProcessId;
  }

  @Override
  public String getQuery() {
    String q = "";
    q += "SELECT DISTINCT S.AGENT_ID, AI.AUTH_ID, AI.DB_NAME ";
    q += "FROM TABLE(SNAPSHOT_LOCK('" + context.getDatabase() + "', 0)) AS S, ";
    q += "TABLE(SNAPSHOT_APPL_INFO('" + context.getDatabase() + "', 0)) AS AI ";
    // DISTINCT keeps one row per agent even when the join yields a row for each lock that agent
    // holds.
    q += "WHERE S.AGENT_ID = AI.AGENT_ID";

    return q;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    // The -1 start value means a row whose agent id itself reads as -1 is rejected along with
    // unreadable rows.
    int id = -1;
    String name = null;
    String database = null;

    try {
      id = rs.getInt(1);
      name = rs.getString(2);
      database = rs.getString(3);
      // Only the database name is trimmed; the auth id is used as read, so a null one shows as
      // "null" in the label.
      if (database != null) {
        database = database.trim();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    if (id == -1) {
      return null;
    }

    // Example: agent 42, auth id DBUSER and database SAMPLE give the label "42 - (DBUSER/SAMPLE)".
    String display = (id + " - " + "(" + name + "/" + database + ")");

    return new DB2LockProcessNode(context, _conn,  id, display);
  }

  @Override
  public TableModel createTableModel() {
    ArrayList list = LockObjectQuery.listLockProcesses(context, _conn);

    TableModel mdl = new DbLocksProcessTableModel(list);

    return mdl;
  }
}
