/*
 * Rules folder for one Sybase database. getQueries switches to the database, selects each rule
 * object with its owner, id and definition text from sysobjects, sysusers and syscomments, then
 * switches back to master. mapRow turns the rows that pass the profile's filter into rule nodes.
 * The detail table comes from a separate rule listing.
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
import app.ui.RuleFinder;
import app.ui.TreeRulesTableModel;

public class SybaseRulesNode extends SchemaFolderList {
   public static final String NAME;
   private String[] statements;
   private String _database;

   public SybaseRulesNode(ConnectionProfile profile, Connection connection, String database) {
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
      String query = "";
      String part = "select o.name objectname, u.name username, o.id, co.text ";
      part = part + "from dbo.sysobjects o, dbo.sysusers u, dbo.syscomments co ";
      part = part + "where o.uid = u.uid ";
      part = part + "and o.id = co.id ";
      // Type R selects rule objects.
      part = part + "and o.type = 'R' ";
      // Keeps only the comment rows whose text, after leading blanks, starts with CREATE in any
      // letter case.
      part = part + "and UPPER(substring(LTRIM(co.text), 1, 6)) = 'CREATE' ";
      query = query + part;
      // No ORDER BY is added, so nodes follow the order in which the server returns rows.
      this.statements[1] = query;
      this.statements[2] = "USE master";
      return this.statements;
   }

   @Override
   public String getQuery() {
      return "";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet resultSet) {
      String owner;
      String name;

      try {
         // Column 1 is the rule name and column 2 the owner, the reverse of the procedures query.
         owner = (String)resultSet.getObject(2);
         name = (String)resultSet.getObject(1);
      } catch (Exception e) {
         owner = null;
         name = null;
      }

      if (name == null) {
         return null;
      } else if (this.connProps.isFilteredIn(NAME, "", name)) {
         SybaseRuleNode node = new SybaseRuleNode(this.connProps, this.sqlConnection, this._database, owner, name);
         return node;
      } else {
         return null;
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList rules = RuleFinder.listRules(this.connProps, this.sqlConnection, this._database, null);
      return new TreeRulesTableModel(rules);
   }

   @Override
   public JPopupMenu createPopupMenu(FrameActionListener listener) {
      return initPopupSchemaFolderMenus.buildRuleFolderMenu(listener, DbaToolsDatabase.SYBASE);
   }

   static {
      NAME = SchemaStrings.rules;
   }
}
