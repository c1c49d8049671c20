/*
 * Builds an ObjectIdentity2 from the node selected in the tree of docked frame 0, copying session,
 * connection and database, plus schema and object name for some node kinds. Callers such as the
 * remote-server action check its profile and connection before using it.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraDatabaseLinkNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseLinkLinkedServerNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseLinkNode;

public final class DatabaseLinkResolver {
   public static ObjectIdentity2 resolveLinkContext(WorkspaceFrame frame) {
      ObjectIdentity2 info = null;
      // Returns null unless getDocumentLimit() is zero; otherwise an identity is always returned,
      // left empty when the selected node matches none of the four kinds below.
      if (frame.getDocumentLimit() == 0) {
         info = new ObjectIdentity2();
         // Docked frame 0 must be a TreeSelection, or this cast throws ClassCastException.
         BaseTreeNode node = ((TreeSelection)frame.getDockedFrame(0)).getTable().getSelectedNode();
         if (node instanceof OraDatabaseLinkNode) {
            OraDatabaseLinkNode oraNode = (OraDatabaseLinkNode)node;
            info.profile = oraNode.getSession();
            info.connection = oraNode.getConnection();
            info._database = oraNode.getDatabase();
            // Only the Oracle branch fills _schema; the other branches leave it null.
            info._schema = oraNode.getSchema();
            info.objectName = oraNode.getObjectName();
         } else if (node instanceof SybaseDatabaseLinkNode) {
            SybaseDatabaseLinkNode sybaseNode = (SybaseDatabaseLinkNode)node;
            info.profile = sybaseNode.getSession();
            info.connection = sybaseNode.getConnection();
            info._database = sybaseNode.getDatabase();
            info.objectName = sybaseNode.getObjectName();
         } else if (node instanceof MSDatabaseLinkLinkedServerNode) {
            MSDatabaseLinkLinkedServerNode msNode = (MSDatabaseLinkLinkedServerNode)node;
            info.profile = msNode.getContext();
            info.connection = msNode.getConnection();
            info._database = msNode.getDatabase();
            info.objectName = msNode.getObjectName();
         } else if (node instanceof SchemaFolderList) {
            SchemaFolderList folderList = (SchemaFolderList)node;
            // A SchemaFolderList supplies no objectName, so that field stays null.
            info.profile = folderList.getConnectionInfo();
            info.connection = folderList.getConnection();
            info._database = folderList.getDatabase();
         }
      }

      return info;
   }
}
