/*
 * Represents one DB2 table in the schema tree. Its children are five folders, in this order:
 * columns, indexes, constraints, dependencies and triggers. Each folder is built from the same
 * profile, connection, schema and table name. getObject wraps the table's database, schema and
 * name as a TABLE object, and the node has no table view of its own.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DbObjectInfo2;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class DB2TableNode extends CachedListNode {
  public final ConnectionProfile context;
  private Connection _conn = null;
  /**
   * Copied from the profile once, at construction, rather than read from the connection.
   */
  private String _database = "";
  private String _schema = "";
  private String _name = "";

  public DB2TableNode(ConnectionProfile context, Connection conn, String schema, String name) {
    super(name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
    this.context = context;
    _database = this.context.getDatabase();
    _name = name;
    _schema = schema;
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

  @Override
  public String toString() {
    // The tree label follows the profile's display rule for a schema and name pair, while the base
    // node was given only the bare name.
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public void populate(ArrayList list) {
    // The order of these adds fixes the order of the child folders in the tree.
    list.add(new DB2ColumnsNode(context, _conn, _schema, _name, true));
    list.add(new DB2IndexesNode(context, _conn, _schema, _name));
    list.add(new DB2ConstraintsNode(context, _conn, _schema, _name));
    list.add(new DB2DependanciesNode(context, _conn, _schema, _name, DB2DependanciesNode.TABLE));
    // The triggers folder gets ok=false, so its trigger labels leave out the bracketed table name,
    // which would only repeat this node. Because the table name is non-null, that folder lists
    // only triggers on this table.
    list.add(new DB2TriggersNode(false, context, _conn, _schema, _name));
  }

  @Override
  public Object getObject() {
    TableInfo2 info = new TableInfo2(_database, _schema, _name);
    // A new TableInfo2 is built on every call, from the schema and name stored at construction.
    return DbObjectInfo2.create(true, "TABLE", info, context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupSchemaMenus.buildTableMenu(sg, true, DbaToolsDatabase.DB2, true);
  }
}
