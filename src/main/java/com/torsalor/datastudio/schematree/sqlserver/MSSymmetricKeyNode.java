/*
 * Represents one symmetric key of a SQL Server database as a leaf in the tree. It keeps the
 * profile, connection, database, schema and key name it was created with and exposes each through
 * a getter. The node is tagged as SQL Server and supplies no table model.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;

public final class MSSymmetricKeyNode extends BaseTreeNode {
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   private String _schema = null;
   public final ConnectionProfile context;

   public MSSymmetricKeyNode(ConnectionProfile ctx, Connection conn, String database, String schema, String name) {
      super(name, "TREE_CONN_SYMMETRICKEY", "TREE_CONN_SYMMETRICKEY");
      this.context = ctx;
      this._conn = conn;
      this._name = name;
      this._database = database;
      this._schema = schema;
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
      // The label is the bare key name without the schema, so keys with the same name in different
      // schemas show the same text.
      return this._name;
   }

   @Override
   public TableModel createTableModel() {
      return null;
   }
}
