/*
 * Builds an ObjectIdentity2 for the database-level node selected in the first docked schema tree.
 * A non-zero document limit yields null. Otherwise the docked frame is cast to TreeSelection and
 * the selected node is matched in an else-if chain where the first match wins. Database nodes fill
 * the profile, connection, database, schema and object name, while the container and folder nodes
 * fill fewer fields.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.postgresql.PGDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabasesNode;

public final class DatabaseInfoFactory //NO_UCD
{
    public static ObjectIdentity2 createDatabaseInfo(WorkspaceFrame frame)
    {
	// Returns before the frame at index 0 is read, so the TreeSelection cast below is only reached
	// when the limit is zero.
	if(frame.getDocumentLimit() != 0) return null;

	ObjectIdentity2 ci = new ObjectIdentity2();
	DockableEditorFrame dcframe = frame.getDockedFrame(0);
	TreeSelection cframe = (TreeSelection)dcframe;
	SchemaTree2 stable = cframe.getTable();
	BaseTreeNode selected = stable.getSelectedNode();

	if(selected instanceof InfDatabaseNode)
	{
	    InfDatabaseNode node = (InfDatabaseNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof MyDatabaseNode)
	{
	    MyDatabaseNode node = (MyDatabaseNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof PGDatabaseNode)
	{
	    PGDatabaseNode node = (PGDatabaseNode)selected;
	    // PostgreSQL, Sybase and the package's DatabaseNode take the profile from getSession,
	    // SyAny from getAc, and the rest from getContext.
	    ci.profile = node.getSession();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof MSDatabaseNode)
	{
	    MSDatabaseNode node = (MSDatabaseNode)selected;
	    ci.profile = node.getContext();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof SybaseDatabaseNode)
	{
	    SybaseDatabaseNode node = (SybaseDatabaseNode)selected;
	    ci.profile = node.getSession();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof SyAnyDatabaseNode)
	{
	    SyAnyDatabaseNode node = (SyAnyDatabaseNode)selected;
	    ci.profile = node.getAc();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof SyAnyDatabasesNode)
	{
	    SyAnyDatabasesNode node = (SyAnyDatabasesNode)selected;
	    ci.profile = node.getConnectionInfo();
	    ci.connection = node.getConnection();
	}
	else if(selected instanceof DatabaseNode)
	{
	    DatabaseNode node = (DatabaseNode)selected;
	    ci.profile = node.getSession();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	    ci._schema = node.getSchema();
	    ci.objectName = node.getObjectName();
	}
	else if(selected instanceof SchemaFolderList)
	{
	    SchemaFolderList node = (SchemaFolderList)selected;
	    ci.profile = node.getConnectionInfo();
	    ci.connection = node.getConnection();
	    ci._database = node.getDatabase();
	}

	// A selection that matches no branch still yields a non-null, unfilled identity.
	return ci;
    }
}
