/*
 * Builds the sequence drop script through the inherited action. When a script was produced, it is
 * inserted into a query window opened by ScriptUtils; if no window comes back, nothing happens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptSequenceDropAction extends GenerateSequenceDropScriptAction
{
	public ScriptSequenceDropAction()
	{
		super("SCRIPT_SEQUENCE_DROP");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame, e);
		if (script != null)
		{
			QueryPanel window = ScriptUtils.openQueryWindow(frame, owner, false);
			if (window != null)
			{
				window.insertText(script);
				window = null;
			}
		}
	}
}
