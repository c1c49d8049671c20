package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens the generated script for revoking Procedure permissions in a query window.
 */
public class RevokeProcedurePermissionsScriptAction extends ScriptProceduresAction
{

	public RevokeProcedurePermissionsScriptAction()
	{
		super("SCRIPT_PROCEDURE_PERMISSIONS_REVOKE");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The superclass fills scriptOutput. When it is null, no query window opens.
		super.performAction(frame, e);
		if(this.scriptOutput != null)
		{
			QueryPanel tab = ScriptUtils.openQueryWindow(frame, owner, false);
			// The tab is null when no query window could be opened.
			if (tab != null) {
				tab.insertText(this.scriptOutput);
				tab = null;
			}
		}
	}

}
