/*
 * Represents one Informix stored procedure as a leaf tree node, identified by owner, name and
 * parameter type list. It supplies the procedure popup menu and, through getObject, a
 * StoredProcedure descriptor wrapped by DbObjectInfo2; it has no table view.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

public final class InfProcedureNode extends BaseTreeNode
{
   public final ConnectionProfile context;

   private Connection _conn = null;
   private String _database = "";
   private String _name = null;
   private String schema = null;
   /**
    * Used in both labels, so procedures with the same owner and name but different parameter types
    * get different labels.
    */
   private String parameterTypes = "";

   public InfProcedureNode(final ConnectionProfile context, final Connection conn, final String database, final String schema, final String name, final String parameterTypes)
   {
      // The label passed to the superclass is built directly, for example joe.calc(integer), while
      // toString uses the profile's schema display name instead.
      super(schema+"."+name+"("+parameterTypes+")", "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
      this.context = context;
      _conn = conn;
      _database = database;
      _name = name;
      this.schema = schema;
      this.parameterTypes = parameterTypes;
   }

   public ConnectionProfile getContext()
   {
      return context;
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
      return schema;
   }

   public String getObjectName()
   {
      return _name;
   }

   public String getParameterTypes()
   {
      return parameterTypes;
   }

   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
	  String name = context.getSchemaDisplayName(schema, _name);
      return name + "(" + parameterTypes + ")";
   }

   @Override
   public Object getObject()
   {
	   // Only database, owner, name and parameter types are filled in; the four remaining strings
	   // are left empty.
	   StoredProcedure proc = new StoredProcedure(_database, schema, _name, parameterTypes, "", "", "", "");

	  return DbObjectInfo2.create(true, "PROCEDURE", proc, context, _conn);
   }

   @Override
   public javax.swing.table.TableModel createTableModel()
   {
      // A single procedure has no table view, so callers get null.
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
       return initPopupSchemaMenus.buildProcedureMenu(listener, true, true, 
    		   			false, true, true, true, 
    		   			false, DbaToolsDatabase.NONE, true);
   }
}
