/*
 * Lists the tables of one DB2 schema as a tree folder. getQuery selects rows of syscat.tables with
 * type 'T' or 'G', in name order. mapRow turns a row into a DB2TableNode when the profile's filter
 * lets its schema and name through. The table view comes from SchemaTableLister for the folder's
 * database and schema, not from getQuery's rows.
 */
package com.torsalor.datastudio.schematree.db2;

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
import app.ui.Db2TablesModel;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;

public final class DB2TablesNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.tables;

  /**
   * Schema whose tables are listed; it is used in the query literal and in the table view.
   */
  private String _schema = "";

  public DB2TablesNode(ConnectionProfile connProps, Connection sqlConnection, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps
        .getDatabase());
    _schema = schema;

    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // the schema name is embedded as a quoted literal, so single quotes are doubled
    String schema = _schema == null ? null : _schema.replace("'", "''");
    String sql = "";
    // mapRow depends on this order: TABNAME is column 1 and TABSCHEMA is column 2. TYPE is
    // selected but mapRow never reads it.
    sql += "select TABNAME, TABSCHEMA, TYPE ";
    sql += "from syscat.tables ";
    // Rows of any TYPE other than 'T' or 'G' never become children.
    sql += "where type IN ('T', 'G') ";
    sql += "and TABSCHEMA = '" + schema + "' ORDER BY TABNAME";

    return sql;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name;
    String schema;

    try {
      // A SQL NULL in either column makes trim throw; the catch then clears both values, so the
      // row is skipped.
      name = rs.getString(1).trim();
      schema = rs.getString(2).trim();
    }
    catch (Exception ex) {
      name = null;
      schema = null;
    }

    if (name == null) {
      return null;
    }

    // Filtered-out tables yield null. Kept ones share this folder's profile and connection.
    if (connProps.isFilteredIn(NAME, schema, name)) {
      return new DB2TableNode(connProps, sqlConnection, schema, name);
    }

    return null;
  }

  @Override
  public TableModel createTableModel() {
    Object table = null;
    // The table view lists tables through SchemaTableLister for the stored database and schema.
    SchemaGroup group = SchemaTableLister.listAllTables(connProps, sqlConnection, _database, _schema, true, false);

    // The tables from the group are copied into a new ArrayList before they go to the model.
    ArrayList list = new ArrayList(group.getTables());
    TableModel model = new Db2TablesModel(list);

    return model;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupSchemaFolderMenus.buildTableFolderMenu(sg, DbaToolsDatabase.DB2);
  }
}
