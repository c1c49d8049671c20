/*
 * Represents one column of a table or view as a leaf in the schema tree. The constructor keeps the
 * database, schema, table and raw column name for lookups, while a separate display name is what
 * toString shows. getObject yields a column descriptor only when the node was built for a table
 * and otherwise yields null. The node builds no table model.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class InfColumnNode extends BaseTreeNode {

  /**
   * Comes from the constructor, which InfColumnsNode feeds from its own flag; it decides whether
   * getObject returns a descriptor or null.
   */
  private boolean table = false;

  private String _name = null;
  /**
   * Kept apart from _name so the tree label can carry the type text while lookups use the plain
   * column name.
   */
  private String _displayName = null;
  public String _database;
  public String _schema;
  public String _tableName;
  public Connection _conn;

  public final ConnectionProfile context;

  public InfColumnNode(ConnectionProfile context, Connection conn, String database, String schema, String tableName, String name, String displayName, boolean table) {
    super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
    this.context = context;
    this._conn = conn;
    this._database = database;
    this._schema = schema;
    this._tableName = tableName;
    this._name = name;
    this._displayName = displayName;
    this.table = table;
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

  public String getTableName() {
    return _tableName;
  }

  public String getObjectName() {
    return _name;
  }

  @Override
  public String toString() {
    return _displayName;
  }

  public boolean isTable() {
    return table;
  }

  @Override
  public Object getObject() {
    // The TableInfo2 rebuilt from the stored database, schema and table names ties the column to
    // its table.
    if (table) {
      return DbObjectInfo2.createColumn(true, "TABLE_COLUMN",
          new TableInfo2(_database, _schema, _tableName), _name, context, _conn);
    } else {
      return null;
    }
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    // The same column menu is built for every column node, whether or not it belongs to a table.
    return initPopupSchemaMenus.buildColumnMenu(listener, true, true, DbaToolsDatabase.NONE);
  }

}
