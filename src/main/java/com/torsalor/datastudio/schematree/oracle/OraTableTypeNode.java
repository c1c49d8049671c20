/*
 * Leaf tree node for one Oracle table type, built by OraTableTypesNode for each row of its
 * collection-type query. It keeps the profile, connection, database, schema and type name.
 * getObject wraps them as a UserDefinedType under the TABLE_TYPE type, and the popup is the Oracle
 * table-type menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.UserDefinedType;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public class OraTableTypeNode extends BaseTreeNode {

  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _schema = null;
  private String _database = null;
  private String _name = null;

  public OraTableTypeNode(ConnectionProfile context, Connection conn, String database, String schema, String name) {
    super(name, "TREE_CONN_TABLETYPE", "TREE_CONN_TABLETYPE");

    this.context = context;
    this._conn = conn;
    this._name = name;
    this._schema = schema;
    this._database = database;
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  /**
   * Returns the profile's database rather than the database field that getObject passes to
   * UserDefinedType.
   */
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
    // The label is the profile's schema display name alone, with no bracketed suffix.
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public Object getObject() {
    UserDefinedType objectInfo;

    // Only the database, schema and name go into the info object.
    objectInfo = new UserDefinedType(_database, _schema, _name);
    Object info = DbObjectInfo2.create(true, "TABLE_TYPE", objectInfo, context, _conn);

    return info;
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {

    JPopupMenu menu;

    menu = initPopupSchemaMenus.buildTableTypeMenu(callback, DbaToolsDatabase.ORACLE);

    return menu;
  }
}
