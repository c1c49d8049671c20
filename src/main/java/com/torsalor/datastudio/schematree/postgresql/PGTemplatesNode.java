/*
 * Lists the server's databases under a templates folder. Each row of the database-name query
 * becomes a PGDatabaseNode on this folder's connection. The folder is built with an empty database
 * name, and its grid model is created with a null list.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.PGTemplatesTableModel;

public final class PGTemplatesNode extends SchemaFolderList {

  public PGTemplatesNode(ConnectionProfile connProps, Connection conn) {
    super(SchemaStrings.templates, "TREE_CONN_CLOSEDFOLDER",
        "TREE_CONN_OPENFOLDER", connProps, conn, "");
  }

  @Override
  public String toString() {
    return SchemaStrings.templates;
  }

  @Override
  public String getQuery() {
    String query = null;
    // Both branches read DATNAME from the database catalog with no WHERE clause. The true branch
    // names the table through pg_catalog.
    if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      query = "SELECT DATNAME FROM pg_catalog.PG_DATABASE";
    } else {
      query = "SELECT DATNAME FROM PG_DATABASE";
    }
    return query;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String databaseName = "";
    try {
      // If the cast or the read fails, the name becomes null and no node is built for that row.
      databaseName = (String) rs.getObject(1);
    } catch (Exception ex) {
      databaseName = null;
    }
    if (databaseName == null) {
      return null;
    }

    return new PGDatabaseNode(connProps, sqlConnection, databaseName);
  }

  @Override
  public TableModel createTableModel() {
    // No row list is loaded, and PGTemplatesTableModel is given null.
    TableModel tm = new PGTemplatesTableModel(null);
    return tm;
  }

}
