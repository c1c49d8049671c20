/*
 * Represents one SQL Server rule as a leaf in the schema tree, holding the connection profile,
 * JDBC connection, database, schema and rule name it was built from. The label comes from the
 * profile's display formatter, with a version-dependent fallback when that returns null. getObject
 * wraps the same coordinates in a RuleObject for the object-info view, and the popup menu is the
 * shared rule menu for SQL Server.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.RuleObject;
import app.ui.DbObjectInfo2;

public class MSRuleNode extends BaseTreeNode {
   private Connection _conn;
   private String _name;
   private String _database;
   private String _schema;
   public final ConnectionProfile context;

   public MSRuleNode(ConnectionProfile ctx, Connection conn, String database, String schema, String name) {
      super(name, "TREE_CONN_RULES", "TREE_CONN_RULES");
      // The fields are set to null and then assigned at once, so after construction they hold
      // exactly the constructor arguments, including any nulls passed in.
      this._conn = null;
      this._name = null;
      this._database = null;
      this._schema = null;
      this.context = ctx;
      this._conn = conn;
      this._name = name;
      this._database = database;
      this._schema = schema;
      // Tags the node as SQL Server; every tree node type in this package sets this same property
      // in its constructor.
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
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

   @Override
   public String toString() {
      // Only when the profile's formatter returns null is the fallback below used; for example,
      // schema dbo and name r1 give r1 when the version check holds and dbo.r1 otherwise.
      String ret = this.context.formatDisplayName(this._schema, this._name, true);
      if (ret == null) {
         // older servers show the bare name, newer ones qualify it with the schema
         if (this.context.isSqlServerVersion(5, ConnectionProfile.VERSION_8_0_B)) {
            return this._name;
         }

         return this._schema + "." + this._name;
      }

      return ret;
   }

   @Override
   public Object getObject() {
      // The rule is identified by database, schema and name, with empty strings for the two
      // remaining constructor arguments. It is passed with the profile and connection to
      // DbObjectInfo2.create under the type tag RULE.
      RuleObject rule = new RuleObject(this._database, this._schema, this._name, "", "");
      return DbObjectInfo2.create(true, "RULE", rule, this.context, this._conn);
   }

   @Override
   public TableModel createTableModel() {
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
      return initPopupSchemaMenus.buildRuleMenu(actionListener, true, DbaToolsDatabase.SQLSERVER);
   }
}
