/*
 * Role Membership folder for one user in a SQL Server database. The tree list comes from
 * getQueries, a batch that switches to the database, lists role names via sysmembers and sysusers,
 * then switches to master; getQuery stays empty. Each named row becomes an MSRoleMemberNode. The
 * grid view loads principals for the same user through PrincipalQuery2.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.RoleMembershipTableModel;
import app.ui.PrincipalQuery2;

@SuppressWarnings({"serial"})
public final class MSRoleMembershipNode extends SchemaFolderList {
  private String _database;

  private String memberName;

  // The array is reused: each getQueries call overwrites its three slots and returns it.
  private String[] queries = new String[3];

  public MSRoleMembershipNode(ConnectionProfile connProps, Connection conn, String database, String userName) {
    super(SchemaStrings.roleMembership, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);

    this._database = database;
    this.memberName = userName;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
  }

  @Override
  public String toString() {
    return SchemaStrings.roleMembership;
  }

  @Override
  public String[] getQueries() {
    queries[0] = "USE " + connProps.quoteIdentifier(_database) + "";

    String query = "";
    // Role names come from joining sysmembers to sysusers twice, once for the group and once for
    // the member. The member name is an N'...' literal with quotes doubled.
    query = query + "select roles.name from (dbo.sysmembers members left join dbo.sysusers roles on members.groupuid = roles.uid) ";
    query = query + "left join dbo.sysusers users on members.memberuid = users.uid ";
    query = query + "where users.name = N'" + escapeLiteral(memberName) + "' ";
    query = query + "union ";
    // The union adds the name of any sysusers row with uid 0 to the list, and union drops
    // duplicate names.
    query = query + "select users.name from dbo.sysmembers right join dbo.sysusers users on 0 = dbo.sysmembers.memberuid ";
    query = query + "where users.uid = 0 ";
    queries[1] = query;

    // Switches the connection to master after the listing.
    queries[2] = "USE master";
    return queries;
  }

  // Doubles single quotes so the value can sit inside an N'...' literal.
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  public String getQuery() {
    return "";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = null;

    try {
      // The column is read by its label, name, which both halves of the union supply. A read
      // failure leaves name null, and no node is made.
      name = rs.getString("name");

    } catch (Exception exc) {}

    if (name == null)
      return null;

    return new MSRoleMemberNode(connProps, name);
  }

  @Override
  public TableModel createTableModel() {
    ArrayList principals = null;

    principals = PrincipalQuery2.loadPrincipals(connProps, sqlConnection, _database, memberName);

    return new RoleMembershipTableModel(principals);
  }
}
