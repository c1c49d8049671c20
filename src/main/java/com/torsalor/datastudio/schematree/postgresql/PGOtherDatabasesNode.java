/*
 * Folder listing the databases of the PostgreSQL server, each as a PGDatabaseNode bound to this
 * node's session and connection. The base folder is created with an empty database name, the query
 * reads datname from pg_database, and there is no table view.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGOtherDatabasesNode extends SchemaFolderList
{
   public PGOtherDatabasesNode(ConnectionProfile props, Connection conn)
   {
      super(SchemaStrings.otherDatabases, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, "");
   }

   @Override
   public String toString()
   {
      return SchemaStrings.otherDatabases;
   }

   @Override
   public String getQuery()
   {
      // Catalog-qualified when the version check holds; neither form filters pg_database, so
      // template databases are listed too.
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
      {
         return "SELECT DATNAME FROM pg_catalog.PG_DATABASE";
      }
      return "SELECT DATNAME FROM PG_DATABASE";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
   {
      String name = "";
      try
      {
         name = (String)rs.getObject(1);
      }
      catch (Exception ex)
      {
         // A failed read gives null and the row is skipped.
         name = null;
      }
      if (name == null)
      {
         return null;
      }
      // Unlike the other folders, no name filter is applied here.
      return new PGDatabaseNode(this.connProps, this.sqlConnection, name);
   }

   @Override
   public TableModel createTableModel()
   {
      return null;
   }
}
