/*
 * Represents one Informix index as a cached tree node whose single child is the folder of its
 * columns. It stores the connection, database, index owner and name, plus the owning table and
 * that table's owner. These values feed the columns folder, the object descriptor from getObject
 * and the label built in toString.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.IndexDefinition;
import app.ui.DbObjectInfo2;

public class InfIndexNode extends CachedListNode
{
   public final ConnectionProfile context;

   private Connection _conn = null;
   private String _database = null;
   private String _schema = null;
   private String _name = null;
   private String _tableName = null;
   private String tableSchema = null;
   /**
    * When true, the label also names the owning table.
    */
   private boolean showQualifier = false;

   public InfIndexNode(final boolean showQualifier, final ConnectionProfile context,
         final Connection conn, final String database, final String schema, final String name,
         final String tbowner, final String tblName)
   {
      super(name, "TREE_CONN_INDEXES", "TREE_CONN_INDEXES");
	  this.showQualifier = showQualifier;
      this.context = context;
      _conn = conn;
      _database = database;
      _schema = schema;
      _name = name;
      _tableName = tblName;
      tableSchema = tbowner;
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
      return _schema;
   }

   public String getObjectName()
   {
      return _name;
   }

   public String getTableName()
   {
      return _tableName;
   }

   public String getTableSchema()
   {
      return tableSchema;
   }

   //Returns the name of this item to be displayed in the tree view
   @Override
   public String toString()
   {
   	  String name = context.getSchemaDisplayName(_schema, _name);

   	  if(!showQualifier)
   		 return name;

      // Example: index ix1 on table orders of owner joe is shown as the schema display name of ix1
      // followed by " [joe.orders]".
      return name + " [" + tableSchema + "." + _tableName + "]";
   }


   /**
    * Adds the child nodes of this index to the given list.
    */
   @Override
   public void populate(ArrayList children)
   {
      // The columns folder gets the table owner, not the index owner, because its query filters on
      // systables.owner.
      children.add(new InfIndexColumnsNode(context, _conn, _database, tableSchema, _tableName, _name));
   }

   @Override
   public Object getObject()
   {
       // Besides the index's own database, owner and name, the descriptor carries the table owner
       // in displayName and the table name in _tableName.
       IndexDefinition def = new IndexDefinition(_database, _schema, _name, false, 0, 0);
       def.displayName = tableSchema;
       def._tableName = _tableName;

       return DbObjectInfo2.create(true, "INDEX", def, context, _conn);
   }

   @Override
   public javax.swing.table.TableModel createTableModel()
   {
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
       return initPopupSchemaMenus.buildIndexMenu(listener, true, false, DbaToolsDatabase.NONE, false);
   }
}
