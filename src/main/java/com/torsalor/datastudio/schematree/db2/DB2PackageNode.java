/*
 * Leaf tree node for one DB2 package, holding the profile, connection, schema and name it was
 * created with and exposing them through getters. Its label is the profile's schema display name
 * for that schema and name. createTableModel returns null, so it has no grid.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class DB2PackageNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _schema = "";
  private String _name = "";

  public DB2PackageNode(ConnectionProfile context, Connection conn, String schema, String name) {
    super(name, "TREE_CONN_PACKAGE", "TREE_CONN_PACKAGE");

    this.context = context;
    _schema = schema;
    _name = name;
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    // Read from the profile on every call, so it follows any later change to the profile's
    // database.
    return context.getDatabase();
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    return _name;
  }

  @Override
  public String toString() {
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }
}
