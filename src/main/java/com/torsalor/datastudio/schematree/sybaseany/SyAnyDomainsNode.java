/*
 * Folder of user-defined data types in a database. getQuery joins the user-type, user and domain
 * catalogs to get each type's name, width, scale, owner and base domain, leaves out types whose
 * owner is SYS in any letter case, and sorts by type name. mapRow turns each row into a domain
 * node when the profile's filter for this folder accepts both the owner and the name. The table
 * view uses a separate type-listing query for the database and schema.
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
import app.ui.DataTypeQuery;
import app.ui.DataTypesTableModel;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;

public class SyAnyDomainsNode extends SchemaFolderList
   {
   /**
    * Folder title, and also the key under which the profile's include list and filters are looked
    * up.
    */
   public static final String NAME = SchemaStrings.domains;

   private String _database;
   private String _schema;

   public SyAnyDomainsNode(ConnectionProfile connProps, Connection conn, String database, String schema)
      {
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);

      _database = database;
      _schema = schema;
      }

   @Override
   public String toString () 
      {
      return NAME;
      }

   @Override
   public String getQuery()
      {
      // mapRow reads the columns by position: name 1, width 2, owner 4 and domain 5; scale in
      // column 3 is not read.
      String query = "select type_name, width, scale, sysusers.name, domain_name from sysusertype, sysusers, sysdomain where sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id and UPPER(sysusers.name) != 'SYS' order by type_name";
      return query;
      }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
      {
      String type = "";;
      String domain = "";
      String user = "";
      int width = 0;
      type = null;
      try
         {
         type = SqlStatementUtil.trimNullBytes(rs.getString(1));
         width = rs.getInt(2);
         user = SqlStatementUtil.trimNullBytes(rs.getString(4));
         domain = SqlStatementUtil.trimNullBytes(rs.getString(5));
         }
      catch(Exception ex)
         {
         // Any exception during the reads sets type back to null, and a null type makes the row
         // yield no node.
         type = null;
         }
      if (type == null)
         return null;

      if (connProps.isFilteredIn(NAME, user, type))
         {
         // Builds the bracket suffix, e.g. domain char and width 20 give char(20).
         String domainName = domain+"("+width+")";
         // The owning user becomes the node's schema, while this folder's _schema field is used
         // only by the table view.
         return new SyAnyDomainNode(connProps, sqlConnection, _database, user, type, domainName);
         }
      else
         return null;
      }

   @Override
   public TableModel createTableModel()
      {
      String primarySchema = null;
      ArrayList list = DataTypeQuery.listTypes(connProps, sqlConnection, _database, _schema);
      return new DataTypesTableModel(list);
      }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
      {
      return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(frameActionListener, DbaToolsDatabase.NONE);
      }
   }
