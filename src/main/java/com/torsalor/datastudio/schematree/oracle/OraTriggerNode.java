/*
 * Leaf tree node for one Oracle trigger. It stores the profile, connection, database, schema and
 * trigger name, plus the owner and name of its table. getObject puts these into a TriggerDef and
 * wraps it with DbObjectInfo2 under the TRIGGER type. The popup is the Oracle trigger menu, and
 * there is no table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.TriggerDef;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

/*
 * Represents a trigger on a table object.
 */
public final class OraTriggerNode extends BaseTreeNode {

  private ConnectionProfile context = null;
  private Connection _conn = null;
  private String _database = null;
  private String _schema = null;
  private String _name = null;
  private String tableOwner = null;
  private String _tableName = null;
  /**
   * Set from the isTableTrigger argument; its only use is in toString, where it decides whether
   * the table name is appended.
   */
  private boolean ok = false;

  public OraTriggerNode(boolean isTableTrigger, ConnectionProfile context, Connection conn, String database, String schema, String name, String myTableOwner,
      String myTableName) {
    super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
    this.context = context;
    this._conn = conn;
    this._database = database;
    this._schema = schema;
    this._name = name;
    this.ok = isTableTrigger;
    this.tableOwner = myTableOwner;
    this._tableName = myTableName;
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
    return this._tableName;
  }

  @Override
  public String toString() {
    String str = context.getSchemaDisplayName(_schema, _name);

    // For trigger TRG1 on table EMP with the flag set, the label is the display name followed by "
    // [EMP]". With the flag clear or a null table name, only the display name is shown, and the
    // table owner never appears in the label.
    if (ok) {
      if (_tableName != null)
        str = str + " [" + this._tableName + "]";
    }

    return str;
  }

  @Override
  public Object getObject() {
    // The three trailing arguments of TriggerDef are empty strings; only names and the table
    // reference are filled in here.
    TriggerDef objectInfo = new TriggerDef(this._database, this._schema, this._name, this.tableOwner, this._tableName, "", "", "");
    Object info;
    info = DbObjectInfo2.create(true, "TRIGGER", objectInfo, context, _conn);
    return info;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {

    JPopupMenu menu;

    menu = initPopupSchemaMenus.buildTriggerMenu(callback, true, true, true, true, true, DbaToolsDatabase.ORACLE);

    return menu;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }
}
