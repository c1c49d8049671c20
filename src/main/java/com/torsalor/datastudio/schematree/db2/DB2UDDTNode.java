/*
 * Represents one DB2 user-defined data type as a leaf node. Its label is the profile's schema
 * display name followed by the source type in brackets. getObject wraps database, schema and name
 * in a SqlDataType, handed on as a DATATYPE object with its remaining three fields empty.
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
import app.ui.SqlDataType;

public class DB2UDDTNode extends BaseTreeNode {
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  /**
   * Used only for the label suffix; it is not passed into getObject.
   */
  private String sourceType = "";

  public DB2UDDTNode(ConnectionProfile context, Connection conn, String database, String schema, String name,
      String sourceType) {
    super(name, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
    this.context = context;
    _database = database;
    _schema = schema;
    _name = name;
    _conn = conn;
    this.sourceType = sourceType;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    // getDatabase reads the profile's database, while getObject uses the _database given to the
    // constructor.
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
    String text = context.getSchemaDisplayName(_schema, _name);

    // Example: source type INTEGER gives a label ending in " [INTEGER]"; a null sourceType is
    // concatenated as " [null]".
    text += " [" + sourceType + "]";

    return text;
  }

  @Override
  public Object getObject() {
    // A new SqlDataType is built on every call, with the last three fields left as empty strings.
    SqlDataType dataType = new SqlDataType(_database, _schema, _name, "", "", "");
    return DbObjectInfo2.create(true, "DATATYPE", dataType, context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupSchemaMenus.buildDataTypeMenu(sg, false, DbaToolsDatabase.DB2);
  }
}
