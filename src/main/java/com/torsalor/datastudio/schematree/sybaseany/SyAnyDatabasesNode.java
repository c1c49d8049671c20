/*
 * Folder that lists databases for a connection. As a schema folder list, its getQuery asks the
 * server only for the current database name, and mapRow turns that row into a database node when
 * the profile includes the name. addChildren2 is a second path that builds the node straight from
 * the database name given at construction, with no query. The table view lists databases through a
 * separate query helper, and the popup is the shared database-folder menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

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
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfoQuery;
import app.ui.SyAnyDatabasesTableModel;
import app.ui.FrameActionListener;

public class SyAnyDatabasesNode extends SchemaFolderList
   {
   public final ConnectionProfile ac;

   private Connection _conn = null;
   /**
    * Name used only by addChildren2; the super call is given an empty string instead.
    */
   private String _database = null;
   
   public SyAnyDatabasesNode(ConnectionProfile connProps, Connection conn, String _database)
      {
      super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", connProps, conn, "");
      this.ac = connProps;

      this._database = _database;
      this._conn = conn;
      }

   @Override
   public String getQuery()
      {
      return "SELECT db_name() as dbname";
      }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
      {
      String dbname = null;
      try 
         {
         // The single column is the db_name() result; a failed read or a failed cast to String
         // leaves dbname null, and the row then yields no node.
         dbname = (String)rs.getObject(1);
         }
      catch (Exception ex)
         {
         // ignore
         }
      if (dbname == null)
         return null;
         
      // Returns null for names the profile excludes, which is the same result as for an unreadable
      // row.
      if (ac.isSchemaIncluded(dbname))
         return new SyAnyDatabaseNode(ac, sqlConnection, dbname);
      else
         return null;
      }

   @Override
   public String toString () 
      {
      return SchemaStrings.databases;
      }

   public void addChildren2(ArrayList list)
      {
      // Uses the same inclusion check as mapRow, so both paths hide the same database names.
      if (ac.isSchemaIncluded(_database))
         list.add(new SyAnyDatabaseNode(ac, _conn, _database));
      }

   @Override
   public TableModel createTableModel()
      {
      String primarySchema = null;
      ArrayList list = DatabaseInfoQuery.listDatabases(ac, _conn);
      return new SyAnyDatabasesTableModel(list);
      }

   @Override
   public ConnectionProfile getConnectionInfo()
      {
      return ac;
      }

   @Override
   public Connection getConnection()
      {
      return _conn;
      }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
      {
      return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(
                              frameActionListener, DbaToolsDatabase.NONE);
      }

   }
