/*
 * Tree node labelled with the management string whose only child, built on each populate call, is
 * a CurrentActivityNode sharing this node's connection profile and connection.
 */
package app.ui;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ConnectionMaintenanceNode2 extends CachedListNode {
   public final ConnectionProfile owner;
   private Connection _conn = null;

   public ConnectionMaintenanceNode2(ConnectionProfile profile, Connection conn) {
      super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
      owner = profile;
      _conn = conn;
   }

   @Override
   public String toString() {
      return SchemaStrings.management;
   }

   @Override
   public void populate(ArrayList list) {
      list.add(new CurrentActivityNode(owner, _conn));
   }

   @Override
   public TableModel createTableModel() {
      // Each call builds a fresh GeneralNodeModel with a null argument.
      return new GeneralNodeModel(null);
   }
}
