/*
 * Schema tree node for one stored procedure, identified by database, schema, name and a specific
 * schema and name, and tied to a connection profile and a live connection. When expanded, it has a
 * single child: a parameters node built from the same identifiers. getObject wraps a
 * StoredProcedure for the connection so that other code can act on it as a PROCEDURE. The node
 * supplies no table model, and its popup menu uses a fixed set of procedure-menu options.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.db2iseries.DB2iParametersNode;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class StoredProcedureNode8 extends CachedListNode {
   public final ConnectionProfile context;
   private Connection _conn = null;
   private String _database = "";
   private String _name = "";
   private String specificSchema = "";
   private String specificName = "";
   private String _schema = "";

   public StoredProcedureNode8(ConnectionProfile context, Connection connection, String database, String schema, String name, String specificSchema, String specificName) {
      // The label passed to the superclass is the specific name, while toString shows the
      // schema-qualified procedure name.
      super(specificName, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
      this.context = context;
      this._database = database;
      this._name = name;
      this.specificSchema = specificSchema;
      this.specificName = specificName;
      this._schema = schema;
      this._conn = connection;
   }

   public ConnectionProfile getContext() {
      return this.context;
   }

   public Connection getConnection() {
      return this._conn;
   }

   public String getDatabase() {
      return this._database;
   }

   public String getSchema() {
      return this._schema;
   }

   public String getObjectName() {
      return this._name;
   }

   public String getSpecificSchema() {
      return this.specificSchema;
   }

   public String getSpecificName() {
      return this.specificName;
   }

   public String toString() {
      return this.context.getSchemaDisplayName(this._schema, this._name);
   }

   @Override
   public void populate(ArrayList list) {
      // Exactly one child is added, carrying every identifier except the database, with a final
      // argument of 0.
      list.add(new DB2iParametersNode(this.context, this._conn, this._schema, this._name, this.specificSchema, this.specificName, 0));
   }

   public Object getObject() {
      // The five trailing fields are empty strings. The specific name is set on the object after
      // construction because the constructor takes no argument for it.
      StoredProcedure procedure = new StoredProcedure(this._database, this._schema, this._name, "", "", "", "", "");
      procedure.specificName = this.specificName;
      return DbObjectInfo2.create(true, "PROCEDURE", procedure, this.context, this._conn);
   }

   /**
    * Returns null, so this node provides no table of its own.
    */
   @Override
   public TableModel createTableModel() {
      return null;
   }

   /**
    * Compares name, schema and, when this node has a specific name, the specific name as well.
    * Database and specific schema are never compared, so procedures from different databases with
    * the same names are equal.
    */
   public boolean equals(Object other) {
      if (other instanceof StoredProcedureNode8) {
         StoredProcedureNode8 node = (StoredProcedureNode8)other;
         if (this.specificName != null) {
            return this._name.equals(node.getObjectName()) && this._schema.equals(node.getSchema()) && this.specificName.equals(node.getSpecificName());
         } else {
            return this._name.equals(node.getObjectName()) && this._schema.equals(node.getSchema());
         }
      } else {
         return false;
      }
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      // A fixed flag set with DbaToolsDatabase.NONE, the same for every procedure node.
      return initPopupSchemaMenus.buildProcedureMenu(listener, true, false, false, true, false, true, false, DbaToolsDatabase.NONE, false);
   }
}
