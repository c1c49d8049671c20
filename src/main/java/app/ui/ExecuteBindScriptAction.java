/*
 * Runs the inherited procedure execute-bind script generation, then puts the generated text into a
 * newly opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ExecuteBindScriptAction extends GenerateProcedureExecuteBindScriptAction {
    public ExecuteBindScriptAction() {
        super("SCRIPT_PROCEDURE_EXECUTE_BIND");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent ae) {
        super.performAction(wf, ae);
        // No window is opened when generation left generatedScript null, and a null panel skips
        // the insert.
        if(this.generatedScript != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(wf, this.owner, false);
            if(panel != null) {
                panel.insertText(this.generatedScript);
                panel = null;
            }
        }
    }
}
