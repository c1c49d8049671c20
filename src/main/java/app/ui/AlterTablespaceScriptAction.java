/*
 * Runs the parent action to build the tablespace alter script, then inserts the code into the
 * query window returned for the dispatching listener. When no window is returned, the code is
 * dropped without notice.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Opens the tablespace alter script in the active query window.
 */
public class AlterTablespaceScriptAction extends CodeCopyAction {
    public AlterTablespaceScriptAction() {
        super("SCRIPT_TABLESPACE_ALTER");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        super.performAction(frame, e);
        // A null script means nothing was generated, so no window is used.
        if (code != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);
            if (panel != null) {
                panel.insertText(code);
            }
        }
    }
}
