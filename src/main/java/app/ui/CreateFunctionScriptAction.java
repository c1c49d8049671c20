/*
 * Extends the parent script action so the generated function creation script is placed into a
 * newly opened query window for editing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateFunctionScriptAction extends GenerateFunctionCreateScriptAction {
    public CreateFunctionScriptAction() {
        super("SCRIPT_FUNCTION_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        // A null script means the parent produced nothing, so no window is opened.
        if (this.script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, this.owner, false);
            if (panel != null) {
                panel.setText(this.script);
                Object ignored = null;
            }
        }

    }
}
