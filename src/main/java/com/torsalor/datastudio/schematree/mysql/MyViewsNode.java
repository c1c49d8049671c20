/*
 * Builds the MySQL views folder for one database. getQuery lists view names from
 * information_schema.views, with the database quoted as a literal. mapRow turns each name that
 * passes the connection's filter into a MyViewNode. createTableModel loads the views again through
 * SchemaTableLister for the table view, and createPopupMenu supplies the folder menu.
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

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.BaseTreeNode;
import app.ui.MyViewsTableModel;
import app.ui.SchemaTableLister;

public class MyViewsNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.views;

  public MyViewsNode(ConnectionProfile context, Connection conn, String database)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          context, conn, database);
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  /** Query listing the views of the database. */
  @Override
  public String getQuery()
  {
    // For database shop the query is select table_name from information_schema.views where
    // table_schema = 'shop'.
    String sql = "select table_name from information_schema.views where table_schema = '" + escapeLiteral(_database) + "'";
    return sql;
  }

  /** Doubles single quotes so a name can sit inside a SQL string literal. */
  private static String escapeLiteral(String value)
  {
    // For example a'b becomes a''b; null is returned as null.
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = null;

    try
    {
      // Only one column is selected, so the name is read from column 1.
      name = rs.getString(1);
    }
    catch (Exception ex)
    {
      // A read failure resets the name, and the check below then drops the row.
      name = null;
    }
    if (name == null) return null;

    // The filter is keyed by the folder name with an empty schema; a name that is filtered out
    // yields no child.
    if (connProps.isFilteredIn(NAME, "", name))
      return new MyViewNode(connProps, sqlConnection, _database, name);
    else
      return null;
  }

  @Override
  public TableModel createTableModel()
  {
    SchemaGroup group = SchemaTableLister.listViews(connProps, sqlConnection,
                                                    _database, null, true, true);
    // The ArrayList constructor copies the group's tables, so the model holds its own list.
    ArrayList views = new ArrayList(group.getTables());
    return new MyViewsTableModel(views);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // The folder menu is built only for the MySQL database type.
    return initPopupSchemaFolderMenus.buildViewFolderMenu(listener, DbaToolsDatabase.MYSQL);
  }
}
