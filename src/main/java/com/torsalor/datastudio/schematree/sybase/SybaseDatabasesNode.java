/*
 * Lists the databases of a Sybase server as the roots of per-database subtrees. getQuery reads
 * sysdatabases sorted by name, and mapRow turns each name the profile's schema filter admits into
 * a SybaseDatabaseNode. The grid uses the listing from DatabaseInfoQuery instead of the tree
 * query.
 */
package com.torsalor.datastudio.schematree.sybase;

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
import app.ui.DatabaseInfoQuery;
import app.ui.FrameActionListener;
import app.ui.SybaseDatabasesTableModel;

public class SybaseDatabasesNode
  extends SchemaFolderList
{
  public SybaseDatabasesNode(ConnectionProfile connProps, Connection sqlConnection)
  {
    super(SchemaStrings.databases, "TREE_CONN_DATABASES", "TREE_CONN_DATABASES", connProps, sqlConnection, "");
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.databases;
  }
  
  @Override
  public String getQuery()
  {
    // dbid is selected, but mapRow reads only column 1, and order by name keeps the children
    // alphabetical.
    return "select name, dbid from master.dbo.sysdatabases order by name";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    Object value;
    try
    {
      value = (String)rs.getObject(1);
    }
    catch (Exception e)
    {
      value = null;
    }
    if (value == null) {
      return null;
    }
    String schem = (String)value;
    // Database names go through the schema inclusion filter, and an excluded database returns
    // null, just like a null or unreadable name.
    if (this.connProps.isSchemaIncluded(schem)) {
      return new SybaseDatabaseNode(this.connProps, this.sqlConnection, schem);
    }
    return null;
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList databases = null;
    // The grid's database list is fetched afresh on every createTableModel call.
    databases = DatabaseInfoQuery.listDatabases(this.connProps, this.sqlConnection);
    SybaseDatabasesTableModel model = new SybaseDatabasesTableModel(databases);
    return model;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaFolderMenus.buildDatabaseFolderMenu(listener, DbaToolsDatabase.SYBASE);
  }
}
