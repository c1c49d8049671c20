/*
 * Supplies the SQL Server object-permission dialog with its object-type names, a sample node for
 * each type and the rows of privilege nodes for one grantee. The node class and the type list
 * depend on the version that serverInfo reports. loadObjects reads the grants for a type through
 * PrivilegeReader and indexes them by "schema.name". It then lists every object of that type and
 * wraps each one with its matching grant, or with null when no grant matches. loadObject hands out
 * a shared static sample of the same node class, and refreshObjects opens a ColumnsTable for the
 * selected row.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JDialog;

/** Provides browsing for database objects. */
public class DbObjectBrowser extends ObjectPermissionDialog
{
	// Object type filter.
	private static final String[] BASIC_TYPE_NAMES = 
		{
			"Tables", "Views", "Procedures"
		};
	/**
	 * Offered only when the server version equals VERSION_8_0_B; it adds the scalar and tabular
	 * function kinds to the three basic types.
	 */
	private static final String[] FUNCTION_TYPE_NAMES = 
		{
			"Tables", "Views", "Procedures", "Functions (Scalar)", "Functions (Tabular)"
		};
	/**
	 * Returned for every version that neither earlier list covers; its five names match
	 * FUNCTION_TYPE_NAMES in content and order.
	 */
	private static final String[] ALL_TYPE_NAMES = 
		{
			"Tables", "Views",
			"Procedures", "Functions (Scalar)", "Functions (Tabular)"
		};
	/**
	 * Each object type has two shared sample nodes; the _FULL one is used when
	 * isSqlServerVersion(VERSION_LESS_OR_EQUAL, VERSION_8_0_B) holds. loadObject hands out these same instances, so a
	 * change to one is seen by every caller.
	 */
	private static final TablePrivilegeNode TABLE_NODE_FULL =
		new TablePrivilegeNode();
	private static final TablePrivilegesNode TABLE_NODE =
		new TablePrivilegesNode();
	private static final PrivilegeTreeNode VIEW_NODE_FULL =
		new PrivilegeTreeNode();
	/**
	 * Views have a third sample, used for versions up to VERSION_7_0_C; that test runs before the
	 * VERSION_8_0_B one, so VIEW_NODE_FULL only covers the range above 7.0C up to 8.0B.
	 */
	private static final ViewFolderNode VIEW_NODE_ALT =
		new ViewFolderNode();
	private static final PermissionNode VIEW_NODE =
		new PermissionNode();
	private static final StoredProcedureNode3 PROCEDURE_NODE_FULL =
		new StoredProcedureNode3();
	private static final ProcedurePrivilegesNode PROCEDURE_NODE =
		new ProcedurePrivilegesNode();
	private static final UdfTreeNode SCALAR_FUNCTION_NODE_FULL =
		new UdfTreeNode();
	private static final FunctionPrivilegeNode SCALAR_FUNCTION_NODE =
		new FunctionPrivilegeNode();
	private static final FunctionsTreeNode TABULAR_FUNCTION_NODE_FULL =
		new FunctionsTreeNode();
	private static final TabularFunctionNode TABULAR_FUNCTION_NODE =
		new TabularFunctionNode();
		

	/**
	 * Both constructors pass every argument straight to the superclass; they differ only in taking
	 * a JDialog or a WorkspaceFrame as parent.
	 */
	public DbObjectBrowser(final JDialog parent, final int mode, final ConnectionProfile connectionProfile,
			final Connection conn, final String database, final String schema, final int selectTypes)
	{
		super(parent, mode, connectionProfile, conn, database, schema, selectTypes);
	}

	public DbObjectBrowser(final WorkspaceFrame parent, final int mode, final ConnectionProfile connectionProfile,
			final Connection conn, final String database, final String schema, final int selectTypes)
	{
		super(parent, mode, connectionProfile, conn, database, schema, selectTypes);
	}

	/**
	 * Returns a sample object of the type specified by the objectType argument.
	 * 
	 * @return sample object of the type specified by the objectType argument
	 */
	@Override
	public ObjectPrivilege loadObject(final ConnectionProfile connectionSettings, final String objectType)
	{
		// Tables 
		if (objectType.equals("Tables"))
		{
			// The connectionSettings argument is not read; the version comes from serverInfo at
			// call time, so the sample always matches the node class that loadObjects builds for
			// the same type.
			if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
											  ConnectionProfile.VERSION_8_0_B))
			{
				return TABLE_NODE_FULL;
			}
			else
			{
				return TABLE_NODE;
			}
		}
		// Views
		else if (objectType.equals("Views"))
		{
			// This check must come first, because a 7.0C-or-lower server also passes the <= 8.0B
			// test below and would otherwise get VIEW_NODE_FULL.
			if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
											  ConnectionProfile.VERSION_7_0_C))
			{
				return VIEW_NODE_ALT;
			}
			if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
											  ConnectionProfile.VERSION_8_0_B))
			{
				return VIEW_NODE_FULL;
			}
			return VIEW_NODE;
		}
		// Stored procedures
		else if (objectType.equals("Procedures"))
		{
			if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
											  ConnectionProfile.VERSION_8_0_B))
			{
				return PROCEDURE_NODE_FULL;
			}
			return PROCEDURE_NODE;
		}
		// Scalar functions.
		else if (objectType.equals("Functions (Scalar)"))
		{
			if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
											  ConnectionProfile.VERSION_8_0_B))
			{
				return SCALAR_FUNCTION_NODE_FULL;
			}
			return SCALAR_FUNCTION_NODE;
		}
		// Table functions.
		else if (objectType.equals("Functions (Tabular)"))
		{
			if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
											  ConnectionProfile.VERSION_8_0_B))
			{
				return TABULAR_FUNCTION_NODE_FULL;
			}
			return TABULAR_FUNCTION_NODE;
		}
		
		// Any name other than the five type strings gets null; a null objectType throws
		// NullPointerException at the first equals call.
		return null;
	}

	@Override
	protected void refreshObjects()
	{
		// Get the selected row.
		int rowIndex = objectTable.getSelectedRow();
		
		// getSelectedRow returns -1 when no row is selected, which leads to the warning branch
		// instead of a dialog.
		if (rowIndex >= 0)
		{
			// Get the actual row index in case we've sorted the table.
			int actualRowIndex = objectScrollPane.getActualRowAt(rowIndex);
			// Both flags stay false for tables, procedures and scalar functions; they tell
			// ColumnsTable whether the chosen object is a view or a tabular function.
			boolean viewTable = false;
			boolean tableFunction = false;
		
			if ((objectTypeCombo.getSelectedItem()).equals("Views"))
			{
				viewTable = true;
			}
		
			// Check whether we're viewing table functions.
			if (objectTypeCombo.getSelectedItem().equals("Functions (Tabular)"))
			{
				tableFunction = true;
			}
			
			// Uses the model index rather than rowIndex, because sorting reorders the visible
			// rows; for example, visible row 0 can map to model row 4 after a sort.
			ObjectPrivilege objectPermisson = 
				(ObjectPrivilege)objectTableModel.getObjectAt(actualRowIndex);
			String schemaName = objectPermisson.getSchemaName();
			String tableName = objectPermisson.getObjectName();
			DbRole owner = objectPermisson.getOwner();
			
			// Open a ColumnsTable dialog.
			new ColumnsTable(this, mode, serverInfo, _conn, owner, _database, schemaName,
				    		tableName, objectLabelText, granteeType, viewTable, tableFunction)
				.setVisible(true);
		}
		else
		{
			showColumnPermissionsWarning();
		}
	}

	@Override
	public String[] getObjectTypes(ConnectionProfile connectionSettings)
	{
		// Tests run from oldest to newest: 7.0C or lower gets three types, exactly 8.0B
		// (VERSION_EQUAL, not LESS_OR_EQUAL) gets FUNCTION_TYPE_NAMES, and every other version
		// falls through to ALL_TYPE_NAMES.
		if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
										  ConnectionProfile.VERSION_7_0_C))
		{
			return BASIC_TYPE_NAMES;
		}
		else if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_EQUAL,
											   ConnectionProfile.VERSION_8_0_B))
		{
			return FUNCTION_TYPE_NAMES;
		}
		
		return ALL_TYPE_NAMES;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList loadObjects(ConnectionProfile connectionSettings, String objectType, boolean editable)
	{
		// A null or unrecognised objectType returns this list empty, never null.
		ArrayList objectPermissions = new ArrayList();
		
	    if(objectType == null) 
	    {
	    	return objectPermissions;
	    }

		// Tables
		if(objectType.equals("Tables"))
		{
			// Load the privileges granted on objects of this type.
			ArrayList r1 =
				PrivilegeReader.listPrivileges(serverInfo,
											   _conn, _database,
											   objectType, objectLabelText, granteeType);
			
			// Map each schema.table tuple to a DbRole.
			HashMap<String, DbRole> objectMap = new HashMap<String, DbRole>();
			
			// Keys join the grant's _schemaName and roleName with a dot, the same form built from
			// each object's _schema and _name below; schema dbo and name Orders both give
			// "dbo.Orders". When two grants share a key, the later one read replaces the earlier.
			for (int i=0; i<r1.size(); i++)
			{
				DbRole object = (DbRole)r1.get(i);
				objectMap.put(object._schemaName + '.' + object.roleName, object);
			}
			
			// Load all tables in the current catalog.
			@SuppressWarnings("unchecked")
			Collection<TableInfo2> tables =
				(Collection<TableInfo2>) SchemaTableLister.listAllTables(serverInfo, _conn, _database, null,
					true, true).getTables();
			
			// Every listed table yields one node whether or not it has a grant; rp is null when no
			// key matched, and that null is passed to the node.
			for (TableInfo2 table : tables)
			{
				// Check if a DbRole for this object exists.
				DbRole rp = objectMap.get(table._schema + '.' + table._name);
			
				// The same version test as loadObject, so each row's class matches the sample node
				// for this type.
				if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
												  ConnectionProfile.VERSION_8_0_B))
				{
					objectPermissions.add(new TablePrivilegeNode(table, rp, objectLabelText, granteeType));
				}
				else
				{
					objectPermissions.add(new TablePrivilegesNode(table, rp, objectLabelText, granteeType));
				}
			}
		}
		// Views
		else if(objectType.equals("Views"))
		{
			// Load the privileges granted on objects of this type.
			ArrayList r1 =
				PrivilegeReader.listPrivileges(serverInfo,
											   _conn, _database,
											   objectType, objectLabelText, granteeType);
			
			// Map each schema.view tuple to a DbRole.
			HashMap<String, DbRole> objectMap = new HashMap<String, DbRole>();
			
			for (int i=0; i<r1.size(); i++)
			{
				DbRole object = (DbRole)r1.get(i);
				objectMap.put(object._schemaName + '.' + object.roleName, object);
			}
			
			@SuppressWarnings("unchecked")
			Collection<ViewEntry> views =
				(Collection<ViewEntry>) SchemaTableLister.listViews(serverInfo, _conn, _database, null,
					true, true).getTables();
			
			for (ViewEntry rek : views)
			{
				// Check if a DbRole for this object exists.
				DbRole rp = objectMap.get(rek._schema + '.' + rek._name);
			
		    		// Three-way choice in the same order as loadObject's view branch: up to 7.0C
		    		// first, then up to 8.0B, else the newest node class.
		    		if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
		    										  ConnectionProfile.VERSION_7_0_C))
		    		{
		    			objectPermissions.add(new ViewFolderNode(rek, rp, objectLabelText, granteeType));
		    		}
				else if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
													   ConnectionProfile.VERSION_8_0_B))
				{
					objectPermissions.add(new PrivilegeTreeNode(rek, rp, objectLabelText, granteeType));
				}
				else
		    		{
					objectPermissions.add(new PermissionNode(rek, rp, objectLabelText, granteeType));
				}
			}
		}
		// Scalar functions.
		else if(objectType.equals("Functions (Scalar)"))
		{
			// Load the privileges granted on objects of this type.
			ArrayList r1 =
				PrivilegeReader.listPrivileges(serverInfo,
											   _conn, _database,
											   objectType, objectLabelText, granteeType);
			
			// Map each schema.function tuple to a DbRole.
			HashMap<String, DbRole> objectMap = new HashMap<String, DbRole>();
			
			for (int i=0; i<r1.size(); i++)
			{
				DbRole object = (DbRole)r1.get(i);
				objectMap.put(object._schemaName + '.' + object.roleName, object);
			}
			
			// The scalar and tabular branches differ only in the kind value passed here (2 here, 1
			// in the tabular branch) and in the node classes they build.
			@SuppressWarnings("unchecked")
			ArrayList<FunctionDefinition> objects =
				RoutineFinder.listFunctionsOfKind(serverInfo, _conn, _database, null, 2);
			// Nodes are built from the list that loadParameters returns, not from the raw listing,
			// so each function carries its parameters when wrapped.
			@SuppressWarnings("unchecked")
			ArrayList<FunctionDefinition> functions = RoutineParamLoader.loadParameters(serverInfo, _conn, objects, _database);
			
			for (FunctionDefinition udf : functions)
			{
				// Check if a DbRole for this object exists.
				DbRole rp = objectMap.get(udf._schema + '.' + udf._name);
	
				if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
												  ConnectionProfile.VERSION_8_0_B))
				{
					objectPermissions.add(new UdfTreeNode(serverInfo, udf, rp, objectLabelText, granteeType));
				}
				else
				{
					objectPermissions.add(new FunctionPrivilegeNode(serverInfo, udf, rp, objectLabelText, granteeType));
				}
			}
		}
		// Table functions.
		else if(objectType.equals("Functions (Tabular)"))
		{
			// Load the privileges granted on objects of this type.
			ArrayList r1 =
				PrivilegeReader.listPrivileges(serverInfo,
											   _conn, _database,
											   objectType, objectLabelText, granteeType);
			
			// Map each schema.function tuple to a DbRole.
			HashMap<String, DbRole> objectMap = new HashMap<String, DbRole>();
			
			for (int i=0; i<r1.size(); i++)
			{
				DbRole object = (DbRole)r1.get(i);
				objectMap.put(object._schemaName + '.' + object.roleName, object);
			}
			
			@SuppressWarnings("unchecked")
			ArrayList<FunctionDefinition> objects =
				RoutineFinder.listFunctionsOfKind(serverInfo, _conn, _database, null, 1);
			@SuppressWarnings("unchecked")
			ArrayList<FunctionDefinition> functions = RoutineParamLoader.loadParameters(serverInfo, _conn, objects, _database);
			
			for (FunctionDefinition udf : functions)
		    	{
				// Check if a DbRole for this object exists.
				DbRole rp = objectMap.get(udf._schema + '.' + udf._name);
	
				if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
												  ConnectionProfile.VERSION_8_0_B))
				{
					objectPermissions.add(new FunctionsTreeNode(serverInfo, udf, rp, objectLabelText, granteeType));
				}
				else
				{
					objectPermissions.add(new TabularFunctionNode(serverInfo, udf, rp, objectLabelText, granteeType));
				}
		    	}
		}
		// Stored procedures
		else if(objectType.equals("Procedures"))
		{
			// Load the privileges granted on objects of this type.
			ArrayList r1 =
				PrivilegeReader.listPrivileges(serverInfo,
											   _conn, _database,
											   objectType, objectLabelText, granteeType);
			
			// Map each schema.procedure tuple to a DbRole.
			HashMap<String, DbRole> objectMap = new HashMap<String, DbRole>();
			
			for (int i=0; i<r1.size(); i++)
			{
				DbRole object = (DbRole)r1.get(i);
				objectMap.put(object._schemaName + '.' + object.roleName, object);
			}
			
			// Procedures come from ProcedureQueries instead of RoutineFinder, then go through the
			// same parameter loading as functions.
			@SuppressWarnings("unchecked")
			ArrayList<StoredProcedure> objects = ProcedureQueries.listProcedures(serverInfo, _conn, _database, null);
			@SuppressWarnings("unchecked")
			ArrayList<StoredProcedure> procedures = RoutineParamLoader.loadParameters(serverInfo, _conn, objects, _database);
			
			for (StoredProcedure sproc : procedures)
			{
				// Check if a DbRole for this object exists.
				DbRole rp = objectMap.get(sproc._schema + '.' + sproc._name);
	
				if (serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,
												  ConnectionProfile.VERSION_8_0_B))
				{
					objectPermissions.add(new StoredProcedureNode3(serverInfo, sproc, rp, objectLabelText, granteeType));
				}
				else
		    		{
					objectPermissions.add(new ProcedurePrivilegesNode(serverInfo, sproc, rp, objectLabelText, granteeType));
				}
			}
		}
		// Rows follow the order of the object listing, not of the grants; grants for objects
		// absent from the listing produce no row.
		return objectPermissions;
	}
}
