/*
 * Works out the profile, connection and object name of the node selected in the workspace's schema
 * tree. It checks the node against a fixed set of group and role node types from several database
 * tree packages, plus schema folder lists, and copies those values into a new ObjectIdentity2.
 * Callers such as the profile drop action then check the fields for null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2GroupNode;
import com.torsalor.datastudio.schematree.oracle.OraRoleNode;
import com.torsalor.datastudio.schematree.postgresql.PGGroup73Node;
import com.torsalor.datastudio.schematree.postgresql.PGGroupNode;
import com.torsalor.datastudio.schematree.sqlserver.MSServerRoleNode;
import com.torsalor.datastudio.schematree.sybase.SybaseServerRoleNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyGroupNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQGroupNode;

public final class SelectionContextResolver
{
	public static ObjectIdentity2 resolve(WorkspaceFrame frame)
	{
		ObjectIdentity2 info = null;
		// When the document limit is not zero, no identity is built and null is returned.
		if (0 == frame.getDocumentLimit())
		{
			// The identity is created before the type checks, so a node that matches none of them
			// gives an identity with its fields unset.
			info = new ObjectIdentity2();
			// Docked frame 0 is cast to TreeSelection, so it must hold the schema tree.
			BaseTreeNode selectedNode = ((TreeSelection) frame.getDockedFrame(0)).getTable().getSelectedNode();
			// Each branch copies the same three values, but the profile getter differs by node
			// type: getSession, getContext or getAc.
			if ((selectedNode instanceof DB2GroupNode))
			{
				DB2GroupNode node = (DB2GroupNode) selectedNode;
				info.profile = node.getSession();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof MSServerRoleNode))
			{
				MSServerRoleNode node = (MSServerRoleNode) selectedNode;
				info.profile = node.getContext();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof PGGroupNode))
			{
				PGGroupNode node = (PGGroupNode) selectedNode;
				info.profile = node.getSession();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof PGGroup73Node))
			{
				PGGroup73Node node = (PGGroup73Node) selectedNode;
				info.profile = node.getSession();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof OraRoleNode))
			{
				OraRoleNode node = (OraRoleNode) selectedNode;
				info.profile = node.getContext();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof SybaseServerRoleNode))
			{
				SybaseServerRoleNode node = (SybaseServerRoleNode) selectedNode;
				info.profile = node.getContext();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof SyAnyGroupNode))
			{
				SyAnyGroupNode node = (SyAnyGroupNode) selectedNode;
				info.profile = node.getAc();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof SyIQGroupNode))
			{
				SyIQGroupNode node = (SyIQGroupNode) selectedNode;
				info.profile = node.getContext();
				info.connection = node.getConnection();
				info.objectName = node.getObjectName();
			}
			else if ((selectedNode instanceof SchemaFolderList))
			{
				// A folder list fills in the database instead of the object name, so objectName is
				// not set for it.
				SchemaFolderList folder = (SchemaFolderList) selectedNode;
				info.profile = folder.getConnectionInfo();
				info.connection = folder.getConnection();
				info._database = folder.getDatabase();
			}
		}
		return info;
	}
}
