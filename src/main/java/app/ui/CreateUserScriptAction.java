/*
 * Runs the inherited user script generation, then inserts the result into a query window from
 * ScriptUtils.openQueryWindow. The parent's performAction must run first, because it fills the
 * generatedScript field read here.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens the user create script in the active query window.
 */
public class CreateUserScriptAction extends GenerateUserCreateScriptAction {
    public CreateUserScriptAction() {
        super("SCRIPT_USER_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // A null script means nothing was generated, so no window is used.
        if (generatedScript != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            // openQueryWindow may return null; the generated script is then not inserted anywhere.
            if (panel != null) {
                panel.insertText(generatedScript);
            }
        }
    }
}
