package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptViewDropAction extends ObjectScriptAction  
{
	public ScriptViewDropAction()
	{
		super("SCRIPT_VIEW_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame framework, ActionEvent theEvent)
	{
		// Must run first: script is read only after the base action has run.
		super.performAction(framework, theEvent);

		// With no script, no query window is opened.
		if (script != null)
		{
			QueryPanel qp = ScriptUtils.openQueryWindow(framework, owner, false);
			// If no window was opened, the script is dropped.
			if (qp != null)
			{
				qp.insertText(script);
				qp = null;
			}	
		}

	}
}
