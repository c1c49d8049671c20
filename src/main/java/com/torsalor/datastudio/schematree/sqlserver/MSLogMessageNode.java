/*
 * Leaf tree node for a SQL Server log entry, shown under the name it is given, tagged as SQL
 * Server and offering no table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class MSLogMessageNode extends BaseTreeNode
{
  private String _name = null;
  public final ConnectionProfile serverInfo;
  
  public MSLogMessageNode(ConnectionProfile serverInfo, String _nm)
  {
    super(_nm, "TREE_CONN_SQLSERVERLOG", "TREE_CONN_SQLSERVERLOG");
    this.serverInfo = serverInfo;
    _name = _nm;
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  @Override
  public String toString()
  {
    return _name;
  }

  
  @Override
  public TableModel createTableModel()
  {
    // Returns no table model; this node only carries its label.
    return null;
  }
}
