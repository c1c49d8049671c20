/*
 * Action that first runs the parent RedoLogRenameScriptAction. If that leaves a non-null script in
 * the inherited script field, it opens a query window for the owner and loads the script text into
 * it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RedologRenameAction extends RedoLogRenameScriptAction {
    public RedologRenameAction() {
        super("SCRIPT_REDOLOG_RENAME");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        super.performAction(frame, event);
        if (this.script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, this.owner, false);
            if (panel != null) {
                panel.setText(this.script);
                panel = null;
            }

        }
    }
}
