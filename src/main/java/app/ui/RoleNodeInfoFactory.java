/*
 * Builds an ObjectIdentity2 from the node selected in the tree of the first docked frame. The
 * single static method checks getDocumentLimit, reaches the selected node through TreeSelection
 * and SchemaTree2, and copies profile, connection, database, schema and object name from the first
 * role or group node type it matches. A SchemaFolderList selection fills only profile, connection
 * and database. The class keeps no state, so each call stands on its own.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2GroupNode;
import com.torsalor.datastudio.schematree.informix.InfRoleNode;
import com.torsalor.datastudio.schematree.oracle.OraRoleNode;
import com.torsalor.datastudio.schematree.postgresql.PGGroupNode;
import com.torsalor.datastudio.schematree.sqlserver.MSRoleNode;
import com.torsalor.datastudio.schematree.sybase.SybaseGroupNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyGroupNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQGroupNode;

/**
 * This class attempts to extract context from a few tree nodes.
 */
public final class RoleNodeInfoFactory
{
    /**
     * Returns context information of the selected node.
     * 
     * @param client
     *            - the workspace frame holding the selected node.
     * @return - returns context information or null.
     */
    public static ObjectIdentity2 resolveTarget(WorkspaceFrame client)
    {
        // Stays null unless getDocumentLimit returns 0. Callers must handle both a null result and
        // an empty context.
        ObjectIdentity2 context = null;
        if(client.getDocumentLimit() == 0)
        {
            context = new ObjectIdentity2();
            // This assumes docked frame 0 is a TreeSelection. Any other type throws
            // ClassCastException.
            TreeSelection dockedFrame = (TreeSelection)client
                    .getDockedFrame(0);
            // The docked frame's tree supplies the selected node; if getSelectedNode returns null,
            // every instanceof test below is false and the empty context is returned.
            SchemaTree2 table = dockedFrame.getTable();
            // The node is read once, and every test below uses this same reference.
            BaseTreeNode baseNode = table.getSelectedNode();
            // The branches are identical apart from the cast type. Each one copies profile,
            // connection, database, schema and object name from the node. The first matching
            // instanceof wins, so if one checked node type extends another, placing the subtype
            // later would leave its branch unreachable.
            if(baseNode instanceof DB2GroupNode)
            {
                // DB2GroupNode gives its profile through getSession, as PGGroupNode does; most
                // other branches use getContext.
                DB2GroupNode mgnode = (DB2GroupNode)baseNode;
                context.profile = mgnode.getSession();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                // Only the node branches fill _schema and objectName.
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof InfRoleNode)
            {
                // InfRoleNode, MSRoleNode, SyIQGroupNode, SybaseGroupNode and OraRoleNode all take
                // the profile from getContext.
                InfRoleNode mgnode = (InfRoleNode)baseNode;
                context.profile = mgnode.getContext();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof MSRoleNode)
            {
                MSRoleNode mgnode = (MSRoleNode)baseNode;
                // Sets the same five fields as every role or group branch; the branches differ
                // only in where the profile comes from.
                context.profile = mgnode.getContext();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof PGGroupNode)
            {
                PGGroupNode mgnode = (PGGroupNode)baseNode;
                // getSession again supplies the profile here.
                context.profile = mgnode.getSession();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof SyAnyGroupNode)
            {
                SyAnyGroupNode mgnode = (SyAnyGroupNode)baseNode;
                // This node type exposes its profile as getAc, and this is the only branch that
                // uses that accessor.
                context.profile = mgnode.getAc();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof SyIQGroupNode)
            {
                SyIQGroupNode mgnode = (SyIQGroupNode)baseNode;
                context.profile = mgnode.getContext();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof SybaseGroupNode)
            {
                SybaseGroupNode mgnode = (SybaseGroupNode)baseNode;
                context.profile = mgnode.getContext();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof OraRoleNode)
            {
                OraRoleNode mgnode = (OraRoleNode)baseNode;
                context.profile = mgnode.getContext();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
                context._schema = mgnode.getSchema();
                context.objectName = mgnode.getObjectName();
            }
            else if(baseNode instanceof SchemaFolderList)
            {
                // Any folder node, whatever it lists, lands in this branch.
                SchemaFolderList mgnode = (SchemaFolderList)baseNode;
                // Folders give the profile through getConnectionInfo; _schema and objectName stay
                // null, so callers that need a schema or object name get null for a folder
                // selection.
                context.profile = mgnode.getConnectionInfo();
                context.connection = mgnode.getConnection();
                context._database = mgnode.getDatabase();
            }
        }
        // If no branch matched, this is a new context with every field null. Callers should check
        // fields such as connection before using them, not just test the result for null.
        return context;
    }
}
