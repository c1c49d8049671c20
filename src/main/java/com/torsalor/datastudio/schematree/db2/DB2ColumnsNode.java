/*
 * Lists the columns of one DB2 table as a folder in the schema tree. getQuery reads each column's
 * name, type, length and scale from the catalog in definition order. mapRow turns each row into a
 * DB2ColumnNode whose label includes the type. createTableModel loads the columns separately
 * through ColumnReader for the table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.DB2ColumnsModel;
import app.ui.TableColumn2;
import app.ui.TableInfo2;

public final class DB2ColumnsNode
  extends SchemaFolderList
{
 private String _tableName;
 private String _schema;
 /**
  * Passed to every child node as its tableColumn flag, which decides whether the child produces an
  * object.
  */
 private boolean forTable = false;
  
  public DB2ColumnsNode(ConnectionProfile context, Connection conn, String schema, String tableName, boolean forTable)
  {
    super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    _tableName = tableName;
    _schema = schema;
    this.forTable = forTable;
    
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  @Override
  public String toString() {
    return SchemaStrings.columns;
  }

  @Override
  public String getQuery()
  {
    // single quotes are doubled inside the SQL literals
    String query = "SELECT COLNAME, TYPENAME, LENGTH, SCALE ";
    query += "from SYSCAT.COLUMNS ";
    query += "where TABNAME = '" + String.valueOf(_tableName).replace("'", "''") + "' ";
    query += "AND TABSCHEMA = '" + String.valueOf(_schema).replace("'", "''") + "' "; 
	// COLNO order lists the columns as they are defined in the table.
	query += "order by COLNO";
	
	return query;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
  	String columnName = "";
    String typeName = "";
    String displayName = "";
	  
    String length = "";
    String precision = "";
    String scale = "";

    try
    {
      columnName = rs.getString(1);
      typeName = rs.getString(2);
      length = rs.getString(3);
      scale = rs.getString(4);
      
    } catch (Exception e) {
      // A read failure makes the column name null, so the row is skipped.
      columnName = null;
    }
   
    if (columnName == null) {
      return null;
    }
    
    // For DECIMAL the LENGTH column holds the precision, so it moves into precision. For example,
    // LENGTH 10 and SCALE 2 become precision "10", length "" and scale "2".
    if(typeName.equalsIgnoreCase("DECIMAL")) {
    	 precision = length;
        length = "";
    }
    
	    // The suffix is built from the profile and these values, and is appended directly after
	    // the type name in the label.
	    String typeSuffix = TableColumn2.buildTypeSuffix(connProps, typeName, length, precision, scale, null, null);
	
      // The label is "COLNAME (TYPENAME" plus the suffix plus ")". The child gets the profile's
      // current database and this folder's schema and table.
      return new DB2ColumnNode(connProps, _conn, connProps.getDatabase(), _schema, _tableName, columnName, 
    		   columnName + " (" + typeName + typeSuffix + ")", forTable);
  }
  
  @Override
  public TableModel createTableModel()
  {
	ArrayList columns = null;
	  
    TableInfo2 tableInfo = null;
	   	
	// The table view reads the table's columns again through ColumnReader instead of reusing the
	// tree rows.
	tableInfo = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
		 
	columns = tableInfo.getColumns();
	   
    return new DB2ColumnsModel(columns);
  }
}
