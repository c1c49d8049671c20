/*
 * Builds an ObjectIdentity2 that describes the function or schema folder selected in the
 * workspace's schema tree, so later code knows its connection profile, connection, database,
 * schema and name. fromContext reads the node selected in the tree of docked frame 0 and copies
 * fields according to the node's class, with one branch per node type. Fields that a branch does
 * not set keep whatever ObjectIdentity2's constructor gave them.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2FunctionNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iFunctionNode;
import com.torsalor.datastudio.schematree.derby.DerbyFunctionNode;
import com.torsalor.datastudio.schematree.informix.InfFunctionNode;
import com.torsalor.datastudio.schematree.mysql.MyFunctionNode;
import com.torsalor.datastudio.schematree.oracle.OraFunctionNode;
import com.torsalor.datastudio.schematree.oracle.OraPackFunctionNode;
import com.torsalor.datastudio.schematree.postgresql.PGFunctionNode;
import com.torsalor.datastudio.schematree.sqlserver.MSFunctionNode;
import com.torsalor.datastudio.schematree.sybase.SybaseFunctionNode;

public final class FunctionInfoBuilder
{
    /**
     * Returns null when getDocumentLimit() is not 0. Otherwise it returns a non-null entry, even
     * when nothing matching is selected.
     */
    public static ObjectIdentity2 fromContext(WorkspaceFrame context)
    {
        ObjectIdentity2 entry = null;

        if (context.getDocumentLimit() == 0)
        {
            entry = new ObjectIdentity2();
            // Assumes docked frame 0 is a TreeSelection. Any other frame type throws
            // ClassCastException.
            TreeSelection comp = (TreeSelection) context.getDockedFrame(0);
            SchemaTree2 dtable = comp.getTable();

            // A null or unlisted node fails every instanceof test, so the entry comes back with no
            // fields filled.
            BaseTreeNode node = dtable.getSelectedNode();
            
            // The branches are tried in order and the first instanceof match wins, so a node class
            // that extends another listed class is handled by whichever branch appears first.
            if (node instanceof DB2FunctionNode)
            {
                DB2FunctionNode db2FunctionNode = (DB2FunctionNode)node;
                
                entry.profile = db2FunctionNode.getContext();
                entry.connection = db2FunctionNode.getConnection();
                entry._database = db2FunctionNode.getDatabase();
                entry._schema = db2FunctionNode.getSchema();
                entry.objectName = db2FunctionNode.getObjectName();
                // Here paramTypes and parmSignature both take the parameter signature, and
                // specificName is also recorded; no other branch sets those last two fields.
                entry.paramTypes = db2FunctionNode.getParmSignature();
                entry.specificName = db2FunctionNode.getSpecificName();
                entry.parmSignature = db2FunctionNode.getParmSignature();
            }
            else if(node instanceof DB2iFunctionNode) {
                DB2iFunctionNode db2iFunctionNode = (DB2iFunctionNode)node;
                entry.profile = db2iFunctionNode.getContext();
                entry.connection = db2iFunctionNode.getConnection();
        	entry._database = db2iFunctionNode.getDatabase();
        	entry._schema = db2iFunctionNode.getSchema();
                entry.objectName = db2iFunctionNode.getObjectName();
                entry.paramTypes = db2iFunctionNode.getSpecificName();
            }
            else if (node instanceof InfFunctionNode)
            {
                InfFunctionNode n = (InfFunctionNode)node;

                entry.profile = n.getContext();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.objectName = n.getObjectName();
                
                entry.paramTypes = n.getParamTypes();
            }
            else if (node instanceof OraFunctionNode)
            {
                OraFunctionNode n = (OraFunctionNode) node;

                // For this node type the profile comes from getConnectionSpec, where most branches
                // use getContext.
                entry.profile = n.getConnectionSpec();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.packageName = n.getPackage();
                entry.objectName = n.getObjectName();
            }
            else if (node instanceof OraPackFunctionNode)
            {
                OraPackFunctionNode n = (OraPackFunctionNode)node;

                entry.profile = n.getContext();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.packageName = n.getPackage();
                entry.objectName = n.getObjectName();
                
                // Unlike the branch above, this one also fills paramTypes, and takes it from
                // getOverload.
                entry.paramTypes = n.getOverload();
            }
            else if (node instanceof PGFunctionNode)
            {
                PGFunctionNode n = (PGFunctionNode) node;

                // For this node type the profile comes from getSession.
                entry.profile = n.getSession();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.objectName = n.getObjectName();
                
                entry.paramTypes = n.getArgTypes();
            }
            else if (node instanceof MSFunctionNode)
            {
                MSFunctionNode n = (MSFunctionNode) node;

                // The MS, Sybase, MySQL and Derby branches fill the same five fields and leave
                // paramTypes unset, so their entries carry no parameter information.
                entry.profile = n.getContext();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.objectName = n.getObjectName();
            }
            else if (node instanceof SybaseFunctionNode)
            {
                SybaseFunctionNode n = (SybaseFunctionNode) node;

                entry.profile = n.getContext();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.objectName = n.getObjectName();
            }
            else if (node instanceof MyFunctionNode) {
                MyFunctionNode n = (MyFunctionNode) node;

                entry.profile = n.getContext();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.objectName = n.getObjectName();                    
            }
            else if (node instanceof DerbyFunctionNode) {
                DerbyFunctionNode n = (DerbyFunctionNode) node;

                entry.profile = n.getContext();
                entry.connection = n.getConnection();
                entry._database = n.getDatabase();
                entry._schema = n.getSchema();
                entry.objectName = n.getObjectName();                                    
            }
            else if (node instanceof SchemaFolderList)
            {
                SchemaFolderList list = (SchemaFolderList) node;
                
                // A schema folder list fills only profile, connection and database, so schema and
                // objectName stay as the constructor left them.
                entry.profile = list.getConnectionInfo();
                entry.connection = list.getConnection();
                entry._database = list.getDatabase();
            }
        }

        return entry;
    }
}
