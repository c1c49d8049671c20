/*
 * Represents one Oracle package in the schema tree. Expanding it yields two child folders,
 * functions and then procedures, both scoped to this package's schema and name. getObject wraps
 * the package in a DbPackage for DbObjectInfo2, and createPopupMenu supplies the package menu.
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
import app.ui.DbPackage;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;

public class OraPackageNode extends CachedListNode implements Comparable
{
  public final ConnectionProfile context;
  private Connection _conn;
  private String _name;
  private String _schema;
  private String _database;
  
  public OraPackageNode(ConnectionProfile context, Connection connection, String database, String schema, String name)
  {
    // The bare package name is the tree key; the displayed text comes from toString.
    super(name, "TREE_CONN_PACKAGE", "TREE_CONN_PACKAGE");
    this._conn = null;
    this._name = null;
    this._schema = null;
    this._database = null;
    
    this.context = context;
    this._conn = connection;
    this._name = name;
    this._schema = schema;
    this._database = database;
  }
   
  public ConnectionProfile getContext()
  {
    return this.context;
  }  
	
  public Connection getConnection()
  {
    return this._conn;
  }
  
  /**
   * Reads the database from the connection profile, not from the _database field that getObject
   * uses, so the two differ when the caller passed a different database.
   */
  public String getDatabase()
  {
    return this.context.getDatabase();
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
    // The profile decides how the schema and package name are combined for display.
    return this.context.getSchemaDisplayName(this._schema, this._name);
  }
  
  @Override
  public void populate(ArrayList nodes)
  {
    // Children are added in this order: Functions first, then Procedures, each given this
    // package's name as its package.
    nodes.add(new OraPackFunctionsNode(this.context, this._conn, this._schema, this._name));
    nodes.add(new OraPackProceduresNode(this.context, this._conn, this._schema, this._name));
  }
  
  @Override
  public Object getObject()
  {
    // The DbPackage receives an empty fourth argument, and it is passed to DbObjectInfo2.create
    // with the type tag "PACKAGE".
    DbPackage dbPackage = new DbPackage(this._database, this._schema, this._name, "");
    return DbObjectInfo2.create(true, "PACKAGE", dbPackage, this.context, this._conn);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaMenus.buildPackageMenu(listener, true, DbaToolsDatabase.ORACLE);
  }
}
