/*
 * Runs the parent's procedure-alter script generation, and when a script was produced, opens a
 * query window for the owner and places the script text in it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlterProcedureAction extends GenerateProcedureAlterScriptAction {

	public AlterProcedureAction() {
        super("SCRIPT_PROCEDURE_ALTER");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
    	super.performAction(frame, event);
        if (script != null) {
        	QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
        	
        	if (queryPanel != null) {
        		queryPanel.setText(script);
        		queryPanel = null;
        	}
        }
    }
    
}
