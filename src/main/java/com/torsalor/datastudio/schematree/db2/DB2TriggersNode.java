/*
 * Lists DB2 triggers either for a whole schema or for one table, depending on whether _tableName
 * is null. getQuery selects trigger name, trigger schema, table schema and table name from
 * syscat.triggers. mapRow turns each filtered-in row into a DB2TriggerNode that inherits the ok
 * flag. createTableModel applies the same schema-or-table split when loading through
 * TriggerLoader.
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
import app.ui.DB2iTriggersTableModel;
import app.ui.FrameActionListener;
import app.ui.TriggerLoader;

public final class DB2TriggersNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.triggers;
  private String _schema = "";
  /**
   * A null value means schema mode. Any non-null value, even an empty one, means table mode, and
   * _schema is then read as the table's schema.
   */
  private String _tableName = null;
  /**
   * Forwarded unchanged to every trigger child, where it decides whether the label shows the table
   * name; DB2TableNode passes false.
   */
  private boolean ok;

  public DB2TriggersNode(boolean ok, ConnectionProfile connProps, Connection sqlConnection, String schema,
      String tableName) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps
        .getDatabase());
    _schema = schema;
    _tableName = tableName;
    this.ok = ok;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // names are embedded as quoted literals, so single quotes are doubled
    String schema = _schema == null ? null : _schema.replace("'", "''");
    String sql = "";
    // Schema mode matches the schema against TRIGSCHEMA, the trigger's own schema.
    if (_tableName == null) {
      sql += "select TRIGNAME, TRIGSCHEMA, TABSCHEMA, TABNAME ";
      sql += "from syscat.triggers ";
      sql += "where TRIGSCHEMA = '" + schema + "' ORDER BY TRIGNAME";
    }
    else {
      sql += "select TRIGNAME, TRIGSCHEMA, TABSCHEMA, TABNAME ";
      sql += "from syscat.triggers ";
      // Table mode matches TABSCHEMA and TABNAME, so triggers on this table are listed whatever
      // schema they live in. Example: table O'NEIL appears as 'O''NEIL' in the literal.
      sql += "where TABSCHEMA = '" + schema + "' AND TABNAME = '" + _tableName.replace("'", "''") + "' ORDER BY TRIGNAME";
    }

    return sql;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = null;
    String schema = "";
    String tableSchema = "";
    String tableName = "";

    try {
      // Columns are read by position in getQuery's select order. Each value is cast to String and
      // then trimmed.
      name = (String) rs.getObject(1);
      name = name.trim();

      schema = (String) rs.getObject(2);
      schema = schema.trim();

      tableSchema = (String) rs.getObject(3);
      tableSchema = tableSchema.trim();

      tableName = (String) rs.getObject(4);
      tableName = tableName.trim();
    }
    catch (Exception ex) {
      // A failure, such as a null column making trim throw, clears only name. The other values may
      // keep what was already read, but a null name still drops the row.
      name = null;
    }

    if (name == null) {
      return null;
    }

    if (connProps.isFilteredIn(NAME, schema, name)) {
      // The database name comes from the profile, not from the live connection.
      return new DB2TriggerNode(ok, connProps, sqlConnection, connProps.getDatabase(), schema, name, tableSchema,
          tableName);
    }

    return null;
  }

  @Override
  public TableModel createTableModel() {
    ArrayList indexes = null;

    // In schema mode the schema goes in the fourth argument with null table arguments. In table
    // mode it moves to the fifth argument alongside the table name, matching the split in
    // getQuery.
    if (_tableName == null) {
      indexes = TriggerLoader.listTriggers(connProps, sqlConnection, _database, _schema, null, null);
    }
    else {
      indexes = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, _schema, _tableName);
    }

    TableModel model = new DB2iTriggersTableModel(indexes);

    return model;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupSchemaFolderMenus.buildTriggerFolderMenu(sg, true, true, DbaToolsDatabase.DB2);
  }
}
