package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Create a new script window
 * 
 * 
 *
 */

public class CreateScriptViewAction extends ViewsScriptAction2 {

	public CreateScriptViewAction() {
		super("SCRIPT_VIEW_CREATE");
	}
	
	@Override
	public void performAction(WorkspaceFrame parent,ActionEvent ae){
		// run the super impl build
		super.performAction(parent,ae);
		
		// do we have a script
		if(script!=null){
			// create a new window
			QueryPanel qp=ScriptUtils.openQueryWindow(parent,owner,false);
			// Null when no query window was opened, and the script is then dropped.
			if(qp!=null){
				// set in the script
				qp.insertText(script);
				qp=null;
			}
		}
	}
	
}
