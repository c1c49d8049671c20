/*
 * Folder listing the procedural languages of a PostgreSQL connection. getQuery selects lanname
 * from pg_language, catalog-qualified when the version check holds. mapRow makes a PGLanguageNode
 * for each non-null name that passes the connection's filter. createTableModel fetches the list
 * again through LanguageLister for a string table.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.LanguageLister;
import app.ui.StringListTableModel;

public final class PGLanguagesNode extends SchemaFolderList
{
   /**
    * Set in the static block from SchemaStrings.languages; serves as title, label and filter
    * category.
    */
   public static final String NAME;

   public PGLanguagesNode(ConnectionProfile props, Connection conn, String database)
   {
      super(PGLanguagesNode.NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, database);
      this._database = database;
   }

   @Override
   public String toString()
   {
      return PGLanguagesNode.NAME;
   }

   @Override
   public String getQuery()
   {
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
      {
         return "SELECT lanname FROM pg_catalog.PG_LANGUAGE";
      }
      return "SELECT lanname FROM PG_LANGUAGE";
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
         // Read errors become a null name, so the row is skipped.
         name = null;
      }
      if (name == null)
      {
         return null;
      }
      // Names rejected by the connection's filter for this category produce no child.
      if (this.connProps.isFilteredIn(PGLanguagesNode.NAME, "", name))
      {
         return new PGLanguageNode(this.connProps, this.sqlConnection, this._database, name);
      }
      return null;
   }

   @Override
   public TableModel createTableModel()
   {
      ArrayList languages = null;

      // The table comes from its own lookup, not from the rows mapped into children.
      languages = LanguageLister.listLanguages(connProps, sqlConnection);

      return new StringListTableModel(languages);
   }

   private String _database;

   static
   {
      NAME = SchemaStrings.languages;
   }
}
