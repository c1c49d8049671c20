/*
 * Represents the current-activity entry of a Sybase connection as a cached node with exactly one
 * child, a SybaseProcessInfoNode that shares this node's session and connection. Its grid is a
 * GeneralNodeModel built with no data.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SybaseCurrentActivityNode extends CachedListNode
{
  public final ConnectionProfile session;
  private Connection _conn = null;
  
  public SybaseCurrentActivityNode(ConnectionProfile session, Connection conn)
  {
    super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
    this.session = session;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.currentActivity;
  }
  
  @Override
  public void populate(ArrayList items)
  {
    // Each populate call adds one new process-info node; nothing is queried here.
    items.add(new SybaseProcessInfoNode(this.session, this._conn));
  }
  
  @Override
  public TableModel createTableModel()
  {
    return new GeneralNodeModel(null);
  }
}
