/*
 * Folder node listing the tables of one Oracle schema. getQuery reads the prefixed _OBJECTS view
 * for TABLE objects owned by the schema, and mapRow turns each accepted row into an OraTableNode.
 * The table view loads its own rows through SchemaTableLister, and the popup is the Oracle table
 * folder menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.BaseTreeNode;
import app.ui.SchemaTableLister;
import app.ui.DbTablesTableModel;

public final class OraTablesNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.tables;

  private String _schema;

  public OraTablesNode(ConnectionProfile connProps, Connection conn, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, connProps.getDatabase());
    _schema = schema;
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {

    StringBuilder buf = new StringBuilder();

    // MYTYPE is a constant 'T' column. mapRow reads only column 1, the object name.
    buf.append("SELECT O.OBJECT_NAME, O.OWNER, 'T' MYTYPE ");
    buf.append("FROM " + getPrefix() + "_OBJECTS O ");
    buf.append("where O.OBJECT_TYPE = 'TABLE' ");
    // single quotes are doubled so the schema name stays inside the SQL literal
    buf.append("and O.OWNER = '" + String.valueOf(_schema).replace("'", "''") + "' ");
    // Names starting with BIN$ are left out, because Oracle gives names of this form to dropped
    // tables kept in the recycle bin. In LIKE the $ is an ordinary character, so only that literal
    // prefix matches.
    buf.append("AND OBJECT_NAME NOT LIKE 'BIN$%' ");
    buf.append("ORDER BY O.OBJECT_NAME ");

    return buf.toString();
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = null;

    try {
      name = (String) rs.getObject(1);
    } catch (Exception e) {
      name = null;
    }

    // Rows with an unreadable or null name are skipped, as are names the profile's filter rejects
    // for this schema and folder.
    if (name == null)
      return null;

    if (!connProps.isFilteredIn(NAME, _schema, name))
      return null;

    // Dependency mode 1 is not -1, so each table node created here gets a dependencies folder
    // among its children.
    return new OraTableNode(connProps, sqlConnection, _database, _schema, name, 1);
  }

  @Override
  public TableModel createTableModel() {

    // The table view lists tables through SchemaTableLister, not through getQuery.
    SchemaGroup tables = SchemaTableLister.listAllTables(connProps, sqlConnection, _database, _schema, true, false);

    // Only the tables of the returned group are copied into the list given to DbTablesTableModel.
    ArrayList tableList = new ArrayList<>(tables.getTables());

    return new DbTablesTableModel(tableList);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {
    JPopupMenu menu;
    menu = initPopupSchemaFolderMenus.buildTableFolderMenu(callback, DbaToolsDatabase.ORACLE);
    return menu;
  }

}
