/*
 * Plain holder of the texts and switches for a permission script: header and footer start empty,
 * every include flag starts true, and the failure message starts as a shared option default.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettingsDefaults;

public class PermissionScriptOptions {


	public String header = "";
	public String footer = "";
	
	public boolean includeGrants = true;
	public boolean includeRevokes = true;
	public boolean includeOwnership = true;
	public boolean includeDenies = true;
	
	public boolean includeColumnGrants = true;		
	public boolean includeRoleGrants = true;
	public boolean includeSystemGrants = true;
		
	public boolean includeObjectGrants = true;
	public boolean includeIndexGrants = true;
	
	public boolean includeExecuteGrants = true;
	public boolean includeViewGrants = true;
	
	public String customPermissionFailureMessage = OptionSettingsDefaults.CUSTOM_PERMISSION_FAILURE_MESSAGE;
}
