/*
 * Leaf tree node that shows one key name with the primary-key icon and has no table view.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;

public final class SyAnyForeignKeyNode extends BaseTreeNode 
   {
   /**
    * Label returned unchanged by toString.
    */
   private String _name = null;
   public final ConnectionProfile ac;

   public SyAnyForeignKeyNode(ConnectionProfile connProps, String name)
      {
      super(name, "TREE_CONN_PRIMARYKEY", "TREE_CONN_PRIMARYKEY");
      this.ac = connProps;
      _name = name;
      }

   @Override
   public String toString()
      {
      return _name;
      }

   @Override
   public TableModel createTableModel()
      {
      return null;
      }
   }
