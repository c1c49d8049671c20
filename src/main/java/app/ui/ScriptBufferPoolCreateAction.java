/*
 * Runs the inherited buffer pool create script generation, then opens the resulting script in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptBufferPoolCreateAction extends GenerateBufferPoolCreateScriptAction
{

	public ScriptBufferPoolCreateAction() 
	{
		super("SCRIPT_BUFFERPOOL_CREATE_NEWWIN");
	}
	
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev)
	{
		super.performAction(cp, ev);
		openInNewWindow(cp, this.script);
	}
}
