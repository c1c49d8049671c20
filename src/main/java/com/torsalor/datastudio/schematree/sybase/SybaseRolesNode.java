/*
 * Roles folder for one Sybase database. getQueries builds a USE, then a select of server roles
 * from master's syssrvroles that also appear in the database's sysroles, then a switch back to
 * master. mapRow keeps the rows that pass the profile's filter and makes a role node with an empty
 * owner for each. The detail table comes from a separate principal listing.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.PrincipalQuery;
import app.ui.SybaseRolesTableModel;

public final class SybaseRolesNode extends SchemaFolderList {
   public static final String NAME;
   private String[] statements;
   private String _database;

   public SybaseRolesNode(ConnectionProfile profile, Connection connection, String database) {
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
      // Pairs each server role with its local sysroles entry by srid and drops the row whose id is
      // -1.
      this.statements[1] = "select sr.srid, sr.name from master.dbo.syssrvroles sr, dbo.sysroles r where sr.srid = r.id and r.id != -1 ";
      // target refers to the same array, so each append below extends statements[1] in place.
      String[] target = this.statements;
      // Excludes roles whose local id matches a sysusers row that is its own group (uid = gid) and
      // has a non-null environ.
      target[1] = target[1] + "and not exists (select * from sysusers u where u.uid = r.lrid and u.uid = u.gid and u.environ is not null) ";
      if (this.connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
         target = this.statements;
         // Only when the version check passes, the same exclusion is also applied by role name.
         target[1] = target[1] + "and not exists (select * from sysusers u where role_name(r.id) = u.name and u.uid = u.gid and u.environ is not null) ";
      }

      target = this.statements;
      target[1] = target[1] + "order by name ";
      this.statements[2] = "USE master";
      return this.statements;
   }

   @Override
   public String getQuery() {
      return "";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet resultSet) {
      String name;

      try {
         // Only column 2, the name, is used; a failed read skips the row.
         name = (String)resultSet.getObject(2);
         resultSet.getInt(1);
      } catch (Exception e) {
         name = null;
      }

      if (name == null) {
         return null;
      } else if (this.connProps.isFilteredIn(NAME, "", name)) {
         SybaseRoleNode node = new SybaseRoleNode(this.connProps, this.sqlConnection, this._database, "", name);
         return node;
      } else {
         return null;
      }
   }

   @Override
   public TableModel createTableModel() {
      ArrayList principals = PrincipalQuery.listPrincipalsFiltered(this.connProps, this.sqlConnection, this._database, this.schemaName, false);
      return new SybaseRolesTableModel(principals);
   }

   static {
      NAME = SchemaStrings.roles;
   }
}
