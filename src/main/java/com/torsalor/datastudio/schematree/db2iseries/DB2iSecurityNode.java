/*
 * Fixed folder node that groups security objects. On populate it adds a single Users child that
 * shares the same profile and connection. It runs no query itself, and its table model is a
 * GeneralNodeModel built from null.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2iSecurityNode
  extends CachedListNode
{
  public final ConnectionProfile context;
  
  private Connection _conn = null;
  
  public DB2iSecurityNode(ConnectionProfile context, Connection conn)
  {
    super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
    this.context = context;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.security;
  }
  
  @Override
  public void populate(ArrayList list)
  {
    list.add(new DB2iUsersNode(this.context, this._conn));
  }
  
  @Override
  public TableModel createTableModel()
  {
    return new GeneralNodeModel(null);
  }
}
