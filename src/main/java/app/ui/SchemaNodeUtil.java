/*
 * Turns the node selected in a navigator frame's schema tree into an ObjectIdentity2.
 * fromTreeSelection reaches the selected node through the frame's first docked frame and tests it
 * against a chain of column-node types, then a schema folder list. The first type that matches
 * fills the identity. A node of no listed type, or a column node whose isTable is false, still
 * yields a new but unfilled identity rather than null.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2ColumnNode;
import com.torsalor.datastudio.schematree.derby.DerbyColumnNode;
import com.torsalor.datastudio.schematree.generic.GenColumnNode;
import com.torsalor.datastudio.schematree.informix.InfColumnNode;
import com.torsalor.datastudio.schematree.mysql.MyColumnNode;
import com.torsalor.datastudio.schematree.oracle.OraColumnNode;
import com.torsalor.datastudio.schematree.postgresql.PGColumn73Node;
import com.torsalor.datastudio.schematree.postgresql.PGColumnNode;
import com.torsalor.datastudio.schematree.sqlserver.MSColumnNode;
import com.torsalor.datastudio.schematree.sybase.SybaseColumnNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyColumnNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQColumnNode;

/**
 * Contains helper methods for retrieving items from the schema tree.
 */

public final class SchemaNodeUtil {

    /** Builds an object identity from the node selected in the navigator tree.
     *
     * @param navigatorFrame the frame whose schema tree has the retrieved content
     * @return the object identity from the item selected in the navigator tree, or null if the frame's document limit is not 0
     */
    public static ObjectIdentity2 fromTreeSelection(WorkspaceFrame navigatorFrame) {
        ObjectIdentity2 retValue = null;
        // A limit of 0 is the only case that reads the tree; any other value, positive or
        // negative, skips it.
        if (navigatorFrame.getDocumentLimit() == 0)
        {
            // Created before the node is examined, so every path past the limit check returns a
            // non-null identity, even when no branch fills it.
            retValue = new ObjectIdentity2();
            // Assumes the first docked frame is a TreeSelection; anything else throws
            // ClassCastException. A null selection matches none of the branches below.
            BaseTreeNode baseNode = ((TreeSelection)navigatorFrame.getDockedFrame(0)).getTable().getSelectedNode();
            // This is an instanceof chain, and only the first matching type is used. If a node
            // class extends another class listed here, its position in the chain decides which
            // branch handles it.
            if (baseNode instanceof DB2ColumnNode) {
                DB2ColumnNode node = (DB2ColumnNode)baseNode;
                // Each column branch fills the identity only when isTable() is true; for other
                // nodes of that type, the identity comes back with no fields set.
                if (node.isTable())
                {
                    // All thirteen column branches set these same six fields, and all but two take
                    // profile from getContext. Because the assignments are repeated rather than
                    // shared, a new ObjectIdentity2 field must be added to each branch.
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof GenColumnNode) {
                GenColumnNode node = (GenColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof InfColumnNode) {
                InfColumnNode node = (InfColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof MyColumnNode) {
                MyColumnNode node = (MyColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof OraColumnNode) {
                OraColumnNode node = (OraColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof PGColumnNode) {
                PGColumnNode node = (PGColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof PGColumn73Node) {
                // PGColumnNode and PGColumn73Node get separate branches with identical bodies,
                // since each is matched by its own instanceof test.
                PGColumn73Node node = (PGColumn73Node)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof DbColumnNode) {
                DbColumnNode node = (DbColumnNode)baseNode;
                if (node.isTable())
                {
                    // Unlike the other column branches, profile comes from getTree() instead of
                    // getContext().
                    retValue.profile = node.getTree();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof MSColumnNode) {
                MSColumnNode node = (MSColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof SybaseColumnNode) {
                SybaseColumnNode node = (SybaseColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof SyAnyColumnNode) {
                SyAnyColumnNode node = (SyAnyColumnNode)baseNode;
                if (node.isTable())
                {
                    // Here profile comes from getProduct() instead of getContext().
                    retValue.profile = node.getProduct();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof SyIQColumnNode) {
                SyIQColumnNode node = (SyIQColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if (baseNode instanceof DerbyColumnNode) {
                DerbyColumnNode node = (DerbyColumnNode)baseNode;
                if (node.isTable())
                {
                    retValue.profile = node.getContext();
                    retValue.connection = node.getConnection();
                    retValue._database = node.getDatabase();
                    retValue._schema = node.getSchema();
                    retValue.objectName = node.getObjectName();
                    retValue._tableName = node.getTableName();
                }
            } else if(baseNode instanceof SchemaFolderList) {
                // Schema folder lists have no isTable check and set only three fields: profile
                // (from getConnectionInfo), connection and database. Schema, object name and table
                // name stay as the new ObjectIdentity2 left them.
                SchemaFolderList node = (SchemaFolderList)baseNode;
                retValue.profile = node.getConnectionInfo();
                retValue.connection = node.getConnection();
                retValue._database = node.getDatabase();
            }
        }
        // In short, a non-zero limit gives null. A selected table column of a listed type gives a
        // fully filled identity, and a schema folder list gives a partly filled one. Anything else
        // gives an empty identity.
        return retValue;
    }

}
