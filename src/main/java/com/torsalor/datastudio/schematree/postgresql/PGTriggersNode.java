/*
 * Lists triggers as a folder, either for one table or for the whole database, depending on whether
 * a table name was given. getQuery builds SQL joining the trigger, class and namespace catalogs,
 * and it excludes constraint triggers in every branch. mapRow turns each row of trigger, table and
 * schema into a PGTriggerNode and passes showTableName down. createTableModel loads the grid
 * through TriggerLoader with arguments that depend on the same table name.
 */
package com.torsalor.datastudio.schematree.postgresql;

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
import app.ui.TriggerLoader;
import app.ui.TriggersModel;

public final class PGTriggersNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.triggers;

  private String _database;
  private String _schema;
  private String _tableName;
  private boolean showTableName;

  public PGTriggersNode(boolean showTableName, ConnectionProfile connProps,
      Connection conn, String database, String schema, String table) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps,
        conn, database);

    _database = database;
    _schema = schema;
    _tableName = table;
    this.showTableName = showTableName;
  }

  @Override
  public String toString() {
    return NAME;
  }

  // Doubles single quotes so a name can be embedded in a SQL string literal.
  private static String quoteLiteral(String value) {
    // For example, a'b becomes a''b, so the quote no longer ends the literal. A null stays null.
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  public String getQuery() {
    // Every branch drops constraint triggers.
    if (connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3)) {
      // A table name of length zero counts the same as null here. Both mean triggers of all
      // tables.
      String where = "";
      // For one table, both relname and the schema name are matched, and both are quoted first.
      // isVersion(4, VERSION_9_0) decides whether constraint triggers are dropped by tgconstraint
      // = 0 or by tgisconstraint = false.
      if (_tableName != null && _tableName.length() >= 1) {
        where += "select tgname, relname, pn.nspname ";
        where += "from (pg_catalog.pg_trigger t left join pg_catalog.pg_class c on t.tgrelid = c.oid) ";
        where += "left join pg_catalog.pg_namespace pn on c.relnamespace = pn.oid ";
        where += "where relname = '" + quoteLiteral(_tableName) + "' ";
        where += "and pn.nspname = '" + quoteLiteral(_schema) + "' ";
        where += connProps.isVersion(4, ConnectionProfile.VERSION_9_0) ? "AND tgconstraint = 0 " : "AND tgisconstraint = false ";
        where += "order by tgname, relname ";
      } else {
        where += "select tgname, relname, pn.nspname ";
        where += "from (pg_catalog.pg_trigger t left join pg_catalog.pg_class c on t.tgrelid = c.oid) ";
        where += "left join pg_catalog.pg_namespace pn on c.relnamespace = pn.oid ";
        where += connProps.isVersion(4, ConnectionProfile.VERSION_9_0) ? "where tgconstraint = 0 " : "where tgisconstraint = false ";
        where += "order by tgname, relname ";

      }
      return where;
    } else {
      // This branch has no namespace join. It returns '' as the schema column and always tests
      // tgisconstraint, so only the table name narrows the rows.
      if (_tableName != null && _tableName.length() >= 1) {
        return "select tgname, relname, '' as schemaname from pg_trigger t left join pg_class c on t.tgrelid = c.oid where relname = '"
            + quoteLiteral(_tableName)
            + "' AND tgisconstraint = false order by tgname, relname";
      } else {
        return "select tgname, relname, '' as schemaname from pg_trigger t left join pg_class c on t.tgrelid = c.oid where tgisconstraint = false order by tgname, relname";
      }
    }
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String normalName = "";
    String triggerName = "", tableName = "", tableSchema = "";
    try {
      // Column order follows getQuery: trigger name, table name, schema. Any failure nulls the
      // trigger name, and the row yields null.
      triggerName = (String) rs.getObject(1);
      tableName = (String) rs.getObject(2);
      tableSchema = (String) rs.getObject(3);
    } catch (Exception ex) {
      triggerName = null;
    }
    if (triggerName == null) {
      return null;
    }
    // Filtering is by trigger name only, with an empty schema. A kept row becomes a node carrying
    // the row's own table schema and table name.
    if (connProps.isFilteredIn(NAME, "", triggerName)) {
      return new PGTriggerNode(showTableName, connProps, sqlConnection,
          _database, connProps.getLoginName(), triggerName, tableSchema,
          tableName);
    } else {
      return null;
    }
  }

  @Override
  public TableModel createTableModel() {
    ArrayList triggers = null;
    // Unlike getQuery, only null is tested here, not an empty string. The two cases also place
    // _schema in different argument positions of listTriggers.
    if (_tableName == null) {
      triggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database,
          _schema, null, null);
    } else {
      triggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database,
          null, _schema, _tableName);
    }
    TriggersModel tm = new TriggersModel(triggers);
    return tm;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener lnr) {
    // The two true flags are passed as they stand to the shared trigger-folder menu builder.
    return initPopupSchemaFolderMenus.buildTriggerFolderMenu(lnr, true, true,
        DbaToolsDatabase.NONE);
  }

}
