/*
 * Represents one Sybase default object as a leaf tree node identified by database, schema and
 * name. getObject describes it as a DEFAULT-type DbObjectInfo2 built from those three parts plus
 * an empty fourth field, together with the session and connection. The node has no grid and shows
 * the default-object menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DatabaseObject2;
import app.ui.DbObjectInfo2;

public class SybaseDefaultNode extends BaseTreeNode
{
  public final ConnectionProfile session;
  private Connection _conn = null;
  private String _name = null;
  /**
   * Database and schema are only stored and reported back; the label uses the name alone.
   */
  private String _database = null;
  private String _schema = null;
  
  public SybaseDefaultNode(ConnectionProfile session, Connection conn, String database, String schema, String name)
  {
    super(name, "TREE_CONN_DEFAULTS", "TREE_CONN_DEFAULTS");
    this.session = session;
    this._conn = conn;
    this._name = name;
    this._database = database;
    this._schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  public ConnectionProfile getSession()
  {
    return this.session;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getDatabase()
  {
    return this._database;
  }
  
  public String getSchema()
  {
    return this._schema;
  }
  
  public String getObjectName()
  {
    return this._name;
  }
  
  @Override
  public String toString()
  {
    return this._name;
  }
  
  @Override
  public Object getObject()
  {
    // A new descriptor is built on each call; the empty fourth argument of DatabaseObject2 carries
    // no value here.
    DbObjectInfo2 schemaNode = DbObjectInfo2.create(true, "DEFAULT", new DatabaseObject2(this._database, this._schema, this._name, ""), this.session, this._conn);
    
    return schemaNode;
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaMenus.buildDefaultMenu(listener, true, DbaToolsDatabase.SYBASE);
  }
}
