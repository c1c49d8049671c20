/*
 * Lists every buffer pool of the DB2 database as a folder in the schema tree. getQuery reads each
 * pool name from the catalog, and mapRow turns each name into a DB2BufferPoolNode that shares this
 * folder's profile and connection. The folder's table view is filled separately by
 * BufferPoolQueries rather than from the tree rows.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.BufferPoolQueries;
import app.ui.ConnectionProfile;
import app.ui.Db2BufferPoolTableModel;
import app.ui.FrameActionListener;

public class DB2BufferPoolsNode
  extends SchemaFolderList
{
  public DB2BufferPoolsNode(ConnectionProfile context, Connection conn)
  {
    super(SchemaStrings.bufferPools, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.bufferPools;
  }
  
  @Override
  public String getQuery()
  {
    // There is no WHERE or ORDER BY clause, so every pool is listed in whatever order the database
    // returns.
    return "select bpname from syscat.BUFFERPOOLS";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = null;
    try
    {
      // Unlike the alias folder, the name is not trimmed before it is used as the node label.
      name = rs.getString(1);
    } catch (Exception e) {
      // A read failure makes the name null, so the row is skipped.
      name = null;
    }
    if (name == null) {
      return null;
    }
    return new DB2BufferPoolNode(connProps, sqlConnection, name);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList elements = null;
    
    // The table model gets its rows from a separate query through BufferPoolQueries, not from the
    // tree query above.
    elements = BufferPoolQueries.listBufferPools(connProps, sqlConnection);
   
    return new Db2BufferPoolTableModel(elements);
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    return initPopupManageFolderMenus.buildBufferPoolMenu(fl, Menus.BUFFER_POOL, DbaToolsDatabase.DB2);
  }
}
