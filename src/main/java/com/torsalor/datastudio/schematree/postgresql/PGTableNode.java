/*
 * A tree node for one table, holding the profile, connection, database, schema and name that its
 * children and actions need. Expanding it fills four child folders: columns, indexes, constraints
 * and triggers, all built from the same five values. getObject wraps the table's identity for use
 * by the rest of the application. The node has no grid of its own, and its popup is the shared
 * table menu.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class PGTableNode extends CachedListNode {

  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _schema;
  private String _name;

  public PGTableNode(ConnectionProfile context, Connection conn,
      String database, String schema, String name) {
    // The label given to the superclass is always schema.name. The text shown comes from toString.
    super(schema + "." + name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");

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
    // In the true branch, the profile formats the name. If it returns null, the fallback is
    // schema.name, so "public" and "orders" give "public.orders". In the other branch only the
    // bare name is shown.
    if (context.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      String tableName = context.formatDisplayName(_schema, _name, true);
      if (tableName == null) {
        return _schema + "." + _name;
      } else {
        return tableName;
      }
    } else {
      return _name;
    }
  }

  @Override
  public void populate(java.util.ArrayList list) {
    // The children are added in this order: columns, indexes, constraints, triggers. The triggers
    // folder gets showTableName false, so its trigger nodes print only their own names beneath
    // this table.
    list.add(new PGColumnsNode(context, _conn, _database, _schema, _name, true));
    list.add(new PGIndexesNode(false, context, _conn, _database, _schema, _name));
    list.add(new PGConstraintsNode(context, _conn, _database, _schema, _name));
    list.add(new PGTriggersNode(false, context, _conn, _database, _schema, _name));
  }

  @Override
  public Object getObject() {
    // The "TABLE" kind and a TableInfo2 of database, schema and name identify the object for
    // actions started from this node.
    return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database,
        _schema, _name), context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    return initPopupSchemaMenus.buildTableMenu(lnr, true,
        DbaToolsDatabase.NONE, true);
  }

}
