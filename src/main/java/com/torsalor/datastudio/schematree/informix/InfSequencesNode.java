/*
 * Lists the sequences of one Informix database as a folder. getQueries switches to the database,
 * joins syssequences to systables on tabid to get each sequence's owner and name, then switches
 * back to sysmaster. mapRow builds an InfSequenceNode for each row that passes the profile filter,
 * and createTableModel gets the list through SequenceQueries for the table view. The class
 * declares no database field of its own, so _database is the one inherited from its base.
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

import app.ui.SequenceQueries;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.SequenceTableModel;

public class InfSequencesNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.sequences; 
  
  /**
   * Refilled on each getQueries call; all three slots are overwritten and the same array is
   * returned.
   */
  private String[] queries = new String[3];
  
  public InfSequencesNode(ConnectionProfile connProps, Connection conn, String database)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          connProps, conn, database);
    this.setProperty("dbatools.database",  DbaToolsDatabase.INFORMIX);
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  @Override
  public String getQuery()
  {
    return "";
  }
  
  @Override
  public String[] getQueries()
  {
    String q;

    // A sequence has no name column of its own here; its name and owner are the tabname and owner
    // of the systables row sharing its tabid.
    q = "SELECT t.owner, t.tabname FROM informix.syssequences s, systables t " +
        "WHERE s.tabid = t.tabid " +
        "ORDER BY t.tabname";
    
    queries[0] = "DATABASE " + _database;
    queries[1] = q;
    // Switching back to sysmaster leaves the shared connection where the server-wide folders
    // expect it.
    queries[2] = "DATABASE sysmaster";

    return queries;
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String schema = "";
    String name = "";
    
    try 
    {
      schema = rs.getString(1);
      name = rs.getString(2);
      // Only the owner is trimmed. The name is used as read, both in the filter check and as the
      // child's name.
      if (schema != null) schema = schema.trim();
    }
    catch (Exception e) 
    {
      // A failed read nulls the name, so the row is dropped by the check below.
      name = null;
    }

    if (name == null) return null;
    else if (connProps.isFilteredIn(NAME, schema, name))
    {
      return new InfSequenceNode(connProps, sqlConnection,
                                 _database, schema, name);
    }
    else
    {
      return null;
    }
  }

  @Override
  public TableModel createTableModel()
  {
    ArrayList objects = null;
    
    objects = SequenceQueries.listSequences(connProps, sqlConnection, _database, null);
    
    return new SequenceTableModel(objects);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    return initPopupSchemaFolderMenus.buildSequenceFolderMenu(aListener, DbaToolsDatabase.INFORMIX);
  }
}
