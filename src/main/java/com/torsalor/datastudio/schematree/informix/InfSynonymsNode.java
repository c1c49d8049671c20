/*
 * Lists the synonyms of one Informix database as a folder. getQueries builds a union of two
 * catalog selects, one for synonyms whose target is in this database and one for targets
 * elsewhere, and brackets it with DATABASE statements that switch to the database and back to
 * sysmaster. mapRow reads the six result columns into an InfSynonymNode for each row the profile
 * filter lets in. createTableModel gets the synonyms separately through SynonymQueries. The
 * constructor also records the first schema name the profile reports for the connection.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.Menus;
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
import app.ui.SynonymQueries;
import app.ui.BaseTreeNode;
import app.ui.InfSynonymsTableModel;

public final class InfSynonymsNode extends SchemaFolderList
{
  public static final String NAME = SchemaStrings.synonyms; 
  
  private String[] queries = new String[3];
  
  private String _database;
  private String _schema = null;
  
  public InfSynonymsNode(ConnectionProfile connProps, Connection conn, String database)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          connProps, conn, database);
    
    _database = database;
    
    String[] names = connProps.getSchemaNames(conn);
    
    // _schema stays null when getSchemaNames returns null or its first entry is null.
    if ((names != null) && (names[0] != null))
    {
      _schema = names[0];
    }
  }

  @Override
  public String toString()
  {
    return NAME;
  }

  public String getSchema()
  {
    return _schema;
  }
  
  /**
   * @return the queries
   */
  @Override
  public String[] getQueries()
  {
    // Both halves select the same six columns in the same order (owner, name, database, target
    // owner, target table, type). This lets the union line up and lets mapRow read them by
    // position; the first half supplies an empty database name.
    String q = "";

    // synonyms of tables in this database
    q = q +
        "SELECT SYN.OWNER, SYN.TABNAME, '' DB_NAME, " +
        "REFTAB.owner TABLE_OWNER, REFTAB.tabname TABLE_NAME, SYN.TABTYPE ";
    q = q +
        "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP, informix.SYSTABLES REFTAB ";
    q = q +
        "WHERE SYN.tabid = SYNMAP.tabid ";
    // Joining syssyntable's btabid back to systables gives the target's owner and table name for
    // synonyms inside this database.
    q = q +
        "AND SYNMAP.btabid = REFTAB.tabid ";
    // Only rows with type S or P are kept; both halves use the same condition, so mapRow only ever
    // sees these two values.
    q = q +
        "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";

    q = q +
        "union ";

    // synonyms of tables in other databases
    q = q +
        "SELECT SYN.OWNER, SYN.TABNAME, SYNMAP.dbname DB_NAME, " +
        "SYNMAP.OWNER TABLE_OWNER, SYNMAP.TABNAME TABLE_NAME, SYN.TABTYPE ";
    q = q +
        "FROM informix.SYSTABLES SYN, informix.SYSSYNTABLE SYNMAP ";
    q = q +
        "WHERE SYN.tabid = SYNMAP.tabid ";
    // A null btabid marks a synonym whose target is not in this database. Its owner, table and
    // database name come from syssyntable itself rather than from a join.
    q = q +
        "AND SYNMAP.btabid IS NULL ";
    q = q +
        "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";

    // ORDER BY 1 sorts the combined rows by synonym owner, not by name.
    q = q +
        "ORDER BY 1 ";

    queries[0] = "DATABASE " + _database;
    queries[1] = q;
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
    String ownerName = "";
    String tableName = "";
    String serverName = "";
    String refOwnerName = "";
    String refTableName = "";
    String tableType = "";
    
    try 
    {
      // A null owner, name, target owner, target table or type makes trim throw. The catch then
      // nulls tableName and the row is dropped; only the database column may be null.
      ownerName = rs.getString(1).trim();
      tableName = rs.getString(2).trim();
      serverName = rs.getString(3);

      if (serverName != null)
      {
        serverName = serverName.trim();
      }
      
      refOwnerName = rs.getString(4).trim();
      refTableName = rs.getString(5).trim();
      tableType = rs.getString(6).trim();
      
    }
    catch (Exception e) 
    {
      tableName = null;
    }

    if (tableName == null)
    {
      return null;
    }
    else if (connProps.isFilteredIn(NAME, ownerName, tableName))
    {
      // Type S maps to 0, and any other value, which the query limits to P, maps to 1.
      if (tableType.equals("S"))
      {
        return new InfSynonymNode(connProps, sqlConnection,_database, 
                                  ownerName, tableName, serverName,
                                  refOwnerName, refTableName, 0);
      }
      else
      {
        return new InfSynonymNode(connProps, sqlConnection,_database, 
                                  ownerName, tableName, serverName,
                                  refOwnerName, refTableName, 1);
      }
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
    ArrayList objects = null;
    
    SchemaGroup schemaGroup = SynonymQueries.addSynonyms(
      null, connProps, sqlConnection, _database, null, true, false);
    
    // The group's objects are copied into a new list for the table model.
    objects = new ArrayList(schemaGroup.getObjects());
    
    return new InfSynonymsTableModel(objects);
  }

  /**
   * @return the popup menu
   */
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    return initPopupSchemaFolderMenus.buildSynonymFolderMenu(aListener, Menus.SYNONYM, 
                                       DbaToolsDatabase.NONE);
  }
}
