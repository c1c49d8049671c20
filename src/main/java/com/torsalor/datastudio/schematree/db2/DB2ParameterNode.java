/*
 * Leaf tree node that shows a single DB2 parameter by name only. It keeps the profile it was given
 * but no connection or schema, and returns the name as both its label and its object name.
 * createTableModel returns null, so it has no grid.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2ParameterNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private String _name = null;

  public DB2ParameterNode(ConnectionProfile context, String name) {
    super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");

    this.context = context;
    _name = name;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return _name;
  }

  public String getObjectName() {
    return _name;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

}
