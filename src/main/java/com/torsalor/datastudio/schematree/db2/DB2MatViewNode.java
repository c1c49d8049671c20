/*
 * Tree node for one DB2 materialized query table, holding the profile, connection, schema and name
 * it was created with. Expanding it yields a columns folder and an indexes folder scoped to that
 * schema and name. Its getters expose the same identifiers to other code. createTableModel returns
 * null, so the node has no grid of its own.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2MatViewNode extends CachedListNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";

  public DB2MatViewNode(ConnectionProfile context, Connection conn, String schema, String name) {
    super(name, "TREE_CONN_MATERIALIZEDVIEW", "TREE_CONN_MATERIALIZEDVIEW");

    this.context = context;
    // The database name is copied from the profile once, here, so getDatabase keeps this value
    // even if the profile's database changes later.
    _database = this.context.getDatabase();
    _name = name;
    _schema = schema;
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
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public void populate(ArrayList vnodes) {
    // The false flag is passed straight to DB2ColumnsNode, which gives it its meaning.
    DB2ColumnsNode cols = new DB2ColumnsNode(context, _conn, _schema, _name, false);
    vnodes.add(cols);

    DB2IndexesNode indexes = new DB2IndexesNode(context, _conn, _schema, _name);
    vnodes.add(indexes);
  }

  @Override
  public TableModel createTableModel() {
    TableModel mdl = null;

    return mdl;
  }
}
