/*
 * Represents one named constraint of a table as a leaf node. The constructor stores the
 * connection, the names and the constraint type. getObject wraps a ConstraintInfo, linked to its
 * table, in a CONSTRAINT descriptor. The node builds no table model.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class InfConstraintNode extends BaseTreeNode {

  private Connection _conn;
  private String _name = "";
  private String _type = "";
  private String _database = "";
  private String _schema = "";

  private String _tableName;
  /**
   * Copies of the schema and database given to the constructor; getObject builds the table
   * reference from these rather than from _schema and _database.
   */
  private String tableSchema;
  private String databaseName;

  public ConnectionProfile context;

  public InfConstraintNode(ConnectionProfile context, Connection conn,
      String database, String schema, String name,
      String tableName, String type) {
    super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
    this.context = context;
    this._conn = conn;
    this._database = database;
    this._schema = schema;
    this._name = name;
    this._type = type;
    this._tableName = tableName;
    this.tableSchema = schema;
    this.databaseName = database;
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

  public String getTableName() {
    return _tableName;
  }

  public String getTableSchema() {
    return this.tableSchema;
  }

  @Override
  public String toString() {
    // The label is the constraint name as the folder passed it, which InfConstraintsNode trims
    // first.
    return _name;
  }

  @Override
  public Object getObject() {
    // Built from the constraint name with a fixed 0 and an empty string. The table reference is
    // attached afterwards, before create wraps the info.
    ConstraintInfo info = new ConstraintInfo(_name, 0, "");
    info.table = new TableInfo2(this.databaseName, this.tableSchema, this._tableName);
    return DbObjectInfo2.create(true, "CONSTRAINT", info, context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    return initPopupSchemaMenus.buildConstraintMenu(listener, DbaToolsDatabase.NONE);
  }

}
