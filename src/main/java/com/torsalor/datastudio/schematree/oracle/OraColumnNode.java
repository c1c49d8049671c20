/*
 * Represents one column of an Oracle table or view as a leaf of the schema tree. It keeps the
 * column's database, schema and owning table, a name that identifies the column, and a separate
 * display text that toString returns. Only table columns produce an object for actions: getObject
 * wraps them as TABLE_COLUMN, and all other columns return null. The column menu is built the same
 * way in both cases.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public final class OraColumnNode extends BaseTreeNode
{
  public final ConnectionProfile context;

  /**
   * These location fields are public and can be read directly as well as through the getters.
   */
  public Connection _conn;
  public String _database;
  public String _schema;
  public String _tableName;

  private String _name = null;
  /**
   * Only the display text is used as the label; _name is what identifies the column in getObject.
   */
  private String _displayName = null;
  private boolean tableFlag = false;

  public OraColumnNode(ConnectionProfile context, Connection conn,
                       String database, String schema, String tableName,
                       String name, String displayName, boolean isTable)
  {
    super(name, "TREE_CONN_COLUMN", "TREE_CONN_COLUMN");
    this.context = context;
    _conn = conn;
    _database = database;
    _schema = schema;
    _tableName = tableName;
    _name = name;
    _displayName = displayName;
    // True when the column belongs to a table; it decides whether getObject returns anything.
    tableFlag = isTable;
  }

  public ConnectionProfile getContext(){ return context; }
  public Connection getConnection(){ return _conn; }
  public String getDatabase(){ return _database; }
  public String getSchema(){ return _schema; }
  public String getTableName(){ return _tableName; }
  public String getObjectName(){ return _name; }

  @Override
  public String toString(){ return _displayName; }

  public boolean isTable(){ return tableFlag; }

  @Override
  public Object getObject()
  {
    if (tableFlag)
    {
      // The owning table is identified by database, schema and table name, and the column name is
      // passed next to it; the object is always marked enabled.
      return DbObjectInfo2.createColumn(
        true, "TABLE_COLUMN", new TableInfo2(_database, _schema, _tableName), _name, context, _conn);
    }
    else
    {
      // Columns of anything other than a table get no object, so callers must handle null.
      return null;
    }
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // The column menu is built with the same flags whatever isTable returns.
    return initPopupSchemaMenus.buildColumnMenu(listener, true, true, DbaToolsDatabase.ORACLE);
  }
}
