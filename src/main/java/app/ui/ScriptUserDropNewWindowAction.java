/*
 * Runs the inherited user-drop action and hands generatedScript to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptUserDropNewWindowAction extends GenerateUserDropScriptAction {
    public ScriptUserDropNewWindowAction() {
        super("SCRIPT_USER_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
        // The superclass builds generatedScript first. It is then shown.
        super.performAction(workspaceframe, actionevent);
        // No null check; whatever generatedScript holds is passed on.
        openInNewWindow(workspaceframe, generatedScript);
    }
}
