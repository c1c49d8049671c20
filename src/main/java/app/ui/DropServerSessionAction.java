package app.ui;

import java.awt.event.ActionEvent;

public class DropServerSessionAction extends GenerateServerSessionDropScriptAction {
	
	public DropServerSessionAction() {
		super("SCRIPT_SERVERSESSION_DROP_NEWWIN");
	}
	
	/**
	 * Runs the base action and shows the generated script.
	 */	
	@Override
	public void performAction(WorkspaceFrame inFrame, ActionEvent inEvent) {
		// Runs before showScript, which reads the inherited script field.
		super.performAction(inFrame, inEvent);  
		
		openInNewWindow(inFrame, script);
	}
}
