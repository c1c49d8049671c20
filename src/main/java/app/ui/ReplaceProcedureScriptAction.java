package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Command that shows a script for replacing the selected procedures.
 */
public class ReplaceProcedureScriptAction extends GenerateProcedureReplaceScriptAction {
    
    public ReplaceProcedureScriptAction() {
        super("SCRIPT_PROCEDURE_REPLACE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt) {
        super.performAction(frame, evt);
        
        // The superclass call sets pendingScript. When it stays null, no window is opened.
        if (pendingScript != null) {
            // Open the generated script in a query window
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            // If no query window opens, the script is discarded.
            if (panel != null) {
                panel.insertText(pendingScript);
                Object result = null;
            }
        }
    }
    
}
