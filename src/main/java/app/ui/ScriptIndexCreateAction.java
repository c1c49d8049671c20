/*
 * Runs the inherited ScriptTableAction step, then inserts the generatedScript it left into a query
 * window opened for the action's owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the index create script into a query window.
 */
public class ScriptIndexCreateAction extends ScriptTableAction {

    public ScriptIndexCreateAction() {
        super("SCRIPT_INDEX_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // Nothing opens when the superclass built no script.
        if (generatedScript != null) {
            // A null panel leaves the script unshown, and no message is given here.
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(generatedScript);
            }
        }
    }
}
