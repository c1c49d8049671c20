/*
 * Runs the inherited script-generating action, then opens its generatedScript in a new window
 * owned by the frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class AlterScriptNewWindowAction extends GenerateOperatorAlterScriptAction {

    public AlterScriptNewWindowAction() {
        super("SCRIPT_OPERATOR_ALTER_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame owner, ActionEvent event) {
        // Must stay before openInNewWindow, which reads generatedScript afterwards.
        super.performAction(owner, event);
        openInNewWindow(owner, generatedScript);
    }
}
