/*
 * Groups MySQL security entries in the tree; expanding it adds a single users child.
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

public final class MySecurityNode extends CachedListNode {
  public final ConnectionProfile context;
  private Connection _conn = null;

  public MySecurityNode(ConnectionProfile context, Connection conn) {
    super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
    this.context = context;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  @Override
  public String toString() {
    return SchemaStrings.security;
  }
  @Override
  public void populate(ArrayList childs) {
    // The child is created on each populate call, with the same context and connection this node
    // holds.
    childs.add(new MyUsersNode(context, _conn));
  }
  @Override
  public TableModel createTableModel() {
    // Unlike the management node, no rebuild happens here, and the model is given null rather than
    // the child list.
    return new GeneralNodeModel(null);
  }
}
