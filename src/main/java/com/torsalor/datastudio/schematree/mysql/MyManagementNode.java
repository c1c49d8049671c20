/*
 * Groups MySQL server management entries in the tree: expanding it adds a single current-activity
 * child, and its table view lists the children as general rows.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class MyManagementNode extends CachedListNode {
  public final ConnectionProfile context;
  private Connection _conn = null;

  public MyManagementNode(ConnectionProfile context, Connection conn) {
    super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
    this.context = context;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  @Override
  public String toString() {
    return SchemaStrings.management;
  }
  @Override
  public void populate(ArrayList childs) {
    childs.add(new MyCurrentActivityNode(context, _conn));
  }
  @Override
  public TableModel createTableModel() {
    // Rebuilding first makes sure getChildren returns the freshly populated list rather than an
    // empty or outdated one.
    rebuild();
    ArrayList children = getChildren();
    return new GeneralNodeModel(children);
  }
}
