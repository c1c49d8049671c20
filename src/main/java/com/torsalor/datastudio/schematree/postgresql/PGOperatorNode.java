/*
 * Leaf node for one PostgreSQL operator, labelled with the operator name; it holds the session,
 * connection and database it was given and offers no table model.
 */
package com.torsalor.datastudio.schematree.postgresql;

import java.sql.Connection;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGOperatorNode extends BaseTreeNode
{
   public PGOperatorNode(ConnectionProfile session, Connection conn, String database, String name)
   {
      // The operator name serves as both base name and label, with the same icon key for both
      // states.
      super(name, "TREE_CONN_OPERATOR", "TREE_CONN_OPERATOR");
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
      return null;
   }

   public final ConnectionProfile session;
   private Connection _conn;
   private String _database;
   private String _name;
}
