/*
 * Supplies the object categories and per-object privilege rows for a permission dialog covering
 * the tables, views and functions of the connected database. loadObjects reads the grantee's
 * existing privileges and indexes them by "schema.name". It then lists the catalog objects and
 * pairs each one with its matching privilege entry, or with null when the grantee holds none.
 * loadObject instead returns one of the static category nodes, marked active when granteeType is
 * 0.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;

public class ObjectBrowserDialog2 extends ObjectPermissionDialog {
	
	/* Categories of object types to display */
	private final static String[] CATEGORY_NAMES = {"Tables","Views","Functions"};
	/* Shared item returned for each category */
	private final static TablePrivilegesNode5 tablesItem = new TablePrivilegesNode5();
	private final static TablePrivilegesNode3 viewsItem = new TablePrivilegesNode3();
	private final static FunctionsNode2 functionsItem = new FunctionsNode2();
	private final static LanguagePrivilege languagesItem = new LanguagePrivilege();
	
	public ObjectBrowserDialog2(JDialog frame, int iUserGroup,
			ConnectionProfile profile, Connection connInfos,
			String strGranteeName,String strGrantorName, int privilegetype) {
		super(frame, iUserGroup, profile, connInfos, strGranteeName, strGrantorName,
				privilegetype);
	}


	@Override
	public ObjectPrivilege loadObject(ConnectionProfile cp, String type) {
		// The same static instances serve every dialog, so setActive here changes state that all
		// of them see; any type name not listed returns null.
		boolean checked = this.granteeType == 0?true:false;
		if(type.equals("Tables")){
			tablesItem.setActive(checked);
			return tablesItem;
		}else if(type.equals("Views")){
			viewsItem.setActive(checked);
			return viewsItem;
		}else if(type.equals("Functions")){
			functionsItem.setActive(checked);
			return functionsItem;
		}else if(type.equals("Languages")){
			languagesItem.setActive(checked);
			return languagesItem;
		}
		return null;
	}

	@Override
	protected void refreshObjects() {
	}

	@Override
	public String[] getObjectTypes(ConnectionProfile cp) {
		// "Languages" is handled by loadObject and loadObjects but is not offered in this list.
		return CATEGORY_NAMES;
	}

	@Override
	public ArrayList loadObjects(ConnectionProfile cp, String objectType,boolean multiSelection) {
		ArrayList list = new ArrayList();
		if(objectType != null){
			if(objectType.equals("Tables")){
				// The privilege map is keyed by schema plus role name. For example, a row with
				// schema "sales" and name "orders" becomes "sales.orders" and matches the table
				// whose _schema and _name are those values. A later row with the same key replaces
				// an earlier one.
				ArrayList privileges = PrivilegeReader.listPrivileges(cp, _conn, _database, objectType, this.objectLabelText, this.granteeType);
				HashMap hmap= new HashMap();
				for(int k=0;k<privileges.size();k++){
					DbRole role = (DbRole)privileges.get(k);
					hmap.put(role._schemaName+"."+role.roleName,role);
				}
				SchemaGroup composer = SchemaTableLister.listAllTables(cp, _conn, _database, null, true, true);
				Collection items = composer.getTables();
				for(Iterator iter=items.iterator();iter.hasNext();){
					TableInfo2 table = (TableInfo2)iter.next();
					DbRole objectToDisplay = (DbRole)hmap.get(table._schema+"."+table._name);
					// Every table is listed whether or not a privilege matched; objectToDisplay is
					// null for tables with no privilege.
					list.add(new TablePrivilegesNode5(table, objectToDisplay, this.objectLabelText, this.granteeType));
				}
			}else if(objectType.equals("Views")){
				ArrayList privileges = PrivilegeReader.listPrivileges(cp, _conn, _database, objectType, this.objectLabelText, this.granteeType);
				HashMap hmap= new HashMap();
				for(int k=0;k<privileges.size();k++){
					DbRole role = (DbRole)privileges.get(k);
					hmap.put(role._schemaName+"."+role.roleName,role);
				}
				SchemaGroup composer = SchemaTableLister.listViews(cp, _conn, _database, null, true, true);
				Collection items = composer.getTables();
				for(Iterator iter=items.iterator();iter.hasNext();){
					ViewEntry table = (ViewEntry)iter.next();
					DbRole objectToDisplay = (DbRole)hmap.get(table._schema+"."+table._name);
					list.add(new TablePrivilegesNode3(table, objectToDisplay, this.objectLabelText, this.granteeType));
				}
			}else if(objectType.equals("Functions")){
				ArrayList privileges = PrivilegeReader.listPrivileges(cp, _conn, _database, objectType, this.objectLabelText, this.granteeType);
				HashMap hmap= new HashMap();
				for(int k=0;k<privileges.size();k++){
					DbRole role = (DbRole)privileges.get(k);
					// For functions the key uses the remarks field instead of roleName, and is
					// matched against the function's schema and name.
					hmap.put(role._schemaName+"."+role.remarks,role);
				}
				ArrayList functionlist = RoutineFinder.listFunctions(cp, _conn, _database, null);
				// Rows are built from the parameter-loaded list, not from functionlist directly.
				ArrayList paramlist = RoutineParamLoader.loadParameters(cp, _conn, functionlist, _database);
				for(int k=0;k<paramlist.size();k++){
					FunctionDefinition funcHandler = (FunctionDefinition)paramlist.get(k);
					DbRole objectToDisplay = (DbRole)hmap.get(funcHandler._schema+"."+funcHandler._name);
					list.add(new FunctionsNode2(cp, funcHandler, objectToDisplay, objectLabelText, this.granteeType));
				}
			}else if(objectType.equals("Languages")){
				// Languages yields a single fresh node without any database lookup.
				list.add(new LanguagePrivilege());
			}
		}
		return list;
	}
}
