/*
 * Folder node listing the Oracle table types in one schema, meaning collection types whose
 * COLL_TYPE is TABLE. getQuery builds the SQL from the view prefix and the schema. mapRow turns
 * each row into an OraTableTypeNode once the profile's filter accepts it. The table view loads its
 * rows separately through CollectionTypeQuery, and the popup is the Oracle table-type folder menu.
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

import app.ui.TableTypesTableModel;
import app.ui.ConnectionProfile;
import app.ui.CollectionTypeQuery;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;

/**
 * Oracle Table Types Node.
 */
public class OraTableTypesNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.tableTypes;

  private String _schema;

  public OraTableTypesNode(ConnectionProfile connProps, Connection conn, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, connProps.getDatabase());
    _schema = schema;
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // single quotes are doubled so the schema name stays inside the SQL literal
    String query = "SELECT TYPE_NAME, COLL_TYPE FROM " + getPrefix() + "_COLL_TYPES " + "WHERE COLL_TYPE = 'TABLE' AND OWNER = '"
        + String.valueOf(_schema).replace("'", "''") + "'";
    // The query has no ORDER BY, so children keep the order the database returns. COLL_TYPE is
    // selected, but mapRow reads only column 1, the type name.
    return query;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = null;

    try {
      name = (String) rs.getObject(1);
    } catch (Exception e) {
      name = null;
    }

    // A row is dropped when its name is null or cannot be read, or when isFilteredIn rejects the
    // schema and name for this folder.
    if (name == null)
      return null;

    if (!connProps.isFilteredIn(NAME, _schema, name))
      return null;

    return new OraTableTypeNode(connProps, sqlConnection, _database, _schema, name);
  }

  @Override
  public TableModel createTableModel() {
    // The table view lists collection types through CollectionTypeQuery, a separate query from
    // getQuery.
    ArrayList collTypes = CollectionTypeQuery.listCollectionTypes(connProps, sqlConnection, _database, _schema);
    return new TableTypesTableModel(collTypes);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {
    JPopupMenu menu;
    menu = initPopupSchemaFolderMenus.buildTableTypeFolderMenu(callback, DbaToolsDatabase.ORACLE);
    return menu;
  }
}
