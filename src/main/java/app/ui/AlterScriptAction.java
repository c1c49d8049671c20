/*
 * Runs the parent action to build the view alter script, then inserts it into the query window
 * returned for the dispatching listener. When no window is returned, the script is dropped without
 * notice.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens the view alter script in the active query window.
 */
public class AlterScriptAction extends GenerateViewAlterScriptAction {
    public AlterScriptAction() {
        super("SCRIPT_VIEW_ALTER");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // A null script means nothing was generated, so no window is used.
        if (script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (panel != null) {
                panel.insertText(script);
            }
        }
    }
}
