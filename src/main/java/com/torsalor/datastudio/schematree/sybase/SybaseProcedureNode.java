/*
 * Tree node for a single Sybase stored procedure. Its children are a parameters folder, which uses
 * the sp_sproc_columns path, and a dependencies folder unless dependencyLevel is -1. Both children
 * receive the node's profile, connection, database, owner and name. getObject wraps a
 * StoredProcedure descriptor, and the popup is the Sybase procedure menu.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

public final class SybaseProcedureNode extends CachedListNode {
   public final ConnectionProfile context;
   private Connection _conn = null;
   private String _name = null;
   private String _database = null;
   private String schema = null;
   /**
    * Only compared with -1. The procedures folder passes each procedure's sysobjects id here, so
    * for those nodes the dependencies child appears whenever the id is not -1.
    */
   private int dependencyLevel = 0;

   public SybaseProcedureNode(ConnectionProfile context, Connection connection, String database, String schema, String name, int dependencyLevel) {
      super(schema + "." + name, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
      this.context = context;
      this._conn = connection;
      this._name = name;
      this._database = database;
      this.schema = schema;
      this.dependencyLevel = dependencyLevel;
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
      return this.schema;
   }

   public String getObjectName() {
      return this._name;
   }

   @Override
   public String toString() {
      // Uses the profile's display formatting. If that returns null, it falls back to owner.name,
      // e.g. dbo.p.
      String displayName = this.context.formatDisplayName(this.schema, this._name, true);
      return displayName == null ? this.schema + "." + this._name : displayName;
   }

   @Override
   public void populate(ArrayList list) {
      list.add(new SybaseParametersNode(this.context, this._conn, this._database, this._name, this.schema, false));
      if (this.dependencyLevel != -1) {
         list.add(new SybaseDependanciesNode(this.context, this._conn, this._database, this.schema, this._name));
      }

   }

   @Override
   public Object getObject() {
      // Only database, owner and name are filled in; the other five text fields are left empty.
      StoredProcedure procedure = new StoredProcedure(this._database, this.schema, this._name, "", "", "", "", "");
      return DbObjectInfo2.create(true, "PROCEDURE", procedure, this.context, this._conn);
   }

   @Override
   public TableModel createTableModel() {
      return null;
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupSchemaMenus.buildProcedureMenu(listener, true, false, false, true, false, false, true, DbaToolsDatabase.SYBASE, true);
   }
}
