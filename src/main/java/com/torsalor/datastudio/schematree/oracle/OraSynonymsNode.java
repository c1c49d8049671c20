package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.Menus;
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
import app.ui.SynonymQueries;
import app.ui.BaseTreeNode;
import app.ui.OraSynonymsTableModel;

/**
 * Folder listing the synonyms owned by one schema, with one OraSynonymNode per result row.
 */
public class OraSynonymsNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.synonyms;

  private String _schema;

  public OraSynonymsNode(ConnectionProfile connProps, Connection conn, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, connProps.getDatabase());

    _schema = schema;
  }

  @Override
  public String toString() {
    return NAME;
  }

  public String getSchema() {
    return _schema;
  }

  @Override
  public String getQuery() {

    // mapRow reads the columns by position, so their order must stay OWNER, SYNONYM_NAME,
    // TABLE_OWNER, TABLE_NAME. Rows come sorted by synonym name. A null schema becomes the text
    // null through String.valueOf.
    StringBuilder buf = new StringBuilder();

    // single quotes are doubled so the schema name stays inside the SQL literal
    buf.append("SELECT OWNER, SYNONYM_NAME, TABLE_OWNER, TABLE_NAME FROM " + getPrefix() + "_SYNONYMS WHERE OWNER = '"
        + String.valueOf(_schema).replace("'", "''") + "' ORDER BY SYNONYM_NAME");

    return buf.toString();
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String owner = "";
    String name = "";
    String targetOwner = "";
    String targetTableName = "";
    name = null;

    try {
      owner = rs.getString(1);
      name = rs.getString(2);
      targetOwner = rs.getString(3);
      targetTableName = rs.getString(4);
    } catch (Exception e) {
      // A read failure on any column, even a later one, drops the whole row instead of building a
      // node with partial target data.
      name = null;
    }

    if (name == null)
      return null;

    // Rows the profile filters out for this folder and schema get no node.
    if (!connProps.isFilteredIn(NAME, _schema, name))
      return null;

    return new OraSynonymNode(connProps, sqlConnection, _database, _schema, name, targetOwner, targetTableName);
  }

  @Override
  public TableModel createTableModel() {
    SchemaGroup synonyms = null;

    // The table view gets its rows from its own SynonymQueries lookup, not from getQuery.
    synonyms = SynonymQueries.addSynonyms(null, connProps, sqlConnection, _database, _schema, true, false);

    // The table model receives a new ArrayList holding the group's objects.
    ArrayList synonymsList = new ArrayList<>(synonyms.getObjects());

    return new OraSynonymsTableModel(synonymsList);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener callback) {
    JPopupMenu menu;

    menu = initPopupSchemaFolderMenus.buildSynonymFolderMenu(callback, Menus.SYNONYM, DbaToolsDatabase.ORACLE);

    return menu;
  }

}
