package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * This class represents the "Tables" folder node on a connection tree.
 * 
 */

public final class TablesFolderNode
  extends SchemaFolderList
  {
    
    // Label used to represent this tree folder node.
    public static final String NAME = SchemaStrings.tables;
    
    /**
     * Create a new tables folder node.
     * @param cprops The tree connection that owns this folder.
     * @param conn The JDBC connection associated with this node and all its child nodes.
     * @param catalog The catalog that this folder node belongs to.
     */
    
    public TablesFolderNode(ConnectionProfile cprops, Connection conn, String catalog)
      {
        // The two icon keys pick the folder image for the closed and open states. The catalog is
        // also kept here so child nodes and the table model can use it.
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", cprops, conn, catalog);
        _database = catalog;
      }
    
    /**
     * Label used for this node on the tree.
     */

    @Override
    public String toString()
      {
        return NAME;
      }
    
    /**
     * The query to be executed to list all contents of this folder.  
     */
    
    @Override
    public String getQuery()
      {
        // Every row reports its schema as the literal 'public', so children are checked and built
        // under that schema. Rows are ordered by owner, then by table name.
        return "select 'public' as tschema, tablename from nc_user_tables order by tableowner, tablename";
      }
    
    /**
     * Map a resultset row to a child node.  No node is created when the row can't be
     * read or the table isn't accessible to the user.
     */
    
    @Override
    public BaseTreeNode mapRow(ResultSet rs)
      {
        String schema = "";
        String name = "";
        
        try
          {
            schema = rs.getString(1);
            name = rs.getString(2);            
          }
        catch (Exception xe)
          {
            // Any failure reading the row nulls the name, so the row is skipped rather than turned
            // into a node with partial data.
            name = null;
          }
        
        // A null table name, whether from the driver or from a failed read, yields no child node.
        if (name == null)
          return null;
        
        // Determine if this object can be accessed by the user.
        if (connProps.isFilteredIn(TablesFolderNode.NAME, schema, name))
          {
            // Create a tree node to represent this table.
            return new TableTreeNode(connProps, sqlConnection, schema, name);
          }
        
        return null;
      }
    
    /**
     * Create a table model populated with information about the contents of the given node.
     */

    @Override
    public TableModel createTableModel()
      {
        ArrayList tables;
        
        // Tables are listed for this catalog with a null schema argument.
        SchemaGroup schemas = SchemaTableLister.listTablesOfKind(connProps, sqlConnection, _database, null, true, true, SchemaTableLister.FILTER_USER);
        // The group's tables are copied into a new list, so the model does not hold the group's
        // own collection.
        tables = new ArrayList(schemas.getTables());        
        return new NCTablesTableModel(tables);
      }

    
    /**
     * Create a popup menu specific to this type of tree node.
     */
    
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener fal)
      {
        return initPopupSchemaFolderMenus.buildTableFolderMenu(fal,DbaToolsDatabase.NONE);
      }
    
    /**
     * Name of the current catalog.
     */
    
    private String _database;
  }
