package app.ui;

import java.awt.event.ActionEvent;

public class ScriptBufferPoolCreateAction extends DatabaseScriptAction
{

	public ScriptBufferPoolCreateAction() 
	{
		super("SCRIPT_BUFFERPOOL_CREATE_NEWWIN");
	}
	
	@Override
	public void perform(WorkspaceFrame cp, ActionEvent ev)
	{
		// The base perform runs before this.script is handed to openScript.
		super.perform(cp, ev);
		openScript(cp, this.script);
	}
}
