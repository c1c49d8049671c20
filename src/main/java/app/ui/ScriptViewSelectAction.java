/*
 * Action that runs the inherited view-select action and, if it produced a script, opens a query
 * window and inserts the script text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptViewSelectAction
	extends GenerateViewSelectScriptAction
{
	public ScriptViewSelectAction()
	{
		super("SCRIPT_VIEW_SELECT");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		super.performAction(frame, e);

		// With no script, or when openQueryWindow returns null, the action ends without opening or
		// changing anything.
		if (this.script != null)
		{
			QueryPanel queryWindow = ScriptUtils.openQueryWindow(frame, owner, false);
			if (queryWindow != null)
			{
				queryWindow.insertText(this.script);

				queryWindow = null;
			}
		}
	}
}
