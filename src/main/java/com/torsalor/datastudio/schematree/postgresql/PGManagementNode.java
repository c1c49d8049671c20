/*
 * Management folder of a PostgreSQL connection in the schema tree. Expanding it adds one
 * PGCurrentActivityNode built from the same session and connection; its own table view is a
 * GeneralNodeModel given null.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/**
 * PostgreSQL management node; its child is the current activity node.
 *
 */
public final class PGManagementNode extends CachedListNode
{
   
   public PGManagementNode(ConnectionProfile session, Connection conn)
   {
      super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
      // Assigned null first and then the passed connection, which is the value that remains.
      this._conn = null;
      this.session = session;
      this._conn = conn;
   }
   
   @Override
   public String toString()
   {
      return SchemaStrings.management;
   }
   
   @Override
   public void populate(ArrayList child)
   {
      child.add(new PGCurrentActivityNode(this.session, _conn));
   }
   
   @Override
   public TableModel createTableModel()
   {
      // The model is built with null rather than row data.
      return new GeneralNodeModel(null);
   }

   public final ConnectionProfile session;
   private Connection _conn;

}
