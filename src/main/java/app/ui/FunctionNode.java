/*
 * Represents one user-defined function as a schema tree node, holding the connection, database,
 * schema, name and specific name it was built with. Its only child is a parameters node built from
 * the same identifiers. getObject wraps them in a function definition for the object info view.
 * Equality compares name, schema and specific name.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.db2iseries.DB2iParametersNode;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class FunctionNode extends CachedListNode {
   public final ConnectionProfile connectionInfo;
   private Connection _conn = null;
   private String _name = "";
   private String specificSchema = "";
   private String specificName = "";
   private String _schema = "";
   private String _database = "";

   public FunctionNode(
         ConnectionProfile connectionInfo,
         Connection conn, 
         String database, 
         String schema, 
         String name,
         String specificSchema, 
         String specificName) {
      // The specific name, rather than the function name, goes to the base node, and it is also
      // what toString displays.
      super(specificName, "TREE_CONN_UDFS", "TREE_CONN_UDFS");
      this.connectionInfo = connectionInfo;

      _database = database;
      _name = name;
      this.specificSchema = specificSchema;
      this.specificName = specificName;
      _schema = schema;
      _conn = conn;
   }

   public ConnectionProfile getConnectionInfo() {
      return connectionInfo;
   }

   public Connection getConnection() {
      return _conn;
   }

   public String getDatabase() {
      return _database;
   }

   public String getSchema() {
      return _schema;
   }

   public String getObjectName() {
      return _name;
   }

   public String getSpecificSchema() {
      return specificSchema;
   }

   public String getSpecificName() {
      return specificName;
   }

   @Override
   public String toString() {
      return connectionInfo.getSchemaDisplayName(_schema, specificName);
   }

   @Override
   public void populate(ArrayList children) {
      // Adds a single child, the parameters node for this function, built from the same connection
      // and name fields.
      children.add(new DB2iParametersNode(connectionInfo, _conn, 
            _schema, _name, specificSchema, specificName, 1));
   }

   @Override
   public Object getObject() {
      FunctionDefinition functionInfo = null;
      // Only database, schema and name are filled here; specificName is assigned on the definition
      // directly before it is wrapped.
      functionInfo = new FunctionDefinition( _database, _schema, 
            _name, "", "", "", "", "" );
      functionInfo.specificName = specificName;
      return DbObjectInfo2.create( true, 
            "FUNCTION", functionInfo, connectionInfo, _conn );
   }

   @Override
   public TableModel createTableModel() {
      return null;
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof FunctionNode) {
         FunctionNode n = (FunctionNode) o;
         // Database and specific schema take no part in the comparison. A null name, schema or
         // specific name passed to the constructor makes this call throw.
         if (_name.equals(n.getObjectName()) && _schema.equals(n.getSchema())
               && specificName.equals(n.getSpecificName())) {
            return true;
         }
         return false;
      }
      return false;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener context) {
      return initPopupSchemaMenus.buildFunctionMenu(context, 
            true, false, false, false, false, true, false,
            DbaToolsDatabase.NONE, false);
   }

}
