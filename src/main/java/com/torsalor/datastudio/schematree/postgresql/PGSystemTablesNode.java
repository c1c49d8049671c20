/*
 * Lists one database's catalog tables as a folder in the schema tree. getQuery picks one of two
 * SQL texts from the connection profile's version check. mapRow turns each result row of schema
 * and table name into a PGTableNode, so both queries must keep that column order. createTableModel
 * builds the folder's grid separately through SchemaTableLister with the system filter.
 * createPopupMenu returns the shared table-folder menu.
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

public final class PGSystemTablesNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.systemTables;

  private String _database;

  public PGSystemTablesNode(ConnectionProfile connProps, Connection conn,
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
    // When isPostgresVersion(4, VERSION_7_3) is true, the catalog is named through pg_catalog and
    // tables are kept by schema name. Otherwise the query returns '' as the schema and keeps
    // tables whose name starts with pg_.
    if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      return "SELECT schemaName, tablename FROM pg_catalog.PG_TABLES "
          + "WHERE SCHEMANAME LIKE 'pg_catalog' OR SCHEMANAME LIKE 'information_schema' "
          + "order by schemaname, tablename";
    } else {
      return "SELECT '' as tableSchema, tablename FROM PG_TABLES "
          + "WHERE TABLENAME LIKE 'pg_%' " + "order by tablename";
    }
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String normalName = "";
    String tableName = "", tableSchema = "";
    // A failure reading or casting either column sets the name to null, so the row yields null
    // just as a row with a null name does.
    try {
      tableSchema = (String) rs.getObject(1);
      tableName = (String) rs.getObject(2);
    } catch (Exception ex) {
      tableName = null;
    }
    if (tableName == null) {
      return null;
    }
    // Rows the profile filters out under this folder's NAME also yield null. Kept rows become
    // table nodes that share this folder's connection and database.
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

    // FILTER_SYSTEM is what sets this grid apart from the user-table folder's grid, which passes
    // FILTER_USER. The tables collection is copied into a list before it is handed to
    // PGTablesModel.
    SchemaGroup schemaGroup = SchemaTableLister.listTablesOfKind(connProps,
        sqlConnection, _database, schemaName, true, true, SchemaTableLister.FILTER_SYSTEM);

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
