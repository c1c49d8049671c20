/*
 * Leaf node for one column of a table or view, carrying the connection, database, schema, table
 * name and column name. Its label is the display string built by the parent folder (name plus
 * type), while the superclass gets only the bare column name. getObject describes the column as a
 * table column only when tableFlag is set, so menu actions that need a descriptor get one only in
 * that case.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import app.ui.DbObjectInfo2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

final public class SyIQColumnNode
    extends app.ui.BaseTreeNode {

  public final app.ui.ConnectionProfile context;

  public Connection _conn;
  public String _database;
  public String _schema;
  public String _tableName;
  
  /**
   * Set by the parent folder for every column it lists; it decides what getObject and isTable
   * return.
   */
  private boolean tableFlag = false;

  private String _name = "";
  private String _displayName = "";

  public SyIQColumnNode(app.ui.ConnectionProfile context,  
                          Connection conn, String database, String schema, String tableName, String name, String displayName, boolean tableFlag) {
    super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
    
    this.context = context;
    _conn = conn;
    _database = database;
    _schema = schema;
    
    _tableName = tableName;
    _name = name;  
    _displayName = displayName;
    this.tableFlag = tableFlag;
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

  public boolean isTable(){
    
    return tableFlag;
  }
  
  //-------------------------------------------------
  //abstract method implementations
  //-------------------------------------------------

  @Override
  public Object getObject() {
    // With tableFlag false the method returns null instead of a column descriptor.
    if (tableFlag) {
      return app.ui.DbObjectInfo2.createColumn(true, "TABLE_COLUMN", new app.ui.TableInfo2(_database, _schema, _tableName), _name, context, _conn);
    }
    return null;
    
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(app.ui.FrameActionListener sg) {
    // The column menu is built with the same fixed flags whether or not tableFlag is set.
    return com.torsalor.datastudio.schematree.initPopupSchemaMenus.buildColumnMenu(sg, true, true, DbaToolsDatabase.NONE);
  }

}
