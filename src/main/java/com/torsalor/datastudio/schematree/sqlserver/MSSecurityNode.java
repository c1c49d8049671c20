/*
 * Groups the Security branch of a SQL Server connection as a fixed folder. Its children are the
 * logins, server roles, remote servers and linked servers nodes, all sharing this node's profile
 * and connection. populate adds them in that order without querying the database, and the table
 * view is a GeneralNodeModel built with null.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.CachedListNode;

public final class MSSecurityNode extends CachedListNode {
   private Connection _conn = null;
   public final ConnectionProfile context;

   public MSSecurityNode(ConnectionProfile ctx, Connection conn) {
      super(SchemaStrings.security, "TREE_CONN_SECURITY", "TREE_CONN_SECURITY");
      this.context = ctx;
      this._conn = conn;
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   @Override
   public String toString() {
      return SchemaStrings.security;
   }

   @Override
   public void populate(ArrayList nodes) {
      // Each call appends four new node instances to the given list.
      nodes.add(new MSLoginsNode(this.context, this._conn));
      nodes.add(new MSServerRolesNode(this.context, this._conn));
      nodes.add(new MSDatabaseLinksRemoteServersNode(this.context, this._conn));
      nodes.add(new MSDatabaseLinksLinkedServersNode(this.context, this._conn));
   }

   @Override
   public TableModel createTableModel() {
      return new GeneralNodeModel(null);
   }
}
