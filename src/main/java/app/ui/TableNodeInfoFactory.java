/*
 * Turns the current selection in a workspace's first docked frame into an ObjectIdentity2 holding
 * profile, connection, database, schema and object name, which TablesScriptAction passes to
 * ScriptUtils.buildPermissionScript. A chain of instanceof tests matches the selected node against
 * the per-database table node classes of the schema tree, two table node types of this package and
 * a schema folder. Each matching branch casts the node and copies its values into the new object.
 * The method keeps no state between calls, so each call reads the selection as it is at that
 * moment.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2TableNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iTableNode;
import com.torsalor.datastudio.schematree.derby.DerbyTableNode;
import com.torsalor.datastudio.schematree.generic.GenTableNode;
import com.torsalor.datastudio.schematree.informix.InfTableNode;
import com.torsalor.datastudio.schematree.mysql.MyTableNode;
import com.torsalor.datastudio.schematree.oracle.OraTableNode;
import com.torsalor.datastudio.schematree.postgresql.PGTableNode;
import com.torsalor.datastudio.schematree.sqlserver.MSTableNode;
import com.torsalor.datastudio.schematree.sybase.SybaseTableNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyTableNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQTableNode;

/**
 * Static helper that builds an ObjectIdentity2 from the tree node behind a workspace's first
 * docked frame.
 */
public final class TableNodeInfoFactory
{
  /**
   * Everything here is static, so an instance has no state and is not needed to call
   * buildObjectInfo.
   */
  public TableNodeInfoFactory()
  {
  }

  /**
   * Returns null unless getDocumentLimit() is 0. When it is 0, a new ObjectIdentity2 is always
   * returned, and its fields stay null if the node matches none of the listed types. Docked frame
   * 0 must exist and be a TreeSelection, or the cast throws.
   */
  public static ObjectIdentity2 buildObjectInfo(WorkspaceFrame origin)
  {
    // This stays null on the path where the limit check fails, and that null is returned to the
    // caller as is.
    ObjectIdentity2 _info = null;
    // Any other limit, negative or positive, skips the frame lookup, so getDockedFrame is never
    // called in that case.
    if (origin.getDocumentLimit() == 0)
    {
      // The object is created before the frame is read, so if getDockedFrame, the cast or getTable
      // throws, the exception leaves the method and this object is dropped.
      _info = new ObjectIdentity2();
      TreeSelection frame = (TreeSelection)origin.getDockedFrame(0);
      // A null selection fails every instanceof test below, so the caller gets an ObjectIdentity2
      // whose fields are all null.
      BaseTreeNode node = frame.getTable().getSelectedNode();

      // Each branch casts and copies the same values; only the profile accessor differs
      // (getContext, getConnectionInfo, getOwner, getDriver, getProfile). The first matching
      // instanceof wins, so if one listed class extends another, the order decides which branch
      // runs.
      if (node instanceof DB2TableNode)
      {
        // The cast always succeeds because the test above has just matched, and the same holds in
        // every branch.
        DB2TableNode n = (DB2TableNode)node;
        // Values are stored as returned, with no null check, so a node without a context or
        // connection leaves that field null.
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof DB2iTableNode)
      {
        DB2iTableNode n = (DB2iTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof DB2TableNode)
      {
        DB2TableNode n = (DB2TableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof GenTableNode)
      {
        GenTableNode n = (GenTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof InfTableNode)
      {
        InfTableNode n = (InfTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof MyTableNode)
      {
        MyTableNode n = (MyTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof OraTableNode)
      {
        OraTableNode n = (OraTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof PGTableNode)
      {
        PGTableNode n = (PGTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof TableNode)
      {
        // TableNode and TableTreeNode have no import, so they are types of this package rather
        // than of the schematree packages, and they are tested after the schematree types above.
        TableNode n = (TableNode)node;
        _info.profile = n.getOwner();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof TableTreeNode)
      {
        TableTreeNode n = (TableTreeNode)node;
        _info.profile = n.getDriver();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof MSTableNode)
      {
        MSTableNode n = (MSTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof SybaseTableNode)
      {
        SybaseTableNode n = (SybaseTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof SyAnyTableNode)
      {
        SyAnyTableNode n = (SyAnyTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof SyIQTableNode)
      {
        SyIQTableNode n = (SyIQTableNode)node;
        _info.profile = n.getContext();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof DerbyTableNode)
      {
        DerbyTableNode n = (DerbyTableNode)node;
        _info.profile = n.getProfile();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
        _info._schema = n.getSchema();
        _info.objectName = n.getObjectName();
      }
      else if (node instanceof SchemaFolderList)
      {
        // This branch sets only profile, connection and database; _schema and objectName stay
        // null.
        SchemaFolderList n = (SchemaFolderList)node;
        // SchemaFolderList is the only non-table type tested, and it is tested last, after every
        // table node type.
        _info.profile = n.getConnectionInfo();
        _info.connection = n.getConnection();
        _info._database = n.getDatabase();
      }
    }
    return _info;
  }
}
