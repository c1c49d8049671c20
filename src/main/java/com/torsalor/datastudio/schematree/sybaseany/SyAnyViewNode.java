/*
 * Represents one view as a tree node that keeps the connection profile, JDBC connection and the
 * database, schema and name it was built with. Expanding it yields a single columns folder for the
 * same database, schema and name. getObject wraps those three values as a view descriptor with the
 * profile and connection, and the popup comes from the shared view menu builder with fixed flags.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import app.ui.DbObjectInfo2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

final public class SyAnyViewNode
    extends app.ui.CachedListNode {

  public final app.ui.ConnectionProfile context;

  private Connection _conn = null;

  private String _database = null;
  private String _schema = null;
  private String _name = null;

  private int tableId = 0;

  public SyAnyViewNode(app.ui.ConnectionProfile context,  
                         Connection conn, String database, String schema, String name, int tableId) {
    // The superclass gets the plain schema.name text, while toString shows whatever form the
    // profile's getSchemaDisplayName produces from the same two parts.
    super(schema + "." + name, "TREE_CONN_VIEWS", "TREE_CONN_VIEWS");
    
    this.context = context;
    _conn = conn;
    _name = name;  
    _database = database;
    _schema = schema;
    
    this.tableId = tableId;
  }

  public app.ui.ConnectionProfile getContext() {
    return this.context;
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
    return context.getSchemaDisplayName(_schema, _name);
  }
  
  //-------------------------------------------------
  //abstract method implementations
  //-------------------------------------------------

  @Override
  public void populate(ArrayList list) {
    // Exactly one child per expansion: the columns folder for this view, with its last flag set to
    // false.
    list.add(new SyAnyColumnsNode(context, _conn, _database, _schema, _name, false));
  }

  @Override
  public Object getObject() {
    return app.ui.DbObjectInfo2.create(true, "VIEW", 
        new app.ui.ViewEntry(_database, _schema, _name), context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(app.ui.FrameActionListener sg) {
    return com.torsalor.datastudio.schematree.initPopupSchemaMenus.buildViewMenu(sg, true, true, false, 
        DbaToolsDatabase.NONE, true);
  }

}
