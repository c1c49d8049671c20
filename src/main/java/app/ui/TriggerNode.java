/*
 * Schema-tree node for one trigger. It keeps the session, connection and identifying names, and
 * its label is the schema-qualified name with an optional table suffix. It builds a DbObjectInfo2
 * describing the trigger when asked, and it supplies the trigger popup menu. It offers no table
 * model.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class TriggerNode extends BaseTreeNode {
   public ConnectionProfile session;
   private Connection _conn;
   private String _database;
   private String _schema;
   private String _name;
   private String triggerName;
   private String _tableName;
   private boolean showTableName;

   public TriggerNode(boolean showTableName, ConnectionProfile session, Connection connection, String database, String schema, String name, String triggerName, String tableName) {
      super(name, "TREE_CONN_TRIGGERS", "TREE_CONN_TRIGGERS");
      // These defaults are overwritten by the arguments right away, so a null argument leaves that
      // field null.
      this._conn = null;
      this._database = "";
      this._schema = "";
      this._name = "";
      this.triggerName = "";
      this._tableName = "";
      this.session = session;
      this._database = database;
      this._schema = schema;
      this._name = name;
      this.triggerName = triggerName;
      this._tableName = tableName;
      this.showTableName = showTableName;
      this._conn = connection;
   }

   public ConnectionProfile getSession() {
      return this.session;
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

   public String getTableName() {
      return this._tableName;
   }

   public String toString() {
      // With showTableName true and table ORDERS, the label is the session's display name followed
      // by " [ORDERS]".
      String displayName = this.session.getSchemaDisplayName(this._schema, this._name);
      return this.showTableName ? displayName + " [" + this._tableName + "]" : displayName;
   }

   public Object getObject() {
      // A new TriggerDef is built on every call. _name and triggerName fill separate fields, and
      // the trailing empty strings fill the rest.
      TriggerDef triggerDef = new TriggerDef(this._database, this._schema, this._name, this.triggerName, this._tableName, "", "", "");
      return DbObjectInfo2.create(true, "TRIGGER", triggerDef, this.session, this._conn);
   }

   @Override
   public TableModel createTableModel() {
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupSchemaMenus.buildTriggerMenu(listener, true, false, false, false, true, DbaToolsDatabase.NONE);
   }

}
