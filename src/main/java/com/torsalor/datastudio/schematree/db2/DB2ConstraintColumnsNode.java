/*
 * Lists the columns of one index on a DB2 table as a folder in the schema tree. getQuery joins the
 * index-column catalog with the index catalog, keeps only the named index on this table, and
 * orders the rows by key position. mapRow turns each row into a DB2ColumnNode labeled with its
 * sort direction. Because these nodes are not table columns, they produce no object. The table
 * view model is constructed with no rows.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2ConstraintColumnsTableModel;
import app.ui.IndexColumn;
import app.ui.ResultsetTreeList;

public final class DB2ConstraintColumnsNode
  extends ResultsetTreeList
{
  /**
   * This class extends ResultsetTreeList, whose constructor takes no database argument, so it
   * keeps its own profile, connection and database fields for the child nodes.
   */
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String indexName;
  private String _tableName;
  private String _schema;
  private String _database;
  
  public DB2ConstraintColumnsNode(ConnectionProfile context, Connection conn, String database, String schema, String tableName, String indexName)
  {
    super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn);
    this.context = context;
    _conn = conn;
    this.indexName = indexName;
    _tableName = tableName;
    _schema = schema;
    _database = database;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.columns;
  }
  
  @Override
  public String getQuery()
  {  
	String query = "";
	
		// single quotes are doubled inside the SQL literals
		query += "select coluse.INDSCHEMA, coluse.INDNAME, coluse.COLNAME, coluse.COLSEQ, coluse.COLORDER, ";
		query += "indexes.TABNAME, indexes.TABSCHEMA, indexes.USER_DEFINED ";
		query += "from syscat.indexcoluse coluse, syscat.indexes indexes ";
		query += "where coluse.INDSCHEMA = indexes.INDSCHEMA ";
		query += "and coluse.INDNAME = indexes.INDNAME ";
		query += "and indexes.tabschema = '";
		query += String.valueOf(_schema).replace("'", "''") + "' ";
		query += "and indexes.tabName = '" + String.valueOf(_tableName).replace("'", "''") + "' ";
		// The index is matched by name together with the table's schema and name. Its own index
		// schema is only used to join the two catalogs.
		query += "and coluse.INDNAME = '" + String.valueOf(indexName).replace("'", "''") + "' ";
		// Ordering by colseq keeps the columns in key order within the index.
		query += "order by indname, colseq ";
 
    return query;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String schema = "";
    String name = "";
    String tableName = "";
    int seq = 0;
    String flags = "";
    int colLength = 0;
    int keySeq = 0;
    
    boolean isUnique = false;
    
    // ASC is the default, and it is replaced once the COLORDER value has been read.
    int order = IndexColumn.ASC;
    String columnName;
    
    try
    {
    	schema = rs.getString(1);
    	name = rs.getString(2);
    	columnName = rs.getString(3);
    	seq = rs.getInt(4);
    	flags = rs.getString(5);
    	
    	if(rs.getInt(8) != 0)
    		isUnique = true;
    	
    	// Only "A" means ascending, and every other COLORDER value gives DESC. A null value throws
    	// inside the try, so that row is dropped.
    	if(flags.equals("A")){
    		      order = IndexColumn.ASC;
    	} else
    	     order = IndexColumn.DESC;
    	
    	
    }
    catch (Exception e)
    {
      // Any failure while reading the row, including in the checks above, makes the column name
      // null and skips the row.
      columnName = null;
    }
    
    if (columnName == null) {
      return null;
    }
    
   // The label is the column name plus its direction, for example "ID (ASC)". Passing false for
   // tableColumn makes the child's getObject return null.
   if(order == IndexColumn.ASC)
      return new DB2ColumnNode(context, _conn, _database, _schema, _tableName, columnName, columnName + " (ASC)", false);
    else
      return new DB2ColumnNode(context, _conn, _database, _schema, _tableName, columnName, columnName + " (DESC)", false);
  }
  
  @Override
  public TableModel createTableModel()
  {  
    // The model is built from a null list rather than loaded data.
    return new DB2ConstraintColumnsTableModel(null);
  }
}
