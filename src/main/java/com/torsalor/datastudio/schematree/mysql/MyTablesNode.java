/*
 * Lists the tables of one MySQL database as tree children. getQuery picks information_schema or
 * SHOW TABLES depending on the profile's version check. mapRow turns a row into a MyTableNode when
 * the name passes the profile filter, and into null otherwise. The table view lists tables through
 * a shared lister and picks its model class by the same check.
 */
package com.torsalor.datastudio.schematree.mysql;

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
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;
import app.ui.TablesTableModel;
import app.ui.TablesTableModel7;

public final class MyTablesNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.tables;
  private String _database;

  public MyTablesNode(ConnectionProfile context, Connection conn, String database) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
    _database = database;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  @Override
  public String toString() {
    return NAME;
  }
  @Override
  public String getQuery() {
    char bk = '`';
    if(connProps.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
      // escape the name for use inside a string literal
      String db = _database == null ? null : _database.replace("\\", "\\\\").replace("'", "''");
      // Views are excluded by table_type, so only non-view tables appear on this branch; for
      // database shop the condition reads table_schema = 'shop'.
      return "select table_name from information_schema.tables where table_schema = '"+db+"' and table_type != 'VIEW'";
    }
    // Otherwise the database is backtick-quoted, for example SHOW TABLES FROM `shop`.
    return "SHOW TABLES FROM "+bk+_database+bk;
  }
  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name;
    try {
      // Both queries return the table name in the first column, so reading position 1 works for
      // either branch.
      name = rs.getString(1);
    }
    catch(Exception x) {
      name = null;
    }
    if(name == null) {
      return null;
    }
    if(connProps.isFilteredIn(NAME, "", name)) {
      return new MyTableNode(connProps, sqlConnection, _database, name);
    }
    return null;
  }
  @Override
  public TableModel createTableModel() {
    TableModel ret = null;
    SchemaGroup schemaGroup = SchemaTableLister.listAllTables(connProps, sqlConnection, _database, schemaName, true, true);
    ArrayList tables = new ArrayList(schemaGroup.getTables());
    // The same version check as in getQuery selects TablesTableModel7 here and TablesTableModel
    // otherwise.
    if(connProps.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)) {
      return new TablesTableModel7(tables);
    }
    return new TablesTableModel(tables);
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaFolderMenus.buildTableFolderMenu(lsnr, DbaToolsDatabase.MYSQL);
  }
}
