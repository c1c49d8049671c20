/*
 * A leaf node for one trigger, carrying its schema and name plus the schema and name of the table
 * it belongs to. toString adds the table in brackets only when showTableName is set. getObject
 * wraps the trigger identity as a "TRIGGER" object. The node has no grid, and its popup is the
 * shared trigger menu with fixed flags.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TriggerDef;

public final class PGTriggerNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _schema;
  private String _name;
  private String _tableName;
  private String tableSchema;
  private boolean showTableName;

  public PGTriggerNode(boolean showTableName, ConnectionProfile context,
      Connection conn, String database, String schema, String name,
      String tableSchema, String tableName) {
    // The superclass label is always name.tableName, whatever toString displays.
    super(name + "." + tableName, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");

    this.context = context;
    this._database = database;
    this._schema = schema;
    this._name = name;
    this._tableName = tableName;
    this.tableSchema = tableSchema;
    this.showTableName = showTableName;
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

  public String getTableName() {
    return _tableName;
  }

  public String getTableSchema() {
    return tableSchema;
  }

  @Override
  public String toString() {
    // For example, trigger "trg" on "public"."orders" shows as "trg [public.orders]" in the true
    // branch and "trg [orders]" otherwise. With showTableName off, it shows just "trg".
    if (showTableName) {
      // show the underlying table next to the trigger name
      if (context.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
        return _name + " [" + tableSchema + "." + _tableName + "]";
      } else {
        return _name + " [" + _tableName + "]";
      }
    } else {
      return _name;
    }
  }

  @Override
  public Object getObject() {
    // The last three TriggerDef fields are passed as empty strings. Only the trigger and table
    // identity are filled.
    return DbObjectInfo2.create(true, "TRIGGER", new TriggerDef(_database,
        _schema, _name, tableSchema, _tableName, "", "", ""), context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    return initPopupSchemaMenus.buildTriggerMenu(lnr, true, false, false,
        false, true, DbaToolsDatabase.NONE);
  }

}
