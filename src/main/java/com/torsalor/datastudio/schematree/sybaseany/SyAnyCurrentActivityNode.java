/*
 * Tree folder for a connection's current activity. Its one child is a process-info node built from
 * the same connection profile and connection, and its table view is a general model given null.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class SyAnyCurrentActivityNode extends CachedListNode
   {
   public final ConnectionProfile ac;
   /**
    * Connection handed on unchanged to the process-info child that populate creates.
    */
   private Connection _conn = null;

   public SyAnyCurrentActivityNode(ConnectionProfile ac, Connection conn)
      {
      super(SchemaStrings.currentActivity, "TREE_CONN_CURRENTACTIVITY", "TREE_CONN_CURRENTACTIVITY");
      this.ac = ac;
      _conn = conn;
      }

   @Override
   public String toString() 
      {
      return SchemaStrings.currentActivity;
      }

   @Override
   public void populate(ArrayList list)
      {
      list.add(new SyAnyProcessInfoNode(ac, _conn));
      }

   @Override
   public TableModel createTableModel()
      {
      return new GeneralNodeModel(null);
      }
   }
