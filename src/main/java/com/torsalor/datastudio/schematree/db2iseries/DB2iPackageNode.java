/*
 * Leaf tree node for a single DB2 for i package. It holds the connection profile, JDBC connection,
 * schema and package name given at construction, and sets the dbatools.database property to DB2.
 * It has no children, and createTableModel returns null, so it has no detail table.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2iPackageNode
  extends BaseTreeNode
{
  public final ConnectionProfile context;
  
  private Connection _conn = null;
  private String _schema = "";
  private String _name = "";
  
  public DB2iPackageNode(ConnectionProfile context, Connection conn, String schema, String name)
  {
    super(name, "TREE_CONN_PACKAGE", "TREE_CONN_PACKAGE");
    this.context = context;
    this._schema = schema;
    this._name = name;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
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
    // The label comes from the profile's schema display name rather than the bare package name, so
    // ConnectionProfile decides how schema and name combine.
    return this.context.getSchemaDisplayName(this._schema, this._name);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
