/*
 * Action under the key SAVE_RESULTS that acts on the workspace's active document by type: a query
 * panel shows its execution plan, a procedure editor opens dependencies, a package editor shows
 * its body preview, and a results diff panel prints a line to standard output.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Save Results Action
 *
 */
public final class SaveResultsAction extends AppAction {

    public SaveResultsAction() {
        super("SAVE_RESULTS");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        CPanelView document = frame.getActiveDocument();
        // Nothing happens when no document is active or its type matches none of the branches.
        if (document != null) {
            if (document instanceof QueryPanel) {
                ((QueryPanel) frame.getActiveDocument()).showExecutionPlan();
            } else if (document instanceof ProcedureEditorPanel) {
                (((ProcedureEditorPanel) document)).openDependencies();
            } else if (document instanceof PackageEditorPanel) {
                (((PackageEditorPanel) document)).showBodyPreview();
            } else if (document instanceof ResultsTextView) {
                ResultsTextView panel = (ResultsTextView) frame.getActiveDocument();
            } else if (document instanceof ResultsDiffPanel) {
                System.out.println("save results");
            }
        }
    }
}
