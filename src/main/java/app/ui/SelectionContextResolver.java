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
	/**
	 * Builds an identity from the node selected in the first docked frame. Returns null unless the
	 * document limit is 0. If the node type is not recognised, the identity comes back with every
	 * field unset.
	 */
	public static ObjectIdentity2 resolve(WorkspaceFrame paramWorkspaceFrame)
	{
		ObjectIdentity2 localObjectIdentity2 = null;
		if (0 == paramWorkspaceFrame.getDocumentLimit())
		{
			localObjectIdentity2 = new ObjectIdentity2();
			// Assumes docked frame 0 is a TreeSelection; if it is not, the cast throws.
			BaseTreeNode localBaseTreeNode = ((TreeSelection) paramWorkspaceFrame.getDockedFrame(0)).getTable().getSelectedNode();
			// The first instanceof match wins, so any branch whose class is a subtype of an
			// earlier one is never reached.
			if ((localBaseTreeNode instanceof DB2GroupNode))
			{
				DB2GroupNode localDB2GroupNode = (DB2GroupNode) localBaseTreeNode;
				localObjectIdentity2.profile = localDB2GroupNode.getSession();
				localObjectIdentity2.connection = localDB2GroupNode.getConnection();
				localObjectIdentity2.objectName = localDB2GroupNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof MSServerRoleNode))
			{
				MSServerRoleNode localMSServerRoleNode = (MSServerRoleNode) localBaseTreeNode;
				// Role and group nodes from different databases supply the profile through either
				// getSession or getContext.
				localObjectIdentity2.profile = localMSServerRoleNode.getContext();
				localObjectIdentity2.connection = localMSServerRoleNode.getConnection();
				localObjectIdentity2.objectName = localMSServerRoleNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof PGGroupNode))
			{
				PGGroupNode localPGGroupNode = (PGGroupNode) localBaseTreeNode;
				localObjectIdentity2.profile = localPGGroupNode.getSession();
				localObjectIdentity2.connection = localPGGroupNode.getConnection();
				localObjectIdentity2.objectName = localPGGroupNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof PGGroup73Node))
			{
				PGGroup73Node localPGGroup73Node = (PGGroup73Node) localBaseTreeNode;
				localObjectIdentity2.profile = localPGGroup73Node.getSession();
				localObjectIdentity2.connection = localPGGroup73Node.getConnection();
				localObjectIdentity2.objectName = localPGGroup73Node.getObjectName();
			}
			else if ((localBaseTreeNode instanceof OraRoleNode))
			{
				OraRoleNode localOraRoleNode = (OraRoleNode) localBaseTreeNode;
				localObjectIdentity2.profile = localOraRoleNode.getContext();
				localObjectIdentity2.connection = localOraRoleNode.getConnection();
				localObjectIdentity2.objectName = localOraRoleNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof SybaseServerRoleNode))
			{
				SybaseServerRoleNode localSybaseServerRoleNode = (SybaseServerRoleNode) localBaseTreeNode;
				localObjectIdentity2.profile = localSybaseServerRoleNode.getContext();
				localObjectIdentity2.connection = localSybaseServerRoleNode.getConnection();
				localObjectIdentity2.objectName = localSybaseServerRoleNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof SyAnyGroupNode))
			{
				SyAnyGroupNode localSyAnyGroupNode = (SyAnyGroupNode) localBaseTreeNode;
				localObjectIdentity2.profile = localSyAnyGroupNode.getAc();
				localObjectIdentity2.connection = localSyAnyGroupNode.getConnection();
				localObjectIdentity2.objectName = localSyAnyGroupNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof SyIQGroupNode))
			{
				SyIQGroupNode localSyIQGroupNode = (SyIQGroupNode) localBaseTreeNode;
				localObjectIdentity2.profile = localSyIQGroupNode.getContext();
				localObjectIdentity2.connection = localSyIQGroupNode.getConnection();
				localObjectIdentity2.objectName = localSyIQGroupNode.getObjectName();
			}
			else if ((localBaseTreeNode instanceof SchemaFolderList))
			{
				// A folder list has no object name. It sets the database instead, which the other
				// branches leave unset.
				SchemaFolderList localSchemaFolderList = (SchemaFolderList) localBaseTreeNode;
				localObjectIdentity2.profile = localSchemaFolderList.getConnectionInfo();
				localObjectIdentity2.connection = localSchemaFolderList.getConnection();
				localObjectIdentity2._database = localSchemaFolderList.getDatabase();
			}
		}
		return localObjectIdentity2;
	}
}
