/*
 * Copies the connection profile, connection, database, schema and object name out of the data type
 * node selected in the first docked frame's tree into one ObjectIdentity2, which
 * DataTypeDropScriptAction then reads. Each supported node class exposes the same five getters and
 * is handled by its own instanceof branch and cast. A frame with a nonzero document limit gets
 * null, and no tree is read.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2UDDTNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iUDDTNode;
import com.torsalor.datastudio.schematree.informix.InfDatatypeNode;
import com.torsalor.datastudio.schematree.postgresql.PGTypeNode;
import com.torsalor.datastudio.schematree.sqlserver.MSUDDTNode;
import com.torsalor.datastudio.schematree.sybase.SybaseUDDTNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDomainNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQDomainNode;

/**
 * Builds an ObjectIdentity2 describing the node currently selected in a frame's schema tree.
 */
public final class DataTypeNodeInfoFactory {
    /**
     * Returns null when the frame's document limit is not zero. Otherwise it always returns a new
     * object, which keeps its unset fields when the selected node is none of the types below.
     */
    public static ObjectIdentity2 buildInfo(WorkspaceFrame frame) {
        ObjectIdentity2 info = null;
        // Only zero leads to reading the tree, so callers must handle null separately from an
        // object whose fields are unset.
        if (frame.getDocumentLimit() == 0) {
            // The object is created before the node is known. A node of an unlisted type, or no
            // selection at all (null fails every instanceof), still yields a non-null object whose
            // fields stay unset; DataTypeDropScriptAction stops on its unset connection or
            // profile.
            info = new ObjectIdentity2();
            // Assumes docked frame 0 is a TreeSelection; any other type makes this cast throw
            // ClassCastException.
            BaseTreeNode node = ((TreeSelection) frame.getDockedFrame(0)).getTable().getSelectedNode();
            // Each branch copies the same five values from a type-specific node. The first
            // matching instanceof wins, so the order matters if one of these types extends
            // another.
            if (node instanceof DB2UDDTNode) {
                DB2UDDTNode n = (DB2UDDTNode) node;
                // getContext supplies the profile that DataTypeDropScriptAction later asks for its
                // statement separator, quoting and qualification support.
                info.profile = n.getContext();
                info.connection = n.getConnection();
                info._database = n.getDatabase();
                info._schema = n.getSchema();
                info.objectName = n.getObjectName();
            } else if (node instanceof DB2iUDDTNode) {
                DB2iUDDTNode n2 = (DB2iUDDTNode) node;
                info.profile = n2.getContext();
                info.connection = n2.getConnection();
                info._database = n2.getDatabase();
                info._schema = n2.getSchema();
                info.objectName = n2.getObjectName();
            } else if (node instanceof InfDatatypeNode) {
                // This branch copies the same five values as the first one; only the cast type
                // differs. A new node type can be added by copying a branch and placing it ahead
                // of any listed type it extends.
                InfDatatypeNode n3 = (InfDatatypeNode) node;
                info.profile = n3.getContext();
                info.connection = n3.getConnection();
                info._database = n3.getDatabase();
                info._schema = n3.getSchema();
                info.objectName = n3.getObjectName();
            } else if (node instanceof MSUDDTNode) {
                MSUDDTNode n4 = (MSUDDTNode) node;
                info.profile = n4.getContext();
                info.connection = n4.getConnection();
                info._database = n4.getDatabase();
                info._schema = n4.getSchema();
                info.objectName = n4.getObjectName();
            } else if (node instanceof PGTypeNode) {
                PGTypeNode n5 = (PGTypeNode) node;
                info.profile = n5.getContext();
                info.connection = n5.getConnection();
                info._database = n5.getDatabase();
                info._schema = n5.getSchema();
                info.objectName = n5.getObjectName();
            } else if (node instanceof SyAnyDomainNode) {
                SyAnyDomainNode n6 = (SyAnyDomainNode) node;
                // This branch takes the profile from getAc instead of getContext; the other four
                // values come from the same getters as in the other branches.
                info.profile = n6.getAc();
                info.connection = n6.getConnection();
                info._database = n6.getDatabase();
                info._schema = n6.getSchema();
                info.objectName = n6.getObjectName();
            } else if (node instanceof SyIQDomainNode) {
                SyIQDomainNode n7 = (SyIQDomainNode) node;
                info.profile = n7.getContext();
                info.connection = n7.getConnection();
                info._database = n7.getDatabase();
                info._schema = n7.getSchema();
                info.objectName = n7.getObjectName();
            } else if (node instanceof SybaseUDDTNode) {
                SybaseUDDTNode n8 = (SybaseUDDTNode) node;
                info.profile = n8.getContext();
                info.connection = n8.getConnection();
                info._database = n8.getDatabase();
                info._schema = n8.getSchema();
                info.objectName = n8.getObjectName();
            } else if (node instanceof SchemaFolderList) {
                // A folder list carries no schema or object name, so only profile, connection and
                // database are filled. Here profile comes from getConnectionInfo rather than
                // getContext.
                SchemaFolderList lst = (SchemaFolderList) node;
                info.profile = lst.getConnectionInfo();
                info.connection = lst.getConnection();
                info._database = lst.getDatabase();
            }
        }
        // Returned as built; nothing here keeps a reference to it.
        return info;
    }
}
