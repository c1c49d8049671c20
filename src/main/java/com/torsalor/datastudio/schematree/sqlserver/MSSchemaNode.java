/*
 * Represents one schema of a SQL Server database as a leaf in the tree. It keeps the profile,
 * connection, database and schema name it was created with and exposes them through getters. The
 * schema name also serves as the object name and the label, and the node has no table model.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class MSSchemaNode extends BaseTreeNode {
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   private String _schema = null;
   public final ConnectionProfile context;

   public MSSchemaNode(ConnectionProfile ctx, Connection conn, String database, String owner) {
      super(owner, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");
      this.context = ctx;
      this._conn = conn;
      this._database = database;
      this._schema = owner;
      // The owner argument fills both _schema and _name, so getSchema, getObjectName and toString
      // all return the same value.
      this._name = owner;
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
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

   @Override
   public TableModel createTableModel() {
      return null;
   }
}
