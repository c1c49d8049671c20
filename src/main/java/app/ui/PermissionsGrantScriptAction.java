/*
 * Grant-script action for nickname permissions: after the base action runs, a non-null script is
 * shown in a query window opened for the action's owner, if one opens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class PermissionsGrantScriptAction extends GenerateNicknamePermissionsGrantScriptAction
{
	public PermissionsGrantScriptAction()
	{
		super("SCRIPT_NICKNAME_PERMISSIONS_GRANT");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);
		if (script != null)
		{
			QueryPanel queryWindow = ScriptUtils.openQueryWindow(frame, this.owner, false);
			if (queryWindow != null)
				queryWindow.setText(script);
		}
	}
	
}
