/*
 * Runs the inherited index drop step, then inserts its script into a query window for owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Shows the selected index's DROP script in a query window.
 */
public class ScriptIndexDropAction extends GenerateIndexDropScriptAction {
    public ScriptIndexDropAction() {
        super("SCRIPT_INDEX_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        // A null script means nothing was generated, so no query window is opened at all.
        if (script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (panel != null)
                panel.insertText(script);
        }
    }
}
