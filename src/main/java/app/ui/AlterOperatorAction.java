/*
 * Runs the inherited operator alter-script generation, then opens a query window and puts the
 * script in it, but only when a script was produced.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlterOperatorAction extends GenerateOperatorAlterScriptAction
{
	public AlterOperatorAction()
	{
		super("SCRIPT_OPERATOR_ALTER");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		super.performAction(frame, event);

		// A null script means the parent step produced nothing, so no window is opened.
		if (generatedScript != null)
		{
			QueryPanel qe = ScriptUtils.openQueryWindow(frame, owner, false);
			if (qe != null)
			{
				qe.setText(generatedScript);
				qe = null;
			}
		}
	}
}
