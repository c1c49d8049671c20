package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import javax.swing.table.TableModel;

/**
 * Tree node for a connection parameter.
 */
public final class ConnParameterNode extends BaseTreeNode {

   public final ConnectionProfile connection;
   
   private String _name = null;

   /**
    * Constructor for the ConnParameterNode object
    *
    * @param connectionInfo 
    * @param name 
    */
   public ConnParameterNode( ConnectionProfile connectionInfo, 
         String name ) {
      // Both the display text and the object name come from the name argument.
      super( name, "TREE_CONN_PARAMETER", "TREE_CONN_PARAMETER" );
      this.connection = connectionInfo;
      _name = name;
      // Every parameter node carries the DB2 value under the dbatools.database property.
      setProperty( "dbatools.database", 
         DbaToolsDatabase.DB2 );
   }

   /**
    * Returns the node's text value
    *
    * @return The name
    */
   @Override
   public String toString() {
      return _name;
   }

   /**
    * Answer the node's object name, i.e., the parameter
    *
    * @return The objectName
    */
   public String getObjectName() {
      return _name;
   }

   @Override
   public TableModel createTableModel() {
      // This node offers no table model.
      return null;
   }
}
