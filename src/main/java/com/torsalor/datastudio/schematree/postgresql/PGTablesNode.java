/*
 * Lists user tables as a folder in the schema tree. It mirrors the system-tables folder but
 * inverts the catalog filter. getQuery gives schema and table name per row, and mapRow turns each
 * kept row into a PGTableNode. createTableModel builds the grid through SchemaTableLister with
 * FILTER_USER, and createPopupMenu returns the shared table-folder menu.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.PGTablesModel;

public final class PGTablesNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.tables;

  private String _database;

  public PGTablesNode(ConnectionProfile connProps, Connection conn,
      String database) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps,
        conn, database);

    _database = database;
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // In the true branch, a table in schema "public" is kept, while one in "pg_catalog" or
    // "information_schema" is left out. In the other branch there is no schema column, so "orders"
    // is kept and "pg_class" is left out by its pg_ prefix.
    if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      return "SELECT schemaName, tablename FROM pg_catalog.PG_TABLES "
          + "WHERE SCHEMANAME NOT LIKE 'pg_catalog' AND "
          + "SCHEMANAME NOT LIKE 'information_schema' " + "order by schemaname, tablename";
    } else {
      return "SELECT '' as tableSchema, tablename FROM PG_TABLES "
          + "WHERE TABLENAME NOT LIKE 'pg_%' " + "order by tablename";
    }
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String normalName = "";
    String tableName = "", tableSchema = "";
    // A read or cast failure turns into a null name, and the row then yields null.
    try {
      tableSchema = (String) rs.getObject(1);
      tableName = (String) rs.getObject(2);
    } catch (Exception ex) {
      tableName = null;
    }
    if (tableName == null) {
      return null;
    }
    // Rows the profile filters out under NAME yield null. Kept rows become table nodes on this
    // folder's connection and database.
    if (connProps.isFilteredIn(NAME, tableSchema, tableName)) {
      return new PGTableNode(connProps, sqlConnection, _database, tableSchema,
          tableName);
    } else {
      return null;
    }
  }

  @Override
  public TableModel createTableModel() {
    ArrayList tablesList = null;
    String schemaName = null;

    // FILTER_USER matches this folder's exclusion of catalog schemas. The resulting collection is
    // copied into a list for PGTablesModel.
    SchemaGroup schemaGroup = SchemaTableLister.listTablesOfKind(connProps,
        sqlConnection, _database, schemaName, true, true, SchemaTableLister.FILTER_USER);

    Collection tables = schemaGroup.getTables();
    tablesList = new ArrayList(tables);

    PGTablesModel tm = new PGTablesModel(tablesList);

    return tm;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    return initPopupSchemaFolderMenus.buildTableFolderMenu(lnr,
        DbaToolsDatabase.NONE);
  }

}
