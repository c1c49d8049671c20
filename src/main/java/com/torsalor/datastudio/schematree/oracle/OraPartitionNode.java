/*
 * Leaf node that names one table partition, built by OraPartitionsNode.mapRow from a
 * PARTITION_NAME value.
 */
package com.torsalor.datastudio.schematree.oracle;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class OraPartitionNode extends BaseTreeNode
{
  public final ConnectionProfile context;
  private String _name = null;
  
  public OraPartitionNode(ConnectionProfile context, String name)
  {
    // The partition name serves both as the tree key and as the display text.
    super(name, "TREE_CONN_TABLEPARTITION", "TREE_CONN_TABLEPARTITION");
    this.context = context;
    this._name = name;
  }
  
  @Override
  public String toString()
  {
    return this._name;
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
