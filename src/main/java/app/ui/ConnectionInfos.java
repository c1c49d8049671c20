package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.derby.DerbyMySchemaNode;
import com.torsalor.datastudio.schematree.derby.DerbySchemaNode;

/**
 * Builds connection information from the selected schema node.
 * 
 *
 */

public final class ConnectionInfos {

	/**
	 * Build a connection info based on the currently selected connection
	 * 
	 * @param wf
	 * @return ObjectIdentity2
	 */
	
	public static ObjectIdentity2 buildConnectionInfo(WorkspaceFrame wf){
		
		ObjectIdentity2 ident=null;
		
		// Only reads a selection when the document limit is 0. Otherwise it returns null.
		if(wf.getDocumentLimit()==0){
			
			ident=new ObjectIdentity2();
			// Assumes docked frame 0 is a TreeSelection. Any other type makes this cast fail.
			final TreeSelection cf=(TreeSelection)wf.getDockedFrame(0);
			// need to peel out the selected node
			final SchemaTree2 tt=cf.getTable();
			final BaseTreeNode tn=tt.getSelectedNode();
			// A DB2 node supplies its profile through getContext. The Derby nodes use getProfile.
			if(tn instanceof DB2SchemaNode){
				final DB2SchemaNode dsn=(DB2SchemaNode)tn;
				ident.profile=dsn.getContext();
				ident.connection=dsn.getConnection();
				ident._database=dsn.getDatabase();
				ident._schema=dsn.getSchema();
				ident.objectName=dsn.getObjectName();
			}
			else
				if(tn instanceof DerbySchemaNode){
					final DerbySchemaNode dsn=(DerbySchemaNode)tn;
					ident.profile=dsn.getProfile();
					ident.connection=dsn.getConnection();
					ident._database=dsn.getDatabase();
					ident._schema=dsn.getSchema();
					ident.objectName=dsn.getObjectName();
				}
				else
					if(tn instanceof DerbyMySchemaNode){
						final DerbyMySchemaNode dsn=(DerbyMySchemaNode)tn;
						ident.profile=dsn.getProfile();
						ident.connection=dsn.getConnection();
						ident._database=dsn.getDatabase();
						ident._schema=dsn.getSchema();
						ident.objectName=dsn.getObjectName();
					} else
					if(tn instanceof SchemaFolderList){
						// A folder list sets no schema or object name. Any other node type returns
						// an identity with nothing set.
						final SchemaFolderList sfl=(SchemaFolderList)tn;
						ident.profile=sfl.getConnectionInfo();
						ident.connection=sfl.getConnection();
						ident._database=sfl.getDatabase();
					}
		}
		
			// return the information
		return ident;
	}
}
