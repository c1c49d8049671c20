/*
 * Builds an ObjectIdentity2 for the node selected in the schema tree docked at index 0 of a
 * WorkspaceFrame.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraClusterNode;

/**
 * This is primarily used to provide context, based on the user's selection in
 * the schema tree.
 */
public final class SchemaContextFactory
{
    public static ObjectIdentity2 resolveContext(
        WorkspaceFrame cp)
    {
        ObjectIdentity2 context = null;
        TreeSelection tree = null;

        // A nonzero document limit builds nothing and returns null. A zero limit returns an
        // ObjectIdentity2 even when the node is of neither kind below, in which case its fields
        // are left unset.
        if (cp.getDocumentLimit() == 0)
        {
            context = new ObjectIdentity2();

            tree = (TreeSelection) cp
                .getDockedFrame(0);

            BaseTreeNode n = tree.getTable()
                .getSelectedNode();

            // Oracle cluster node.
            if (n instanceof OraClusterNode)
            {
                OraClusterNode man = (OraClusterNode) n;

                context.profile = man.getContext();
                context.connection = man.getConnection();
                context._database = man.getDatabase();
                context._schema = man.getSchema();
                context.objectName = man.getObjectName();
            }
            // Generic schema node.
            else if (n instanceof SchemaFolderList)
            {
                // Schema folder lists carry no schema or object name, so only the profile,
                // connection and database are filled.
                SchemaFolderList man = (SchemaFolderList) n;

                context.profile = man.getConnectionInfo();
                context.connection = man.getConnection();
                context._database = man.getDatabase();
            }
        }

        return context;
    }
}
