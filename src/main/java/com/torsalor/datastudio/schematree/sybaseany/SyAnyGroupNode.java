/*
 * Tree node for one user group. It expands to a single members child for the group, built from the
 * same profile, connection and database. getObject wraps a server role named after the group as a
 * ROLE object. Its label is the plain group name, there is no table view, and the popup is the
 * shared role menu labelled for groups.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerRole;

public class SyAnyGroupNode extends CachedListNode
   {
   public final ConnectionProfile ac;
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   /**
    * The groups folder passes an empty string here; populate, the label and getObject do not use
    * the schema.
    */
   private String _schema = null;

   public SyAnyGroupNode(ConnectionProfile connProps, Connection conn, String database, String schema, String name)
      {
      super(name, "TREE_CONN_ROLES", "TREE_CONN_ROLES");
      this.ac = connProps;
      _conn = conn;
      _name = name;
      _database = database;
      _schema = schema;
      }

   public ConnectionProfile getAc()
      {
      return ac;
      }

   public Connection getConnection()
      {
      return _conn;
      }

   public String getDatabase()
      {
      return _database;
      }

   public String getSchema()
      {
      return _schema;
      }

   public String getObjectName()
      {
      return _name;
      }

   @Override
   public String toString()
      {
      return _name; 
      }

   @Override
   public void populate(ArrayList list)
      {
      // The members child is keyed by database and group name, not by schema.
      list.add(new SyAnyUserMembersNode(ac, _conn, _database, _name));
      }

   @Override
   public Object getObject()
      {
      ServerRole group = new ServerRole(_name);
      return ServerObjectNode.wrapObject(ac, _conn, true, "ROLE", group);
      }

   @Override
   public TableModel createTableModel()
      {
      return null;
      }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
      {
      // Reuses the role menu builder, with the group caption so the menu refers to groups rather
      // than roles.
      return initPopupManageMenus.buildRoleMenu(frameActionListener, SchemaStrings.group, false, true, false, DbaToolsDatabase.NONE);
      }
   }
