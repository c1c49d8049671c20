/*
 * Toggles the all-schemas auto-complete option on the workspace's active document when it is a
 * query panel, procedure editor or package editor; any other document type is left unchanged.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public final class AutoOnAllSchemasAction extends AppAction {

    public AutoOnAllSchemasAction() {
        super("AUTOONALLSCHEMAS");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent event) {
        CPanelView document = workspaceFrame.getActiveDocument();

        // With no active document the action does nothing.
        if (document != null) {
            if (document instanceof QueryPanel) {
                ((QueryPanel) workspaceFrame.getActiveDocument()).toggleAutoCompleteAllSchemas();
            } else if (document instanceof ProcedureEditorPanel) {
                ((ProcedureEditorPanel) workspaceFrame.getActiveDocument()).toggleAutoCompleteAllSchemas();
            } else if (document instanceof PackageEditorPanel) {
                ((PackageEditorPanel) workspaceFrame.getActiveDocument()).toggleAutoOnAllSchemas();
            }
        }
    }

}
