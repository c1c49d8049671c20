/*
 * Runs the inherited script generation and inserts the resulting script into a query window opened
 * for the action's owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the sequence permissions grant script into a query window.
 */
public class SequencePermissionsGrantAction extends SequencesScriptAction {

    public SequencePermissionsGrantAction() {
        super("SCRIPT_SEQUENCE_PERMISSIONS_GRANT");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // Nothing opens when the superclass built no script.
        if (script != null) {
            // When no panel comes back, the generated script is dropped without any message.
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (queryPanel != null) {
                queryPanel.insertText(script);
            }
        }
    }
}
