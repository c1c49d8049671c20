/*
 * Runs the inherited sequences action, then gives its script field, unchecked for null, to
 * openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptSequencePermissionsGrantNewWindowAction extends SequencesScriptAction {
    public ScriptSequencePermissionsGrantNewWindowAction() {
        // The key passed here is the only thing this constructor adds.
        super("SCRIPT_SEQUENCE_PERMISSIONS_GRANT_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        // Passes the script prepared by the superclass call to setStatusText.
        openInNewWindow(workspaceFrame, script);
    }
}
