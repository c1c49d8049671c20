/*
 * Lets the parent trigger-script action build its script, then, if a script was produced, opens a
 * query window for the owner and loads the script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTriggerPermissionsAction2 extends GenerateTriggersScriptAction
{
	public ScriptTriggerPermissionsAction2()
	{
		super("SCRIPT_TRIGGER_PERMISSIONS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame, e);

		if (script != null)
		{
			QueryPanel queryWin = ScriptUtils.openQueryWindow(frame, owner, false);

			if (queryWin != null)
			{
				queryWin.setText(script);
			}
		}
	}
}
