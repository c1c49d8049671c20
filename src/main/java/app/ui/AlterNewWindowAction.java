/*
 * Runs the inherited script generation, then opens whatever it left in generatedScript in a new
 * window, so the superclass call must come first.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterNewWindowAction extends SqlScriptAction {
    public AlterNewWindowAction() {
        super("SCRIPT_FUNCTION_ALTER_NEWWIN");
    }
    
    @Override
    public void performAction(final WorkspaceFrame workspaceFrame, final ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        openInNewWindow(workspaceFrame, this.generatedScript);
    }
}
