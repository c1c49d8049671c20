/*
 * Builds the Rules folder of one SQL Server database in the schema tree. getQuery supplies SQL
 * that switches to the database and lists rule objects from sysobjects, and mapRow converts each
 * row of its result into an MSRuleNode when the profile's filter accepts it. The table view is
 * filled separately through RuleFinder.listRules and sorted with MSRulesNodeComparator before
 * being wrapped in a TreeRulesTableModel.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.TreeRulesTableModel;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.RuleFinder;

public class MSRulesNode extends SchemaFolderList {
   /**
    * Assigned from SchemaStrings.rules in the static block at the end; it is also the filter
    * category passed to isFilteredIn.
    */
   public static final String NAME;
   private String _database;

   public MSRulesNode(ConnectionProfile connProps, Connection sqlConnection, String database) {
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
      String ownerCol;
      // The owner function, schema_name or user_name applied to o.uid, is chosen by the profile's
      // version check. Its result is the second selected column, which mapRow reads as the schema.
      if (this.connProps.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C)) {
         ownerCol = "schema_name";
      } else {
         ownerCol = "user_name";
      }

      StringBuilder query = new StringBuilder();
      // The database name goes through the profile's quoting both in the use statement and in the
      // three-part sysobjects reference. Rows are kept only when OBJECTPROPERTY reports IsRule,
      // names starting with # are excluded by the LIKE pattern, and the result is ordered by name.
      query.append("use ").append(this.connProps.quoteIdentifier(this._database)).append("; ").append("select o.name, ").append(ownerCol).append("(o.uid), o.crdate, o.id ").append("from ").append(this.connProps.quoteIdentifier(this._database)).append(".dbo.sysobjects o ").append("where OBJECTPROPERTY(o.id, N'IsRule') = 1 and o.name not like N'#%%'").append("order by o.name");
      return query.toString();
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs) {
      String name = null;
      String schema = null;

      // Any failure while reading the row sets both values to null, so the row is then skipped
      // below.
      try {
         name = rs.getString(1);
         schema = rs.getString(2);
      } catch (Exception e) {
         name = null;
         schema = null;
      }

      // A row without a name yields no node. A named row yields a node only if the profile's
      // filter accepts it for this folder, schema and name.
      if (name == null) {
         return null;
      } else {
         return (BaseTreeNode)(this.connProps.isFilteredIn(NAME, schema, name) ? new MSRuleNode(this.connProps, this.sqlConnection, this._database, schema, name) : null);
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList rules = null;
      rules = RuleFinder.listRules(this.connProps, this.sqlConnection, this._database, null);
      // The list is sorted in place before wrapping, so the table shows dbo rules first, then the
      // other schemas alphabetically, each ordered by rule name.
      Collections.sort(rules, new MSRulesNodeComparator(this));
      return new TreeRulesTableModel(rules);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener actionListener) {
      return initPopupSchemaFolderMenus.buildRuleFolderMenu(actionListener, DbaToolsDatabase.SQLSERVER);
   }

   static {
      NAME = SchemaStrings.rules;
   }
}
