/*
 * Turns the node selected in the first docked schema tree into an ObjectIdentity2 that names a
 * table constraint: its profile, connection, database, schema, constraint name, and owning table
 * with that table's schema. The frame's first docked editor is cast to TreeSelection to reach the
 * SchemaTree2. The selected node is then matched against one node type per database family in an
 * else-if chain. Each constraint branch copies the same seven values, and only the getter that
 * supplies the profile differs by node type.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.db2.DB2ConstraintNode;
import com.torsalor.datastudio.schematree.db2iseries.DB2iConstraintNode;
import com.torsalor.datastudio.schematree.derby.DerbyConstraintNode;
import com.torsalor.datastudio.schematree.informix.InfConstraintNode;
import com.torsalor.datastudio.schematree.mysql.MyConstraintNode;
import com.torsalor.datastudio.schematree.oracle.OraConstraintNode;
import com.torsalor.datastudio.schematree.postgresql.PGConstraintNode;
import com.torsalor.datastudio.schematree.sqlserver.MSConstraintNode;
import com.torsalor.datastudio.schematree.sybase.SybaseConstraintNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyConstraintNode;
import com.torsalor.datastudio.schematree.sybaseiq.SyIQConstraintNode;

public final class ConstraintInfoFactory //NO_UCD
{
    /**
     * Returns null when the frame's document limit is non-zero. Otherwise it returns a new
     * ObjectIdentity2, which stays unfilled when the selection matches none of the listed types,
     * so callers must test its fields and not only the reference.
     */
    public static ObjectIdentity2 createConstraintInfo(WorkspaceFrame frame)
    {
	// A non-zero limit stops here before any docked frame is read, so index 0 is only read when
	// the limit is zero.
	if(frame.getDocumentLimit() != 0) return null;

	ObjectIdentity2 ci = new ObjectIdentity2();
	DockableEditorFrame dcframe = frame.getDockedFrame(0);
	// The docked frame at index 0 must implement TreeSelection; any other type makes this cast
	// throw ClassCastException.
	TreeSelection cframe = (TreeSelection)dcframe;
	SchemaTree2 stable = cframe.getTable();
	BaseTreeNode selected = stable.getSelectedNode();

	// The branches are tested in order and the first instanceof match wins, so a node that fits
	// more than one type is handled by the earliest branch.
	if(selected instanceof DB2ConstraintNode)
	{
	    DB2ConstraintNode node = (DB2ConstraintNode)selected;
	    // The profile getter differs by family: DB2 and most others use getContext, while other
	    // families use getConnInfo, getServer, getSession or getProduct, so a new branch must use
	    // the getter its node type provides.
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}

	else if(selected instanceof DB2iConstraintNode)
	{
	    DB2iConstraintNode node = (DB2iConstraintNode)selected;
	    ci.profile = node.getConnInfo();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();

	}
	else if(selected instanceof InfConstraintNode)
	{
	    InfConstraintNode node = (InfConstraintNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof MSConstraintNode)
	{
	    MSConstraintNode node = (MSConstraintNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof MyConstraintNode)
	{
	    MyConstraintNode node = (MyConstraintNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof PGConstraintNode)
	{
	    PGConstraintNode node = (PGConstraintNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof ConstraintNode)
	{
	    ConstraintNode node = (ConstraintNode)selected;
	    ci.profile = node.getServer();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof OraConstraintNode)
	{
	    OraConstraintNode node = (OraConstraintNode)selected;
	    ci.profile = node.getSession();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof SybaseConstraintNode)
	{
	    SybaseConstraintNode node = (SybaseConstraintNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof SyAnyConstraintNode)
	{
	    SyAnyConstraintNode node = (SyAnyConstraintNode)selected;
	    ci.profile = node.getProduct();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
	else if(selected instanceof SyIQConstraintNode)
	{
	    SyIQConstraintNode node = (SyIQConstraintNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	    ci._tableName = node.getTableName();
	    ci.tableSchema = node.getTableSchema();
	}
        else if(selected instanceof DerbyConstraintNode)
        {
            DerbyConstraintNode node = (DerbyConstraintNode)selected;
            ci.profile = node.getContext();
            ci.connection = node.getConnection();
            ci._database = node.getDatabase();
            ci._schema = node.getSchema();
            ci.objectName = node.getObjectName();
            ci._tableName = node.getTableName();
            ci.tableSchema = node.getTableSchema();
        }
	else if(selected instanceof SchemaFolderList)
	{
	    SchemaFolderList node = (SchemaFolderList)selected;
	    ci.profile = node.getConnectionInfo();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	}


	// Reached for every selection once the limit check passes, including one that matched no
	// branch.
	return ci;
    }
}
