/*
 * Builds the session folder of the tree for an Informix connection. getQueries switches the
 * connection to sysmaster and selects each session's id, user and host. mapRow turns one such row
 * into an InfProcessNode labelled with those values. createTableModel lists the sessions
 * separately through SessionQuery for the table view. The folder is server-wide, so the base is
 * given an empty database name.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.InfProcessInfoTableModel;
import app.ui.BaseTreeNode;
import app.ui.Messages;
import app.ui.SessionQuery;

public final class InfProcessInfoNode extends SchemaFolderList
{
  public final ConnectionProfile context;
  /**
   * Shared by every getQueries call, which overwrites both slots and returns this same array, so a
   * caller holding an earlier result sees it refilled.
   */
  private String[] queries = new String[2];
  
  public InfProcessInfoNode(ConnectionProfile connProps, Connection conn)
  {
    super(SchemaStrings.sessionInfo, "TREE_CONN_PROCESSINFO",
          "TREE_CONN_PROCESSINFO", connProps, conn, "");
    
    context = connProps;
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.sessionInfo;
  }

  /**
   * @returns the queries
   */
  @Override
  public String[] getQueries()
  {
    // The DATABASE statement must run first so the select that follows reads syssessions from
    // sysmaster rather than from whatever database the connection was in.
    queries[0] = "DATABASE sysmaster";
    queries[1] = "select SID, USERNAME, HOSTNAME from informix.syssessions";

    return queries;
  }

  /**
   * @returns the query
   */
  @Override
  public String getQuery()
  {
    return "";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    Integer sidObj = null;
    String hostName = null;
    String userName = null;

    try
    {
      // A session id that is not an Integer throws ClassCastException. The catch then nulls the
      // id, and the row is dropped by the check below.
      sidObj = (Integer) rs.getObject(1);
      userName = (String) rs.getObject(2);
      hostName = (String) rs.getObject(3);

      if (userName != null)
      {
        userName = userName.trim();
      }

      if (hostName != null)
      {
        hostName = hostName.trim();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      sidObj = null;
      userName = null;
    }

    if (sidObj == null)
    {
      return null;
    }

    // A missing user gets the localized Background text and a missing host gets Unknown. For
    // example, sid 42 with no user and host hostA gives "42 - Background (hostA)".
    if (userName == null)
    {
      userName = Messages.get("InfProcessInfoNode.Background", "Background");
    }

    if (hostName == null)
    {
      hostName = Messages.get("InfProcessInfoNode.Unknown", "Unknown");
    }

    // MUST ALWAYS ACCEPT THIS
    return new InfProcessNode(context, _conn, sidObj.toString(), 
                              sidObj.toString() + " - " + userName + " (" + hostName + ")");
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList processes = SessionQuery.listAllSessions(context, _conn);
    
    return new InfProcessInfoTableModel(processes);
  }

}
