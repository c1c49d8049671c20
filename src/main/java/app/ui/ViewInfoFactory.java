package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2ViewNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iViewNode;
import com.torsalor.datastudio.schematree.derby.DerbyViewNode;
import com.torsalor.datastudio.schematree.informix.InfViewNode;
import com.torsalor.datastudio.schematree.mysql.MyViewNode;
import com.torsalor.datastudio.schematree.oracle.OraViewNode;
import com.torsalor.datastudio.schematree.postgresql.PGView73Node;
import com.torsalor.datastudio.schematree.postgresql.PGViewNode;
import com.torsalor.datastudio.schematree.sqlserver.MSViewNode;
import com.torsalor.datastudio.schematree.sybase.SybaseViewNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyViewNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQViewNode;

/**
 * Factory class to create an ObjectIdentity2 for a selected
 * view in a connection tree.
 */
public final class ViewInfoFactory {
	
	/**
	 * Figure out whether a view was selected in the currently
	 * actively docked frame of a workspace and build the selected
	 * view.
	 * @param workspace WorkspaceFrame The frame of the workspace in which to query the selected view.
	 * @return ObjectIdentity2 The selected view or null if no view was selected
	 */
	public static ObjectIdentity2 buildViewInfo( WorkspaceFrame workspace ){
		// Stays null unless the workspace has a document limit of zero.
		ObjectIdentity2 info = null;
		// find the view in the currently selected tab and currently selected
		// schema folder
		if( workspace.getDocumentLimit() == 0 ){
			// From here a non-null info is built, and it is reset to null below when
			// neither a view nor a schema folder is selected.
			info = new ObjectIdentity2();
			// get the selected object from one of the connection tree frames,
			// but only one of the connection tree frames is currently selected
			// with focus
			TreeSelection currentFrame = (TreeSelection) workspace.getDockedFrame( 0 );
			SchemaTree2 tree = currentFrame.getTable();
			BaseTreeNode selectedNode = tree.getSelectedNode();
			// first check if we have selected a view
			if( selectedNode instanceof DB2ViewNode ){
				DB2ViewNode viewNode = (DB2ViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof DB2iViewNode ){
				DB2iViewNode viewNode = (DB2iViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof InfViewNode ){
				InfViewNode viewNode = (InfViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof OraViewNode ){
				OraViewNode viewNode = (OraViewNode) selectedNode;
				// Oracle nodes supply the profile through getSession instead of getContext.
				info.profile = viewNode.getSession();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof PGViewNode ){
				PGViewNode viewNode = (PGViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof PGView73Node ){
				PGView73Node viewNode = (PGView73Node) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof MSViewNode ){
				MSViewNode viewNode = (MSViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof MyViewNode ){
				MyViewNode viewNode = (MyViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof SybaseViewNode ){
				SybaseViewNode viewNode = (SybaseViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof SyAnyViewNode ){
				SyAnyViewNode viewNode = (SyAnyViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof SyIQViewNode ){
				SyIQViewNode viewNode = (SyIQViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof DerbyViewNode ){
				DerbyViewNode viewNode = (DerbyViewNode) selectedNode;
				info.profile = viewNode.getContext();
				info.connection = viewNode.getConnection();
				info._database = viewNode.getDatabase();
				info._schema = viewNode.getSchema();
				info.objectName = viewNode.getObjectName();
			} else if( selectedNode instanceof SchemaFolderList ){
				SchemaFolderList schemaFolder = (SchemaFolderList) selectedNode;
				// A selected schema folder also yields a non-null info.
				info.profile = schemaFolder.getConnectionInfo();
				info.connection = schemaFolder.getConnection();
				info._database = schemaFolder.getDatabase();
				// schema and object name are not set for a schema folder
			} else {
				info = null;
			}
		}
		return info;
	}


}
