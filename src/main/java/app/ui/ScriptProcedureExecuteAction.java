/*
 * Generates a procedure execute script through the inherited action, then opens a query window and
 * puts the script into it; no window is opened when no script was generated.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptProcedureExecuteAction extends GenerateProcedureExecuteScriptAction {

    public ScriptProcedureExecuteAction() {
        super("SCRIPT_PROCEDURE_EXECUTE");
    }

    @Override
    public void performAction(WorkspaceFrame manager, ActionEvent aev) {
        super.performAction(manager, aev);
        if (generatedScript != null) {
            QueryPanel queryWindow = ScriptUtils.openQueryWindow(manager, owner, false);
            if (queryWindow != null) {
                queryWindow.setText(generatedScript);
            }
        }
    }
}
