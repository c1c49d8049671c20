/*
 * Drop-script action that, after the parent action has generated the script, opens a query window
 * for the action's owner and inserts the script into it. Nothing opens when no script was
 * generated, and nothing is inserted if no window comes back.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptFunctionDropAction extends GenerateFunctionDropScriptAction
{
	public ScriptFunctionDropAction()
	{
		super("SCRIPT_FUNCTION_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		super.performAction(frame, evt);
		if (this.generatedScript != null)
		{
			QueryPanel queryAnalyzer = ScriptUtils.openQueryWindow(frame, this.owner, false);
			if (queryAnalyzer != null)
			{
				queryAnalyzer.insertText(generatedScript);
				queryAnalyzer = null;
			}
		}
	}

}
