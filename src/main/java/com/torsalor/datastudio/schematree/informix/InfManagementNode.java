package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

/**
 * Folder with one fixed child, built without running any query.
 */
public final class InfManagementNode extends CachedListNode
{
   public final ConnectionProfile context;

   private Connection _conn = null;

   public InfManagementNode(final ConnectionProfile context, final Connection sqlConn1)
   {
      super(SchemaStrings.management, "TREE_CONN_MAINTENANCE", "TREE_CONN_MAINTENANCE");
      this.context = context;
      _conn = sqlConn1;
   }
   
   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
      return SchemaStrings.management;
   }

   /**
    * Adds the child nodes of this folder to the given list.
    */
   @Override
   public void populate(ArrayList children)
   {
	      // Current activity is the only child this folder adds.
	      children.add(new InfCurrentActivityNode(context, _conn));
   }

   @Override
   public javax.swing.table.TableModel createTableModel()
   {
      // The table model has no row source.
      return new GeneralNodeModel
      (
         null
      );
   }
}
