package app.ui;

import java.awt.event.ActionEvent;

/**
 *
 * Action to start the script job in a new window.
 */

public class ScriptJobNewWindowAction extends GenerateJobStartScriptAction {

    public ScriptJobNewWindowAction() {
        super("SCRIPT_JOB_START_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame parent, ActionEvent e) {
        super.performAction(parent, e);
        // Shows the script field left by the base action.
        openInNewWindow(parent, script);
    }

}
