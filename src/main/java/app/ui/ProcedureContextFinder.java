/*
 * Builds an ObjectIdentity2 describing the stored procedure selected in the workspace's schema
 * tree, for callers that act on that procedure. It works only when getDocumentLimit() is 0;
 * otherwise it returns null. When it is 0, the selected node is tested against each database's
 * procedure node type and copies profile, connection, database, schema and name into the result.
 * Some types also copy package, overload, signature or specific name. A schema folder list fills
 * only the connection fields. For any other node, including no selection, an empty but non-null
 * context is returned.
 */
package app.ui;


import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2ProcedureNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iProcedureNode;
import com.torsalor.datastudio.schematree.derby.DerbyProcedureNode;
import com.torsalor.datastudio.schematree.informix.InfProcedureNode;
import com.torsalor.datastudio.schematree.mysql.MyProcedureNode;
import com.torsalor.datastudio.schematree.oracle.OraPackProcedureNode;
import com.torsalor.datastudio.schematree.oracle.OraProcedureNode;
import com.torsalor.datastudio.schematree.sqlserver.MSProcedureNode;
import com.torsalor.datastudio.schematree.sybase.SybaseProcedureNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyProcedureNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQProcedureNode;

/** Locates context information for stored procedures. */
public final class ProcedureContextFinder
{
	/**
	 * Locates the context for a stored procedure or a package procedure selected in the workspace's
	 * object browser.
	 */
	public static ObjectIdentity2 findProcedureContext(final WorkspaceFrame parent)
	{
		BaseTreeNode child;

		// Allocate a result structure.
		ObjectIdentity2 context = null;

		// Is the selected document the tree?
		if (parent.getDocumentLimit() == 0)
		{
			// The context exists only on this path, so a null return means the tree was not the
			// active document, while a non-null one may still hold no procedure.
			context = new ObjectIdentity2();
			
			// Get the first selected tree item.
			TreeSelection treeFrame = (TreeSelection) parent.getDockedFrame(0);
			SchemaTree2 schemaTree = treeFrame.getTable();
			// A null selection fails every instanceof test below, leaving all fields of the new
			// context unset.
			child = schemaTree.getSelectedNode();

			// DB2 for OS/390 and z/OS stored procedure.
			if (child instanceof DB2ProcedureNode)
			{
				// The first matching instanceof wins, so if one node class extends another listed
				// later, the earlier branch handles it.
				DB2ProcedureNode proc = (DB2ProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
				// DB2 fills both parameterTypes and signature from the same getSignature call, and
				// also records the specific name.
				context.parameterTypes = proc.getSignature();
				context.specificName = proc.getSpecificName();
				context.signature = proc.getSignature();
			}
			// DB2 for iSeries stored procedure.
			else if (child instanceof DB2iProcedureNode)
			{
				DB2iProcedureNode proc = (DB2iProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
				// For iSeries, parameterTypes holds the specific name; specificName and signature
				// stay unset.
				context.parameterTypes = proc.getSpecificName();
			}
			// Informix stored procedure.
			else if (child instanceof InfProcedureNode)
			{
				InfProcedureNode proc = (InfProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
				// Informix is the only branch that reads parameter types from a dedicated getter.
				context.parameterTypes = proc.getParameterTypes();
			}
			// Package procedure
			else if (child instanceof OraProcedureNode)
			{
				OraProcedureNode proc = (OraProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				// Oracle package procedures add packageName; no parameter types are set for this
				// node type.
				context.packageName = proc.getPackage();
				context.objectName = proc.getObjectName();
			}
			// Overloaded package procedure
			else if (child instanceof OraPackProcedureNode)
			{
				OraPackProcedureNode proc = (OraPackProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.packageName = proc.getPackage();
				context.objectName = proc.getObjectName();
				// The overloaded variant adds the overload value as parameterTypes to tell
				// same-named procedures in one package apart.
				context.parameterTypes = proc.getOverload();
			}
			// SQL Server procedure.
			else if (child instanceof MSProcedureNode)
			{
				MSProcedureNode proc = (MSProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
			}
			// MySQL procedure.
			else if (child instanceof MyProcedureNode)
			{
				MyProcedureNode proc = (MyProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
			}
			// Sybase stored procedure.
			else if (child instanceof SybaseProcedureNode)
			{
				SybaseProcedureNode proc = (SybaseProcedureNode) child;
				
				context.profile = proc.getContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
			}
			// Sybase Anywhere stored procedure.
			else if (child instanceof SyAnyProcedureNode)
			{
				SyAnyProcedureNode proc = (SyAnyProcedureNode) child;
				
				// Each node type exposes its profile under its own getter name: getContext,
				// getExplorer, getTreeContext, getProfile or getConnectionInfo.
				context.profile = proc.getExplorer();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
			}
			// Sybase IQ stored procedure.
			else if (child instanceof SyIQProcedureNode)
			{
				SyIQProcedureNode proc = (SyIQProcedureNode) child;
				
				context.profile = proc.getTreeContext();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
			}
			// Derby and Java DB
			else if (child instanceof DerbyProcedureNode)
			{
				DerbyProcedureNode proc = (DerbyProcedureNode) child;
				
				context.profile = proc.getProfile();
				context.connection = proc.getConnection();
				context._database = proc.getDatabase();
				context._schema = proc.getSchema();
				context.objectName = proc.getObjectName();
			}
			// No specific selection, but the user has right-clicked on a schema folder list?
			else if (child instanceof SchemaFolderList)
			{
				SchemaFolderList folder = (SchemaFolderList) child;
				
				// Only profile, connection and database are set here; schema and objectName stay
				// unset because no single procedure is selected.
				context.profile = folder.getConnectionInfo();
				context.connection = folder.getConnection();
				context._database = folder.getDatabase();
			}
		}
		
		return context;
	}
}
