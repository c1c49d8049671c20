/*
 * Lists the remote servers defined on a Sybase server. The tree query reads srvname from
 * master.dbo.sysservers, and mapRow turns each name the profile admits into a
 * SybaseDatabaseLinkNode. The grid loads server details through DatabaseLinkLoader instead. NAME
 * serves both as the folder label and as the object-type key for the profile's filter.
 */
package com.torsalor.datastudio.schematree.sybase;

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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SybaseDatabaseLinksTableModel;
import app.ui.FrameActionListener;
import app.ui.DatabaseLinkLoader;

public class SybaseDatabaseLinksNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.remoteServers;
  private String[] queries = new String[3];
  
  public SybaseDatabaseLinksNode(ConnectionProfile connProps, Connection sqlConnection)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, "");
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    Object value;
    try
    {
      // Column 1 is srvname; a failed read or a non-string value becomes null, and no node is
      // built.
      value = (String)rs.getObject(1);
    }
    catch (Exception e)
    {
      value = null;
    }
    if (value == null) {
      return null;
    }
    String servName = (String)value;
    // The filter is queried with this folder's NAME and an empty schema, so a server the profile
    // excludes returns null.
    if (this.connProps.isFilteredIn(NAME, "", servName)) {
      return new SybaseDatabaseLinkNode(this.connProps, this.sqlConnection, servName);
    }
    return null;
  }
  
  @Override
  public String getQuery()
  {
    return "select srvname from master.dbo.sysservers";
  }
  
  @Override
  public String toString()
  {
    return NAME;
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList objs = null;
    // The grid loads servers through DatabaseLinkLoader, using the inherited database (empty for this
    // folder) and the session role.
    objs = DatabaseLinkLoader.loadServers(this.connProps, this.sqlConnection, this._database, "", this.connProps.getRole());
    SybaseDatabaseLinksTableModel model = new SybaseDatabaseLinksTableModel(objs);
    return model;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    // Uses the folder variant of the remote-server menu, with the same REMOTE_SERVER key and flag
    // as the single-server node.
    return initPopupManageFolderMenus.buildRemoteServerMenu(listener, Menus.REMOTE_SERVER, true, DbaToolsDatabase.SYBASE);
  }
}
