/*
 * Leaf tree node for one user-defined data type owned by a user. It keeps the profile, connection,
 * database, owner and type name. Its label is the name in the profile's schema display format,
 * followed by a bracketed suffix. getObject wraps these values in a data-type descriptor for the
 * object-info layer, and the popup is the shared data-type menu.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SqlDataType;

public class SyAnyDomainNode extends BaseTreeNode
   {
   public final ConnectionProfile ac;
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   private String _schema = null;
   /**
    * Text shown in brackets after the name; the domains folder builds it from the base domain and
    * width, e.g. domain char with width 20 gives a label ending in [char(20)].
    */
   private String typeSuffix = null;

   public SyAnyDomainNode(ConnectionProfile connProps, Connection conn, String database, String schema, String type, String typeSuffix)
      {
      super(type, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
      this.ac = connProps;
      _conn = conn;
      _name = type;
      _database = database;
      _schema = schema;
      this.typeSuffix = typeSuffix;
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
      return ac.getSchemaDisplayName(_schema, _name)+" ["+typeSuffix+"]"; 
      }

   @Override
   public Object getObject()
      {
      // Only database, schema and name are known here; the remaining three descriptor fields are
      // left empty.
      SqlDataType sqlType = new SqlDataType(_database, _schema, _name, "", "", "");
      return DbObjectInfo2.create(true, "DATATYPE", sqlType, ac, _conn);
      }

   @Override
   public TableModel createTableModel()
      {
      return null;
      }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener frameActionListener)
      {
      return initPopupSchemaMenus.buildDataTypeMenu(frameActionListener, true, DbaToolsDatabase.NONE);
      }

   }
