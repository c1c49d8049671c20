/*
 * Action that first lets its superclass generate the rollback segment create script and then opens
 * generatedScript in a new window. The order matters because the superclass call is what fills
 * that script.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RollbackSegmentCreateAction extends GenerateRollbackSegmentCreateScriptAction {
    public RollbackSegmentCreateAction() {
        super("SCRIPT_ROLLBACKSEGMENT_CREATE_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent actionEvent) {
        super.performAction(workspaceFrame, actionEvent);
        openInNewWindow(workspaceFrame, generatedScript);
    }
}
