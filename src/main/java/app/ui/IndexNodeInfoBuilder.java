/*
 * Collects the identity of the index or index folder selected in a workspace's schema tree into
 * one ObjectIdentity2. Only a frame whose document limit is zero is read, and its first docked
 * frame supplies the tree selection. A chain of instanceof tests picks the node type and copies
 * that node's session or context, connection, database, schema, object and table names into the
 * result. The caller gets null, a filled object, or an object left at defaults when no branch
 * matches.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2IndexNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iIndexNode;
import com.torsalor.datastudio.schematree.derby.DerbyIndexNode;
import com.torsalor.datastudio.schematree.informix.InfIndexNode;
import com.torsalor.datastudio.schematree.mysql.MyIndexNode;
import com.torsalor.datastudio.schematree.oracle.OraIndexNode;
import com.torsalor.datastudio.schematree.postgresql.PGIndexNode;
import com.torsalor.datastudio.schematree.sqlserver.MSIndexNode;
import com.torsalor.datastudio.schematree.sybase.SybaseIndexNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyIndexNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQIndexNode;

public final class IndexNodeInfoBuilder {
  public static ObjectIdentity2 buildNodeInfo(WorkspaceFrame cp) {
    ObjectIdentity2 nodeInfo = null;
    // Any nonzero document limit skips the tree entirely and the method returns null.
    if (cp.getDocumentLimit() == 0) {
      nodeInfo = new ObjectIdentity2();
      // Assumes docked frame 0 is a TreeSelection; any other type throws ClassCastException.
      TreeSelection componentFrame = (TreeSelection)cp.getDockedFrame(0);
      // A null selection fails every instanceof test below, so nothing is copied and an unfilled
      // ObjectIdentity2 is returned.
      Object baseTreeNode = componentFrame.getTable().getSelectedNode();

      // Each vendor branch copies the same seven fields in the same order; the branches differ
      // only in the getter that supplies profile, which is getSession here and for PGIndexNode and
      // getContext for most others.
      if (baseTreeNode instanceof DB2IndexNode) {
        DB2IndexNode indexNode = (DB2IndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getSession();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof DB2iIndexNode) {
        DB2iIndexNode indexNode = (DB2iIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof InfIndexNode) {
        InfIndexNode indexNode = (InfIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof MSIndexNode) {
        MSIndexNode indexNode = (MSIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof MyIndexNode) {
        MyIndexNode indexNode = (MyIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof PGIndexNode) {
        PGIndexNode indexNode = (PGIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getSession();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof IndexTreeNode) {
        IndexTreeNode indexNode = (IndexTreeNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof OraIndexNode) {
        OraIndexNode indexNode = (OraIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof SybaseIndexNode) {
        SybaseIndexNode indexNode = (SybaseIndexNode)baseTreeNode;

        nodeInfo.profile = indexNode.getContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof SyAnyIndexNode) {
        SyAnyIndexNode indexNode = (SyAnyIndexNode)baseTreeNode;

        // This node type supplies profile through getExplorer rather than a context or session
        // getter.
        nodeInfo.profile = indexNode.getExplorer();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof SyIQIndexNode) {
        SyIQIndexNode indexNode = (SyIQIndexNode)baseTreeNode;

        // Profile comes from getTreeContext for this node type.
        nodeInfo.profile = indexNode.getTreeContext();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof DerbyIndexNode) {
        DerbyIndexNode indexNode = (DerbyIndexNode)baseTreeNode;

        // Profile comes from getProfile for this node type.
        nodeInfo.profile = indexNode.getProfile();
        nodeInfo.connection = indexNode.getConnection();
        nodeInfo._database = indexNode.getDatabase();
        nodeInfo._schema = indexNode.getSchema();
        nodeInfo.objectName = indexNode.getObjectName();
        nodeInfo._tableName = indexNode.getTableName();
        nodeInfo.tableSchema = indexNode.getTableSchema();
      } else if (baseTreeNode instanceof SchemaFolderList) {
        SchemaFolderList indexlistNode = (SchemaFolderList)baseTreeNode;
        nodeInfo.profile = indexlistNode.getConnectionInfo();
        nodeInfo.connection = indexlistNode.getConnection();
        nodeInfo._database = indexlistNode.getDatabase();
        nodeInfo.tableSchema = indexlistNode.getSchema2();
        nodeInfo._tableName = indexlistNode.getObjectName();
      }
    }

    // Example: a document limit of 0 with an unrelated node selected returns an ObjectIdentity2
    // with default fields, while a limit of 1 returns null, so callers must check for null.
    return nodeInfo;
  }
}
