/*
 * Runs the inherited trigger-create action and passes generatedScript, with no null check, to
 * openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTriggerCreateNewWindowAction extends GenerateTriggerCreateScriptAction {

    public ScriptTriggerCreateNewWindowAction() {
        super("SCRIPT_TRIGGER_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame container, ActionEvent e) {

        super.performAction(container, e);
        // The parent execute must run first, since it fills generatedScript, which opens here.
        openInNewWindow(container, generatedScript);
    }
}
