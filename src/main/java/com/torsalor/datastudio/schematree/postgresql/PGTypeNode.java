/*
 * A leaf node for one user-defined data type, holding its database, schema and name. toString
 * follows the same display rule as the table node. getObject wraps the type as a "DATATYPE" object
 * built from an SqlDataType. The node offers no grid.
 */
package com.torsalor.datastudio.schematree.postgresql;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.SqlDataType;

public final class PGTypeNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _schema;
  private String _name;

  public PGTypeNode(ConnectionProfile context, Connection conn,
      String database, String schema, String name) {
    // The superclass label is name.schema, while toString decides what the tree displays.
    super(name + "." + schema, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");

    this.context = context;
    this._database = database;
    this._schema = schema;
    this._name = name;
    this._conn = conn;
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    return _database;
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    return _name;
  }

  @Override
  public String toString() {
    // In the true branch, the profile formats the name. A null result falls back to schema.name,
    // for example "public.money2". In the other branch only the bare name is returned.
    if (context.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      String typeName = context.formatDisplayName(_schema, _name, true);
      if (typeName == null) {
        return _schema + "." + _name;
      } else {
        return typeName;
      }
    } else {
      return _name;
    }
  }

  @Override
  public Object getObject() {

    // The last three SqlDataType arguments are empty strings. Only database, schema and name
    // identify the type.
    return DbObjectInfo2.create(true, "DATATYPE", new SqlDataType(_database, _schema,
        _name, "", "", ""), context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }
}
