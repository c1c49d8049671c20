/*
 * Fixed folder for a connection's current activity. Each expansion adds one child, a process-info
 * node that shares this node's profile and connection. Its grid is a general model built with
 * null.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

final public class SyIQCurrentActivityNode
    extends app.ui.CachedListNode {

  public final app.ui.ConnectionProfile context;

  private Connection _conn = null;

  public SyIQCurrentActivityNode(app.ui.ConnectionProfile context, 
                                   Connection conn) {
    super(com.torsalor.datastudio.schematree.SchemaStrings.currentActivity, 
        "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");

    this.context = context;
    _conn = conn;
  }

  @Override
  public String toString() {
    return com.torsalor.datastudio.schematree.SchemaStrings.currentActivity;
  }


  //-------------------------------------------------
  //abstract method implementations
  //-------------------------------------------------

  @Override
  public void populate(ArrayList list) {
    // The child gets the same profile and connection as this folder.
    list.add(new SyIQProcessInfoNode(context, _conn));
  }

  @Override
  public TableModel createTableModel() {
    return new com.torsalor.datastudio.schematree.GeneralNodeModel(null);
  }

}
