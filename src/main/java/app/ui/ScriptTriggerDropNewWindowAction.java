package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTriggerDropNewWindowAction extends GenerateDropScriptAction3 {

	public ScriptTriggerDropNewWindowAction() {
		super("SCRIPT_TRIGGER_DROP_NEWWIN");
	}


	@Override
	public void perform(WorkspaceFrame owner, ActionEvent event) {
	
		super.perform(owner, event);
		
		// Relies on super.perform having set generatedScript first.
		openScriptWindow(owner, generatedScript);
	}	
}
