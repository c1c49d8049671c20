/*
 * Leaf node that shows one routine argument, labelled with the text OraParametersNode.mapRow
 * formats, such as "P_ID (NUMBER(22))".
 */
package com.torsalor.datastudio.schematree.oracle;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraParameterNode extends BaseTreeNode
{
  public final ConnectionProfile context;
  private String _name = null;
  
  public OraParameterNode(ConnectionProfile context, String name)
  {
    // The label serves both as the tree key and as the display text.
    super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
    this.context = context;
    this._name = name;
  }
  
  @Override
  public String toString()
  {
    return this._name;
  }
  
  public String getObjectName()
  {
    return this._name;
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
