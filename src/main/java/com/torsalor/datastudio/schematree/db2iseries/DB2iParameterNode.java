/*
 * Leaf tree node that carries only a preformatted parameter label, built by
 * DB2iParametersNode.mapRow, and shows it unchanged. It has no connection, no children and no
 * detail table.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iParameterNode
  extends BaseTreeNode
{
  public final ConnectionProfile context;
  
  private String _name = null;
  
  public DB2iParameterNode(ConnectionProfile context, String name)
  {
    super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
    this.context = context;
    this._name = name;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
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
