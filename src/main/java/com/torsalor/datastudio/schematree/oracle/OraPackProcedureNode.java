/*
 * Represents one procedure inside an Oracle package as a schema-tree node, identified by its name
 * plus its overload. It works like OraPackFunctionNode except for its icon, its popup menu and the
 * isFunction flag it passes to its single Parameters child. That child queries the arguments of
 * exactly this overload.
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

public final class OraPackProcedureNode extends CachedListNode
{
  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;
  private String schema;
  private String overload;
  private String packageName;
  
  public OraPackProcedureNode(ConnectionProfile context, Connection connection, String database, String schema, String packageName, String name, String overload)
  {
    // The colon-joined key keeps overloads apart; procedure P with overload 3 gets "P:3", and with
    // no overload it gets "P:null".
    super(name + ":" + overload, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
    this._conn = null;
    this._database = null;
    this._name = null;
    this.schema = null;
    this.packageName = null;
    this.overload = null;
    this.context = context;
    this._conn = connection;
    this._database = database;
    this._name = name;
    this.packageName = packageName;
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
    // The label drops the overload when there is none; overload 3 of P shows as "P (3)".
    if (this.overload == null) {
      return this._name;
    }
    return this._name + " (" + this.overload + ")";
  }
  
  @Override
  public void populate(ArrayList nodes)
  {
    // isFunction 0 with inPackage 1 makes OraParametersNode.createTableModel load this overload's
    // details through PackageQueries.loadProcedureInfos.
    nodes.add(new OraParametersNode(this.context, this._conn, "", this.packageName, this._name, this.schema, 0, this.overload, 1));
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // ORACLE and the five flags select the entries of the procedure execute menu.
    return initPopupSchemaMenus.buildProcedureExecuteMenu(listener, true, true, true, true, true, DbaToolsDatabase.ORACLE);
  }
}
