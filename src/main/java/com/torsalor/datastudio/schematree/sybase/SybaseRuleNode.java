/*
 * Tree leaf for one Sybase rule, holding its database, owner and name. getObject wraps a
 * RuleObject built from those three values and two empty strings as a RULE object, and the popup
 * is the Sybase rule menu. The node has no children and no detail table.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.RuleObject;
import app.ui.DbObjectInfo2;

public class SybaseRuleNode extends BaseTreeNode {
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   /**
    * Filled from the owner column of the rules folder's query.
    */
   private String _schema = null;
   public final ConnectionProfile context;

   public SybaseRuleNode(ConnectionProfile context, Connection connection, String database, String schema, String name) {
      super(name, "TREE_CONN_RULES", "TREE_CONN_RULES");
      this.context = context;
      this._conn = connection;
      this._name = name;
      this._database = database;
      this._schema = schema;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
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
      // The label is the bare rule name, without the owner.
      return this._name;
   }

   @Override
   public Object getObject() {
      // Only database, owner and name are known here; the remaining two text fields are left
      // empty.
      RuleObject rule = new RuleObject(this._database, this._schema, this._name, "", "");
      return DbObjectInfo2.create(true, "RULE", rule, this.context, this._conn);
   }

   @Override
   public TableModel createTableModel() {
      // A single rule has no detail table.
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupSchemaMenus.buildRuleMenu(listener, true, DbaToolsDatabase.SYBASE);
   }
}
