/*
 * Fills an ObjectIdentity2 from the node selected in a schema tree. Rule nodes of three database
 * types supply profile, connection, database, schema and object name through the same getters. A
 * schema folder list supplies only profile, connection and database. Values are copied in at call
 * time, so later changes to the selection do not affect the result.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.postgresql.PGRuleNode;
import com.torsalor.datastudio.schematree.sqlserver.MSRuleNode;
import com.torsalor.datastudio.schematree.sybase.SybaseRuleNode;

/**
 * Collects the connection details of the tree node shown in the first docked frame.
 */
public final class RuleNodeInfoFactory {
    /**
     * Returns null unless the document limit is 0. The docked frame at 0 is cast to
     * TreeSelection.
     */
    public static ObjectIdentity2 createRuleNodeInfo(WorkspaceFrame workspaceFrame) {
        ObjectIdentity2 info = null;
        if (workspaceFrame.getDocumentLimit() == 0) {
            // The info is created before the node is inspected. A selected node of any other type,
            // or no node, therefore yields an empty info rather than null.
            info = new ObjectIdentity2();

            TreeSelection editor = (TreeSelection) workspaceFrame.getDockedFrame(0);
            BaseTreeNode node = editor.getTable().getSelectedNode();

            if (node instanceof MSRuleNode) {
                MSRuleNode msrn = (MSRuleNode) node;
                info.profile = msrn.getContext();
                info.connection = msrn.getConnection();
                info._database = msrn.getDatabase();
                info._schema = msrn.getSchema();
                info.objectName = msrn.getObjectName();
            } else if (node instanceof PGRuleNode) {
                PGRuleNode pgrn = (PGRuleNode) node;
                info.profile = pgrn.getContext();
                info.connection = pgrn.getConnection();
                info._database = pgrn.getDatabase();
                info._schema = pgrn.getSchema();
                info.objectName = pgrn.getObjectName();
            } else if (node instanceof SybaseRuleNode) {
                SybaseRuleNode snrn = (SybaseRuleNode) node;
                info.profile = snrn.getContext();
                info.connection = snrn.getConnection();
                info._database = snrn.getDatabase();
                info._schema = snrn.getSchema();
                info.objectName = snrn.getObjectName();
            } else if (node instanceof SchemaFolderList) {
                SchemaFolderList sfn = (SchemaFolderList) node;
                info.profile = sfn.getConnectionInfo();
                info.connection = sfn.getConnection();
                info._database = sfn.getDatabase();
            }
        }
        return info;
    }
}
