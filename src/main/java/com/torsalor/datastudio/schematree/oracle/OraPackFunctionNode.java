/*
 * Represents one function inside an Oracle package as a schema-tree node, identified by its name
 * plus its overload. The constructor stores the profile, connection, schema, package, name and
 * overload, and the getters expose them to menu actions. populate adds a single Parameters child
 * that uses the same fields to query the arguments of exactly this overload.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;

public final class OraPackFunctionNode extends CachedListNode
{
  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;
  private String packageName;
  private String schema;
  private String overload;
  
  public OraPackFunctionNode(ConnectionProfile context, Connection connection, String database, String schema, String packageName, String name, String overload)
  {
    // The tree key joins name and overload with a colon so that overloads of one function stay
    // apart; function F with overload 2 gets "F:2", and one with no overload gets "F:null".
    super(name + ":" + overload, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
    this._conn = null;
    this._database = null;
    this._name = null;
    this.packageName = null;
    this.schema = null;
    this.overload = null;
    this.context = context;
    this._conn = connection;
    this._database = database;
    this.packageName = packageName;
    this._name = name;
    this.schema = schema;
    this.overload = overload;
  }
  
  public ConnectionProfile getContext()
  {
    return this.context;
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
    return this.schema;
  }
  
  public String getPackage()
  {
    return this.packageName;
  }
  
  public String getObjectName()
  {
    return this._name;
  }	
  
  public String getOverload()
  {
    return this.overload;
  }
  
  @Override
  public String toString()
  {
    // A function with no overload shows its bare name; overload 2 of F shows as "F (2)".
    if (this.overload == null) {
      return this._name;
    }
    return this._name + " (" + this.overload + ")";
  }
  
  @Override
  public void populate(ArrayList nodes)
  {
    // Passes an empty database, isFunction 1 and inPackage 1, which sends
    // OraParametersNode.createTableModel to the packaged-function lookup for this overload.
    nodes.add(new OraParametersNode(this.context, this._conn, "", this.packageName, this._name, this.schema, 1, this.overload, 1));
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // The five true flags and ORACLE tell initPopupSchemaMenus which entries to put in the
    // function execute menu.
    return initPopupSchemaMenus.buildFunctionExecuteMenu(listener, true, true, true, true, true, DbaToolsDatabase.ORACLE);
  }
}
