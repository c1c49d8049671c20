/*
 * Runs the inherited procedure create step and, when it produced generatedScript, sets a query
 * window's text to it with setText.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptProcedureCreateAction extends GenerateProcedureCreateScriptAction {
    public ScriptProcedureCreateAction() {
        super("SCRIPT_PROCEDURE_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame model, ActionEvent event) {
        super.performAction(model, event);
        // The superclass sets generatedScript. If it is null, nothing was generated and no window opens.
        if (generatedScript != null) {
            QueryPanel pane = ScriptUtils.openQueryWindow(model, owner, false);
            // If no query window is returned, the generated script is dropped.
            if (null != pane) {
                // Reached only when both the script and the panel are non-null.
                pane.setText(generatedScript);
                Object rst = null;
            }
        }
    }
}
