/*
 * Roles folder for one SQL Server database. The tree list runs sp_helprole after switching to the
 * database. Each row that passes the profile's filter becomes an MSRoleNode carrying the role name
 * and id. The grid view lists principals through PrincipalQuery and sorts them by name with
 * RoleComparator.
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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.PrincipalQuery;
import app.ui.RoleItem;
import app.ui.MSRolesTableModel;

@SuppressWarnings({"serial"})
public class MSRolesNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.roles;

  private String _database;

  public MSRolesNode(ConnectionProfile connProps, Connection conn, String database) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);
    this._database = database;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // USE and exec go in one batch, so sp_helprole runs in the chosen database. Unlike the
    // procedure and membership folders, no switch to master follows.
    return "USE " + connProps.quoteIdentifier(_database) + " exec sp_helprole";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    int ID = 0;

    String name = null;

    try {
      // Column 1 is read as the role name and column 2 as its id. A read failure clears the name,
      // so the row yields no node.
      name = rs.getString(1);

      ID = rs.getInt(2);

    } catch (Exception exc) {
      name = null;
    }

    if (name == null)
      return null;

    // Roles have no owner, so the filter is checked with an empty owner string.
    if (connProps.isFilteredIn(NAME, "", name)) {
      return new MSRoleNode(connProps, sqlConnection, _database, name, ID);
    }

    return null;
  }

  @Override
  public TableModel createTableModel() {
    ArrayList<RoleItem> list = PrincipalQuery.listPrincipals(connProps, sqlConnection, _database, schemaName);
    Collections.sort(list, new RoleComparator(this));

    return new MSRolesTableModel(list);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener g) {
    return initPopupSchemaFolderMenus.buildRoleFolderMenu(g, SchemaStrings.role,DbaToolsDatabase.SQLSERVER);
  }
}
