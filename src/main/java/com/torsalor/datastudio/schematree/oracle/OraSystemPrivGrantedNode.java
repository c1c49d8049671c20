/*
 * Folder node listing the system privileges granted to one grantee, whose name it keeps. getQuery
 * supplies the SQL and mapRow builds one OraSysPrivGrantNode per result row. The table view
 * fetches its rows separately through PrivilegeQuery.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;
import app.ui.PrivilegeQuery;
import app.ui.SystemPrivGrantedTableModel;

public final class OraSystemPrivGrantedNode extends SchemaFolderList {

  public final ConnectionProfile context;

  private String _name;

  public OraSystemPrivGrantedNode(ConnectionProfile context, Connection conn, String name) {
    super(SchemaStrings.systemPrivilegesGranted, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());

    this.context = context;
    this._name = name;
  }

  @Override
  public String toString() {
    return SchemaStrings.systemPrivilegesGranted;
  }

  @Override
  public String getQuery() {

    StringBuilder querySB = new StringBuilder();
    // PRIVILEGE must stay the first column because mapRow builds each child from column 1.
    querySB.append("select PRIVILEGE, ADMIN_OPTION");
    // The view name is fixed as SYS.DBA_SYS_PRIVS rather than built from getPrefix as in the
    // schema object folders.
    querySB.append(" from SYS.DBA_SYS_PRIVS");
    // For grantee O'NEIL the clause reads GRANTEE = 'O''NEIL'; a null name becomes the text null.
    // The query has no ORDER BY, so children keep the order the database returns.
    querySB.append(" where GRANTEE = '");
    // single quotes are doubled so the grantee name stays inside the SQL literal
    querySB.append(String.valueOf(this._name).replace("'", "''"));
    querySB.append('\'');

    return querySB.toString();
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {

    String name = null;

    try {
      name = (String) rs.getObject(1);
    } catch (Exception e) {
      name = null;
    }
    // Rows whose privilege is null or cannot be read are skipped, and no isFilteredIn check is
    // applied here.
    if (name == null)
      return null;

    return new OraSysPrivGrantNode(context, name);
  }

  @Override
  public TableModel createTableModel() {

    TableModel tableModel = null;
    ArrayList sysPrivs = null;

    // Table view rows come from PrivilegeQuery for this database and grantee, not from getQuery.
    sysPrivs = PrivilegeQuery.listPrivileges(context, sqlConnection, "", this._database, this._name);

    tableModel = new SystemPrivGrantedTableModel(sysPrivs);

    return tableModel;

  }

}
