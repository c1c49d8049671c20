/*
 * Supplies a grantee permission panel with privilege nodes for database objects, choosing the node
 * class from the panel's objectType string: tables, views, functions or procedures.
 * createPermissionEntry builds a fresh node on each call. createDefaultEntry hands back one of
 * three static instances that every panel shares, changing their active flag and grantee type in
 * place. The class also builds the object picker dialog and loads role names for a grantee type
 * through the inherited loadRoleNames.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseObjectsProvider extends GranteePermissionPanel {
    private static final String[] objectTypes = {"Tables", "Views", "Procedures"};
    /**
     * These default nodes are static, so setActive and setGranteeType in createDefaultEntry change
     * the one object every caller holds.
     */
    private static final TableObjectNode tableNodes = new TableObjectNode();
	private static final ViewPermissionsModel viewNodes = new ViewPermissionsModel();
	private static final StoredProcedureNode4 procedureNodes= new StoredProcedureNode4();

    public DatabaseObjectsProvider(ConnectionProfile profile, Connection conn, CommonSchemaDialog parentWindow, String serverInfo, String database, String objectName, String objectType, int granteeType) {
		super(profile, conn, parentWindow, serverInfo, database, objectName, objectType, granteeType);		
	}
    
	@Override
	public String[] getObjectNames() {
		// The two grantee kinds offered are the inherited users and groups labels.
		return new String[]{usersTypeLabel, groupsTypeLabel};
	}
	
	@Override
	public ObjectPrivilege createPermissionEntry(String name, String owner, DbRole parentNode, int accessMask, String actions, String inheritance)
	{
		// A null objectType returns null here before any equals call is made on it.
		if(objectType == null){
			return null;
		}
		
		if(objectType.equals("Tables")){
			TableInfo2 table = new TableInfo2(_database, name, owner);
			return new TableObjectNode(table, parentNode, actions, accessMask);
		} else if(objectType.equals("Views")){
			ViewEntry view = new ViewEntry(_database, name, owner);
			return new ViewPermissionsModel(view, parentNode, actions, accessMask);
		} else if(objectType.equals("Functions")){
			// Functions and procedures both become StoredProcedureNode4 and differ only in the
			// definition object passed. The five empty strings fill that definition's remaining
			// constructor arguments.
			FunctionDefinition funcDef = new FunctionDefinition(_database, name, owner, "", "", "", "", "");
			return new StoredProcedureNode4(serverInfo, funcDef, parentNode, actions, accessMask);
		} else if(objectType.equals("Procedures")){
			StoredProcedure spDef= new StoredProcedure(_database, name, owner, "", "", "", "", "");
			return new StoredProcedureNode4(serverInfo, spDef, parentNode, actions, accessMask);
		}
		
		// Any objectType other than the four names matched above gives null.
		return null;
	}

	@Override
	public ObjectPrivilege createDefaultEntry(int granteeType) {
		ObjectPrivilege result = null;

		// Only grantee type 0 gets an active default node; for example, granteeType 1 calls
		// setActive(false).
		boolean active = true;
		if (granteeType != 0) active = false;
		if(objectType.equals("Tables")){
			tableNodes.setActive(active);
			result = tableNodes;
		} else if(objectType.equals("Views")){
			viewNodes.setActive(active);
			result = viewNodes;
		} else if(objectType.equals("Procedures")) {
			procedureNodes.setActive(active);
			result = procedureNodes;
		}

		// "Functions" has no shared default node, so result stays null and the grantee type is not
		// set.
		if (result != null) {
			result.setGranteeType(granteeType);
		}
		return result;
	}
	
	@Override
	protected ColumnPermissionDialogBase createPermissionDialog(DbRole parent, String serverName, String dbName, String areasTitle, ArrayList areasTypesWithIcons, String heading, int granteeType, ArrayList columnNames, HashMap colLookup, ArrayList colTypes, ArrayList activations, ArrayList[] permissionTypes, String activationLabel, boolean activationMode, boolean withOptions) {
		// The panel's own parentWindow, granteeMode, serverInfo, _conn and _database are passed
		// ahead of the caller's arguments.
		return new ObjectPickerDialog(parentWindow, granteeMode, serverInfo, _conn, parent, _database, dbName, areasTitle, areasTypesWithIcons, heading, granteeType, columnNames, colLookup, colTypes, activations, permissionTypes, activationLabel, activationMode, withOptions);
	}

	@Override
	public ArrayList<String> getNamesForType(int type) {
		// loadRoleNames yields a raw list, which is returned unchecked as ArrayList<String>.
		ArrayList roles = loadRoleNames(type);
		return roles;
	}

}
