/*
 * Represents a DB2 package in the schema tree. It keeps the connection profile, JDBC connection,
 * schema and name it was given, and marks itself as DB2 through a node property. Its display text
 * comes from the profile's schema display name, and it returns no table model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class Db2PackageNode extends BaseTreeNode
{
  public final ConnectionProfile serverInfo;
  private Connection _conn = null;
  private String _schema = "";
  private String _name = "";

  public Db2PackageNode(ConnectionProfile serverInfo, Connection conn, String schema, String name)
  {
    super(name, "TREE_CONN_PACKAGE", "TREE_CONN_PACKAGE");

    this.serverInfo = serverInfo;
    this._schema = schema;
    this._name = name;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getServerInfo()
  {
    return this.serverInfo;
  }

  public Connection getConnection() {
    return this._conn;
  }

  public String getDatabase() {
    return this.serverInfo.getDatabase();
  }

  public String getSchema() {
    return this._schema;
  }

  public String getObjectName() {
    return this._name;
  }

  public String toString() {
    // Throws NullPointerException if the node was built with a null profile.
    return this.serverInfo.getSchemaDisplayName(this._schema, this._name);
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }
}
