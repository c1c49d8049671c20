/*
 * Leaf tree node for one Oracle synonym, holding the profile, JDBC connection, owning schema,
 * synonym name, and the owner and name of the object it points to. Its label shows the synonym
 * with its target in brackets. getObject packs the same values into a SynonymInfo and wraps it
 * with DbObjectInfo2 under the SYNONYM type. The popup comes from the Oracle synonym menu builder,
 * and createTableModel returns null, so there is no table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.SynonymInfo;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public class OraSynonymNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _name = null;
  private String _schema = null;
  private String _database = null;
  private String tableOwner = null;
  private String _tableName = null;
  private String targetDatabase = null;

  public OraSynonymNode(ConnectionProfile context, Connection conn, String database, String schema, String name, String targetTableOwner,
      String targetTableName) {

    super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");

    this.context = context;
    this._conn = conn;
    this._name = name;
    this._schema = schema;
    this._database = database;
    this.tableOwner = targetTableOwner;
    this._tableName = targetTableName;
    // The target database is not passed in; it is set to the synonym's own database argument, so
    // getObject reports both in the same database.
    this.targetDatabase = database;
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
    // For target owner HR and table EMP, the label is the schema display name followed by "
    // [HR.EMP]"; a null owner or table name appears as the text null.
    return context.getSchemaDisplayName(_schema, _name) + " [" + tableOwner + "." + _tableName + "]";
  }

  @Override
  public Object getObject() {
    SynonymInfo objectInfo = new SynonymInfo(this._database, this._schema, this._name, this.targetDatabase, this.tableOwner, this._tableName, 0);
    Object info;
    info = DbObjectInfo2.create(true, "SYNONYM", objectInfo, context, _conn);
    return info;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {

    JPopupMenu menu;

    menu = initPopupSchemaMenus.buildSynonymMenu(callback, Menus.SYNONYM, true, DbaToolsDatabase.ORACLE);

    return menu;
  }

}
