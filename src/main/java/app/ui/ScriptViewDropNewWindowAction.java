package app.ui;

import java.awt.event.ActionEvent;

public class ScriptViewDropNewWindowAction extends ObjectScriptAction
{
	public ScriptViewDropNewWindowAction()
	{
		super("SCRIPT_VIEW_DROP_NEWWIN");
	}

	/** Drop a view script to a new query window.
	 */
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The superclass call runs first; script is then shown in frame.
		super.performAction(frame, e);
		this.openInNewWindow(frame, script);
	}
}
