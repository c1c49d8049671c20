/*
 * Builds the MySQL triggers folder of the schema tree, either for a whole database or, when a
 * table name is given, for one table only. getQuery supplies SQL against
 * information_schema.triggers, with the names quoted as literals. mapRow turns one row of that
 * result into a MyTriggerNode child, but only if the connection's filter lets it in.
 * createTableModel loads the same triggers through TriggerLoader for the table view, and
 * createPopupMenu builds the folder's context menu.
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

import app.ui.TriggerLoader;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.TriggerTableModel;

public class MyTriggersNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.triggers;

  private String _tableName;
  /**
   * Passed unchanged to every MyTriggerNode this folder creates; nothing in this class reads it
   * otherwise.
   */
  private boolean ok;

  public MyTriggersNode(boolean ok, ConnectionProfile context,
                        Connection conn, String database, String tableName)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          context, conn, database);
    this.ok = ok;

    // A null table name means all triggers of the database, and a non-null one narrows both the
    // query and the table model to that table.
    _tableName = tableName;
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  /** Query listing the triggers of the database, optionally only those of one table. */
  @Override
  public String getQuery()
  {
    // The select order matters because mapRow reads by position: column 2 is trigger_name and
    // column 5 is event_object_table.
    String sql = "select trigger_schema, trigger_name, event_manipulation, event_object_schema, event_object_table, action_statement, action_orientation, action_timing ";
    sql += "from information_schema.triggers ";
    sql += "where trigger_schema = '" + escapeLiteral(_database) + "' ";
    // For database shop and table orders the query ends with where trigger_schema = 'shop' and
    // event_object_table = 'orders'.
    if (_tableName != null)
        sql += "and event_object_table = '" + escapeLiteral(_tableName) + "'";
    return sql;
  }

  /** Doubles single quotes so a name can sit inside a SQL string literal. */
  private static String escapeLiteral(String value)
  {
    // For example a'b becomes a''b, so the quote no longer ends the literal; null is returned as
    // null.
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String triggerName = "";
    String tableName = "";

    try
    {
      // If either read throws, both names are set to null, and the tableName check below then
      // drops the row.
      triggerName = rs.getString(2);
      tableName = rs.getString(5);
    }
    catch (Exception ex)
    {
      triggerName = null;
      tableName = null;
    }
    if (tableName == null) return null;

    // The schema argument is empty; a row that fails the filter yields null just like an
    // unreadable row.
    if (connProps.isFilteredIn(NAME, "", triggerName))
      return new MyTriggerNode(ok, connProps, sqlConnection, _database, triggerName, tableName);
    else
      return null;
  }

  @Override
  public TableModel createTableModel()
  {
    ArrayList triggers = null;
    if (_tableName == null)
        triggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, null, null);
    else
        triggers = TriggerLoader.listTriggers(connProps, sqlConnection, _database, null, null, _tableName);
    return new TriggerTableModel(triggers);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaFolderMenus.buildTriggerFolderMenu(listener, true, true, DbaToolsDatabase.MYSQL);
  }
}
