/*
 * Builds an ObjectIdentity2 for the node selected in the schema tree, recording its profile,
 * connection, database, schema and object name. The concrete class of the node decides which
 * getters fill these fields. The single-object classes (DB2AliasNode, DB2iAliasNode,
 * InfSynonymNode, OraSynonymNode, DerbySynonymNode) set all five. The folder classes
 * DB2AliasesNode, InfSynonymsNode and OraSynonymsNode set all but objectName. A SchemaFolderList
 * sets only profile, connection and database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2AliasNode;
import com.torsalor.datastudio.schematree.db2.DB2AliasesNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iAliasNode;
import com.torsalor.datastudio.schematree.derby.DerbySynonymNode;
import com.torsalor.datastudio.schematree.informix.InfSynonymNode;
import com.torsalor.datastudio.schematree.informix.InfSynonymsNode;
import com.torsalor.datastudio.schematree.oracle.OraSynonymNode;
import com.torsalor.datastudio.schematree.oracle.OraSynonymsNode;

public final class NodeContextUtil {

    /**
     * Returns null unless getDocumentLimit() is 0; docked frame 0 must then be a TreeSelection
     * holding the tree.
     */
    public static ObjectIdentity2 createNodeContext(WorkspaceFrame workspace) {
        // Stays null whenever the document limit is nonzero, so callers must handle a null result.
        ObjectIdentity2 nodeContext = null;
        if (workspace.getDocumentLimit() == 0) {
            // Created before the node is inspected, so a selected node of an unlisted type, or
            // none, still yields a non-null context whose fields are left as constructed.
            nodeContext = new ObjectIdentity2();
            TreeSelection frame = (TreeSelection)workspace.getDockedFrame(0);
            // The instanceof chain below runs the first branch whose class matches and ignores the
            // rest.
            BaseTreeNode node = frame.getTable().getSelectedNode();
            if (node instanceof DB2AliasNode) {
                DB2AliasNode aliasNode = (DB2AliasNode)node;
                // Single alias and synonym nodes provide their profile through getContext().
                nodeContext.profile = aliasNode.getContext();
                nodeContext.connection = aliasNode.getConnection();
                nodeContext._database = aliasNode.getDatabase();
                nodeContext._schema = aliasNode.getSchema();
                nodeContext.objectName = aliasNode.getObjectName();
            }
            else if (node instanceof DB2iAliasNode) {
                DB2iAliasNode aliasNode = (DB2iAliasNode)node;
                nodeContext.profile = aliasNode.getContext();
                nodeContext.connection = aliasNode.getConnection();
                nodeContext._database = aliasNode.getDatabase();
                nodeContext._schema = aliasNode.getSchema();
                nodeContext.objectName = aliasNode.getObjectName();
            }
            else if (node instanceof DB2AliasesNode) {
                DB2AliasesNode aliasesNode = (DB2AliasesNode)node;
                // Folder nodes provide the profile through getConnectionInfo() and name no single
                // object, so objectName is not set.
                nodeContext.profile = aliasesNode.getConnectionInfo();
                nodeContext.connection = aliasesNode.getConnection();
                nodeContext._database = aliasesNode.getDatabase();
                nodeContext._schema = aliasesNode.getSchema();
            }
            else if (node instanceof InfSynonymNode) {
                InfSynonymNode aliasNode = (InfSynonymNode)node;
                nodeContext.profile = aliasNode.getContext();
                nodeContext.connection = aliasNode.getConnection();
                nodeContext._database = aliasNode.getDatabase();
                nodeContext._schema = aliasNode.getSchema();
                nodeContext.objectName = aliasNode.getObjectName();
            }
            else if (node instanceof InfSynonymsNode) {
                InfSynonymsNode aliasesNode = (InfSynonymsNode)node;
                nodeContext.profile = aliasesNode.getConnectionInfo();
                nodeContext.connection = aliasesNode.getConnection();
                nodeContext._database = aliasesNode.getDatabase();
                nodeContext._schema = aliasesNode.getSchema();
            }
            else if (node instanceof OraSynonymNode) {
                OraSynonymNode aliasNode = (OraSynonymNode)node;
                nodeContext.profile = aliasNode.getContext();
                nodeContext.connection = aliasNode.getConnection();
                nodeContext._database = aliasNode.getDatabase();
                nodeContext._schema = aliasNode.getSchema();
                nodeContext.objectName = aliasNode.getObjectName();
            }
            else if (node instanceof OraSynonymsNode) {
                OraSynonymsNode aliasesNode = (OraSynonymsNode)node;
                nodeContext.profile = aliasesNode.getConnectionInfo();
                nodeContext.connection = aliasesNode.getConnection();
                nodeContext._database = aliasesNode.getDatabase();
                nodeContext._schema = aliasesNode.getSchema();
            }
            else if (node instanceof DerbySynonymNode) {
                DerbySynonymNode aliasNode = (DerbySynonymNode)node;
                // DerbySynonymNode provides its profile through getProfile() rather than
                // getContext().
                nodeContext.profile = aliasNode.getProfile();
                nodeContext.connection = aliasNode.getConnection();
                nodeContext._database = aliasNode.getDatabase();
                nodeContext._schema = aliasNode.getSchema();
                nodeContext.objectName = aliasNode.getObjectName();
            }
            else if (node instanceof SchemaFolderList) {
                SchemaFolderList folder = (SchemaFolderList)node;
                nodeContext.profile = folder.getConnectionInfo();
                nodeContext.connection = folder.getConnection();
                // A plain schema folder supplies neither a schema nor an object name.
                nodeContext._database = folder.getDatabase();
            }
        }
        return nodeContext;
    }
}
