/*
 * Turns the tree selection into an ObjectIdentity2 for dump device actions. A device node supplies
 * its profile, connection and name, and a folder list supplies its profile, connection and
 * database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sybase.SybaseDumpDeviceNode;

/**
 * Builds the connection info of the node selected in the first docked frame.
 */
public final class DumpDeviceNodeInfoFactory {
    public static ObjectIdentity2 createInfo(WorkspaceFrame cp) {
        ObjectIdentity2 info = null;
        // A nonzero document limit returns null; any other node kind returns an identity with none
        // of these fields set.
        if (cp.getDocumentLimit() == 0) {
            info = new ObjectIdentity2();
            TreeSelection directives = (TreeSelection) cp.getDockedFrame(0);
            BaseTreeNode item = directives.getTable().getSelectedNode();
            if (item instanceof SybaseDumpDeviceNode) {
                SybaseDumpDeviceNode objectNode = (SybaseDumpDeviceNode) item;
                info.profile = objectNode.getContext();
                info.connection = objectNode.getConnection();
                info.objectName = objectNode.getObjectName();
            } else if (item instanceof SchemaFolderList) {
                SchemaFolderList folder = (SchemaFolderList) item;
                info.profile = folder.getConnectionInfo();
                info.connection = folder.getConnection();
                info._database = folder.getDatabase();
            }
        }
        return info;
    }
}
