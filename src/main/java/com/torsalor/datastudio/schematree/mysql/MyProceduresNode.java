/*
 * Lists the stored procedures of one MySQL database as tree children. getQuery supplies SQL
 * against mysql.proc, and mapRow turns one result row into a MyProcedureNode, or into null for a
 * missing name or one the connection profile filters out. The table view uses the shared procedure
 * listing instead.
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
import app.ui.ProcedureQueries;
import app.ui.MyProceduresModel;

public class MyProceduresNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.procedures;

  public MyProceduresNode(ConnectionProfile context, Connection conn, String database) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }
  @Override
  public String toString() {
    return NAME;
  }
  @Override
  public String getQuery() {
    char c = '\'';
    // escape the name for use inside a string literal
    String db = _database == null ? null : _database.replace("\\", "\\\\").replace("'", "''");
    // For database o'brien the query compares db with 'o''brien'; a null database becomes the text
    // null through string concatenation.
    return "select db, name from mysql.proc where db = "+c+db+c+" and type = 'PROCEDURE'";
  }
  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name;
    try {
      // Column 2 is name; the db column in position 1 is not needed because this folder already
      // knows its database.
      name = rs.getString(2);
    }
    catch(Exception x) {
      name = null;
    }
    if(name == null) {
      return null;
    }
    // Returning null for an excluded name leaves that procedure out of the children.
    if(connProps.isFilteredIn(NAME, "", name)) {
      return new MyProcedureNode(connProps, sqlConnection, _database, name);
    }
    return null;
  }
  @Override
  public TableModel createTableModel() {
    TableModel ret = null;
    ArrayList procedures = ProcedureQueries.listProcedures(connProps, sqlConnection, _database, null);
    return new MyProceduresModel(procedures);
  }
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lsnr) {
    return initPopupSchemaFolderMenus.buildProcedureFolderMenu(lsnr, true, true, false, DbaToolsDatabase.MYSQL);
  }
}
