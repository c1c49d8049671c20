/*
 * Represents one DB2 column as a leaf in the schema tree. It is used both for table columns listed
 * by DB2ColumnsNode and for index columns listed by DB2ConstraintColumnsNode. The tableColumn flag
 * separates the two cases: only table columns produce an object from getObject. The label comes
 * from a separate display name, so the caller decides how type or sort order is shown.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.TableInfo2;

public final class DB2ColumnNode
  extends BaseTreeNode
{
  /**
   * These fields are public and not final, so other code can change them after construction.
   */
  public ConnectionProfile context;
  public Connection _conn;
  public String _database;
  public String _schema;
  public String _tableName;
  private String _name = "";
  /**
   * The display name is the label returned by toString. For example, the column folder passes
   * "NAME (TYPE...)" and the index-column folder passes "NAME (ASC)".
   */
  private String _displayName = "";
  /**
   * true for columns listed under a table's column folder, false for columns listed under an
   * index.
   */
  private boolean tableColumn = false;
  
  public DB2ColumnNode(ConnectionProfile context, Connection conn, String database, String schema, String tableName, String name, String displayName, boolean tableColumn)
  {
    super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
    this.context = context;
    _conn = conn;
    _database = database;
    _schema = schema;
    _tableName = tableName;
    _name = name;
    _displayName = displayName;
    this.tableColumn = tableColumn;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  public ConnectionProfile getContext() {
    return context;
  }
  
  public Connection getConnection()
  {
    return _conn;
  }
  
  public String getDatabase()
  {
    return _database;
  }
  
  public String getSchema()
  {
    return _schema;
  }
  
  public String getTableName()
  {
    return _tableName;
  }
  
  public String getObjectName()
  {
    return _name;
  }
  
  @Override
  public String toString()
  {
    return _displayName;
  }
  
  public boolean isTable(){
	  return tableColumn;
  }
  
  @Override
  public Object getObject()
  {
	  // Only table columns are wrapped, as TABLE_COLUMN with a new TableInfo2 for the owning
	  // table. Index columns return null.
	  if(tableColumn){
		  return DbObjectInfo2.createColumn(true, "TABLE_COLUMN", 
				    new TableInfo2(_database, _schema, _tableName), _name, context, _conn);
	  }
	  
	  return null ;   
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
	   // The same column menu is built whether or not tableColumn is set.
	   return initPopupSchemaMenus.buildColumnMenu(fl, true, false, DbaToolsDatabase.DB2);
	}
}
