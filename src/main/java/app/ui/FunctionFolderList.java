/*
 * Acts as a schema-tree folder that lists the user-defined functions of one schema. getQuery reads
 * rows from DBC.Functions for that schema. mapRow turns each row into a FunctionNode if the
 * profile's filter lets it in. createTableModel fills a UDF table through RoutineFinder, and
 * createPopupMenu builds the folder's context menu.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class FunctionFolderList extends SchemaFolderList {
  public static final String NAME = SchemaStrings.userDefinedFunctions;
  private String _schema;

  public FunctionFolderList(ConnectionProfile profile,
      Connection connection, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
        profile, connection, profile.getDatabase());
    this._schema = "";

    // A null schema is kept as is. getQuery passes it through String.valueOf, which turns it into
    // the text "null" inside the WHERE literal.
    this._schema = schema;
  }

  public String toString() {
    return NAME;
  }

  /**
   * Rows come back ordered by FunctionName, so nodes are created in that order.
   */
  public String getQuery() {
    // single quotes are doubled so the schema name stays inside the literal
    return "SELECT DatabaseName, FunctionName, SpecificName, FunctionType, ExternalName FROM DBC.Functions WHERE DatabaseName = '"
        + String.valueOf(this._schema).replace("'", "''") + "' ORDER BY FunctionName";
  }

  public BaseTreeNode mapRow(ResultSet rs) {
    String schema = null;
    String functionName = null;
    String specificName = null;
    try {
      // Columns are read by position, so this order must match the SELECT list in getQuery.
      // The last two are read but not kept.
      int i = 0;
      // trim throws if a column value is null; the catch below then drops the whole row.
      schema = rs.getString(++i).trim();
      functionName = rs.getString(++i).trim();
      specificName = rs.getString(++i).trim();
      rs.getString(++i);
      rs.getString(++i);
    } catch (Exception e) {
      // Any read failure sets schema to null, so this row produces no node.
      schema = null;
    }

    FunctionNode node = null;
    // Returns null when the row failed to read or when isFilteredIn excludes the function under
    // this folder's name.
    if ((schema != null) && (this.connProps.isFilteredIn(NAME, schema, functionName))) {
      node = new FunctionNode(this.connProps, this.sqlConnection,
          this.connProps.getDatabase(), schema, functionName, schema, specificName);
    }

    return node;
  }

  public TableModel createTableModel() {
    ArrayList functions = RoutineFinder.listFunctions(
        this.connProps, this.sqlConnection, this._database, this._schema);
    return new UdfTableModel(functions);
  }

  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    return initPopupSchemaFolderMenus.buildFunctionFolderMenu(listener, true, true,
        true, DbaToolsDatabase.NONE);
  }
}
