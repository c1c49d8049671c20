/*
 * Permission panel that builds privilege entries for tables, views, functions or languages, chosen
 * by the objectType field inherited from the base panel. createPermissionEntry wraps the named
 * object in a new entry, while createDefaultEntry returns one of four shared static models after
 * setting its active flag and grantee type. Grantee names come from loadUserNames, and the object
 * list offers only the users and groups labels.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

public class ObjectCategoryNode extends GranteePermissionPanel {
	private static final String[] CATEGORY_NAMES = { "Tables", "Views", "Functions" };

	/**
	 * Static, so every panel shares these default models; each createDefaultEntry call overwrites
	 * the active flag and grantee type seen by earlier callers.
	 */
	private static final TablePrivilegesNode5 tablesModel = new TablePrivilegesNode5();

	private static final TablePrivilegesNode3 viewsModel = new TablePrivilegesNode3();

	private static final FunctionsNode2 functionsModel = new FunctionsNode2();

	private static final LanguagePrivilege languagesModel = new LanguagePrivilege();

	public ObjectCategoryNode(ConnectionProfile profile, Connection connection, CommonSchemaDialog parent,
			String databaseName, String schemaName, String objectName, String command, int permission) {
		super(profile, connection, parent, databaseName, schemaName, objectName, command, permission);
	}

	@Override
	public String[] getObjectNames() {
		return new String[] {

				this.usersTypeLabel, this.groupsTypeLabel };
	}

	@Override
	public ObjectPrivilege createPermissionEntry(String name, String type, DbRole source, int granteeType,
			String objDescr, String privilege) {
		// Returns null when no category is set or none of the four names matches; the comparisons
		// are case sensitive.
		if (this.objectType == null)
			return null;
		if (this.objectType.equals("Tables")) {
			TableInfo2 tableIdent = new TableInfo2(this._database, name, type);
			return new TablePrivilegesNode5(tableIdent, source, objDescr, granteeType);
		}
		if (this.objectType.equals("Views")) {
			ViewEntry view = new ViewEntry(this._database, name, type);
			return new TablePrivilegesNode3(view, source, objDescr, granteeType);
		}
		if (this.objectType.equals("Functions")) {
			FunctionDefinition function = new FunctionDefinition(this._database, name, type, "", "", "", "", "");
			return new FunctionsNode2(this.serverInfo, function, source, objDescr, granteeType);
		}
		if (this.objectType.equals("Languages")) {
			// The languages entry ignores the name and source, returning a fresh empty model.
			return new LanguagePrivilege();
		}
		return null;
	}

	@Override
	public ObjectPrivilege createDefaultEntry(int grantorType) {
		ObjectPrivilege subModel = null;
		// Only grantor type 0 marks the model active; for example, 1 gives active false and
		// grantee type 1.
		boolean active = (grantorType == 0);
		if (this.objectType.equals("Tables")) {
			tablesModel.setActive(active);
			subModel = tablesModel;
		} else if (this.objectType.equals("Views")) {
			viewsModel.setActive(active);
			subModel = viewsModel;
		} else if (this.objectType.equals("Functions")) {
			functionsModel.setActive(active);
			subModel = functionsModel;
		} else if (this.objectType.equals("Languages")) {
			languagesModel.setActive(active);
			subModel = languagesModel;
		}
		if (subModel != null) {
			subModel.setGranteeType(grantorType);
		}
		return subModel;
	}

	@Override
	public ArrayList<String> getNamesForType(int type) {
		return loadUserNames(type);
	}

	@Override
	protected ColumnPermissionDialogBase createPermissionDialog(DbRole source, String catName, String schemaName,
			String objName, ArrayList colModels, String granteeName, int granteeType, ArrayList objsMap,
			HashMap colNamesMap, ArrayList permissions, ArrayList columnsMap, ArrayList[] pkColNamesMaps, String tm,
			boolean append, boolean withGrantOption) {
		return null;
	}
}
