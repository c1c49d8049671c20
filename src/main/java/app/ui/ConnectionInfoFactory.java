package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.oracle.OraPackageNode;

public final class ConnectionInfoFactory {
   /**
    * Returns null unless the document limit is 0. A package node fills in profile, connection,
    * database, schema and name. A schema folder fills in only profile, connection and database, and
    * so does the folder of any other selected node, such as a view or trigger offering Create.
    */
   public static ObjectIdentity2 infoFromSelection(WorkspaceFrame workspace) {
      ObjectIdentity2 info = null;
      if (workspace.getDocumentLimit() == 0) {
         info = new ObjectIdentity2();
         TreeSelection dockedFrame = (TreeSelection)workspace.getDockedFrame(0);
         
         BaseTreeNode viewNode = dockedFrame.getTable().getSelectedNode();
         if (viewNode instanceof OraPackageNode) {   
            OraPackageNode packageNode = (OraPackageNode)viewNode;
            
            info.profile = packageNode.getContext();
            info.connection = packageNode.getConnection();
            info._database = packageNode.getDatabase(); 
            info._schema = packageNode.getSchema();
            info.objectName = packageNode.getObjectName();
         } else if (viewNode instanceof SchemaFolderList || (viewNode != null && viewNode.getParent() instanceof SchemaFolderList)) {
            SchemaFolderList schemaNode = (SchemaFolderList)(viewNode instanceof SchemaFolderList ? viewNode : viewNode.getParent());
            
            info.profile = schemaNode.getConnectionInfo();
            info.connection = schemaNode.getConnection();
            info._database = schemaNode.getDatabase(); 
         }
      }
      return info;
   }
}
