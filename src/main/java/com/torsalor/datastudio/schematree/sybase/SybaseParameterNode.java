/*
 * Leaf tree node for one parameter of a Sybase routine. The name given at construction serves as
 * the tree label, the toString text and the object name, and the node has no detail table.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SybaseParameterNode extends BaseTreeNode {
   public final ConnectionProfile context;
   private String _name = null;

   public SybaseParameterNode(ConnectionProfile context, String name) {
      super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
      this.context = context;
      this._name = name;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   @Override
   public String toString() {
      return this._name;
   }

   @Override
   public TableModel createTableModel() {
      // A single parameter has no detail table.
      return null;
   }

   public String getObjectName() {
      return this._name;
   }
}
