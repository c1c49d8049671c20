/*
 * Builds an ObjectIdentity2 from the node selected in the tree docked at index 0 of the workspace
 * frame. Sequence nodes of five database kinds fill profile, connection, database, schema and
 * object name. A schema folder list fills only profile, connection and database.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2SequenceNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iSequenceNode;
import com.torsalor.datastudio.schematree.informix.InfSequenceNode;
import com.torsalor.datastudio.schematree.oracle.OraSequenceNode;
import com.torsalor.datastudio.schematree.postgresql.PGSequenceNode;

public final class SequenceInfoFactory {
   public static ObjectIdentity2 create(WorkspaceFrame cp) {
      ObjectIdentity2 info = null;
      // When the document limit is not 0 the method returns null, so callers must handle that.
      if (cp.getDocumentLimit() == 0) {
         info = new ObjectIdentity2();
         // The docked frame at index 0 must be a TreeSelection, or the cast throws
         // ClassCastException.
         TreeSelection wf = (TreeSelection)cp.getDockedFrame(0);
         BaseTreeNode selectedNode = wf.getTable().getSelectedNode();
         // Each sequence branch copies the same five values, so adding a database kind needs its
         // own branch with the same copies.
         if (selectedNode instanceof OraSequenceNode) {
            OraSequenceNode node = (OraSequenceNode)selectedNode;
            info.profile = node.getContext();
            info.connection = node.getConnection();
            info._database = node.getDatabase();
            info._schema = node.getSchema();
            info.objectName = node.getObjectName();
         } else if (selectedNode instanceof DB2SequenceNode) {
            DB2SequenceNode node = (DB2SequenceNode)selectedNode;
            info.profile = node.getContext();
            info.connection = node.getConnection();
            info._database = node.getDatabase();
            info._schema = node.getSchema();
            info.objectName = node.getObjectName();
         } else if (selectedNode instanceof DB2iSequenceNode) {
            DB2iSequenceNode node = (DB2iSequenceNode)selectedNode;
            info.profile = node.getContext();
            info.connection = node.getConnection();
            info._database = node.getDatabase();
            info._schema = node.getSchema();
            info.objectName = node.getObjectName();
         } else if (selectedNode instanceof PGSequenceNode) {
            PGSequenceNode node = (PGSequenceNode)selectedNode;
            info.profile = node.getContext();
            info.connection = node.getConnection();
            info._database = node.getDatabase();
            info._schema = node.getSchema();
            info.objectName = node.getObjectName();
         } else if (selectedNode instanceof InfSequenceNode) {
            InfSequenceNode node = (InfSequenceNode)selectedNode;
            info.profile = node.getContext();
            info.connection = node.getConnection();
            info._database = node.getDatabase();
            info._schema = node.getSchema();
            info.objectName = node.getObjectName();
         } else if (selectedNode instanceof SchemaFolderList) {
            SchemaFolderList node = (SchemaFolderList)selectedNode;
            info.profile = node.getConnectionInfo();
            info.connection = node.getConnection();
            info._database = node.getDatabase();
         }
      }

      // Any other selected node, including null, yields an ObjectIdentity2 with every field left
      // at its default.
      return info;
   }
}
