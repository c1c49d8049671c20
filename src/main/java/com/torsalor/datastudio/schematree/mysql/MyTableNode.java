/*
 * Represents one MySQL table in the tree. Expanding it adds folders for the table's columns and
 * indexes, plus constraints and triggers when the profile's version check passes. Selecting it
 * wraps a TableInfo2 for shared object handling, and its menu comes from the schema table menu
 * builder.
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
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class MyTableNode extends CachedListNode {
  public ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _name;

  public MyTableNode(ConnectionProfile context, Connection conn, String database, String name) {
    super(name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
    this.context = context;
    _database = database;
    _name = name;
    _conn = conn;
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
  @Override
  public String toString() {
    return _name;
  }
  @Override
  public void populate(ArrayList nodes) {
    // The true flag here is the position where procedure and trigger nodes pass false to the same
    // columns folder.
    nodes.add(new MyColumnsNode(context, _conn, _database, "", _name, true));
    nodes.add(new MyIndexesNode(context, _conn, _database, _name));
    // Constraints and triggers are listed only when isMySqlVersion accepts these arguments;
    // otherwise the table shows just columns and indexes.
    if(context.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
      nodes.add(new MyConstraintsNode(context, _conn, _database, "", _name));
      nodes.add(new MyTriggersNode(true, context, _conn, _database, _name));
    }
  }
  @Override
  public Object getObject() {
    // The schema is empty, so the database and table name alone identify the table.
    return DbObjectInfo2.create(true, "TABLE", new TableInfo2(_database, "", _name), context, _conn);
  }
  @Override
  public TableModel createTableModel() {
    return null;
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaMenus.buildTableMenu(lsnr, true, DbaToolsDatabase.MYSQL, true);
  }
}
