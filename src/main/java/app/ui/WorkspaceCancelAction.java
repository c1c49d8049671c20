/*
 * Stops whatever the active workspace document is running when the CANCEL action fires. It asks
 * the WorkspaceFrame for its active panel and calls the cancel method that the panel's type
 * offers.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Cancels the running work of the active document, dispatched on its panel type.
 */
public final class WorkspaceCancelAction extends AppAction {

    public WorkspaceCancelAction() {
        super("CANCEL");
    }

    @Override
    public void performAction(WorkspaceFrame manager, ActionEvent event) {
        // Null when no document is open, and then the action does nothing.
        CPanelView panel = manager.getActiveDocument();
        if (panel != null) {
            // The first matching branch wins. Panel types not listed are ignored.
            if (panel instanceof QueryPanel) {
                ((QueryPanel) manager.getActiveDocument()).cancelQuery();
            } else if (panel instanceof ProcedureEditorPanel) {
                ((ProcedureEditorPanel) manager.getActiveDocument()).cancelQuery();
            } else if (panel instanceof PackageEditorPanel) {
                ((PackageEditorPanel) manager.getActiveDocument()).cancelQuery();
            } else if (panel instanceof ProcedureDebugPanel) {
                // The debug panel handles the cancel itself through the same action event.
                ProcedureDebugPanel pdp = (ProcedureDebugPanel) panel;
                // The triggering event object is passed on unchanged, so the panel receives
                // exactly what the action received.
                pdp.actionPerformed(event);
            } else if (panel instanceof ScriptorPanel) {
                ((ScriptorPanel) panel).cancelScript();
            }

        }
    }
}
