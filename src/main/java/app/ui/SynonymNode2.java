/*
 * Represents one synonym in the schema tree: it keeps the connection, schema, name and target
 * schema and name, and labels itself as the schema display name followed by the target in
 * brackets. getObject and createPopupMenu build their results again on every call.
 */
package app.ui;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class SynonymNode2 extends BaseTreeNode {
  public ConnectionProfile connectionInfo = null;
  private Connection _conn = null;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  private String sourceDatabase = "";
  private String targetName = "";
  private String targetSchema = "";

  public SynonymNode2(ConnectionProfile info, Connection conn, String database, String schema, String name, String targetName, String targetSchema) {
    super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");
    this.connectionInfo = info;
    _database = database;
    _schema = schema;
    _name = name;
    _conn = conn;
    this.sourceDatabase = database;
    this.targetName = targetName;
    this.targetSchema = targetSchema;
    // Marks the node with the DB2 value under the dbatools.database property.
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getConnectionInfo() {
    return connectionInfo;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    // Reads the database from the connection profile; the database argument given to the
    // constructor is used only in getObject.
    return connectionInfo.getDatabase();
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    return _name;
  }

  @Override
  public String toString() {
    // For target schema SALES and target name ORDERS, the label ends with " [SALES.ORDERS]".
    return connectionInfo.getSchemaDisplayName(_schema, _name) + " [" + targetSchema + "." + targetName + "]";
  }

  @Override
  public Object getObject() {
    // sourceDatabase always equals _database, since the constructor sets both from the same
    // argument.
    return DbObjectInfo2.create(true, "SYNONYM", new SynonymInfo(_database, _schema, _name, this.sourceDatabase, this.targetSchema, this.targetName, 0), connectionInfo, _conn);
  }

  @Override
  public TableModel createTableModel() {
    // Returns null, so this node supplies no table model.
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    JPopupMenu popup;
    popup = initPopupSchemaMenus.buildSynonymMenu(listener, Menus.ALIAS, false, DbaToolsDatabase.DB2i);
    return popup;
  }
}
