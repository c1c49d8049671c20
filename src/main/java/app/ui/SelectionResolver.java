/*
 * Builds an object identity from the workspace's selected tree node, but only when
 * getDocumentLimit is 0; otherwise it returns null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraPackBodyNode;

public final class SelectionResolver {

    public static ObjectIdentity2 resolveSelection(WorkspaceFrame cconnectionprofile) {
        ObjectIdentity2 profileinfo = null;
        if (cconnectionprofile.getDocumentLimit() == 0) {
            profileinfo = new ObjectIdentity2();
            // Docked frame 0 is cast to TreeSelection, which fails for any other type.
            TreeSelection table = (TreeSelection) cconnectionprofile.getDockedFrame(0);
            BaseTreeNode schemanode = table.getTable().getSelectedNode();
            // A package body node fills all five fields, and a folder list fills only the profile,
            // connection and database; any other node yields an identity with every field left at
            // its default.
            if (schemanode instanceof OraPackBodyNode) {
                OraPackBodyNode oraclepackagenode = (OraPackBodyNode) schemanode;
                profileinfo.profile = oraclepackagenode.getContext();
                profileinfo.connection = oraclepackagenode.getConnection();
                profileinfo._database = oraclepackagenode.getDatabase();
                profileinfo._schema = oraclepackagenode.getSchema();
                profileinfo.objectName = oraclepackagenode.getObjectName();
            } else if (schemanode instanceof SchemaFolderList) {
                SchemaFolderList schemafolderlist = (SchemaFolderList) schemanode;
                profileinfo.profile = schemafolderlist.getConnectionInfo();
                profileinfo.connection = schemafolderlist.getConnection();
                profileinfo._database = schemafolderlist.getDatabase();
            }
        }
        return profileinfo;
    }
}
