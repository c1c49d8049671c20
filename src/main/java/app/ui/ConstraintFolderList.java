/*
 * Lists the constraints of one table as nodes under a schema-tree folder. getQuery builds SQL for
 * the database and table given at construction. mapRow turns each returned row into a
 * ConstraintNode, or into no node when the name is null. createTableModel takes a separate path:
 * it reads the table's columns through ColumnReader, resolves them with ConstraintLoader and shows
 * the resulting keys. The query and both builders read _database, connProps and sqlConnection,
 * which come from the superclass.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class ConstraintFolderList extends SchemaFolderList
{
   private String _tableName = "";
   private String _schema;
   
   public ConstraintFolderList(ConnectionProfile data,Connection conn,String databaseName,String schemaName,String tableName)
   {
      // The folder label and two icon keys go to the superclass with the connection. getQuery does
      // not use the schema; it is kept only for the nodes and the table model.
      super(SchemaStrings.constraints,"TREE_CONN_CLOSEDFOLDER","TREE_CONN_OPENFOLDER",
            data,conn,databaseName);
      this._tableName = tableName;
      this._schema = schemaName;
   }

   @Override
   public String toString() { return SchemaStrings.constraints; }

   /**
    * The LEFT JOIN still returns one row for a table without constraints, with a null conname.
    * mapRow turns that row into no node. A null name would be written into the SQL as the text
    * null.
    */
   @Override
   public String getQuery()
   { 
      // single quotes are doubled so the names stay inside the SQL literals
      return  "SELECT nt.tableid, nc.conname, nc.contype "+
              "FROM nc_user_tables nt LEFT JOIN nc_user_constraints nc ON "+
              "nt.tableid = nc.tableid "+
              "WHERE nt.dbname = '"+String.valueOf(_database).replace("'", "''")+"' AND "+
              "nt.tablename = '"+String.valueOf(_tableName).replace("'", "''")+"' "+
              "ORDER BY nc.conname";
   }
   
   @Override
   public BaseTreeNode mapRow(ResultSet rset)
   {
      String                  localName = null;
      String                  localType = null;

      try
      {
         // cnt walks positions 1, 2 and 3 in the SELECT's column order, so reordering that list
         // needs the same change here.
         int cnt = 1;
         int tableId = rset.getInt(cnt++);
         localName = rset.getString(cnt++);
         localType = rset.getString(cnt++);
      }
      catch(Exception exc)
      {
         // A failed read is handled like the constraint-less row and yields no node.
         localName = null;
      }

      if(localName == null) return null;
      return new ConstraintNode(connProps,sqlConnection,_database,_schema,localName,_tableName,localType);
   }
   
   @Override
   public TableModel createTableModel()
   { 
      TableInfo2 tableData = null;
      tableData = ColumnReader.readColumnsChecked(connProps,sqlConnection,_database,_schema,_tableName,false,true,true);

      tableData = ConstraintLoader.resolveWithDba(connProps,sqlConnection,tableData);
      ArrayList constraints = tableData.getKeys();

      return new ConstraintsTableModel2(constraints);
   }
   
   @Override
   public JPopupMenu createPopupMenu(FrameActionListener lser)
   {  
      return initPopupSchemaFolderMenus.buildDefaultFolderMenu(lser,DbaToolsDatabase.NONE);
   }
}
