/*
 * Tree node for one Sybase role. Its getters expose the role's database, owner and name, and its
 * label is the name. It adds no children and has no detail table.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SybaseRoleNode extends CachedListNode {
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   /**
    * The roles folder passes an empty string here.
    */
   private String _schema = null;
   public final ConnectionProfile context;

   public SybaseRoleNode(ConnectionProfile context, Connection connection, String database, String schema, String name) {
      super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
      this.context = context;
      this._conn = connection;
      this._name = name;
      this._database = database;
      this._schema = schema;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   public ConnectionProfile getContext() {
      return this.context;
   }

   public Connection getConnection() {
      return this._conn;
   }

   public String getDatabase() {
      return this._database;
   }

   public String getSchema() {
      return this._schema;
   }

   public String getObjectName() {
      return this._name;
   }

   @Override
   public String toString() {
      return this._name;
   }

   /**
    * Adds nothing, so expanding the node shows no children.
    */
   @Override
   public void populate(ArrayList list) {
   }

   @Override
   public TableModel createTableModel() {
      // A single role has no detail table.
      return null;
   }
}
