/*
 * Builds an ObjectIdentity2 for the node selected in the workspace's schema tree, for actions that
 * need a profile, a connection, a database, a schema and an object name. It works only when
 * getDocumentLimit is 0. It takes the tree from docked frame 0 and copies fields from whichever
 * known node class the selection belongs to, trying the vendor user node classes in a fixed order
 * and then SchemaFolderList.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTree;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2UserNode;
import com.torsalor.datastudio.schematree.informix.InfUserNode;
import com.torsalor.datastudio.schematree.mysql.MyUserNode;
import com.torsalor.datastudio.schematree.oracle.OraUserNode;
import com.torsalor.datastudio.schematree.postgresql.PGUserNode;
import com.torsalor.datastudio.schematree.sqlserver.MSUserNode;
import com.torsalor.datastudio.schematree.sybase.SybaseUserNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyUserNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQUserNode;

public final class UserNodeInfoFactory
{
	/**
	 * Returns null unless the document limit is 0. Otherwise it returns an identity whose fields
	 * stay unset when the selected node matches none of the types below.
	 */
	public static ObjectIdentity2 connectionInfoOf(WorkspaceFrame context)
	{
		ObjectIdentity2 contextInfo = null;

		if (context.getDocumentLimit() == 0)
		{
			// Created before the selection is examined, so it exists even when no branch below
			// matches.
			contextInfo = new ObjectIdentity2();
			// Docked frame 0 must be a TreeSelection, or the cast throws ClassCastException.
			TreeSelection frame = (TreeSelection)context.getDockedFrame(0);
			// The tree is read again on every call, so the identity reflects the selection at the
			// moment the action runs.
			SchemaTree2 tree = frame.getTable();
			// A null selection fails every instanceof check and leaves the identity empty.
			BaseTreeNode schemaObject = tree.getSelectedNode();

			// Each user node type copies the same five fields. Only the profile getter differs,
			// for Oracle.
			if (schemaObject instanceof DB2UserNode)
			{
				// The first matching instanceof wins and later branches are skipped, so the order
				// of the checks matters only if one node class extends another.
				DB2UserNode source = (DB2UserNode)schemaObject;
				// Actions such as UpdateScriptBaseAction stop without a script when the profile or
				// connection of an identity is null, so a node that returns null here has the same
				// effect.
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				// _database and _schema keep whatever the node returns, including null; nothing
				// here puts in a default.
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof InfUserNode)
			{
				InfUserNode source = (InfUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof MSUserNode)
			{
				MSUserNode source = (MSUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof MyUserNode)
			{
				MyUserNode source = (MyUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof PGUserNode)
			{
				PGUserNode source = (PGUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof SybaseUserNode)
			{
				SybaseUserNode source = (SybaseUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof SyAnyUserNode)
			{
				SyAnyUserNode source = (SyAnyUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof SyIQUserNode)
			{
				SyIQUserNode source = (SyIQUserNode)schemaObject;
				contextInfo.profile = source.getContext();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof OraUserNode)
			{
				OraUserNode source = (OraUserNode)schemaObject;
				// Oracle nodes supply the profile through getSession rather than getContext.
				contextInfo.profile = source.getSession();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
				contextInfo._schema = source.getSchema();
				contextInfo.objectName = source.getObjectName();
			}
			else if (schemaObject instanceof SchemaFolderList)
			{
				// A folder list has no schema or object name, so those two fields stay unset.
				SchemaFolderList source = (SchemaFolderList)schemaObject;
				// For a folder list the profile comes from getConnectionInfo, in place of the
				// getContext used by the user node branches.
				contextInfo.profile = source.getConnectionInfo();
				contextInfo.connection = source.getConnection();
				contextInfo._database = source.getDatabase();
			}
		}

		// The same object is returned whether or not a branch matched; for example, a selected
		// node of any other class still yields a non-null identity with every field at its
		// default.
		return contextInfo;
	}
}
