/*
 * Management folder for a DB2 connection whose only child is a current-activity node built from
 * the same profile and connection. Its own grid is a GeneralNodeModel given null, so the folder
 * shows no rows of its own.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2ManagementNode extends CachedListNode {

  public final ConnectionProfile context;
  private Connection _conn = null;

  public DB2ManagementNode(ConnectionProfile context, Connection conn) {
    super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");

    this.context = context;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return SchemaStrings.management;
  }

  @Override
  public void populate(ArrayList vnodes) {
    // Each call appends one new DB2CurrentActivityNode to the list it is given.
    vnodes.add(new DB2CurrentActivityNode(context, _conn));
  }

  @Override
  public TableModel createTableModel() {
    TableModel mdl = new GeneralNodeModel(null);

    return mdl;
  }
}
