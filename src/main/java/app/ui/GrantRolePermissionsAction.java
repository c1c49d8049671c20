/*
 * Generates the role permissions grant script through the inherited action, then puts it into a
 * query window opened for its owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class GrantRolePermissionsAction extends GenerateRolePermissionsScriptAction{

	public GrantRolePermissionsAction(){
		super("SCRIPT_ROLE_PERMISSIONS_GRANT");
	}
	
	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		super.performAction(parent, e);
		// Nothing opens without a script, and text is set only when a window is returned.
		if(script!=null){
			QueryPanel panel =ScriptUtils.openQueryWindow(parent, owner, false);
			if(panel!=null){
				panel.setText(script);
			}
		}
	}

}
