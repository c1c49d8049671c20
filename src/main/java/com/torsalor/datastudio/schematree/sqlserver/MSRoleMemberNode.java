/*
 * Leaf tree node for one name from a role-membership listing. The name is both the label and the
 * stored value, and the grid is a role-membership model built from null rather than from a query.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.RoleMembershipTableModel;

@SuppressWarnings({"serial"})
public final class MSRoleMemberNode extends BaseTreeNode {
  public final ConnectionProfile context;

  private String _name = "";

  public MSRoleMemberNode(ConnectionProfile context, String name) {
    super(name, "TREE_CONN_LOGINS", "TREE_CONN_LOGINS");

    this.context = context;
    this._name = name;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
  }

  @Override
  public String toString() {
    return _name;
  }

  @Override
  public TableModel createTableModel() {
    return new RoleMembershipTableModel(null);
  }
}
