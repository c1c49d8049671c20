/*
 * Stored Procedures folder for one Sybase database. getQueries switches to the database, selects
 * id, owner and name of every sysobjects row of type P ordered by name, then switches back to
 * master. mapRow turns each row that passes the profile's filter into a procedure node. The detail
 * table is built from a separate procedure-listing call, not from these rows.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ProcedureQueries;
import app.ui.SybaseProceduresModel;

public final class SybaseProceduresNode extends SchemaFolderList {
   /**
    * Set in the static block from the localized strings. Used as the label and as the first
    * argument to the profile's filter check.
    */
   public static final String NAME;
   private String[] statements;
   private String _database;

   public SybaseProceduresNode(ConnectionProfile profile, Connection connection, String database) {
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, connection, database);
      this.statements = new String[3];
      this._database = database;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   @Override
   public String toString() {
      return NAME;
   }

   @Override
   public String[] getQueries() {
      this.statements[0] = "USE " + this.connProps.quoteIdentifier(this._database) + "";
      // The column order id, owner, name matches the indexes that mapRow reads.
      this.statements[1] = "SELECT id, OWNER = USER_NAME(uid), name FROM dbo.sysobjects WHERE type = N'P' ORDER BY name";
      this.statements[2] = "USE master";
      return this.statements;
   }

   @Override
   public String getQuery() {
      return "";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet resultSet) {
      int id = 0;
      String owner;
      String name;

      try {
         // If any column read fails, name becomes null and the row yields no node.
         id = resultSet.getInt(1);
         owner = (String)resultSet.getObject(2);
         name = (String)resultSet.getObject(3);
      } catch (Exception e) {
         owner = null;
         name = null;
      }

      if (name == null) {
         return null;
      } else if (this.connProps.isFilteredIn(NAME, owner, name)) {
         // The sysobjects id is passed as dependencyLevel, so it decides whether the procedure
         // node gets a dependencies child.
         return new SybaseProcedureNode(this.connProps, this.sqlConnection, this._database, owner, name, id);
      } else {
         return null;
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList procedures = ProcedureQueries.listProceduresByKind(this.connProps, this.sqlConnection, this._database, null, ProcedureQueries.PROC_KIND_PROCEDURE);
      return new SybaseProceduresModel(procedures);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupSchemaFolderMenus.buildProcedureFolderMenu(listener, true, true, false, DbaToolsDatabase.SYBASE);
   }

   static {
      NAME = SchemaStrings.storedProcedures;
   }
}
