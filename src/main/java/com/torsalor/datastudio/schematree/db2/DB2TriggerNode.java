/*
 * Represents one DB2 trigger as a leaf node. It keeps the database, schema, trigger name, definer
 * and table name supplied by its folder. Its label is the profile's schema display name, plus the
 * table name in brackets when ok is set. getObject wraps these values in a TriggerDef as a TRIGGER
 * object.
 */
package com.torsalor.datastudio.schematree.db2;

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

public final class DB2TriggerNode extends BaseTreeNode {
  public ConnectionProfile context;
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  /**
   * Passed on to TriggerDef unchanged and never shown in the label.
   */
  private String definer = "";
  private String _tableName = "";
  /**
   * Read only by toString, where it decides whether the table name is appended.
   */
  private boolean ok;

  public DB2TriggerNode(boolean ok, ConnectionProfile context, Connection conn, String database, String schema,
      String name, String definer, String tableName) {
    super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
    this.context = context;
    _database = database;
    _schema = schema;
    _name = name;
    this.definer = definer;
    _tableName = tableName;
    this.ok = ok;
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

  public String getTableName() {
    return _tableName;
  }

  @Override
  public String toString() {
    // Example: with ok true and table ORDERS, the label is the display name followed by "
    // [ORDERS]"; with ok false it is the display name alone.
    String text = context.getSchemaDisplayName(_schema, _name);
    if (ok) {
      text += " [" + _tableName + "]";
    }
    return text;
  }

  @Override
  public Object getObject() {
    // The last three TriggerDef arguments are empty strings, so only database, schema, name,
    // definer and table name are carried.
    TriggerDef trigger = new TriggerDef(_database, _schema, _name, definer, _tableName, "", "", "");
    return DbObjectInfo2.create(true, "TRIGGER", trigger, context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupSchemaMenus.buildTriggerMenu(sg, true, false, false, false, true, DbaToolsDatabase.DB2);
  }
}
