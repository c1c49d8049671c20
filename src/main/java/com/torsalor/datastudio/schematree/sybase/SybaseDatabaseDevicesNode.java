/*
 * Lists the database devices of a Sybase server. Tree children come from getQuery against
 * master.dbo.sysdevices: each row's name becomes a SybaseDatabaseDeviceNode if the profile's
 * schema filter admits it. The grid instead uses the device listing from SybaseDeviceQuery. The
 * superclass gets an empty database name because the query names master explicitly.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseDevicesTableModel;
import app.ui.FrameActionListener;
import app.ui.SybaseDeviceQuery;

public class SybaseDatabaseDevicesNode extends SchemaFolderList
{
  public SybaseDatabaseDevicesNode(ConnectionProfile connProps, Connection sqlConnection)
  {
    super(SchemaStrings.databaseDevices, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, "");
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.databaseDevices;
  }
  
  @Override
  public String getQuery()
  {
    // The cntrltype filter decides which sysdevices rows are listed; mapRow reads only the name
    // column.
    return "select name from master.dbo.sysdevices where cntrltype = 0";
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
    // Device names are checked with the schema inclusion filter, so a name excluded there returns
    // null, just like a null or unreadable name.
    if (this.connProps.isSchemaIncluded(schem)) {
      return new SybaseDatabaseDeviceNode(this.connProps, this.sqlConnection, schem);
    }
    return null;
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList objs = null;
    objs = SybaseDeviceQuery.listDevices(this.connProps, this.sqlConnection);
    DatabaseDevicesTableModel model = new DatabaseDevicesTableModel(objs);
    return model;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupManageFolderMenus.buildDatabaseDeviceMenu(listener, DbaToolsDatabase.SYBASE);
  }
}
