/*
 * Folder of user groups for a connection. getQuery selects every name in the user list that is
 * flagged as a group, and mapRow turns each one into a group node with an empty schema. Unlike the
 * databases, domains and events folders, no profile include check or filter is applied. The table
 * view lists principals through a separate helper, and the popup is the shared role-folder menu
 * labelled for groups.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.AnyGroupsTableModel;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DbPrincipalQuery;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;

public class SyAnyGroupsNode extends SchemaFolderList
   {
   private String _database;

   public SyAnyGroupsNode(ConnectionProfile connProps, Connection conn, String database)
      {
      super(SchemaStrings.groups, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);

      _database = database; 
      }

   @Override
   public String toString () 
      {
      return SchemaStrings.groups;
      }

   @Override
   public String getQuery()
      {
      // Groups are the sysuserlist rows whose user_group flag is 'Y'; only column 1 is read.
      return "select name from sysuserlist where user_group = 'Y'";
      }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
      {
      String group = null;
      try
         {
         // A read error leaves group null, and that row yields no node.
         group = SqlStatementUtil.trimNullBytes(rs.getString(1));
         }
      catch (Exception ex)
         {
         // ignore
         }
      if (group == null)
         return null;
      
      // Every readable name becomes a node; the group's schema is passed as an empty string.
      return new SyAnyGroupNode(connProps, sqlConnection, _database, "", group);
      }

   @Override
   public TableModel createTableModel()
      {
      String primarySchema = null;
      // The table rows come from a separate principal query rather than getQuery, so they need not
      // match the group nodes in the tree.
      ArrayList groups = DbPrincipalQuery.listAllPrincipals(connProps, sqlConnection);
      return new AnyGroupsTableModel(groups);
      }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
      {
      return initPopupManageFolderMenus.buildRoleMenu(
                              frameActionListener, SchemaStrings.group, false, true, DbaToolsDatabase.NONE);
      }
   }
