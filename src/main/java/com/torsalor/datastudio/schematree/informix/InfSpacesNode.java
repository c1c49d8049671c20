/*
 * Lists the server's storage spaces as a folder. getQueries switches to sysmaster and reads each
 * space's name and owner from sysdbspaces. mapRow uses only the trimmed name to create an
 * InfSpaceNode, and createTableModel builds the table view from TablespaceQuery.listTablespaces.
 * No database name is passed to the base because the query runs against sysmaster.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.TablespaceQuery;
import app.ui.BaseTreeNode;
import app.ui.InfSpacesModel;

public final class InfSpacesNode extends SchemaFolderList
{
  private String[] queries = new String[2];

  public InfSpacesNode(ConnectionProfile connProps, Connection conn)
  {
    super(SchemaStrings.spaces, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          connProps, conn, "");
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.spaces;
  }

  @Override
  public String[] getQueries()
  {
    queries[0] = "DATABASE sysmaster";
    queries[1] = "select name, owner from informix.sysdbspaces";
    return queries;
  }
  
  /**
   * @return String
   */
  @Override
  public String getQuery()
  {
    return "";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String sName = null;
    
    try 
    {
      sName = (String) rs.getObject(1);

      // Trimming removes surrounding spaces, so the label and the name given to the child match
      // the bare space name.
      if (sName != null) sName = sName.trim();
    }
    catch (Exception e) 
    {
      sName = null;
    }

    // Unlike the other folders here, there is no profile filter check; every non-null name becomes
    // a child.
    if (sName == null)
    {
      return null;
    }
    else
    {
      return new InfSpaceNode(connProps, sqlConnection, sName);
    }
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList list;
    
    list = TablespaceQuery.listTablespaces(connProps, sqlConnection);
    
    return new InfSpacesModel(list);
  }
}
