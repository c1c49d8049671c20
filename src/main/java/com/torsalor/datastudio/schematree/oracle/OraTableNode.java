/*
 * Tree node for one Oracle table that expands into sub-folders for its columns, indexes,
 * constraints, materialized view logs, partitions, dependencies and triggers. As a CachedListNode
 * it fills its children through populate, giving each folder the same profile, connection, schema
 * and table name. getObject wraps a TableInfo2 under the TABLE type, and the popup is the Oracle
 * table menu. createTableModel returns null, so there is no table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;
import app.ui.CachedListNode;
import app.ui.DbObjectInfo2;

public final class OraTableNode extends CachedListNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _name = null;
  private String _schema = null;
  private String _database = null;
  /**
   * The only value tested is -1, which leaves out the dependencies folder; OraTablesNode passes 1.
   */
  private int dependencyMode = 0;

  public OraTableNode(ConnectionProfile context, Connection conn, String database, String schema, String name, int dm) {
    super(name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");

    this.context = context;
    this._conn = conn;
    this._name = name;
    this._schema = schema;
    this._database = database;
    this.dependencyMode = dm;
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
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
  public void populate(ArrayList children) {
    children.add(new OraColumnsNode(context, _conn, _schema, _name, "TABLE", true));
    children.add(new OraIndexesNode(false, context, _conn, _schema, _name, "TABLE"));
    children.add(new OraConstraintsNode(context, _conn, _schema, _name));
    children.add(new OraMatViewLogsNode(context, _conn, _schema, _name));
    children.add(new OraPartitionsNode(context, _conn, _schema, _name));
    if (dependencyMode != -1)
      children.add(new OraDependenciesNode(context, _conn, _schema, _name));
    children.add(new OraTriggersNode(false, context, _conn, _schema, _name));
  }

  @Override
  public Object getObject() {
    TableInfo2 objectInfo = new TableInfo2(this._database, this._schema, this._name);
    Object info;
    info = DbObjectInfo2.create(true, "TABLE", objectInfo, context, _conn);
    return info;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {

    JPopupMenu menu;

    menu = initPopupSchemaMenus.buildTableMenu(callback, true, DbaToolsDatabase.ORACLE, true);

    return menu;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

}
