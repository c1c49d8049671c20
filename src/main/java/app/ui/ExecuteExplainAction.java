/*
 * Application action registered under the EXECUTEEXPLAIN key; its work is a type check on the
 * frame's active document followed by one call into QueryPanel.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ExecuteExplainAction extends AppAction {
    public ExecuteExplainAction() {
        super("EXECUTEEXPLAIN");
    }

    /**
     * Shows the visual explain of the active query window; any other document does nothing.
     */
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ae) {
        CPanelView panel = frame.getActiveDocument();
        if (panel instanceof QueryPanel) {
            ((QueryPanel) panel).showVisualExplain();
        }
    }
}
