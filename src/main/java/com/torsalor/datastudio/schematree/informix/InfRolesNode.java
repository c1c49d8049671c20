/*
 * Lists the roles of one Informix database as a folder in the tree. getQueries returns three
 * statements: switch to the database, select role names from sysusers, then switch back to
 * sysmaster. mapRow turns each returned name into an InfRoleNode when the connection profile's
 * filter lets it in. createTableModel fetches principals separately through PrincipalQuery for the
 * table view. The constructor's database name is kept in _database for both the queries and the
 * child nodes.
 */
package com.torsalor.datastudio.schematree.informix;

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
import app.ui.PrincipalQuery;
import app.ui.FrameActionListener;
import app.ui.InfRolesTableModel;
import app.ui.BaseTreeNode;

public final class InfRolesNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.roles; 
  
  /**
   * Shared by every getQueries call; all three slots are overwritten and the same array is
   * returned each time.
   */
  private String[] queries = new String[3];
  
  private String _database;
  
  public InfRolesNode(ConnectionProfile connProps, Connection conn, String database)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          connProps, conn, database);
    
    _database = database;
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  /**
   * @return the queries
   */
  @Override
  public String[] getQueries()
  {
    // The closing switch to sysmaster puts the connection back after the role select, so
    // statements run later on the same connection again see sysmaster.
    queries[0] = "DATABASE " + _database;
    // Only sysusers rows with usertype 'G' are listed. Ordering by username keeps the children
    // alphabetical.
    queries[1] = "select username from informix.sysusers where usertype = 'G' order by username";
    queries[2] = "DATABASE sysmaster";

    return queries;
  }

  @Override
  public String getQuery()
  {
    return "";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String name = null;
    
    try 
    {
      name = (String) rs.getObject(1);

      if (name != null)
      {
        name = name.trim();
      }
    }
    catch (Exception e) 
    {
      // Any read failure nulls the name, so the row is dropped by the check below.
      name = null;
    }

    if (name == null)
    {
      return null;
    }
    else if (connProps.isFilteredIn(NAME, "", name))
    {
      return new InfRoleNode(connProps, sqlConnection, _database, "", name);
    }
    else
    {
      return null;
    }
  }

  /**
   * @return the table model
   */
  @Override
  public TableModel createTableModel()
  {
    ArrayList list = null;
    
    list = PrincipalQuery.listPrincipals(connProps, sqlConnection, _database,
                                         schemaName);
    
    return new InfRolesTableModel(list);
  }

  /**
   * @return the popup menu
   */
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    return initPopupSchemaFolderMenus.buildRoleFolderMenu(aListener, 
                                        SchemaStrings.role, DbaToolsDatabase.NONE);
  }

}
