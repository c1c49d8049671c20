/*
 * Represents one storage space by name in the tree, under the spaces folder. Its only child, built
 * in populate, is an InfDatafilesNode given this space's name; InfStorageNode passes null to the
 * same constructor instead. It has no table model of its own.
 */
package com.torsalor.datastudio.schematree.informix;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

public final class InfSpaceNode extends CachedListNode
{
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String spaceName = "";

  /**
   * sName is used as the tree label, the displayed text and the space name handed to the child.
   */
  public InfSpaceNode(ConnectionProfile connProps, Connection conn,
                      String sName)
  {
    super(sName, "TREE_CONN_TABLESPACES", "TREE_CONN_TABLESPACES");
    context = connProps;
    spaceName = sName;
    _conn = conn;
  }
  
  public ConnectionProfile getContext()
  {
    return context;
  }

  public Connection getConnection()
  {
    return _conn;
  }

  /** 
   * @return String
   */
  public String getObjectName()
  {
    return spaceName;
  }

  /** 
   * @return String
   */
  @Override
  public String toString()
  {
    return spaceName;
  }

  /**
   * @see app.ui.CachedListNode#populate(java.util.ArrayList)
   */
  @Override
  public void populate(ArrayList list)
  {
    // CREATE SUB NODES
    list.add(new InfDatafilesNode(context, _conn, spaceName));
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
