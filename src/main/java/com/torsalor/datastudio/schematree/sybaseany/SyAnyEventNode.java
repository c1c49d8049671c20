/*
 * Leaf tree node for one event, identified by database, owning user and event name. Its label is
 * the name formatted by the profile's schema display rule. getObject builds a database-object
 * descriptor from those three values and wraps it as an EVENT for the object-info layer; there is
 * no table view, and the popup is the shared event menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseObjectInfo;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;

public class SyAnyEventNode extends BaseTreeNode
   {
   public final ConnectionProfile ac;
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   /**
    * Owning user's name as passed in by the events folder; it is used for the label and for the
    * descriptor.
    */
   private String _schema = null;

   public SyAnyEventNode(ConnectionProfile connProps, Connection conn, String database, String schema, String name)
      {
      super(name, "TREE_CONN_EVENT", "TREE_CONN_EVENT");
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
      return ac.getSchemaDisplayName(_schema, _name); 
      }

   @Override
   public Object getObject()
      {
      // Only database, schema and name are filled in; the other text fields are empty and the
      // boolean argument is true.
      DatabaseObjectInfo objInfo = new DatabaseObjectInfo(_database, _schema, _name, "", "", "", true, "");
      return DbObjectInfo2.create(true, "EVENT", objInfo, ac, _conn);
      }

   @Override
   public TableModel createTableModel()
      {
      return null;
      }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
      {
      return initPopupSchemaMenus.buildEventMenu(frameActionListener, DbaToolsDatabase.NONE);
      }

   }
