/*
 * Leaf node for one named constraint on a table, holding the connection and the database, schema
 * and table it belongs to. The constructor copies the schema and database into both the
 * constraint's fields and the table's fields, so the two always match. getObject builds a
 * constraint descriptor with only the name and owning table filled in and wraps it for the shared
 * constraint menu.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import app.ui.DbObjectInfo2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;

final public class SyIQConstraintNode
    extends app.ui.BaseTreeNode {

 public ConnectionProfile context;

  private Connection _conn;
  private String _database = "";
  private String _schema = "";
  private String _name = "";
  /**
   * Holds the type code from the listing query, one of FK, C, U or PK as the constraints folder
   * selects them.
   */
  private String _type = "";
  private String _tableName;
  private String tableSchema;
  private String tableDatabase;


  public SyIQConstraintNode(app.ui.ConnectionProfile context, 
                              Connection conn, String database, String schema, String name,String tableName,
                              String type) {
    super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
    
    this.context = context;
    
    _conn = conn;
    _database = database;
    _schema = schema;
    
    _name = name;    
    _type = type;
    _tableName = tableName;
    // The table is taken to live in the same schema and database as the constraint.
    tableSchema = schema;
    tableDatabase = database;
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
  
  public String getTableName() {
    return _tableName;
  }
  
  public String getTableSchema() {
    return tableSchema;
  }

  @Override
  public String toString() {
    return _name;
  }
  
  @Override
  public Object getObject() {
    // Only the name and the table are set; the other two constructor values are fixed at 0 and an
    // empty string.
    ConstraintInfo info = new ConstraintInfo(_name, 0, "");
    info.table = new app.ui.TableInfo2(tableDatabase, tableSchema, _tableName);
    
    return app.ui.DbObjectInfo2.create(true, "CONSTRAINT", info, context, _conn);
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(app.ui.FrameActionListener sg) {
    
    return com.torsalor.datastudio.schematree.initPopupSchemaMenus.buildConstraintMenu(sg, DbaToolsDatabase.NONE);
  }
}
