/*
 * Builds the Schemas folder of one SQL Server database. getQuery selects schema names from
 * sys.schemas after switching to the database, and mapRow turns each name the profile's filter
 * accepts into an MSSchemaNode. The table view lists schemas through SchemaTableLister and sorts
 * them with MSSchemasNodeComparator.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.MSSchemasTableModel;
import app.ui.BaseTreeNode;
import app.ui.SchemaTableLister;

public final class MSSchemasNode extends SchemaFolderList {
   public static final String NAME;
   private String _database;

   public MSSchemasNode(ConnectionProfile connProps, Connection sqlConnection, String database) {
      super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, database);
      this._database = database;
      this.setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
   }

   @Override
   public String toString() {
      return NAME;
   }

   @Override
   public String getQuery() {
      StringBuilder query = new StringBuilder();
      // For a database that the profile quotes as Q, the SQL is: use Q; select name from
      // sys.schemas s order by s.name.
      query.append("use ").append(this.connProps.quoteIdentifier(this._database)).append("; ").append("select name from sys.schemas s order by s.name");
      return query.toString();
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs) {
      String schema = null;

      try {
         // A read failure leaves schema null, which skips the row below.
         schema = rs.getString(1);
      } catch (Exception e) {
         ;
      }

      if (schema == null) {
         return null;
      } else {
         // The filter is called with an empty schema argument and the schema name in the
         // object-name position.
         return (BaseTreeNode)(this.connProps.isFilteredIn(NAME, "", schema) ? new MSSchemaNode(this.connProps, this.sqlConnection, this._database, schema) : null);
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList schemaLines = SchemaTableLister.listSchemas(this.connProps, this.sqlConnection, this._database, true);
      // The list is sorted in place, so dbo comes first, then the other owners alphabetically,
      // each ordered by name.
      Collections.sort(schemaLines, new MSSchemasNodeComparator(this));
      return new MSSchemasTableModel(schemaLines);
   }

   static {
      NAME = SchemaStrings.schemas;
   }
}
