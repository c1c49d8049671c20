/*
 * Leaf tree node for one PostgreSQL procedural language, labelled with its name; it keeps the
 * session, connection and database it was created with and offers no table model.
 */
package com.torsalor.datastudio.schematree.postgresql;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGLanguageNode extends BaseTreeNode
{
   public PGLanguageNode(ConnectionProfile session, Connection conn, String database, String name)
   {
      super(name, "TREE_CONN_LANGUAGE", "TREE_CONN_LANGUAGE");
      this.session = session;
      this._database = database;
      this._name = name;
      this._conn = conn;
   }

   @Override
   public String toString()
   {
      return this._name;
   }

   @Override
   public TableModel createTableModel()
   {
      // A language node has no table view.
      return null;
   }

   public final ConnectionProfile session;
   private Connection _conn;
   private String _database;
   private String _name;
}
