/*
 * Reuses the inherited script generation and, when it produces a script, opens a query window and
 * loads the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates a script and presents it in a query window.
 */
public class ScriptBackupAction extends GenerateBackupScriptAction
{
	public ScriptBackupAction()
	{
		super("SCRIPT_BACKUP_BACKUP");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		super.performAction(cp, e);
		// A null script means generation stopped early, so no window is opened.
		if (generatedScript != null)
		{
			QueryPanel qp = ScriptUtils.openQueryWindow(cp, owner, false);
			if (qp != null)
			{
				qp.setText(generatedScript);
				qp = null;
			}
		}
	}
}
