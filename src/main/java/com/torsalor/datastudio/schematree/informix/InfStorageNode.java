/*
 * Groups the storage views of a connection under one tree node. populate adds a spaces folder and
 * then a data-files folder whose space name is null, in that order. createTableModel shows those
 * same child nodes as rows of a table.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

public final class InfStorageNode extends CachedListNode
{
  public final ConnectionProfile context;
  private Connection _conn = null;

  /**
   * @param connProps
   * @param conn
   */
  public InfStorageNode(ConnectionProfile connProps, Connection conn)
  {
    super(SchemaStrings.storage, "TREE_CONN_STORAGE", "TREE_CONN_STORAGE");
    context = connProps;
    _conn = conn;
  }

  @Override
  public String toString()
  {
    return SchemaStrings.storage;
  }

  /**
   * @see app.ui.CachedListNode#populate(java.util.ArrayList)
   */
  @Override
  public void populate(ArrayList list)
  {
    // CREATE SUB NODES
    
    // sub-node: spaces 
    list.add(new InfSpacesNode(context, _conn));
    
    // sub-node: datafiles
    list.add(new InfDatafilesNode(context, _conn, null));
  }

  @Override
  public TableModel createTableModel()
  {    
    // rebuild is called before getChildren so that the table is built from the children populate
    // produces.
    rebuild();
    
    ArrayList list = getChildren();
    
    // The table rows are the child tree nodes themselves, in the order populate added them.
    return new GeneralNodeModel(list);
  }
}
