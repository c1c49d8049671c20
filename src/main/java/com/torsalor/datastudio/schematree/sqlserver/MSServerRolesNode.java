/*
 * Builds the Server Roles folder of a SQL Server instance. getQuery runs sp_helpsrvrole, and
 * mapRow turns each row's role name and description into an MSServerRoleNode. The table view and
 * the popup menu are built by separate helpers, the menu being the shared role folder menu for
 * server roles.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbPrincipalQuery;
import app.ui.ServerRolesTableModel;

public class MSServerRolesNode extends SchemaFolderList {
   private String _database;

   public MSServerRolesNode(ConnectionProfile ctx, Connection conn) {
      super(SchemaStrings.serverRoles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, "");
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   @Override
   public String toString() {
      return SchemaStrings.serverRoles;
   }

   @Override
   public String getQuery() {
      StringBuilder query = new StringBuilder();
      query.append("exec sp_helpsrvrole");
      return query.toString();
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs) {
      String role = null;
      String description = "";

      try {
         // A failure reading either column sets the role to null, so the row is skipped. A row is
         // kept only if both reads succeed, though a null description is still accepted.
         role = rs.getString(1);
         description = rs.getString(2);
      } catch (Exception e) {
         role = null;
      }

      if (role == null) {
         return null;
      } else {
         MSServerRoleNode node = new MSServerRoleNode(this.connProps, this._conn, role, description);
         return node;
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList roles = null;
      // The table view lists all principals through DbPrincipalQuery, not this query's rows.
      roles = DbPrincipalQuery.listAllPrincipals(this.connProps, this.sqlConnection);
      return new ServerRolesTableModel(roles);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
      return initPopupManageFolderMenus.buildRoleMenu(actionListener, Menus.SERVER_ROLE, true, true, DbaToolsDatabase.SQLSERVER);
   }
}
