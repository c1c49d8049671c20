package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseDeviceNode;

public final class NodeInfoResolver {

    /**
     * Returns null unless the document limit is zero. Docked frame 0 must then be a
     * TreeSelection, or the cast throws. Node types other than the two handled yield an empty
     * ObjectIdentity2.
     */
    public static ObjectIdentity2 resolve(WorkspaceFrame frame) {

        ObjectIdentity2 info = null;

        if(frame.getDocumentLimit() == 0) {

            info = new ObjectIdentity2();

            TreeSelection docked = (TreeSelection)frame.getDockedFrame(0);

            BaseTreeNode node = docked.getTable().getSelectedNode();

            if (node instanceof SybaseDatabaseDeviceNode) {
                SybaseDatabaseDeviceNode dbnode = (SybaseDatabaseDeviceNode) node;
                info.profile = dbnode.getSession();
                info.connection = dbnode.getConnection();
                info.objectName = dbnode.getObjectName();

            } else if (node instanceof SchemaFolderList) {
                SchemaFolderList sylist = (SchemaFolderList) node;
                info.profile = sylist.getConnectionInfo();
                info.connection = sylist.getConnection();
                info._database = sylist.getDatabase();
            }

        }

        return info;
    }

}
