/*
 * A tree folder that lists the containers of one DB2 tablespace. getQuery selects them from the
 * container snapshot, mapRow turns each row into a DB2ContainerNode, and createTableModel loads
 * the same list through TablespaceQuery for the table view.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.db2.DB2ContainerNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

@SuppressWarnings("serial")
public final class TablespaceContainerFolder extends SchemaFolderList {

	public String tablespaceName = "";
	
	public TablespaceContainerFolder( ConnectionProfile connProps, Connection connection, String tablespaceName ) {
		super( SchemaStrings.containers, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, connection, connProps.getDatabase() );
		this.tablespaceName = tablespaceName;
		// Marks the folder as DB2 in the dbatools.database property.
		setProperty( "dbatools.database", DbaToolsDatabase.DB2 );
	}

	@Override
	public String toString() {
		return SchemaStrings.containers;
	}
	
	@Override
	public String getObjectName() {
		return tablespaceName;
	}
	
	/**
	 * Single quotes in the name are doubled to keep the SQL literal intact, so ORDER'S becomes
	 * 'ORDER''S'; a null name puts the text null between the quotes.
	 */
	@Override
	public String getQuery() {
		// query for containers of tablespace
		return "SELECT CONTAINER_NAME, CONTAINER_ID, TABLESPACE_NAME FROM " + 
				"TABLE(SNAPSHOT_CONTAINER( ' ', -2 )) as SNAPSHOT_CONTAINER " + 
				"WHERE TABLESPACE_NAME = '" + ( tablespaceName == null ? null : tablespaceName.replace( "'", "''" ) ) + "'";
	}

	@Override
	public BaseTreeNode mapRow( ResultSet rs ) {
		String name;
		try {
			// A row whose first column is null or cannot be read gives no node.
			name = (String) rs.getObject( 1 );
		}
		catch( Exception e ) {
			name = null;
		}
		if( name != null )
			return new DB2ContainerNode( connProps, sqlConnection, name, tablespaceName );
		return null;
	}

	@Override
	public TableModel createTableModel() {
		TablespaceInfo tablespaceInfo = new TablespaceInfo();
		tablespaceInfo.name = tablespaceName;
		ArrayList<BaseTreeNode> containers = TablespaceQuery.loadContainers( connProps, sqlConnection, tablespaceInfo ).children;

		return new DB2zOSContainersTableModel( containers );
	}

}
