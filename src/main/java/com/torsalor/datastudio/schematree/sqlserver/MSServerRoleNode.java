/*
 * Represents one server role of a SQL Server instance as a leaf in the tree, holding the role name
 * and its description. The description, not the role name, is the label, while getObjectName
 * returns the role name. The popup menu is the shared role menu built for server roles.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

public class MSServerRoleNode extends BaseTreeNode {
   private Connection _conn;
   private String _name;
   private String _description;
   public final ConnectionProfile context;

   public MSServerRoleNode(ConnectionProfile ctx, Connection conn, String role, String desc) {
      super(role, "TREE_CONN_SERVERROLES", "TREE_CONN_SERVERROLES");
      // The empty-string defaults are overwritten at once, so a null role or description passed in
      // stays null.
      this._name = "";
      this._description = "";
      this.context = ctx;
      this._conn = conn;
      this._name = role;
      this._description = desc;
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   public ConnectionProfile getContext() {
      return this.context;
   }

   public Connection getConnection() {
      return this._conn;
   }

   public String getObjectName() {
      return this._name;
   }

   @Override
   public String toString() {
      // The description comes from the second column of the row that MSServerRolesNode.mapRow
      // read; a null description gives a null label.
      return this._description;
   }

   @Override
   public TableModel createTableModel() {
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
      return initPopupManageMenus.buildRoleMenu(actionListener, Menus.SERVER_ROLE, false, true, true, DbaToolsDatabase.SQLSERVER);
   }
}
