/*
 * Folder node listing SQL Server logins. getQuery reads master.dbo.syslogins, and mapRow turns
 * each row's login name into an MSLoginNode. For the table view, createTableModel loads users
 * through UserListLoader and loads the members of the master database through RoleMemberQuery. It
 * marks each user by whether its name is among those members, then hands the list to
 * MSLoginsModel.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.MSLoginsModel;
import app.ui.FormField;
import app.ui.RoleMemberQuery;
import app.ui.ServerUser;
import app.ui.UserListLoader;

public class MSLoginsNode
  extends SchemaFolderList
{
  public MSLoginsNode(ConnectionProfile serverInfo, Connection conn)
  {
    super( SchemaStrings.logins, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", serverInfo, conn, "");
    
    setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.logins;
  }
  
  @Override
  public String getQuery()
  {
    // The first branch matches each login's language to syslanguages by alias or name. The second
    // covers logins with no language, pairing them with the server default language and dropping
    // names that start with ##. The union is ordered with non-group logins first, then by name.
    return "select o.loginname, o.language, o.dbname, N'sa' = convert(int, suser_sid(o.name)), o.sid, o.denylogin, o.isntname, o.isntgroup, l.alias, o.hasaccess, o.sysadmin from master.dbo.syslogins o, master.dbo.syslanguages l where (o.language like l.alias or o.language like l.name) union select o.loginname, l.name, o.dbname, N'sa' = convert(int, suser_sid(o.name)), o.sid, o.denylogin, o.isntname, o.isntgroup, l.alias, o.hasaccess, o.sysadmin from master.dbo.syslogins o, master.dbo.syslanguages l where o.language is NULL and l.langid = @@default_langid and o.loginname not like '##%' order by o.isntgroup, o.loginname";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet _rs)
  {
    String _sloginName = null;
    
    try
    {
      _sloginName = _rs.getString(1);
    }
    catch (Exception ex)
    {
      _sloginName = null;
    }
    // A null or unreadable first column yields no child.
    if (_sloginName == null) {
      return null;
    }
    return new MSLoginNode(connProps, _conn, _sloginName);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ServerUser _su = null;
    

    ArrayList _al_users = UserListLoader.listUsers(connProps, sqlConnection);
    

    // Members are keyed by label so each user check below is a single lookup; a repeated label
    // keeps the last member, which does not change the yes/no result.
    HashMap _hs = new HashMap();
    FormField _member = null;
    
    ArrayList _rs = RoleMemberQuery.listRoleMembers(connProps, _conn, "master", null);
    
    for (int i = 0; i < _rs.size(); i++)
    {
      _member = (FormField)_rs.get(i);
      _hs.put(_member.label, _member);
    }
    

    // flag each login by whether it appears among the master database members
    for (int i = 0; i < _al_users.size(); i++)
    {
      _su = (ServerUser)_al_users.get(i);
      // Matching is exact on the string: user appuser is marked yes only if a member label equals
      // appuser.
      Object _o = _hs.get(_su._name);
      
      if (_o != null) {
        _su.masterAccess = SchemaStrings.yes;
      } else {
        _su.masterAccess = SchemaStrings.no;
      }
    }
    
    return new MSLoginsModel(_al_users);
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener _fal)
  {
    return initPopupManageFolderMenus.buildUserMenu(_fal, Menus.LOGIN, true, DbaToolsDatabase.SQLSERVER);
  }
}
