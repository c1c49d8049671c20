/*
 * Represents one MySQL index as a tree node, holding the connection, database, table and index
 * name it was built with. Expanding it yields a single child that lists the index's columns.
 * Selecting it wraps an IndexDefinition for the shared object-info code. Its context menu comes
 * from the schema menu builder.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

public class MyIndexNode extends CachedListNode {
  public final ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;
  private String _tableName;

  public MyIndexNode(ConnectionProfile context, Connection conn, String database, String name, String tableName) {
    super(name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
    this.context = context;
    _database = database;
    _conn = conn;
    _name = name;
    _tableName = tableName;
    // Every node in these MySQL files sets this same property in its constructor.
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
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
    return "";
  }
  public String getObjectName() {
    return _name;
  }
  public String getTableName() {
    return _tableName;
  }
  public String getTableSchema() {
    return "";
  }
  @Override
  public String toString() {
    return _name;
  }
  @Override
  public void populate(ArrayList nodes) {
    // The schema argument is an empty string, as it is throughout these MySQL nodes, so the
    // database name alone locates the table.
    nodes.add(new MyIndexColumnsNode(context, _conn, _database, "", _tableName, _name));
  }
  @Override
  public Object getObject() {
    IndexDefinition obj = new IndexDefinition(_database, "", _name, false, 0, 0);
    // The IndexDefinition constructor takes no table name, so the field is set afterwards, before
    // the object is wrapped.
    obj._tableName = _tableName;
    return DbObjectInfo2.create(true, "INDEX", obj, context, _conn);
  }
  @Override
  public TableModel createTableModel() {
    // Returns null, so no table model is built for a single index.
    return null;
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaMenus.buildIndexMenu(lsnr, false, false, DbaToolsDatabase.MYSQL, false);
  }
}
