/*
 * Represents one DB2 table constraint as a leaf in the schema tree, holding its name, the owning
 * table and that table's schema and database. getObject builds a ConstraintInfo linked to a
 * TableInfo2 for the owning table and wraps it as a CONSTRAINT object. createPopupMenu builds the
 * constraint menu.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConstraintInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class DB2ConstraintNode
  extends BaseTreeNode
{
  public ConnectionProfile context;
  private Connection _conn;
  private String _database;
  private String _schema;
  private String _name;
  /**
   * The constraint folder passes an empty string here, because the TYPE column is not read.
   */
  private String _type;
  private String _tableName;
  /**
   * The table schema and database are copied from the constraint's own schema and database, so the
   * constraint is taken to sit in the same schema as its table.
   */
  private String tableSchema;
  private String tableDatabase;
  
  public DB2ConstraintNode(ConnectionProfile context, Connection conn, String database, String schema, String name, String tableName, String type)
  {
    super(name, "TREE_CONN_CONSTRAINT", "TREE_CONN_CONSTRAINT");
    
    this.context = context;
    _conn = conn;
    _database = database;
    _schema = schema;
    _name = name;
    _type = type;
    _tableName = tableName;
    tableSchema = schema;
    tableDatabase = database;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  public ConnectionProfile getContext() {
    return context;
  }
  
  public Connection getConnection()
  {
    return _conn;
  }
  
  /**
   * Returns the profile's current database rather than the database stored at construction.
   */
  public String getDatabase()
  {
    return context.getDatabase();
  }
  
  public String getSchema()
  {
    return _schema;
  }
  
  public String getObjectName()
  {
    return _name;
  }

  public String getTableName(){
	  return _tableName;
  }

  public String getTableSchema(){
	  return tableSchema;
  }
  
  @Override
  public String toString()
  {
    return _name;
  }
  
  @Override
  public Object getObject()
  {
	    // A new ConstraintInfo is built on each call. The attached TableInfo2 lets the consumer
	    // find the constraint's table.
	    ConstraintInfo constraintInfo = new ConstraintInfo(_name,0, "");
	    constraintInfo.table = new TableInfo2(this.tableDatabase, this.tableSchema, this._tableName);
	   	       
    return DbObjectInfo2.create(true, "CONSTRAINT", constraintInfo, context, _conn);   
  }
  
  @Override
  public TableModel createTableModel()
  {
    // A single constraint has no detail table, so null is returned.
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    return initPopupSchemaMenus.buildConstraintMenu(fl, DbaToolsDatabase.DB2);
  }
}
