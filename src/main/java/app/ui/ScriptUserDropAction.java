package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * This action automatically generates a DROP USER script and puts it into the query tab.
 */
public class ScriptUserDropAction extends GenerateUserDropScriptAction
{
	public ScriptUserDropAction()
	{
		super("SCRIPT_USER_DROP");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent ev)
	{
		// The superclass fills generatedScript. The query window opens only when a script was
		// produced.
		super.performAction(frame, ev);

		if (generatedScript != null)
		{
			QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
			if (qp != null)
			{
				qp.insertText(generatedScript);
				qp = null;
			}
		}
	}
}
