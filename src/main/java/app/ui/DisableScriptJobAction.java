/*
 * Runs the inherited script generation under the "SCRIPT_JOB_DISABLE" key, then, if a script was
 * produced, opens a query window for the owner and loads the script into it. It does nothing
 * further when no script or no window results.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DisableScriptJobAction extends GenerateJobDisableScriptAction
{
	public DisableScriptJobAction()
	{
		super("SCRIPT_JOB_DISABLE");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent actionEvent)
	{
		super.performAction(frame, actionEvent);
		if (this.script != null)
		{
			final QueryPanel qap = ScriptUtils.openQueryWindow(frame, this.owner, false);
			if (qap != null)
			{
				qap.setText(this.script);
				Object pending = null;
			}
		}
	}
}
