/*
 * Represents one DB2 schema object in the tree and supplies its child folders when asked. The
 * constructor records the profile, connection, schema and name. populate hands those same values
 * to the columns, indexes and constraints folders. toString chooses the label from the profile's
 * schema display setting.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Tree node for one schema object. Its children are the columns, indexes and constraints folders.
 */
public final class Db2LogicalFileNode extends CachedListNode {
   public final ConnectionProfile profile;
   private Connection _conn = null;
   /**
    * _database is filled from the profile in the constructor. getDatabase exposes it, but it is
    * not passed to the child folders.
    */
   private String _database = "";
   private String _schema = "";
   private String _name = "";

   public Db2LogicalFileNode(ConnectionProfile profile, Connection connection, String schema, String name) {
      // The node key is "schema.name", e.g. "S1.T1".
      super(schema + "." + name, "TREE_CONN_TABLES", "TREE_CONN_TABLES");
      this.profile = profile;
      // The database comes from the profile at construction, not from the connection.
      this._database = this.profile.getDatabase();
      this._name = name;
      this._schema = schema;
      this._conn = connection;
      // Marks the node for the DB2 DBA tools menu.
      this.setProperty("dbatools.database", DbaToolsDatabase.DB2);
   }

   public ConnectionProfile getProfile() {
      return this.profile;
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

   @Override
   public TableModel createTableModel() {
      return null;
   }

   @Override
   public String toString() {
      // Only "[Schema].[Name]" adds the schema. "[Name]", "[Default]" and any other setting show
      // just the name.
      String display = this.profile.getProperty("property.schemadisplay", "[Default]");
      // For schema S1 and name T1, the setting [Schema].[Name] shows S1.T1, and every other
      // setting shows T1.
      if (display.equals("[Name]")) {
         return this._name;
      } else {
         return display.equals("[Schema].[Name]") ? this._schema + "." + this._name : this._name;
      }
   }

   @Override
   public void populate(ArrayList children) {
      // Children are always added in this order: columns, indexes, constraints.
      children.add(new Db2ColumnFolderList(this.profile, this._conn, this._schema, this._name));
      children.add(new Db2IndexesFolder(this.profile, this._conn, this._schema, this._name));
      children.add(new ConstraintFolder(this.profile, this._conn, this._schema, this._name));
   }

   /**
    * No backing object is exposed; the method always returns null.
    */
   @Override
   public Object getObject() {
      return null;
   }
}
