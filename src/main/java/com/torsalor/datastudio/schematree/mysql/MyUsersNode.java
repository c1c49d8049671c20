/*
 * Builds the MySQL users folder, which lists server accounts rather than objects of one database,
 * so the base class is given an empty database. getQuery reads user and host pairs from
 * mysql.user. mapRow makes one MyUserNode per row with a non-null name. createTableModel loads the
 * users separately through UserListLoader for the table view.
 */
package com.torsalor.datastudio.schematree.mysql;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.UserListLoader;
import app.ui.BaseTreeNode;
import app.ui.MyUsersModel;

public class MyUsersNode extends SchemaFolderList
{
  public MyUsersNode(ConnectionProfile context, Connection conn)
  {
    super(SchemaStrings.users, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          context, conn, "");
    setProperty("dbatools.database", DbaToolsDatabase.MYSQL);
  }

  @Override
  public String toString() { return SchemaStrings.users; }

  /** Query listing the server's named users with their hosts. */
  @Override
  public String getQuery()
  {
    // length(USER) > 0 leaves out accounts whose user name is empty, so every child has a
    // non-empty name.
    String sql = "SELECT USER, HOST FROM mysql.user where length(USER) > 0";

    return sql;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = null;
    String host = null;

    try
    {
      // Column 1 is USER and column 2 is HOST, in the order the query selects them.
      name = rs.getString(1);
      host = rs.getString(2);
    }
    catch (Exception ex)
    {
      // Any failure, even one on the host column after the name was read, resets the name and
      // drops the row.
      name = null;
    }
    if (name == null) return null;

    // Unlike the other folders here, no filter check is made, so every named account becomes a
    // child; host may still be null if the column held null.
    MyUserNode node = new MyUserNode(connProps, sqlConnection, name, host);
    return node;
  }

  @Override
  public TableModel createTableModel()
  {
    // The table view uses its own listing call, not the rows of getQuery.
    ArrayList users = UserListLoader.listUsers(connProps, sqlConnection);
    return new MyUsersModel(users);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return  initPopupManageFolderMenus.buildUserMenu(listener, Menus.USER, true, DbaToolsDatabase.MYSQL);
  }
}
