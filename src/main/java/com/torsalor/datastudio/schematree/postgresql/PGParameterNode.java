/*
 * Leaf node for one routine parameter; its name is the full display text built by
 * PGParametersNode, such as "a (integer) - IN", returned by toString and getObjectName.
 */
package com.torsalor.datastudio.schematree.postgresql;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class PGParameterNode extends BaseTreeNode
{
   public PGParameterNode(ConnectionProfile session, String name)
   {
      super(name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER");
      // Reset to null and then set to the given name, which remains.
      this._name = null;
      this.session = session;
      this._name = name;
   }

   @Override
   public String toString()
   {
      return this._name;
   }

   public String getObjectName()
   {
      return this._name;
   }

   @Override
   public TableModel createTableModel()
   {
      return null;
   }

   public ConnectionProfile session;
   private String _name;
}
