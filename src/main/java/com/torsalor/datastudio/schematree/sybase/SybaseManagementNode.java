/*
 * Builds the Management folder of a Sybase connection tree. The node is a cached list whose only
 * child is a current-activity node, and its detail table is a general model built from null.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SybaseManagementNode extends CachedListNode {
   public final ConnectionProfile context;
   private Connection _conn = null;

   public SybaseManagementNode(ConnectionProfile context, Connection connection) {
      super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
      this.context = context;
      // Kept so that populate can give the child the same connection and profile that this node
      // received.
      this._conn = connection;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   @Override
   public String toString() {
      return SchemaStrings.management;
   }

   @Override
   public void populate(ArrayList list) {
      list.add(new SybaseCurrentActivityNode(this.context, this._conn));
   }

   @Override
   public TableModel createTableModel() {
      return new GeneralNodeModel(null);
   }
}
