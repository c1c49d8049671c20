/*
 * Script action keyed by SCRIPT_FUNCTION_ALTER that lets the parent action build the script, then
 * opens a query window and loads the generated text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class FunctionAlterAction extends SqlScriptAction
{
	public FunctionAlterAction()
	{
		super("SCRIPT_FUNCTION_ALTER");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);
		// Nothing opens when no script was generated.
		if (generatedScript != null)
		{
			// openQueryWindow may return null, in which case the script is not shown anywhere.
			QueryPanel q = ScriptUtils.openQueryWindow(frame, owner, false);
			if (q != null)
			{
				q.setText(generatedScript);
			}
		}
	}
}
