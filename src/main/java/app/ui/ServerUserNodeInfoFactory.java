/*
 * Turns the user or login node selected in a workspace's tree into an ObjectIdentity2.
 * connectionInfoOf takes the tree selection in docked frame 0, reads its table's selected node and
 * copies profile, connection and object name through one branch per node class. The classes differ
 * in which getter supplies the profile: getContext, getServerInfo, getSession, getEnvironment or
 * getConnectionInfo. The class keeps no state, so each call builds a new identity.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2UserNode;
import com.torsalor.datastudio.schematree.mysql.MyUserNode;
import com.torsalor.datastudio.schematree.oracle.OraUserNode;
import com.torsalor.datastudio.schematree.postgresql.PGUser73Node;
import com.torsalor.datastudio.schematree.postgresql.PGUserNode;
import com.torsalor.datastudio.schematree.sqlserver.MSLoginNode;
import com.torsalor.datastudio.schematree.sybase.SybaseLoginNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyUserNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQUserNode;

/**
 * Builds an ObjectIdentity2 from the user or login node selected in a workspace's docked
 * component.
 */
public final class ServerUserNodeInfoFactory
{
	/**
	 * Returns null unless getDocumentLimit() is 0. If the selected node matches none of the types,
	 * the result is an ObjectIdentity2 with nothing set. The first matching instanceof branch
	 * wins.
	 */
	public static ObjectIdentity2 connectionInfoOf(WorkspaceFrame frame)
	{
		ObjectIdentity2 ret = null;
		if (frame.getDocumentLimit() == 0)
		{
			// A null selected node fails every instanceof test below, so it comes back as this
			// same object with no fields set.
			ret = new ObjectIdentity2();
			// Casts without a check, so the frame at index 0 must be a TreeSelection or a
			// ClassCastException is thrown.
			TreeSelection component = (TreeSelection) frame.getDockedFrame(0);
			BaseTreeNode treeUser = component.getTable().getSelectedNode();
			if (treeUser instanceof DB2UserNode)
			{
				DB2UserNode node = (DB2UserNode) treeUser;
				ret.profile = node.getContext();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof MSLoginNode)
			{
				MSLoginNode node = (MSLoginNode) treeUser;
				// Login nodes of this class take their profile from getServerInfo, not getContext.
				ret.profile = node.getServerInfo();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof MyUserNode)
			{
				MyUserNode node = (MyUserNode) treeUser;
				ret.profile = node.getContext();
				ret.connection = node.getConnection();
				// This branch alone fills both schema fields, each from getSchema().
				ret._schema = node.getSchema();
				ret.objectName = node.getObjectName();
				ret.schemaName = node.getSchema();
			}
			else if (treeUser instanceof PGUserNode)
			{
				// Two separate user node classes are tested in turn. If PGUser73Node extended
				// PGUserNode, this earlier branch would take its nodes as well.
				PGUserNode node = (PGUserNode) treeUser;
				ret.profile = node.getContext();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof PGUser73Node)
			{
				PGUser73Node node = (PGUser73Node) treeUser;
				ret.profile = node.getContext();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof OraUserNode)
			{
				OraUserNode node = (OraUserNode) treeUser;
				// The profile for this node class comes from getSession.
				ret.profile = node.getSession();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof SybaseLoginNode)
			{
				SybaseLoginNode node = (SybaseLoginNode) treeUser;
				// The profile for this node class comes from getEnvironment.
				ret.profile = node.getEnvironment();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof SyAnyUserNode)
			{
				SyAnyUserNode node = (SyAnyUserNode) treeUser;
				ret.profile = node.getContext();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof SyIQUserNode)
			{
				SyIQUserNode node = (SyIQUserNode) treeUser;
				ret.profile = node.getContext();
				ret.connection = node.getConnection();
				ret.objectName = node.getObjectName();
			}
			else if (treeUser instanceof SchemaFolderList)
			{
				SchemaFolderList node = (SchemaFolderList) treeUser;
				ret.profile = node.getConnectionInfo();
				ret.connection = node.getConnection();
				// Folder lists supply a database but no object name.
				ret._database = node.getDatabase();
			}
		}
		return ret;
	}
}
