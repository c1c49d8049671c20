/*
 * Lists the constraints of one DB2 table as a folder in the schema tree. getQuery reads the
 * constraint names and types for the table from the catalog. mapRow turns each name into a
 * DB2ConstraintNode for the same schema and table. createTableModel reads the table's columns
 * through ColumnReader, resolves its keys through ConstraintLoader, and shows them in the folder's
 * table view.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.Db2ConstraintsModel;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class DB2ConstraintsNode
  extends SchemaFolderList
{
  private String _tableName = "";
  private String _schema;
  
  public DB2ConstraintsNode(ConnectionProfile context, Connection conn, String schema, String tableName)
  {
    super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    _tableName = tableName;
    _schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  @Override
  public String toString() {
    return SchemaStrings.constraints;
  }
  
  @Override
  public String getQuery()
  {
    // single quotes are doubled inside the SQL literals
    String query = "SELECT CONSTNAME, TYPE ";
	query += "from SYSCAT.TABCONST ";
	query += "where TABNAME = '" + String.valueOf(_tableName).replace("'", "''") + "' ";
	// There is no ORDER BY clause, so constraints appear in whatever order the database returns.
	query += "AND TABSCHEMA = '" + String.valueOf(_schema).replace("'", "''") + "'";
	
	return query;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = "";
    // type stays an empty string, because only the first column is read.
    String type = "";
    try
    {
      // The value is cast to String, so a null or a failed read or cast makes the name null and
      // the row is skipped.
      name = (String)rs.getObject(1);
    } catch (Exception e) {
      name = null;
    }
    if (name == null) {
      return null;
    }
   
    
    return new DB2ConstraintNode(connProps, sqlConnection, _database, _schema, name, _tableName, type);
  }
  
  @Override
  public TableModel createTableModel()
  {
	ArrayList constraints = null;
	  
    TableInfo2 tableInfo = null;
	   	
	// The column read must come first, because the key lookup on the next line takes the resulting
	// TableInfo2.
	tableInfo = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
		 
	// The table view shows the keys that ConstraintLoader resolves, not the rows of the tree
	// query.
	constraints = ConstraintLoader.resolveWithDba(connProps, sqlConnection, tableInfo).getKeys();
	   
    return new Db2ConstraintsModel(constraints);
    
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    // This folder uses the default folder menu, not a constraint-specific folder menu.
    return initPopupSchemaFolderMenus.buildDefaultFolderMenu(fl, DbaToolsDatabase.DB2);
  }
  
}
