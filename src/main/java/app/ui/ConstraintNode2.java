/*
 * Tree node for one database constraint under a connection profile. It holds the connection,
 * database, schema, constraint name, owning table name and type, and tags itself with the DB2
 * database kind. getObject turns the constraint into a ConstraintInfo linked to a TableInfo2 for
 * its table, then wraps that through DbObjectInfo2.create together with the profile and
 * connection. The right-click menu comes from the shared constraint menu builder.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class ConstraintNode2 extends BaseTreeNode {
  public ConnectionProfile parent;
  private Connection _conn = null;
  private String _database = null;
  private String _schema = null;
  private String _name = null;
  private String _type = null;
  private String _tableName = null;
  private String tableSchema;
  private String databaseName;

  public ConstraintNode2(ConnectionProfile conp, Connection conn, String database, String schema, String name, String tableName, String type) {
    super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
    parent = conp;
    _conn = conn;
    _database = database;
    _schema = schema;
    _name = name;
    _type = type;
    _tableName = tableName;
    tableSchema = schema;
    databaseName = database;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getOwner() {
    return parent;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    // Answers with the owning profile's database rather than the database passed to the
    // constructor, while getObject still uses the constructor value.
    return parent.getDatabase();
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    return _name;
  }

  public String getTableName() { return _tableName; }
  public String getTableSchema() { return tableSchema; }
  public String toString() {
    return _name;
  }

  public Object getObject() {
    // The constraint info gets 0 and empty text. Its table reference is built from the
    // constructor's database, the schema and the table name, so the result locates the constraint
    // through its table.
    ConstraintInfo ci = new ConstraintInfo(_name, 0, "");
    TableInfo2 tif = new TableInfo2(_database, tableSchema, _tableName);
    ci.table = tif;
    return DbObjectInfo2.create(true, "CONSTRAINT", ci, parent, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    // Builds the menu for the DB2i kind and wires it to the given listener.
    return initPopupSchemaMenus.buildConstraintMenu(listener, DbaToolsDatabase.DB2i);
  }

}
