/*
 * Tree node for one table column under a connection profile, holding the JDBC connection and the
 * database, schema, table and column names. The tree label is the display name. getObject builds a
 * fresh column descriptor from the stored names on each call, and the node supplies no table
 * model.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.table.TableModel;

public final class TableColumnObject extends BaseTreeNode {
  public Connection _conn;
  public String _database;
  public String _schema;
  public String _tableName;

  private String _name = "";
  private String _displayName = "";

  public ConnectionProfile owner;

  public TableColumnObject(ConnectionProfile owner, Connection conn, String db, String schema, String tblName, String colName, String displayName) {
    // The column name is passed to the base node together with the TREE_CONN_COLUMN key, given
    // twice.
    super(colName, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");

    this.owner = owner;

    _conn = conn;
    _database = db;
    _schema = schema;
    _tableName = tblName;
    _name = colName;
    _displayName = displayName;
  }

  public ConnectionProfile getOwner() {
    return this.owner;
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

  @Override
  public Object getObject() {
    // The table is identified by the stored database, schema and table name, and each call builds
    // a new descriptor.
    return DbObjectInfo2.createColumn(true, "TABLE_COLUMN", new TableInfo2(_database, _schema, _tableName), _name, owner, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }
}
