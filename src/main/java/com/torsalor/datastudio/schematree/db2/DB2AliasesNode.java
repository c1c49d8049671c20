/*
 * Lists the aliases of one DB2 schema as a folder in the schema tree. getQuery reads the catalog
 * rows of type 'A' for the schema, ordered by name. mapRow turns each row into a DB2AliasNode that
 * carries the alias's base table and schema, and skips rows that fail to read or that the profile
 * filters out. createTableModel runs its own load through SynonymQueries to fill the folder's
 * table view.
 */
package com.torsalor.datastudio.schematree.db2;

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

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2AliasesTableModel;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SynonymQueries;

public class DB2AliasesNode
  extends SchemaFolderList
{
  /**
   * NAME is both the folder label and the category key passed to the profile's filter in mapRow.
   */
  public static final String NAME = SchemaStrings.aliases;
  
  private String _schema;
  
  public DB2AliasesNode(ConnectionProfile context, Connection conn, String schema)
  {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
    _schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.DB2); 
  }
  
  @Override
  public String toString()
  {
    return NAME;
  }
  
  public String getSchema() {
	  return _schema;
  }
  
  @Override
  public String getQuery()
  {
    // single quotes are doubled inside the SQL literal
    return "select TABNAME, TABSCHEMA, TYPE, BASE_TABNAME, BASE_TABSCHEMA from syscat.tables where type = 'A' " +
    	   "and TABSCHEMA = '" + String.valueOf(_schema).replace("'", "''") + "' " +
    	   "ORDER BY TABNAME";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    // The defaults are empty strings, so if only the base columns are null the node still gets
    // built, with blank base values.
    String name = "";
    String baseTableName = "";
    String baseSchema = "";
    
    try {
    	name = rs.getString(1);
    	baseTableName = rs.getString(4);
    	baseSchema = rs.getString(5);
    	
    	// Values are trimmed before filtering and display, so a name stored with surrounding
    	// blanks still matches a filter entry written without them.
    	if (name != null) name = name.trim();
    	if (baseTableName != null) baseTableName = baseTableName.trim();
    	if (baseSchema != null) baseSchema= baseSchema.trim();
    }
    catch (Exception e)
    {
     // Any exception while reading the row makes the name null, so the whole row is dropped rather
     // than half built.
     name = null;
    }
    
    if (name == null) return null;
   
    // The filter is checked with the trimmed name. A row that is filtered out returns null, the
    // same result as an unreadable row.
    if (!connProps.isFilteredIn(NAME, _schema, name)) return null;
    
    // _database comes from the superclass, which received context.getDatabase() in the
    // constructor.
    return new DB2AliasNode(connProps, sqlConnection, _database, _schema, name, baseTableName, baseSchema);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList synonyms = null;
    
    // The table view does not reuse the tree query. It loads the schema's synonyms again and
    // copies the group's objects into a new list for the model.
    SchemaGroup grp = SynonymQueries.addSynonyms(null, connProps, sqlConnection, _database, _schema, true, false);
    
    synonyms = new ArrayList(grp.getObjects());
    
    return new DB2AliasesTableModel(synonyms);
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener fl)
  {
    return initPopupSchemaFolderMenus.buildSynonymFolderMenu(fl, Menus.ALIAS, DbaToolsDatabase.DB2);
  }
}
