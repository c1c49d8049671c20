/*
 * Maps one "EXECUTE" command onto each kind of editor panel's own run operation, choosing by the
 * panel's class.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class QueryPanelExecuteAction extends AppAction {
    public QueryPanelExecuteAction() {
        super("EXECUTE");
    }

    /**
     * Runs the active document by panel type: a query runs, a procedure or package editor
     * compiles, an HTML tab refreshes and a script runs. No document, or another type, does
     * nothing.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ae) {
        CPanelView panel = frame.getActiveDocument();
        // The classes are tested in a fixed order, so a panel matching more than one takes the
        // first branch; instanceof is false for null, so no separate null test is needed.
        if (panel instanceof QueryPanel) {
            ((QueryPanel) panel).executeQuery();
        } else if (panel instanceof ProcedureEditorPanel) {
            ((ProcedureEditorPanel) panel).compile();
        } else if (panel instanceof PackageEditorPanel) {
            ((PackageEditorPanel) panel).compile();
        } else if (panel instanceof HtmlFileTab) {
            // No cast is needed here because refresh is called through the CPanelView type of
            // panel.
            panel.refresh();
        } else if (panel instanceof ScriptorPanel) {
            ((ScriptorPanel) panel).runScript();
        }
    }
}
